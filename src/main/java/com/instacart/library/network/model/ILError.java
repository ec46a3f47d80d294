/*
 * Holds one server error as a field name and a message, with equality and hashing over both
 * values.
 */
package com.instacart.library.network.model;

import com.fasterxml.jackson.annotation.JsonCreator;

public class ILError {
    private String mField;
    private String mMessage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ILError icError = (ILError) o;

        if (!mField.equals(icError.mField)) return false;
        if (!mMessage.equals(icError.mMessage)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = mField.hashCode();
        result = 31 * result + mMessage.hashCode();
        return result;
    }

    public String getField() {
        return mField;
    }

    public void setField(String field) {
        mField = field;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * Lets Jackson build an error straight from a JSON string value: the string becomes the
     * message, and the field is set to an empty string rather than left null.
     */
    @JsonCreator
    public static ILError newInstance(String message) {
        ILError icError = new ILError();
        icError.setMessage(message);
        icError.setField("");
        return icError;
    }
}
