/*
 * Marks a field for BaseConfig.genJS. Runtime retention lets reflection see it, type selects the
 * quoting and defaults to STRING, and the note becomes a comment unless left empty.
 */
package com.privebex.global.config;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Documented
public @interface JSFiled {

    enum TYPE {
        STRING, NUMBER;
    }

    TYPE type() default TYPE.STRING;

    String note() default "";
}
