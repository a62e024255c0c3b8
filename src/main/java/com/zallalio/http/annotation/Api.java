package com.zallalio.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a request class: where it goes and what comes back. The matching X$$Info class
 * carries the same values at run time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Api {

    String path();

    /**
     * Row of the host table in BaseRequestInfo.
     */
    int hostType() default 0;

    /**
     * Same as hostType.
     */
    int type() default 0;

    Http.Method method() default Http.Method.Get;

    Class<?> responseClass() default Object.class;

    /**
     * Same as responseClass.
     */
    Class<?> response() default Object.class;

    int timeoutMills() default 10000;
}
