/*
 * A predicate that is true only when every predicate in the given list is true for the item. It
 * stops at the first one that fails.
 */
package com.instacart.library.util;

import java.util.List;

public class ILCompositeAndPredicate<ITEM_TYPE> implements ILPredicate<ITEM_TYPE> {
    final private List<ILPredicate<ITEM_TYPE>> mPredicateList;

    public ILCompositeAndPredicate(List<ILPredicate<ITEM_TYPE>> predicateList) {
        // The list is stored by reference, so later changes to it change what apply checks.
        mPredicateList = predicateList;
    }

    @Override
    public boolean apply(ITEM_TYPE object) {
        for (ILPredicate<ITEM_TYPE> predicate : mPredicateList) {
            if (!predicate.apply(object)) {
                return false;
            }
        }
        // An empty list makes every item pass.
        return true;
    }
}
