/*
 * Reads an actual type argument from a class's direct generic superclass, e.g. index 1 for a class
 * extending Base<String, Integer> gives Integer.class; a superclass without type arguments makes
 * the cast throw.
 */
package com.instacart.library.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ILReflectionUtils {

    protected ILReflectionUtils() {
        // do nothing - hide the constructor
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericParameterType(Class clazz, int parameterIndex) {
        ParameterizedType genericSuperclass = (ParameterizedType) clazz.getGenericSuperclass();
        final Type[] genericParameters = genericSuperclass.getActualTypeArguments();
        return (Class<T>) genericParameters[parameterIndex];
    }
}
