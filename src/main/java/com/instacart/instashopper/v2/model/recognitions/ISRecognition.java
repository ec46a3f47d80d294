/*
 * Serializable record of one recognition: an id, comment text, the name and avatar URL of the user
 * who gave it, and a delivery time. Accessors read and write the fields directly, so the Date
 * returned is the same object that was set.
 */
package com.instacart.instashopper.v2.model.recognitions;

import java.io.Serializable;
import java.util.Date;

public class ISRecognition implements Serializable {
    private long mId;
    private String mComments;
    private String mUserName;
    private String mUserAvatarUrl;
    /**
     * Unlike the string dates in ISRatingsPayload, the delivery time is held as a Date.
     */
    private Date mDeliveredAt;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        mComments = comments;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        mUserAvatarUrl = userAvatarUrl;
    }

    public Date getDeliveredAt() {
        return mDeliveredAt;
    }

    public void setDeliveredAt(Date deliveredAt) {
        mDeliveredAt = deliveredAt;
    }
}
