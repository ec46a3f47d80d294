/*
 * Combines an item header with a short message banner above a scan. The inflated layout must
 * contain an ISItemHeaderView with id itemHeaderView and a TextView with id toasterTextView.
 * Populate calls go unchanged to that header view. The banner is shown with a given text and
 * background color, and can be hidden later by a delayed runnable posted on this view.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.util.ILV;

import java.lang.ref.WeakReference;

public class ISItemScanHeader extends LinearLayout {

    private TextView mToasterView;

    public ISItemScanHeader(Context context) {
        super(context);
        init(context);
    }

    public ISItemScanHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ISItemScanHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_scan_header, this, true);
        mToasterView = (TextView)findViewById(R.id.toasterTextView);
    }

    public void populateWithItem(ISApplication context, ISBatch batch, ISOrderItem orderItem, ISItem replacementItem) {
        // Forwards -1 for the replacement quantity, null for the title and -1 for the title color
        // to the seven-argument overload.
        populateWithItem(context, batch, orderItem, replacementItem, -1, null, -1);
    }

    public void populateWithItem(final ISApplication context, ISBatch batch, ISOrderItem orderItem, ISItem replacementItem, double replacementQuantity, String title, int titleColor) {
        // The header view is looked up on every call rather than cached. The cast fails if the
        // layout holds a different view type under that id.
        final ISItemHeaderView itemView = (ISItemHeaderView)findViewById(R.id.itemHeaderView);
        itemView.populateWithItem(context, batch, orderItem, replacementItem, replacementQuantity, title, titleColor);
    }


    public void showIncorrectTextView() {
        // Uses the incorrect_item string on the red_transparent_70 color and schedules the banner
        // to hide after the fixed delay.
        showToasterViewWithText(getResources().getString(R.string.incorrect_item), getResources().getColor(R.color.red_transparent_70), true);
    }


    public void showToasterViewWithText(String text, int color, boolean hide) {
        mToasterView.setBackgroundColor(color);
        mToasterView.setVisibility(View.VISIBLE);
        mToasterView.setText(text);
        if (hide) {
            // Pending hide runnables are never removed. If the banner is shown again within 2000
            // ms, the earlier runnable still fires and applies the hide call to the new message.
            hideToasterView(2000);
        }
    }

    public void hideToasterView(int time) {
        // The delay is in milliseconds. The runnable runs on the thread that handles this view's
        // messages.
        postDelayed(new HideIncorrectTextRunnable(mToasterView), time);
    }

    /**
     * The class is static and holds the banner only through a WeakReference, so a queued runnable
     * does not keep the view reachable. If the view has been collected, run does nothing;
     * otherwise it passes false to ILV.setVisibility.
     */
    private static class HideIncorrectTextRunnable implements Runnable {
        private final WeakReference<View> mWeakRef;

        public HideIncorrectTextRunnable(View view) {
            mWeakRef = new WeakReference<View>(view);
        }

        @Override
        public void run() {
            View view = mWeakRef.get();
            if (view != null) {
                ILV.setVisibility(view, false);
            }
        }
    }


}
