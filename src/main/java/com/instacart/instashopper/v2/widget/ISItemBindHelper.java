/*
 * Binds an item's image into an ISImageView. It first shows a loading placeholder, then requests
 * the item's first available image, and a missing-item drawable is used if that request fails.
 */
package com.instacart.instashopper.v2.widget;

import android.view.View;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.ISOnImageClickListener;
import com.instacart.library.network.images.ILImageRequestBuilder;

public final class ISItemBindHelper {

    public static void bindItemImage(ISBaseActivity activity, ISImageView imageView, ISItem item) {
        bindItemImage(activity, imageView, item, true);
    }

    public static void bindItemImage(ISBaseActivity activity, ISImageView imageView, ISItem item, boolean setListener) {
        // The placeholder goes in before the request, so a recycled view does not keep showing the
        // previous item's image while loading.
        imageView.setImageResource(R.drawable.item_loading);
        // The item is stored as the view's tag.
        imageView.setTag(item);
        ILImageRequestBuilder builder = new ILImageRequestBuilder(activity.getImageApi().getImageService(), item.getFirstAvailableImageUrl());
        builder.setImageView(imageView.getImageView());
        builder.setErrorResId(R.drawable.missing_item);
        builder.execute();
        // Callers pass false to bind the image without making it open on click.
        if(setListener) {
            imageView.setOnClickListener(new ISOnImageClickListener(activity, item));
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Only static methods, so the class is never instantiated.
     */
    private ISItemBindHelper(){ }

}
