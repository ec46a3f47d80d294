/*
 * Abstract list entry pairing a view-type code from the constants below with a typed payload;
 * payload-free subclasses use Void and return null.
 */
package com.instacart.instashopper.v2.batch.adapter;

/**
 * Model for a generic adapter item
 */
public abstract class ISBaseAdapterItem<T> {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_SECTION_HEADER = 1;
    public static final int TYPE_ITEM_TO_FIND = 2;
    public static final int TYPE_ITEM_CHANGE = 3;
    public static final int TYPE_ITEM_CHANGE_TO_FULFILL = 4;
    public static final int TYPE_FOOTER_ADD_ITEM = 5;

    public abstract int getType();

    public abstract T getData();
}
