package com.instacart.library.widgets;

/**
 * A list item view that can receive a payload.
 *
 * @param <LIST_ITEM_TYPE> The type of list item.
 *
 */
public interface ILListItemView<LIST_ITEM_TYPE> {

    /**
     * Sets the payload for the list item.
     * 
     * @param payload The payload.
     * @param checked If the item is checked.
     * @param animate If we are animating the update to the item.
     */
    public void setPayload(LIST_ITEM_TYPE payload, boolean checked, boolean animate);
}
