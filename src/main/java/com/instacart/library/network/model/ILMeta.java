/*
 * Carries response metadata: a status code, an error type and message, a list of per-field errors
 * and an optional notice. A new instance starts with code 0, empty strings and an empty mutable
 * list, while the notice stays null until set. getErrorMessageDetails flattens the error list into
 * one newline-separated text.
 */
package com.instacart.library.network.model;

import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

public class ILMeta {
    private int mCode;
    private String mErrorType;
    private String mErrorMessage;
    private List<ILError> mErrors;
    private String mNotice;

    public ILMeta() {
        mCode = 0;
        mErrorType = "";
        mErrorMessage = "";
        mErrors = new ArrayList<>();
    }

    /**
     * Equality covers code, error type, error message and the error list, each compared
     * null-tolerantly; the notice is not compared, and hashCode uses the same four values so equal
     * objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ILMeta icMeta = (ILMeta) o;

        if (mCode != icMeta.mCode) return false;
        if (mErrorMessage != null ? !mErrorMessage.equals(icMeta.mErrorMessage) : icMeta.mErrorMessage != null)
            return false;
        if (mErrorType != null ? !mErrorType.equals(icMeta.mErrorType) : icMeta.mErrorType != null) return false;
        if (mErrors != null ? !mErrors.equals(icMeta.mErrors) : icMeta.mErrors != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = mCode;
        result = 31 * result + (mErrorType != null ? mErrorType.hashCode() : 0);
        result = 31 * result + (mErrorMessage != null ? mErrorMessage.hashCode() : 0);
        result = 31 * result + (mErrors != null ? mErrors.hashCode() : 0);
        return result;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public String getErrorType() {
        return mErrorType;
    }

    public void setErrorType(String errorType) {
        mErrorType = errorType;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    /**
     * errors from the server
     */
    public List<ILError> getErrors() {
        return mErrors;
    }

    public void setErrors(List<ILError> errors) {
        mErrors = errors;
    }

    public String getNotice() {
        return mNotice;
    }

    public void setNotice(String notice) {
        mNotice = notice;
    }

    /**
     * Returns the StringBuilder itself as the CharSequence. A newline goes before each message
     * once ILT.isEmpty sees text already collected, so messages a and b give a, a newline, then b,
     * and an empty list gives an empty sequence.
     */
    public CharSequence getErrorMessageDetails() {
        StringBuilder sb = new StringBuilder();
        for (ILError error : getErrors()) {
            if (!ILT.isEmpty(sb)) {
                sb.append('\n');
            }
            sb.append(error.getMessage());
        }
        return sb;
    }
}
