/*
 * Carries a small subset of an order delivery: its id, when and from what source replacements were
 * verified, a phone number, and a masking flag. The flag is bound to the JSON key "use_masking?".
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class ISShallowOrderDelivery {

    private long mId;

    private Date mVerifiedReplacementAt;

    private String mVerifiedReplacementsSource;

    private String mPhone;

    private boolean mUseMasking;

    public ISShallowOrderDelivery() {
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public Date getVerifiedReplacementAt() {
        return mVerifiedReplacementAt;
    }

    public void setVerifiedReplacementAt(Date verifiedReplacementAt) {
        mVerifiedReplacementAt = verifiedReplacementAt;
    }

    public String getVerifiedReplacementsSource() {
        return mVerifiedReplacementsSource;
    }

    public void setVerifiedReplacementsSource(String verifiedReplacementsSource) {
        mVerifiedReplacementsSource = verifiedReplacementsSource;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    /**
     * The key keeps its trailing question mark and appears on both getter and setter, so reading
     * and writing use the same key.
     */
    @JsonProperty("use_masking?")
    public boolean useMasking() {
        return mUseMasking;
    }

    @JsonProperty("use_masking?")
    public void setUseMasking(boolean useMasking) {
        mUseMasking = useMasking;
    }
}
