package com.pridalor.cloud.album.aop;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pridalor.cloud.R;

import d.i.c.c_2;

import f.f.e.m_2;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class CheckNetAspect {

    /**
     * 检查网络状态
     */

    @Pointcut("execution(@com.pridalor.cloud.album.aop.CheckNet * *(..))")
    public void method() {
    }

    /**
     * When the app, or the connectivity service, is unavailable, the method runs unchecked.
     * Because this advice returns void, any result of the method is discarded.
     */
    @Around("method() && @annotation(checkNet)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, CheckNet checkNet) throws Throwable {

        Application app = f.f.a.i.a.d().c();
        if (app != null) {
            // 核对当前是否有网络
            ConnectivityManager connectivityManager = c_2.n(app, ConnectivityManager.class);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // With no connected network, a hint is shown and the method is skipped.
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    m_2.q(R.string.common_network_hint);
                    return;
                }
            }
        }
        joinPoint.proceed();
    }
}
