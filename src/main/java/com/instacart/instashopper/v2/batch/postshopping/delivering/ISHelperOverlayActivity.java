/*
 * Shows a full-screen helper overlay whose body is a layout the caller picks through intent
 * extras. onCreate inflates that layout into the view stub and, when the inflated root implements
 * the nested interface, passes it the layout type; the close button finishes the activity.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;

public class ISHelperOverlayActivity extends ISBaseHelperActivity implements View.OnClickListener {
    public static final String EXTRA_STUB_LAYOUT_TYPE = "stub_layout_type";
    public static final String EXTRA_STUB_LAYOUT_ID = "stub_layout_id";

    @Bind(R.id.is_helperOverlay_stub) ViewStub mViewStub;
    @Bind(R.id.is_helperOverlay_close) View mCloseButton;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.is_activity_helper_overlay);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        int layoutType = intent.getIntExtra(EXTRA_STUB_LAYOUT_TYPE, 0);
        int layoutId = intent.getIntExtra(EXTRA_STUB_LAYOUT_ID, 0);

        // A missing layout id reads as 0 and leads straight to finish, so callers must pass a
        // positive layout resource id.
        if (layoutId > 0) {
            mViewStub.setLayoutResource(layoutId);
            View view = mViewStub.inflate();

            // The layout type is only delivered when the inflated root view implements the
            // interface; other layouts never see it.
            if (view instanceof ISHelperOverlayViewIface) {
                ((ISHelperOverlayViewIface) view).setUp(layoutType);
            }
        } else {
            finish();
        }

        mCloseButton.setOnClickListener(this);
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.is_helperOverlay_close:
                finish();
                break;
        }
    }

    public interface ISHelperOverlayViewIface {
        void setUp(int layoutType);
    }
}
