/*
 * Uses reflection to check that the response type bound at the given generic parameter index of a
 * request class has two public constructors: one with no arguments and one taking a Throwable. A
 * missing constructor is reported as an IllegalArgumentException that wraps the lookup failure.
 */
package com.instacart.library.network;

import com.instacart.library.util.ILReflectionUtils;

/**
 * Checks response objects for compliance
 */
public class ILResponseVerifyer {
    private ILResponseVerifyer() { }

    public static void verifyResponse(ILNetworkRequest request, int parameterIndex) {
        Class<? extends ILNetworkResponse> responseClass = ILReflectionUtils.getGenericParameterType(request.getClass(), parameterIndex);

        try {
            responseClass.getConstructor();
        } catch (Exception e) {
            throw new IllegalArgumentException("Response has to have a default constructor", e);
        }

        try {
            responseClass.getConstructor(Throwable.class);
        } catch (Exception e) {
            throw new IllegalArgumentException("Response taking an exception is required", e);
        }
    }
}
