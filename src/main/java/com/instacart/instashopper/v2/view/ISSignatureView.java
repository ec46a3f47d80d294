/*
 * Signature pad where the user draws on a GestureOverlayView and then clears the drawing, closes
 * the screen or saves it. The constructor injects ISFontApi so that onFinishInflate can give the
 * close icon its typeface. onFinishInflate looks up the child views and sends all three clicks to
 * onClick. Saving takes a snapshot of the overlay's drawing cache, turns it into bytes with
 * ISImageProcessApi and passes them to the Listener. Close and save do nothing while no listener
 * is set, but clear still works.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;

import javax.inject.Inject;

public class ISSignatureView extends FrameLayout implements View.OnClickListener {

    /**
     * Receives the close request and the saved signature bytes, and is registered through
     * setListener.
     */
    public interface Listener {
        void finish();
        void onSaveSignature(byte[] bytes);
    }

    @Inject
    ISFontApi mFontApi;

    private Button mSaveButton;
    private Button mClearButton;
    private TextView mCloseTextView;
    private TextView mLabelTextView;
    private GestureOverlayView mGestureOverlayView;
    private Listener mListener;

    public ISSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection has to happen here, before inflation finishes, because onFinishInflate reads
        // mFontApi.
        ISDaggerUtil.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mSaveButton = (Button) findViewById(R.id.is_signature_save);
        mClearButton = (Button) findViewById(R.id.is_signature_clear);
        mGestureOverlayView = (GestureOverlayView) findViewById(R.id.is_signature_overlay);
        mLabelTextView = (TextView) findViewById(R.id.is_signature_textview);
        mCloseTextView = (TextView) findViewById(R.id.is_signature_close);

        mCloseTextView.setTypeface(mFontApi.getFontAwesomeTypeface());
        mCloseTextView.setOnClickListener(this);

        mSaveButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.is_signature_close:
                if (mListener != null) {
                    mListener.finish();
                }
                break;
            case R.id.is_signature_clear:
                // Passing false clears the strokes at once, with no fade-out animation.
                mGestureOverlayView.clear(false);
                break;
            case R.id.is_signature_save:
                onSaveSignature();
                break;
        }
    }

    private void onSaveSignature() {
        if (mListener != null) {
            // Enabling the cache lets getDrawingCache return a bitmap of the strokes. If it is
            // still null, the cache is built explicitly and read again.
            mGestureOverlayView.setDrawingCacheEnabled(true);
            Bitmap imageBitmap = mGestureOverlayView.getDrawingCache();
            if (imageBitmap == null) {
                mGestureOverlayView.buildDrawingCache();
                imageBitmap = mGestureOverlayView.getDrawingCache();
            }

            mListener.onSaveSignature(ISImageProcessApi.getBitmapArray(imageBitmap));
            // Disabled only after the listener has the bytes, so the next save captures the
            // current strokes instead of an old cache.
            mGestureOverlayView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Needs onFinishInflate to have run, since mLabelTextView is looked up there.
     */
    public void setLabel(int resId) {
        mLabelTextView.setText(resId);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }
}
