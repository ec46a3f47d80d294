/*
 * Fixed set of ID document kinds accepted for alcohol verification, each tied to a string resource
 * used as its display label.
 */
package com.instacart.instashopper.v2.model;

import android.support.annotation.StringRes;

import com.instacart.instashopper.v2.R;

public enum ISAlcoholVerificationIdType {
    drivers_license(R.string.is_drivers_license),
    state_id(R.string.is_state_id),
    passport(R.string.is_passport),
    military_id(R.string.is_military_id);

    public final @StringRes
    int labelResId;

    ISAlcoholVerificationIdType(@StringRes int labelResId) {
        this.labelResId = labelResId;
    }

}
