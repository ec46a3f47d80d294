/*
 * Lists three shift ratings, each holding the string resource id of the feedback form title shown
 * for it.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import com.instacart.instashopper.v2.R;

public enum ISShiftRating {

    great(R.string.is_shiftFeedback_formTitle_great),
    ok(R.string.is_shiftFeedback_formTitle_ok),
    bad(R.string.is_shiftFeedback_formTitle_bad);
    public final int titleResId;

    ISShiftRating(int titleResId) {

        this.titleResId = titleResId;
    }
}
