package com.instacart.library.widgets;

/**
 * Interface that has to be implemented by adapters whose elements may be swapped around.
 */
public interface ILSwappableElementAdapter {
    /**
     * Swaps the given elements of an adapter.
     * @param oldPosition The position of the element to be swapped.
     * @param newPosition The new position of the item to be swapped.
     */
    void swapElements(int oldPosition, int newPosition);
}
