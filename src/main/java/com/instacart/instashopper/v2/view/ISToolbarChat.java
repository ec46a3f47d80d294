/*
 * A toolbar with a custom title view and a badge view. After inflation it binds both children, and
 * setTitle and setBadge write into them. Both setters rely on that binding, so they work only once
 * inflation has finished outside the layout editor.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

public class ISToolbarChat extends ISToolbar {
    @Bind(R.id.is_toolbar_custom_title_textview)
    TextView mTitleTextView;

    @Bind(R.id.is_toolbar_custom_badge_textview)
    ISBadgeTextView mBadgeTextView;

    public ISToolbarChat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ISToolbarChat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ISToolbarChat(Context context) {
        super(context);
    }

    /**
     * Calls with a String resolve to this overload, which writes the custom title view rather than
     * the Toolbar's own title.
     */
    public void setTitle(String toolbarTitle) {
        mTitleTextView.setText(toolbarTitle);
    }

    public void setBadge(ISBatch batch, ISOrderDelivery delivery) {
        mBadgeTextView.setBadge(batch, delivery, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding is skipped in the layout editor, which leaves both fields null there.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
        }
    }
}
