/*
 * Multi-item scan screen that creates an ISItemMultiScanController and forwards its menu, back-key
 * and activity-result handling to it, supplying its own layout.
 */
package com.instacart.instashopper.v2.scan;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.instacart.instashopper.v2.R;

public class ISItemMultiScanActivity extends ISItemScanActivity<ISItemMultiScanController> implements ISItemMultiScanController.Listener{
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getScanController().onPrepareOptionsMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu selection is left entirely to the controller; the parent's handler is not called.
        return getScanController().onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // The back key is consumed here and routed to onBackPressed, returning true so the
        // parent's key handling does not also act on it; other keys go to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees the result only when the controller did not handle it.
        if (!getScanController().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_item_multi_scan;
    }

    @Override
    public void onBackPressed() {
        // The parent is not called, so the activity does not close by default; whether it closes
        // is up to the controller.
        getScanController().onBackPressed();
    }

    @Override
    protected ISItemMultiScanController newScanController() {
        return new ISItemMultiScanController(this);
    }

    @Override
    protected void hookToolTipMaybe() {

    }
}
