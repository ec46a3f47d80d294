/*
 * Shows a notification icon with a badge for the unread count, hiding the badge when nothing is
 * unread.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

public class ISNotificationIconView extends FrameLayout {
    private TextView mBadgeTextView;

    public ISNotificationIconView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBadgeTextView = (TextView) findViewById(R.id.view_notification_icon_badge_textview);
    }

    /**
     * The text is set even when the badge is hidden: 3 shows a visible "3", while 0 or a negative
     * count hides the badge but still stores that number.
     */
    public void setUnreadCount(final int unreadCount) {
        toggleUnreadIndicator(unreadCount > 0);
        setUnreadText(String.valueOf(unreadCount));
    }

    public void toggleUnreadIndicator(final boolean enabled) {
        ILV.setVisibility(mBadgeTextView, enabled);
    }

    public void setUnreadText(final String text) {
        mBadgeTextView.setText(text);
    }
}
