package com.instacart.instashopper.v2.util;

/**
 * A value that may be absent (java.util.Optional is not on every supported API level).
 */
public final class Optional<T> {
    private final T mValue;

    private Optional(T value) {
        mValue = value;
    }

    public static <T> Optional<T> ofNullable(T value) {
        return new Optional<>(value);
    }

    public boolean isPresent() {
        return mValue != null;
    }
}
