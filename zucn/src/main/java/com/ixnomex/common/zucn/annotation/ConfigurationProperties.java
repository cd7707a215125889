/*
 * Runtime marker that makes a class's annotated fields eligible for binding, with prefix placed
 * before each field's key and joined by a dot.
 */
package com.ixnomex.common.zucn.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ConfigurationProperties {
  String prefix() default "";
}
