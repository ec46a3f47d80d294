/*
 * Opens a full-screen image viewer when an item image is tapped. A constructor fixes the image
 * URLs and caption text up front, either from an ISItem or from a bare URL with an optional
 * comment. onClick then resolves the tapped ImageView, and onImageClick caches its bitmap,
 * measures its on-screen box and starts ISViewerActivity with all of that as extras. The activity
 * is held weakly, so a tap after it is gone does nothing.
 */
package com.instacart.instashopper.v2.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.item.ISViewerActivity;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISItemShopperImage;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.lang.ref.WeakReference;

/**
 * Listener for item image view on-click events
 */
public class ISOnImageClickListener implements View.OnClickListener {
    /**
     * Held weakly so this listener does not keep the activity alive; onClick checks it for null
     * before doing anything.
     */
    private final WeakReference<ISBaseActivity> mContextRef;
    private final String mImageUrl;
    private final String mLargeImageUrl;
    private final String mMessage;
    private final String mComment;

    public ISOnImageClickListener(ISBaseActivity context, ISItem item) {
        mContextRef = new WeakReference<>(context);

        String imageUrl = null;
        String largeImageUrl = null;
        // The primary image wins. Otherwise the first shopper image with a non-empty large URL
        // supplies both fields, e.g. shopper URLs "", "u2", "u3" give "u2" for each. If every one
        // is empty, the values of the last image remain.
        if (!TextUtils.isEmpty(item.getPrimaryImageUrl())) {
            imageUrl = item.getPrimaryImageUrl();
            largeImageUrl = item.getLargeImageUrl();
        } else if (ILT.isNotEmpty(item.getShopperImages())) {
            for (ISItemShopperImage shopperImage : item.getShopperImages()) {
                imageUrl = shopperImage.getLargeUrl();
                largeImageUrl = shopperImage.getLargeUrl();
                if (ILT.isNotEmpty(imageUrl)) {
                    break;
                }
            }
        }

        mImageUrl = imageUrl;
        mLargeImageUrl = largeImageUrl;

        // The formatted display name becomes the viewer's caption, sent as message_id; the item
        // form never carries a comment.
        CharSequence displayName = new ISItemViewModel(item).getFormattedDisplayName();
        mMessage = displayName == null ? null : displayName.toString();
        mComment = null;
    }

    public ISOnImageClickListener(ISBaseActivity context, String url) {
        this(context, url, null);
    }

    public ISOnImageClickListener(ISBaseActivity context, String url, String comment) {
        mContextRef = new WeakReference<>(context);
        mImageUrl = url;
        mLargeImageUrl = null;
        mMessage = null;
        mComment = comment;
    }

    @Override
    public void onClick(View view) {
        ISBaseActivity context = mContextRef.get();
        if (context != null) {

            // An ISImageView is unwrapped to its inner ImageView; any other view type is ignored.
            if (view instanceof ISImageView) {
                onImageClick(((ISImageView) view).getImageView(), context);
            } else if (view instanceof ImageView) {
                onImageClick((ImageView) view, context);
            }
        }
    }

    private void onImageClick(ImageView iv, ISBaseActivity activity) {
        // For example, an image at window y 300 with a 75 px status bar is sent as top 225.
        int statusBarHeight = ILV.getStatusBarHeight(activity.getResources());

        // top is made relative to the area below the status bar
        int[] loc = new int[2];
        iv.getLocationInWindow(loc);

        // Cache image that the user clicked on to be transitioned into viewer
        if (iv.getDrawable() instanceof BitmapDrawable && ILT.isNotEmpty(mImageUrl)) {
            // Only a bitmap-backed drawable with a non-empty URL is cached, keyed by mImageUrl,
            // the same value passed as image_url.
            activity.getImageApi().getImageService().cacheForTransition(mImageUrl, ((BitmapDrawable) iv.getDrawable()).getBitmap());
        }

        // Pass in the top and left coordinates of the box and the width in pixels
        activity.startActivityForResult(
                new Intent(activity, ISViewerActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .putExtra("left", loc[0])
                        .putExtra("top", loc[1] - statusBarHeight)
                        .putExtra("width", iv.getWidth())
                        .putExtra("image_url", mImageUrl)
                        .putExtra("large_image_url", mLargeImageUrl)
                        .putExtra("message_id", mMessage)
                        .putExtra("comment", mComment),
                26
        );
        ISActivityUtil.setNoAnimation(activity);

        activity.setImageView(iv);
    }
}
