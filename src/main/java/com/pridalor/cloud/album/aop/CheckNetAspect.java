/*
 * AspectJ around-advice that runs a method annotated with Exempt only when the active network is
 * connected. When it is not, the advice shows the common_network_hint toast and skips the call.
 */
package com.pridalor.cloud.album.aop;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridalor.cloud.R;

import androidx.core.content.ContextCompat;

import app.prilabex.util.annotation.Exempt;
import com.hjq.base.ActivityManager;
import com.hjq.toast.Toaster;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckNetAspect {

    /**
     * 检查网络状态
     */

    @Pointcut("execution(@app.prilabex.util.annotation.Exempt * *(..))")
    public void method() {
    }

    /**
     * If the Application or the ConnectivityManager cannot be obtained, no check is made and the
     * method proceeds as usual.
     */
    @Around("method() && @annotation(checkNet)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Exempt checkNet) throws Throwable {

        Application app = ActivityManager.getInstance().getApplication();
        if (app != null) {
            // 核对当前是否有网络
            ConnectivityManager connectivityManager = ContextCompat.getSystemService(app, ConnectivityManager.class);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // A null active network means no connection at all; a non-null one can still be in
                // a disconnected state, so both cases are covered.
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    Toaster.show(R.string.common_network_hint);
                    return;
                }
            }
        }
        joinPoint.proceed();
    }
}
