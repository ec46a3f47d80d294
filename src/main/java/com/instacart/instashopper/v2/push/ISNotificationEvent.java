package com.instacart.instashopper.v2.push;

/**
 * Model class representing a specific type of push notification, with an optional value (associated with what type of notification that is)
 */
public class ISNotificationEvent<T> {

    /**
     * Immutable pair of a notification type and its payload. value may be null for types that
     * carry none.
     */
    public final ISNotificationFactory.NotificationType type;
    public final T value;

    public ISNotificationEvent(ISNotificationFactory.NotificationType type, T value) {
        this.type = type;
        this.value = value;
    }
}
