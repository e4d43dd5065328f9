/*
 * Runtime-visible method annotation carrying one or more string labels in its required value
 * array.
 */
package app.prilabex.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注信息
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Labeled {
    String[] value();
}
