package com.instacart.library.util;

/**
 * ILPredicate used for filtering operations. The type can be used to
 * filter conditions for each type of objects.
 */
public interface ILPredicate<ITEM_TYPE> {

    /**
     * Returns boolean value indicating whether
     * or not the passed in item meets the given
     * condition.
     */
    public boolean apply(ITEM_TYPE item);
}
