/*
 * Shows an item that could not be found, or its proposed replacement, with two choices: close and
 * try again, or force the mark through the photo screen. Its inputs all come from intent extras,
 * and the screen closes at once when neither item is supplied. When the photo screen reports
 * "force_pick", that result is passed back to this screen's caller together with the caller's
 * "from_scan" value.
 */
package com.instacart.instashopper.v2.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISItemView;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISActivityUtil;

public class ISItemNotFoundActivity extends ISBaseActivity {

    /**
     * The request code links the photo screen launch with the matching branch in onActivityResult.
     */
    private static final int REQUEST_PHOTO_FOR_FORCE_MARKED = 25;
    private long mBatchId;
    private ISOrderItem mOrderItem;
    private ISItem mReplacementItem;
    private double mReplacementQuantity;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_not_found);
        setTitle(getString(R.string.title_item_not_found));

        // A missing batch id or quantity reads as -1 and is passed on to the photo screen as it
        // is.
        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mOrderItem = (ISOrderItem) getIntent().getSerializableExtra("order_item");
        mReplacementItem = (ISItem) getIntent().getSerializableExtra("replacement_item");
        mReplacementQuantity = getIntent().getDoubleExtra("replacement_item_quantity", -1);

        // Either extra on its own is enough to continue; the screen only closes when both are
        // missing.
        if (mOrderItem == null && mReplacementItem == null) {
            finish();
            return;
        }

        ISItemView itemView = (ISItemView) findViewById(R.id.itemView);
        // The replacement takes precedence: with both an order item and a replacement present, the
        // replacement is shown.
        itemView.populateWithItem(this, mReplacementItem == null ? mOrderItem.getItem() : mReplacementItem);

        findViewById(R.id.tryAgainButton).setOnClickListener(v -> finish());

        Button forceMarkButton = (Button) findViewById(R.id.forceMarkButton);
        // The button label follows the same choice, so it reads as force-replace whenever a
        // replacement is present.
        forceMarkButton.setText(getString(mReplacementItem == null ? R.string.text_button_force_mark_as_found : R.string.text_button_force_replace));
        forceMarkButton.setOnClickListener(v -> showItemPhotoActivity());
    }

    /**
     * Every exit, whether from try again, the force result or the back button, plays the same
     * closing animation.
     */
    @Override public void finish() {
        super.finish();
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    /**
     * Always returning true keeps the menu displayed, without going through the parent class's
     * preparation.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PHOTO_FOR_FORCE_MARKED:
                // Null data or any other action leaves this screen open, so the shopper can still
                // try again or force the mark.
                if (data != null && "force_pick".equals(data.getAction())) {
                    // The caller's "from_scan" value is copied onto the returned intent, and the
                    // photo screen's result code is passed through unchanged.
                    data.putExtra("from_scan", getIntent().getStringExtra("from_scan"));
                    setResult(resultCode, data);
                    finish();
                }
                break;
        }
    }

    private void showItemPhotoActivity() {
        // "force_marked" and null are passed as they are, with the request code that
        // onActivityResult checks for.
        ISActivityUtil.showAddPhotoActivity(this, mBatchId, mOrderItem, mReplacementItem, mReplacementQuantity, "force_marked", null, REQUEST_PHOTO_FOR_FORCE_MARKED);
    }

}
