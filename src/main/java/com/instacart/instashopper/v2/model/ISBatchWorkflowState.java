/*
 * Maps each batch workflow state name to three resource ids: a display string, an icon-font glyph
 * string and a header image. Constants are named exactly as the lowercase state strings, so lookup
 * can turn a raw state string into a constant with valueOf and return a caller-chosen default for
 * any name that does not match. Several states share the same glyph and image, and some share the
 * same text as well.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.R;

@Deprecated
public enum ISBatchWorkflowState
{
    acknowledged(R.string.text_batchstate_acknowledged, R.string.fa_plus, R.drawable.h_brand_new),
    acknowledged_for_delivery(R.string.text_batchstate_acknowledgedfordelivery, R.string.fa_plus, R.drawable.h_brand_new),
    at_store(R.string.text_batchstate_atstore, R.string.fa_file_text, R.drawable.h_bags),
    bags_check(R.string.text_batchstate_bagcheck, R.string.fa_file_text, R.drawable.h_bags),
    bags_verified(R.string.text_batchstate_bagsverified, R.string.fa_file_text, R.drawable.h_bags),
    brand_new(R.string.text_batchstate_brandnew, R.string.fa_plus, R.drawable.h_brand_new),
    checkout(R.string.text_batchstate_checkout, R.string.fa_credit_card, R.drawable.h_checkout),
    completed(R.string.text_batchstate_completed, R.string.fa_plus, R.drawable.h_brand_new),
    delivering(R.string.text_batchstate_delivering, R.string.fa_car, R.drawable.h_delivering),
    picking(R.string.text_batchstate_picking, R.string.fa_shopping_cart, R.drawable.h_picking),
    receipt_sanity_check(R.string.text_batchstate_receiptcheck, R.string.fa_file_text, R.drawable.h_receipts),
    staged(R.string.text_batchstate_staged, R.string.fa_plus, R.drawable.h_brand_new),
    staged_for_cbt(R.string.text_batchstate_stagedforcbt, R.string.fa_plus, R.drawable.h_brand_new),
    staged_for_delivery(R.string.text_batchstate_stagedfordelivery, R.string.fa_plus, R.drawable.h_brand_new),
    verifying_replacements(R.string.text_batchstate_verifying, R.string.fa_thumbs_up, R.drawable.h_replacements),
    waiting_for_delivery(R.string.text_batchstate_waitingfordelivery, R.string.fa_plus, R.drawable.h_brand_new),
    /**
     * staging_for_cbt and customer_samples reuse the checkout text, glyph and image, so they look
     * the same as checkout on screen.
     */
    staging_for_cbt(R.string.text_batchstate_checkout, R.string.fa_credit_card, R.drawable.h_checkout),
    customer_samples(R.string.text_batchstate_checkout, R.string.fa_credit_card, R.drawable.h_checkout),
    inactive(R.string.text_batchstate_inactive, R.string.fa_plus, R.drawable.h_brand_new);

    /**
     * String resource shown as the state's name.
     */
    public final int nameResId;
    /**
     * String resource holding the icon-font glyph for the state.
     */
    public final int fontAwesomeIconResId;
    /**
     * Drawable resource used as the state's image.
     */
    public final int imageResId;

    ISBatchWorkflowState(int nameResId, int fontAwesomeIconResId, int imageResId)
    {
        this.nameResId = nameResId;
        this.fontAwesomeIconResId = fontAwesomeIconResId;
        this.imageResId = imageResId;
    }

    /**
     * Matching is exact and case-sensitive: "picking" gives the picking constant, while "Picking",
     * null or an unknown name gives defaultVal.
     */
    public static ISBatchWorkflowState lookup(String value, ISBatchWorkflowState defaultVal)
    {
        try
        {
            return valueOf(value);
        }
        catch (Exception e) { /* unknown or missing names fall back to the default */ }
        return defaultVal;
    }
}
