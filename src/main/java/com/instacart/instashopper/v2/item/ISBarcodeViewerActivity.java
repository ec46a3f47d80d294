/*
 * Shows a barcode image passed in the launching intent as Base64 text, growing it from an
 * on-screen source rectangle to a rotated, centered view and shrinking it back before closing.
 * onCreate builds two matrices for the image view: one fits the bitmap into the source rectangle,
 * the other turns it a quarter and scales it to the screen. animate() runs the view's
 * interpolation property from 0 to 1, onBackPressed() runs it back to 0, and the activity finishes
 * only when that backward run ends.
 */
package com.instacart.instashopper.v2.item;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISAnimImageView;

public class ISBarcodeViewerActivity extends ISBaseActivity {
    private static final String TAG = ISBarcodeViewerActivity.class.getSimpleName();
    private static final long DURATION = 300L;
    private ISAnimImageView mImageView;
    private RectF mInitRect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_viewer);

        mImageView = (ISAnimImageView)findViewById(R.id.iv);

        Matrix m = new Matrix();

        // Both ids default to -1 when absent; the delivery lookup only decides whether the image
        // is shown, and its data is not used further.
        long deliveryId = getIntent().getLongExtra("order_delivery_id", -1);
        long batchId = getIntent().getLongExtra("batch_id", -1);
        String imageString = getIntent().getStringExtra("image_string");

            ISOrderDelivery delivery = getDbApi().getOrderDelivery(batchId, deliveryId);
            if(delivery == null){
                Log.w(TAG, "delivery null!!");
                finish();
            } else {
                byte[] decodedString = Base64.decode(imageString, Base64.DEFAULT);
                Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                // The source rectangle is the whole bitmap; the four int extras give the rectangle
                // the image starts from, each 0 when missing.
                RectF src = new RectF(0, 0, bm.getWidth(), bm.getHeight());
                int left = getIntent().getIntExtra("left", 0);
                int top = getIntent().getIntExtra("top", 0);
                int width = getIntent().getIntExtra("width", 0);
                int height = getIntent().getIntExtra("height", 0);
                mInitRect = new RectF(left, top, left+width, top+height);

                // CENTER keeps the aspect ratio, so the bitmap fits inside mInitRect and is
                // centered along the spare axis.
                m.setRectToRect(src, mInitRect, Matrix.ScaleToFit.CENTER);

                DisplayMetrics d = getResources().getDisplayMetrics();
                // the image is rotated, so width and height swap places
                float s = Math.min(0.8f * d.heightPixels / width, 0.8f * d.widthPixels / height);

                Matrix m2 = new Matrix();
                float srcPoints[] = new float[6];
                srcPoints[0] = src.left;
                srcPoints[1] = src.top;
                srcPoints[2] = src.right;
                srcPoints[3] = src.top;
                srcPoints[4] = src.right;
                srcPoints[5] = src.bottom;

                // The rotated target is at most 80% of the screen on the tighter axis; e.g. on
                // 1080x1920 with width 500 and height 200, s = min(3.072, 4.32) = 3.072, so w =
                // 614.4, h = 1536, l = 232.8 and t = 192.
                float w = height*s;
                float h = width*s;
                float l = (d.widthPixels - w)/2;
                float t = (d.heightPixels - h)/2;
                float[] dstPoints = new float[]{l, t+h, l, t, l+w, t};

                // Three point pairs fix an affine map: the bitmap's top-left goes to the target's
                // bottom-left, its top-right to top-left and its bottom-right to top-right, so the
                // image's top edge runs up the left side.
                m2.setPolyToPoly(srcPoints, 0, dstPoints, 0, 3);

                mImageView.init(bm, m, m2);

                animate();

                // Tapping the image starts the same shrink-and-close sequence as the back key.
                mImageView.setOnClickListener( view -> onBackPressed());
            }
    }

    @Override protected void hookInActionBar() { }

    private void animate(){

        final ObjectAnimator anim = ObjectAnimator.ofFloat(mImageView, "interpolation",
                new float[] {0f, 1f});
        AnimatorSet aSet = new AnimatorSet();
        aSet.setDuration(DURATION);

        aSet.play(anim);
        aSet.start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                Log.v(TAG, "onAnimationStart send broadcast hide");
            }
            @Override public void onAnimationEnd(Animator animation) {
                Log.v(TAG, "onAnimationEnd");
            }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called, so the activity stays open until the reverse
        // animation ends and its listener calls finish().
        final ObjectAnimator anim = ObjectAnimator.ofFloat(mImageView, "interpolation",
                new float[] {1f, 0f});
        AnimatorSet aSet = new AnimatorSet();

        aSet.play(anim);
        aSet.setDuration(DURATION);
        aSet.start();

        anim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) { }
            @Override public void onAnimationEnd(Animator animation) {
                ISBarcodeViewerActivity.this.finish();
            }
            @Override public void onAnimationCancel(Animator animation) { }
            @Override public void onAnimationRepeat(Animator animation) { }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so ISActivityUtil's no-animation setting governs the closing
        // transition.
        ISActivityUtil.setNoAnimation(this);
    }

}
