/*
 * Full-screen image viewer that animates a thumbnail from its on-screen spot into the full view
 * and back out again. onCreate reads the thumbnail URL and its left, top and width from the
 * intent, and takes the bitmap from the transition cache. It fits that bitmap into the starting
 * square and plays the image interpolation and the background and text fades together. When the
 * entry animation ends, the activity requests the large image URL with itself as the Picasso
 * Target, and the loaded bitmap replaces the thumbnail. Back press or a single tap plays the same
 * animations in reverse, broadcasts "image_show" and then finishes without a window transition.
 */
package com.instacart.instashopper.v2.item;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISImageViewTouchAnim;
import com.instacart.library.animation.ILAnimatorListenerStub;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILT;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ISViewerActivity extends ISBaseActivity implements Target {
    private static final String TAG = ISViewerActivity.class.getSimpleName();

    private View mBackgroundView;
    private ISImageViewTouchAnim mImageView;
    private TextView mMessageTextView;
    private TextView mCommentTextView;

    private String mImageUrl;
    private String mLargeImageUrl;
    private RectF mInitRect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        mBackgroundView = findViewById(R.id.viewer_background_view);
        mImageView = (ISImageViewTouchAnim) findViewById(R.id.viewer_overlay_imageview);
        mMessageTextView = (TextView) findViewById(R.id.viewer_message_textview);
        mCommentTextView = (TextView) findViewById(R.id.viewer_comment_textview);

        mImageUrl = getIntent().getStringExtra("image_url");
        // Without an image URL there is nothing to show. This calls super.finish directly, so the
        // overridden finish and its no-animation step are skipped here.
        if (mImageUrl == null) {
            super.finish();
            return;
        }

        String messageId = getIntent().getStringExtra("message_id");
        String comment = getIntent().getStringExtra("comment");
        mLargeImageUrl = getIntent().getStringExtra("large_image_url");

        mMessageTextView.setText(messageId);
        mCommentTextView.setText(comment);

        final Matrix matrix = new Matrix();

        // The thumbnail bitmap must already be cached under the same URL. If it is missing,
        // nothing can be animated, so the activity finishes.
        final Bitmap bm = getImageApi().getImageService().readFromTransitionCache(mImageUrl);

        if (bm == null) {
            Log.w(TAG, "bm null!!");
            finish();
        } else {

            final Bitmap bitmap = bm;

            RectF src = new RectF(0, 0, bm.getWidth(), bm.getHeight());
            int left = getIntent().getIntExtra("left", 0);
            int top = getIntent().getIntExtra("top", 0);
            int width = getIntent().getIntExtra("width", 0);

            // The start rectangle is a square sized by width alone. For example, left 10, top 200
            // and width 120 give (10,200)-(130,320). CENTER fits a 400x200 bitmap at scale 0.3 to
            // 120x60, so it spans tops 230 to 290.
            mInitRect = new RectF(left, top, left + width, top + width);
            matrix.setRectToRect(src, mInitRect, Matrix.ScaleToFit.CENTER);

            mImageView.setInitImageBitmap(bm);
            mImageView.setInitialMatrix(matrix);

            mImageView.setSingleTapListener(() -> onBackPressed());

            // ObjectAnimator drives the view's "interpolation" property by name, so
            // ISImageViewTouchAnim needs a matching float setter.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mImageView, "interpolation", 0, 1);
            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mBackgroundView, "alpha", 0f, 1f);
            ObjectAnimator animAlphaMessage = ObjectAnimator.ofFloat(mMessageTextView, "alpha", 0f, 1f);
            ObjectAnimator animAlphaComment = ObjectAnimator.ofFloat(mCommentTextView, "alpha", 0f, 1f);

            AnimatorSet animSet = new AnimatorSet();

            animSet.setDuration(getResources().getInteger(R.integer.duration_anim_short));
            animSet.play(anim).with(animAlpha).with(animAlphaMessage).with(animAlphaComment);
            animSet.start();

            // Local receivers get "image_hide" 20 ms after the entry animation starts.
            mImageView.postDelayed(() -> LocalBroadcastManager.getInstance(ISViewerActivity.this).sendBroadcast(new Intent("image_hide")), 20);

            // Only the image animator's end triggers this. Adding the listener after start still
            // works because the animation ends later.
            anim.addListener(new ILAnimatorListenerStub() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    mImageView.setStarted(true);
                    // Switches to the same bitmap with an identity matrix and the arguments 1f and
                    // 4f. The large image is requested only after this, so it never races the
                    // entry animation.
                    mImageView.setImageBitmap(bitmap, new Matrix(), 1f, 4f);

                    loadLargeImage();
                }
            });

        }
    }

    private void loadLargeImage() {
        // Skips the request when there is no large URL or when it equals the thumbnail URL,
        // because that bitmap is already shown.
        if (!ILT.isEmpty(mLargeImageUrl) && !mLargeImageUrl.equals(mImageUrl)) {
            Log.v(TAG, "loadLargeImage url " + mLargeImageUrl);
            ILImageRequestBuilder builder = new ILImageRequestBuilder(getImageApi().getImageService(), mLargeImageUrl);
            builder.setTarget(this);
            builder.execute();
        }
    }

    /**
     * Recomputes the initial matrix from the new bitmap's own size, so the reverse animation still
     * lands in mInitRect.
     */
    private void setLargeBitmap(Bitmap bm) {
        Matrix matrix = new Matrix();

        RectF src = new RectF(0, 0, bm.getWidth(), bm.getHeight());
        matrix.setRectToRect(src, mInitRect, Matrix.ScaleToFit.CENTER);

        mImageView.setInitialMatrix(matrix);
        mImageView.setImageBitmap(bm, new Matrix(), 1f, 4f);
    }

    @Override
    protected void hookInActionBar() {
        // no actionbar
    }

    @Override
    public void onBackPressed() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mImageView, "interpolation", 1, 0);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(mBackgroundView, "alpha", 1f, 0f);
        ObjectAnimator animAlphaMessage = ObjectAnimator.ofFloat(mMessageTextView, "alpha", 1f, 0f);
        ObjectAnimator animAlphaComment = ObjectAnimator.ofFloat(mCommentTextView, "alpha", 1f, 0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.play(anim).with(animAlpha).with(animAlphaMessage).with(animAlphaComment);
        animSet.setDuration(getResources().getInteger(R.integer.duration_anim_short));
        animSet.start();

        anim.addListener(new ILAnimatorListenerStub() {
            @Override
            public void onAnimationEnd(Animator animator) {
                LocalBroadcastManager.getInstance(ISViewerActivity.this).sendBroadcast(new Intent("image_show"));
                // Finishing is posted 20 ms after the "image_show" broadcast.
                mImageView.postDelayed(() -> ISViewerActivity.this.finish(), 20);
            }
        });
    }

    /**
     * Every finish through this override turns off the window transition.
     */
    @Override
    public void finish() {
        super.finish();

        ISActivityUtil.setNoAnimation(this);
    }

    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setLargeBitmap(bitmap);
    }

    /**
     * A failed large image leaves the thumbnail bitmap in place.
     */
    public void onBitmapFailed(Drawable errorDrawable) {

    }
}
