/*
 * Matches toasts whose tag equals a given tag, for selective removal through
 * ILToastManager.cancelToasts.
 */
package com.instacart.library.toast;

import com.instacart.library.util.ILPredicate;

public class ILTaggedToastPredicate implements ILPredicate<ILToast> {

    private final String mTag;

    public ILTaggedToastPredicate(String tag) {
        this.mTag = tag;
    }

    @Override
    public boolean apply(ILToast item) {
        return mTag.equals(item.getTag());
    }
}
