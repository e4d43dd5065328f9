/*
 * Around-advice for methods annotated with Labeled: it requests the annotation's permissions from
 * the top activity through XXPermissions and runs the method only after all of them are granted.
 */
package com.pridalor.cloud.album.aop;

import android.app.Activity;

import app.prilabex.util.annotation.Labeled;
import com.hjq.base.ActivityManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PermissionsAspect {

    /**
     * 申请危险权限
     * 切入点
     */
    @Pointcut("execution(@app.prilabex.util.annotation.Labeled * *(..))")
    public void method() {
    }

    /**
     * The intercepted call returns at once, and the method body runs later inside onGranted, so
     * the caller never sees its return value or its exceptions.
     */
    @Around("method() && @annotation(permissions)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Labeled permissions) {

        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // 如果这个 Activity 不存在或者已经结束了就不检测了
            return;
        }
        // 申请注解中声明的权限
        XXPermissions.with(activity)
                .permission(permissions.value())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all false) leaves the method unrun. Anything the method
                        // throws is printed, not rethrown.
                        if (all) {
                            try {
                                joinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                });
    }

}
