package com.instacart.library;

/**
 * Fragment with viewable state. Interface is useful if host fragment can have more viewing states (isVisible, isAdded, isStateSaved).
 */
public interface ILViewable {
    /**
     * Returning false makes ILRunnableWrapper skip its runnable.
     */
    boolean isViewable();
}
