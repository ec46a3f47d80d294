/*
 * Shows a full-screen window holding a screenshot that the user can mark with red finger strokes
 * and then submit as a file. setBitmap keeps the source and calls setupPaintConfig, which paints
 * it onto a fresh copy shown in the ImageView, and touch moves draw line segments onto that copy.
 * Erase rebuilds the copy from the untouched source. Submit saves the marked copy through
 * ISScreenUtils and passes the File to the Listener. onCreate and onDestroy add and remove the
 * window and keep mShowing in step.
 */
package com.instacart.instashopper.v2.bugreporting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;

import java.io.File;

public class ISScreenshotOverlay extends FrameLayout
    implements View.OnClickListener, View.OnTouchListener, ISBugOverlayService.BugOverlayIface {

    private Button mSubmitButton;
    private Button mEraseButton;
    private ImageView mImageView;
    private TextView mCaptionTextView;
    /**
     * Holds the previous touch point. Each MOVE draws from it to the new point, which then becomes
     * the next start.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    /**
     * mBitmap is never drawn on; strokes go only to mOverlayBitmap, which is what lets erase
     * restore a clean copy.
     */
    private Bitmap mBitmap;
    private Bitmap mOverlayBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    private Matrix mMatrix;

    private Listener mListener;
    private boolean mShowing;

    public ISScreenshotOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSubmitButton = (Button) findViewById(R.id.overlay_screenshot_submit_button);
        mEraseButton = (Button) findViewById(R.id.overlay_screenshot_erase_button);
        mImageView = (ImageView) findViewById(R.id.overlay_screenshot_imageview);
        mCaptionTextView = (TextView) findViewById(R.id.overlay_screenshot_caption_textview);

        mSubmitButton.setOnClickListener(this);
        mEraseButton.setOnClickListener(this);

        mImageView.setDrawingCacheEnabled(true);
        mImageView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay_screenshot_submit_button:
                if (mListener != null) {
                    // The marked copy is what gets saved, strokes included, and nothing is saved
                    // when no listener is set.
                    mListener.onSubmitScreenshot(new File(ISScreenUtils.saveScreenshot(mOverlayBitmap)));
                }
                break;
            case R.id.overlay_screenshot_erase_button:
                // The button stays hidden until the next stroke shows it again.
                mEraseButton.setVisibility(GONE);
                setupPaintConfig();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // View-relative touch coordinates are used directly as bitmap pixel positions.
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mUpX = event.getX();
                mUpY = event.getY();

                // mCanvas is created in setBitmap, which must run before any stroke. Touches at
                // (10,10), then (20,15), then (30,25) draw two segments joined at (20,15).
                mCanvas.drawLine(mDownX, mDownY, mUpX, mUpY, mPaint);
                mImageView.invalidate();

                mDownX = mUpX;
                mDownY = mUpY;
                mEraseButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // Returning true for every action keeps MOVE events coming after DOWN.
        return true;
    }

    @Override
    public void onCreate() {
        // MATCH_PARENT makes the window cover the screen, and FLAG_NOT_FOCUSABLE keeps key input
        // going to the window below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.addView(this, params);
        mShowing = true;
    }

    @Override
    public void onDestroy() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(this);
        mShowing = false;
    }

    @Override
    public void onBugModeChangeEvent(ISBugOverlay.BugModeChangeEvent event) {

    }

    public void setupPaintConfig() {
        // A blank bitmap with the source's size and config. Drawing the source through an identity
        // matrix makes it an exact copy that strokes can then mark.
        mOverlayBitmap = Bitmap.createBitmap(
            mBitmap.getWidth(),
            mBitmap.getHeight(),
            mBitmap.getConfig());

        mCanvas = new Canvas(mOverlayBitmap);
        mPaint = new Paint();
        // The same paint is used to copy the source and to draw strokes: red, 10 px wide, with
        // round joins and caps so that segments meet smoothly.
        mPaint.setColor(Color.RED);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10.0F);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mMatrix = new Matrix();
        mCanvas.drawBitmap(mBitmap, mMatrix, mPaint);

        // Showing the copy lets strokes drawn on mCanvas appear after the ImageView is
        // invalidated.
        mImageView.setImageBitmap(mOverlayBitmap);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setupPaintConfig();
    }

    public boolean isShowing() {
        return mShowing;
    }

    public static interface Listener {
        void onSubmitScreenshot(File file);
    }
}
