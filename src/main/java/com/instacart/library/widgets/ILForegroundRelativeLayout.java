package com.instacart.library.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.instacart.library.R;
import com.instacart.library.util.ILV;

/**
 * A relative layout with foreground drawable support.
 */
public class ILForegroundRelativeLayout extends RelativeLayout {

    /**
     * Drawable to use as the foreground.
     */
    private Drawable mForegroundDrawable;

    /**
     * Constructs a new foreground relative layout.
     * @param context The context.
     */
    public ILForegroundRelativeLayout(final Context context) {
        this(context, null);
    }

    /**
     * Constructs a new foreground relative layout.
     * 
     * @param context The context.
     * @param attrs Attributes to use from the XML file.
     */
    public ILForegroundRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initForegroup(context, attrs);
    }

    /**
     * Constructs a new foreground relative layout.
     * 
     * @param context The context.
     * @param attrs Attributes to use from the XML file.
     * @param defStyle The default style.
     */
    public ILForegroundRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initForegroup(context, attrs);
    }

    /**
     * Initializes the foreground.
     *
     * @param context The context.
     * @param attrs The attributes to get foreground from.
     */
    private void initForegroup(final Context context, final AttributeSet attrs) {
        // Only the foreground attribute is read, so index 0 below refers to it. Default style
        // values are 0, so only the XML attributes and the theme can supply it.
        int[] attributes = new int[] { R.attr.foreground };
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, attributes, 0, 0);

        mForegroundDrawable = typedArray.getDrawable(0);

        // The TypedArray must be recycled after use. The drawable already read from it stays
        // usable.
        typedArray.recycle();

        if (mForegroundDrawable != null) {
            // Without the callback, invalidations and animation frames from the drawable would not
            // reach this view.
            mForegroundDrawable.setCallback(this);
        }
    }

    @Override
    public void drawableHotspotChanged(final float x, final float y) {
        super.drawableHotspotChanged(x, y);
        // Passes the hotspot on to the foreground as well as the background.
        ILV.setHotspot(mForegroundDrawable, x, y);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        ILV.setHotspot(mForegroundDrawable, event.getX(), event.getY());
        return super.onTouchEvent(event);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mForegroundDrawable != null) {
            // Pressed and focused states have to be applied to the foreground by hand, and then
            // redrawn.
            mForegroundDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(final int width, final int height, final int oldwidth, final int oldheight) {
        super.onSizeChanged(width, height, oldwidth, oldheight);
        if (mForegroundDrawable != null) {
            // Bounds follow every size change, so the foreground always covers the whole view.
            mForegroundDrawable.setBounds(0, 0, width, height);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        if (mForegroundDrawable != null) {
            // Drawn after super.draw, so the foreground sits above the children.
            mForegroundDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(final Drawable who) {
        // Without this, invalidate and schedule calls coming from the foreground would be ignored.
        return super.verifyDrawable(who) || (who == mForegroundDrawable);
    }

    @Override @TargetApi(14)
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mForegroundDrawable != null) {
            mForegroundDrawable.jumpToCurrentState();
        }
    }

    /**
     * @param foreground New foreground drawable to use, or null to remove it.
     */
    public void setPseudoForeground(final Drawable foreground) {
        if (mForegroundDrawable != null) {
            // The old drawable is detached and its pending frames are dropped, so it can no longer
            // redraw this view. The new drawable is given the current bounds and state below.
            mForegroundDrawable.setCallback(null);
            unscheduleDrawable(mForegroundDrawable);
        }
        mForegroundDrawable = foreground;
        if (mForegroundDrawable != null) {
            mForegroundDrawable.setCallback(this);
            mForegroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            mForegroundDrawable.setState(getDrawableState());
        }
        invalidate();
    }
}
