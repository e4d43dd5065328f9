/*
 * Runtime-visible method annotation holding a single long value, which defaults to 1000 when not
 * given.
 */
package app.prilabex.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法节流阀
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Throttle {
    long value() default 1000L;
}
