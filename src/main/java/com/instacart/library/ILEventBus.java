package com.instacart.library;

/**
 * Allows subscriber pattern.
 */
public interface ILEventBus {
    /**
     * Registers {@param object} to bus.
     */
    void register(Object object);

    /**
     * Unregisters {@param object} from bus.
     */
    void unregister(Object object);

    /**
     * @return {@code true} if object was unregistered successfully, {@code false} if otherwise
     */
    boolean unregisterSilently(Object object);

    /**
     * Posts the {@param event} to bus.
     */
    void post(Object event);

    /**
     * Sets the delay for subsequently published events. Must be used only in debug situation. Does not clear other incomplete delays.
     */
    void setDebugDelay(long debugDelay);
}
