/*
 * Records an image a shopper uploaded for an item on an order, along with its review state, review
 * time, creation time, and an optional comment. The image itself is held as ImageData, which can
 * link to a larger version of the same image.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
public class ISShopperImageUpload implements Serializable {

    /**
     * Review-state strings that callers can compare with getReviewStatus; this class stores the
     * status and does not check it against them.
     */
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_APPROVED = "approved";
    public static final String STATUS_REJECTED = "rejected";

    private long mId;
    private long mItemId;
    private long mOrderItemId;
    private String mReviewStatus;
    /**
     * Presumably null until the upload has been reviewed; the class itself sets no value.
     */
    private Date mReviewedAt;
    private Date mCreatedAt;
    private ImageData mImage;
    private String mComment;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public long getItemId() {
        return mItemId;
    }

    public void setItemId(long itemId) {
        mItemId = itemId;
    }

    public long getOrderItemId() {
        return mOrderItemId;
    }

    public void setOrderItemId(long orderItemId) {
        mOrderItemId = orderItemId;
    }

    public String getReviewStatus() {
        return mReviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        mReviewStatus = reviewStatus;
    }

    public Date getReviewedAt() {
        return mReviewedAt;
    }

    public void setReviewedAt(Date reviewedAt) {
        mReviewedAt = reviewedAt;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    public ImageData getImage() {
        return mImage;
    }

    public void setImage(ImageData image) {
        mImage = image;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    /**
     * Holds an image URL. mLarge is another ImageData, so a larger variant hangs off each
     * instance, and that variant can have its own.
     */
    public static class ImageData {
        private String mUrl;
        private ImageData mLarge;

        public String getUrl() {
            return mUrl;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public ImageData getLarge() {
            return mLarge;
        }

        public void setLarge(ImageData large) {
            mLarge = large;
        }

    }
}
