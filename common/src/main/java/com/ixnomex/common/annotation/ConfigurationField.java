/*
 * Runtime-retained field annotation that gives a configuration property a value string and a text
 * encoding name.
 */
package com.ixnomex.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>为配置文件内属性声明的注解</p>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ConfigurationField {
    /**
     * Empty unless set, and the encoding defaults to utf-8.
     */
    String value() default "";
    String encoding() default "utf-8";
}
