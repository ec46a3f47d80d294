package com.instacart.library.widgets;

/**
 * Interface for classes implementing that CAN ONLY be identified with integer ids.
 *
 */
public interface ILItemIntegerIdentifyable {

    /**
     * @return Unique integer ID.
     */
    int getItemId();

}
