/*
 * Wraps a loaded bitmap in a drawable. While it animates, it draws the old placeholder underneath
 * and the bitmap on top, with the bitmap's alpha rising over FADE_DURATION_MS. It invalidates
 * itself on each frame until the time is up, then drops the placeholder. setBitmap takes whatever
 * the ImageView currently shows as that placeholder, so setPlaceholder has to run first for the
 * fade to start from the placeholder.
 */
package com.instacart.library.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * A bitmap drawable that fades in over the placeholder it replaces, unless it came from memory or
 * fading is off. With debugging on, a corner mark shows where the bitmap came from (green memory,
 * blue disk, red network).
 */
public class ILCopiedPicassoDrawable extends BitmapDrawable {

    private static final float FADE_DURATION_MS = 200f;
    private static final int DEBUG_MARK_SIZE = 16;

    private final boolean mDebugging;
    private final Picasso.LoadedFrom mLoadedFrom;
    private Drawable mPlaceholder;
    /**
     * Uptime at construction; draw measures progress from here, so the fade clock starts when the
     * drawable is made, not when it is first drawn.
     */
    private long mStartTimeMillis;
    private boolean mAnimating;
    /**
     * The alpha set from outside; each partial frame scales this value, and draw restores it
     * afterwards.
     */
    private int mAlpha = 0xFF;

    /**
     * Shows the bitmap on the ImageView, fading from its current drawable.
     */
    public static void setBitmap(ImageView target, Context context, Bitmap bitmap, Picasso.LoadedFrom loadedFrom,
            boolean noFade, boolean debugging) {
        Drawable placeholder = target.getDrawable();
        target.setImageDrawable(new ILCopiedPicassoDrawable(context, bitmap, placeholder, loadedFrom, noFade, debugging));
    }

    /**
     * Shows the placeholder resource, or the given drawable when the resource id is 0.
     */
    public static void setPlaceholder(ImageView target, int placeholderResId, Drawable placeholderDrawable) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        } else {
            target.setImageDrawable(placeholderDrawable);
        }
    }

    ILCopiedPicassoDrawable(Context context, Bitmap bitmap, Drawable placeholder, Picasso.LoadedFrom loadedFrom,
            boolean noFade, boolean debugging) {
        super(context.getResources(), bitmap);
        mDebugging = debugging;
        mLoadedFrom = loadedFrom;
        // Bitmaps from memory, or with noFade set, skip the fade: mPlaceholder stays null and
        // mAnimating stays false, so draw paints the bitmap at once.
        if (loadedFrom != Picasso.LoadedFrom.MEMORY && !noFade) {
            mPlaceholder = placeholder;
            mAnimating = true;
            mStartTimeMillis = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mAnimating) {
            super.draw(canvas);
        } else {
            // Progress is elapsed time over the duration: 100 ms in gives 0.5, which draws the
            // bitmap at alpha 127 when mAlpha is 255.
            float progress = (SystemClock.uptimeMillis() - mStartTimeMillis) / FADE_DURATION_MS;
            if (progress >= 1f) {
                // Once the fade ends, the placeholder is released and later frames take the plain
                // path.
                mAnimating = false;
                mPlaceholder = null;
                super.draw(canvas);
            } else {
                if (mPlaceholder != null) {
                    mPlaceholder.draw(canvas);
                }
                // super.setAlpha is used so the placeholder is not faded along with the bitmap;
                // mAlpha is restored right after, leaving the drawable's own alpha unchanged
                // between frames.
                super.setAlpha((int) (mAlpha * progress));
                super.draw(canvas);
                super.setAlpha(mAlpha);
                // Requests another frame; without it the fade would stop at the first partial
                // frame.
                invalidateSelf();
            }
        }
        if (mDebugging) {
            drawDebugMark(canvas);
        }
    }

    private void drawDebugMark(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mLoadedFrom == Picasso.LoadedFrom.MEMORY ? Color.GREEN
                : mLoadedFrom == Picasso.LoadedFrom.DISK ? Color.BLUE : Color.RED);
        // Fills a right triangle with 16-pixel legs in the top-left corner of the canvas.
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(DEBUG_MARK_SIZE, 0);
        path.lineTo(0, DEBUG_MARK_SIZE);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        // Forwarding to the placeholder keeps both layers at the same alpha during a fade.
        if (mPlaceholder != null) {
            mPlaceholder.setAlpha(alpha);
        }
        super.setAlpha(alpha);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        if (mPlaceholder != null) {
            // The placeholder gets the same bounds so it lies exactly under the bitmap.
            mPlaceholder.setBounds(bounds);
        }
        super.onBoundsChange(bounds);
    }
}
