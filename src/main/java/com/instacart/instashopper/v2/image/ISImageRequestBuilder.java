/*
 * Image request builder that binds the request to an ImageView when it is constructed; the second
 * constructor also sets the target width and height.
 */
package com.instacart.instashopper.v2.image;

import android.widget.ImageView;

import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.network.images.ILImageService;

public class ISImageRequestBuilder extends ILImageRequestBuilder {
    public ISImageRequestBuilder(ILImageService imageService, String url, ImageView imageView) {
        super(imageService, url);

        setImageView(imageView);
    }

    public ISImageRequestBuilder(ILImageService imageService, String url, ImageView imageView, int width, int height) {
        this(imageService, url, imageView);

        setTargetWidth(width);
        setTargetHeight(height);
    }
}
