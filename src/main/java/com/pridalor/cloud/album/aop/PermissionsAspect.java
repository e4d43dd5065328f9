package com.pridalor.cloud.album.aop;

import android.app.Activity;

import com.pridalor.cloud.album.permission.PermissionCallback;

import f.f.c.k_2;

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
    @Pointcut("execution(@com.pridalor.cloud.album.aop.Permissions * *(..))")
    public void method() {
    }

    @Around("method() && @annotation(permissions)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) {

        // With no live activity, the method is skipped silently.
        Activity activity = f.f.a.i.a.d().f();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            // 如果这个 Activity 不存在或者已经结束了就不检测了
            return;
        }
        // 申请注解中声明的权限
        k_2.D(activity)
                .n(permissions.value())
                .o(new PermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The method runs later, and only when every requested permission is
                        // granted. Its exceptions are printed, not propagated to the caller.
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
