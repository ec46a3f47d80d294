/*
 * Shows a small floating bug-report button in its own window, which the user can drag by touch and
 * which is redrawn for each mode. ISBugOverlayService inflates it, calls onCreate to add it to the
 * WindowManager, forwards mode changes to onBugModeChangeEvent and calls onDestroy to remove it. A
 * touch that ends without dragging is turned into onClick, which posts a BugButtonClickEvent
 * carrying the current mode on the injected bus. mMode is the state shared between rendering and
 * that event.
 */
package com.instacart.instashopper.v2.bugreporting;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISBugOverlay extends LinearLayout implements View.OnClickListener, ISBugOverlayService.BugOverlayIface {

    private Button mButton;
    private TextView mTextView;
    /**
     * Starts at READY, so the first update shows the plain bug button with no caption.
     */
    private Mode mMode = Mode.READY;

    @Inject
    ILEventBus mEventBus;

    /**
     * Each mode pairs a button background with a caption string, and a zero id makes update hide
     * that part. SCREENSHOT has both ids at zero, so it hides the button and the caption together.
     */
    public enum Mode {
        READY(R.drawable.button_bug_report, 0),
        VIDEO_STARTED(R.drawable.button_bug_report_stop_anim, R.string.text_stop),
        VIDEO_READY(R.drawable.button_bug_report_record, R.string.text_record),
        SCREENSHOT(0, 0);

        final int resId;
        final int textResId;

        Mode(int resId, int textResId) {
            this.resId = resId;
            this.textResId = textResId;
        }
    }

    public ISBugOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injecting here sets mEventBus before any touch can reach onClick.
        ISDaggerUtil.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These views exist only after inflation, and update uses them, so onCreate must not run
        // before inflation finishes.
        mButton = (Button) findViewById(R.id.bug_overlay_button);
        mTextView = (TextView) findViewById(R.id.bug_overlay_textview);
    }

    @Override
    public void onClick(View v) {
        mEventBus.post(new BugButtonClickEvent(mMode));
    }

    public Button getButton() {
        return mButton;
    }

    @Override
    public void onCreate() {
        // WRAP_CONTENT keeps the window the size of its content, and FLAG_NOT_FOCUSABLE keeps key
        // input going to the window below.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        int distToCenter = getResources().getDimensionPixelSize(R.dimen.is_btn_overlay)
                + getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // Each coordinate is half the screen size less the button size plus margin. With a width
        // of 1080, a 100 px button and a 32 px margin, x = 540 - 132 = 408.
        params.x = getResources().getDisplayMetrics().widthPixels / 2 - distToCenter;
        params.y = getResources().getDisplayMetrics().heightPixels / 2 - distToCenter;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The view must be added here before update runs, because update calls updateViewLayout,
        // which works only on a view that is already attached.
        wm.addView(this, params);

        update();
    }

    /**
     * Rebuilds the layout params from the start position, so every mode change puts the button
     * back in its starting spot. It then shows or hides the caption and button for mMode and
     * installs a new drag listener bound to these params.
     */
    private void update() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        int distToCenter = getResources().getDimensionPixelSize(R.dimen.is_btn_overlay)
                + getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        params.x = getResources().getDisplayMetrics().widthPixels / 2 - distToCenter;
        params.y = getResources().getDisplayMetrics().heightPixels / 2 - distToCenter;

        final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.updateViewLayout(this, params);

        // A zero caption id hides the text view and leaves its old text in place.
        ILV.setVisibility(mTextView, mMode.textResId > 0);
        if (mMode.textResId > 0) {
            mTextView.setText(mMode.textResId);
        }
        ILV.setVisibility(mButton, mMode.resId > 0);
        if (mMode.resId != 0) {
            Drawable drawable = getResources().getDrawable(mMode.resId);
            ILV.setBackgroundDrawable(mButton, drawable);
            // An AnimationDrawable does not run until start is called, so the VIDEO_STARTED
            // background would otherwise stay on its first frame.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            // Drags the overlay around; a touch that barely moved counts as a click
            mButton.setOnTouchListener(new View.OnTouchListener() {
                private float mInitTouchX, mInitTouchY;
                private int mInitX, mInitY;
                public boolean mMove;
                // Measured in pixels as the x distance plus the y distance.
                public static final int MOVE_TOLERANCE = 10;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean result = false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The drag flag is reset on each DOWN, and the window position and
                            // finger position are recorded as the origin for the moves that
                            // follow.
                            mMove = false;
                            mInitX = params.x;
                            mInitY = params.y;
                            // Raw screen coordinates are used because the window moves under the
                            // finger, so view-relative coordinates would shift as it moves.
                            mInitTouchX = event.getRawX();
                            mInitTouchY = event.getRawY();
                            // Returning true for DOWN is what keeps MOVE and UP events arriving at
                            // this listener.
                            result = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!mMove) {
                                // Clicks are delivered by hand because this listener consumes the
                                // whole gesture.
                                onClick(mButton);
                            }
                            result = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Once the window has moved more than 10 px from its DOWN position (x
                            // plus y distance), the gesture counts as a drag until the next DOWN.
                            // For example, 6 px and 5 px gives 11, which is a drag.
                            mMove |= Math.abs(mInitX - (mInitX + (int) (event.getRawX() - mInitTouchX)))
                                + Math.abs(mInitY - (mInitY + (int) (event.getRawY() - mInitTouchY)))
                                > MOVE_TOLERANCE;
                            // The window follows the finger: it takes the start position plus the
                            // finger's delta. Starting at x = 408, a finger moving from 900 to 850
                            // puts the window at 358.
                            params.x = mInitX + (int) (event.getRawX() - mInitTouchX);
                            params.y = mInitY + (int) (event.getRawY() - mInitTouchY);
                            wm.updateViewLayout(ISBugOverlay.this, params);
                            result = true;
                            break;
                        default:
                            break;
                    }
                    return result;
                }
            });
            // Removes any click listener, so onClick is reached only through the UP branch above.
            mButton.setOnClickListener(null);
        }
    }

    @Override
    public void onDestroy() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Pairs with addView in onCreate and fails if the view was never added.
        wm.removeView(this);
    }

    /**
     * Posted on the bus when the button is tapped, carrying the mode at tap time so subscribers
     * can react to it.
     */
    public static class BugButtonClickEvent {
        private final Mode mMode;

        public BugButtonClickEvent(Mode mode) {
            mMode = mode;
        }

        public Mode getMode() {
            return mMode;
        }
    }

    /**
     * Carries a new mode, which reaches this view through
     * ISBugOverlayService.onBugModeChangeEvent.
     */
    public static class BugModeChangeEvent {
        private final Mode mMode;

        public BugModeChangeEvent(Mode mode) {
            mMode = mode;
        }

        public Mode getMode() {
            return mMode;
        }
    }

    @Override
    public void onBugModeChangeEvent(BugModeChangeEvent event) {
        // The mode must be stored before update, because update renders everything from mMode.
        mMode = event.mMode;
        update();
    }
}
