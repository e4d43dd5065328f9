/*
 * Drops repeat calls to methods annotated with Throttle. A call is skipped when it has the same
 * key as the last accepted call and arrives less than the annotation's value, in milliseconds,
 * after it. The key is built from the declaring type, the method name and the string form of each
 * argument.
 */
package com.pridalor.cloud.album.aop;

import app.prilabex.util.annotation.Throttle;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 防抖动点击切面处理类
 */
@Aspect
public class SingleClickAspect {
    /**
     * Records the last accepted call and is shared by every throttled method, so a call to another
     * method or with other arguments always proceeds and replaces it.
     */
    private String lastClickKey;
    private long lastClickTime;

    /**
     * 限定一个Method
     */
    @Pointcut("execution(@app.prilabex.util.annotation.Throttle * *(..))")
    public void method() {
    }

    @Around("method() && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Throttle singleClick) throws Throwable {
        Signature signature = (MethodSignature) joinPoint.getSignature();
        // Example: a call to a.B.onClick with one argument whose string form is v gives the key
        // "a.B.onClick(v)"; two arguments are joined with ", ".
        String clickedKey = signature.getDeclaringType().getName() + "." + signature.getName() + "(";
        Object[] args = joinPoint.getArgs();
        StringBuilder builder = new StringBuilder(clickedKey);
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            if (i == 0) {
                builder.append(obj);
            } else {
                builder.append(", ").append(obj);
            }
        }
        clickedKey = builder.append(")").toString();
        long currentTimeMillis = System.currentTimeMillis();
        // Example with value 500: for calls with the same key at 0 ms and 300 ms, only the first
        // runs. A call at 600 ms runs, because a skipped call never updates lastClickTime and the
        // comparison is still with 0 ms.
        if (currentTimeMillis - lastClickTime < singleClick.value() && clickedKey.equals(lastClickKey)) {
            return;
        }
        lastClickKey = clickedKey;
        lastClickTime = currentTimeMillis;
        joinPoint.proceed();

    }
}
