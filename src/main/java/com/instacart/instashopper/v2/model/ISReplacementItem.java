/*
 * Extends an item with replacement data: the order item it replaces, a group, and the personalized
 * tag strings attached to it. The group and tag checks give callers boolean tests such as
 * customer's choice or previously purchased. Equality compares only getId.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.library.util.ILT;

public class ISReplacementItem extends ISItem {

    public static final int MAX_FOR_DISPLAY = 3;

    private long mOrderItemId;

    /**
     * May be null or empty; hasReplacementTag treats both as having no tags.
     */
    private String[] mPersonalizedReplacementTags;

    private ReplacementGroup mReplacementGroup;

    public ReplacementGroup getReplacementGroup() {
        return mReplacementGroup;
    }

    public void setReplacementGroup(ReplacementGroup replacementGroup) {
        mReplacementGroup = replacementGroup;
    }

    public long getOrderItemId() {
        return mOrderItemId;
    }

    public void setOrderItemId(long orderItemId) {
        mOrderItemId = orderItemId;
    }

    public String[] getPersonalizedReplacementTags() {
        return mPersonalizedReplacementTags;
    }

    public void setPersonalizedReplacementTags(String[] personalizedReplacementTags) {
        mPersonalizedReplacementTags = personalizedReplacementTags;
    }

    @Override
    public boolean equals(Object obj) {
        // Two replacement items are equal when their ids match, whatever their other fields hold.
        return (obj instanceof ISReplacementItem) && getId() == ((ISReplacementItem) obj).getId();
    }

    @JsonIgnore
    public boolean isCustomersChoice() {
        return mReplacementGroup == ReplacementGroup.CUSTOMER;
    }

    @JsonIgnore
    public boolean hasReplacementTag(String replacementTag) {
        // Scans the tags in order and stops at the first exact, case-sensitive match. The argument
        // must be non-null because equals is called on it.
        boolean found = false;
        if (!ILT.isEmpty(getPersonalizedReplacementTags())) {
            for (String rt : getPersonalizedReplacementTags()) {
                if (replacementTag.equals(rt)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    @JsonIgnore
    public boolean isPreviouslyPurchased() {
        // True when either the previous_replacement or the previous_purchase tag is present.
        return hasReplacementTag(ISReplacementItem.PersonalizedReplacementTags.PREVIOUS_REPLACEMENT) ||
                hasReplacementTag(PersonalizedReplacementTags.PREVIOUS_PURCHASE);
    }

    public enum ReplacementGroup {
        /**
         * Each group carries a display label, which toString returns instead of the constant name.
         */
        CUSTOMER("CUSTOMER'S REPLACEMENT CHOICE"),
        BEST("REPLACEMENT SUGGESTION"),
        OTHER("OTHER REPLACEMENTS");

        public final String name;

        ReplacementGroup(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * Tag strings that hasReplacementTag compares against exactly.
     */
    public interface PersonalizedReplacementTags {
        String SAME_DEAL = "same_deal";
        String BAD_REPLACEMENT = "bad_replacement";
        String PREVIOUS_PURCHASE = "previous_purchase";
        String SUGGESTED_REPLACEMENT = "suggested_replacement";
        String PREVIOUS_REPLACEMENT = "previous_replacement";
    }
}
