/*
 * Runtime marker for a field that receives a configuration value: value names the key suffix, with
 * the field name used when it is empty, and encoding decodes the text.
 */
package com.ixnomex.common.zucn.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ConfigurationField {
  String value() default "";

  String encoding() default "utf-8";
}
