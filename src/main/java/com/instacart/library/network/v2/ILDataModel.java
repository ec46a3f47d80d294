/*
 * Wraps the value of a JSON envelope's data property, which Jackson supplies through the create
 * factory, in an immutable holder.
 */
package com.instacart.library.network.v2;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ILDataModel<T> {

    @JsonCreator
    public static <T> ILDataModel<T> create(@JsonProperty("data") T data) {
        return new ILDataModel<T>(data);
    }

    private final T mData;

    public ILDataModel(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }
}
