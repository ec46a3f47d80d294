/*
 * Robolectric tests of checking an item's barcode with the scanner from the pick screen, and of
 * the found-item orientation tooltip on that screen. Each test signs in against a fresh backend
 * that logs its requests, opens batch 5004 through ISPostShoppingJobsTest.open and starts
 * ISItemPickActivity for order item 9006. The scan test goes from the pick screen through the
 * choice dialog to ISItemScanActivity and delivers codes to the BarcodePicker that picker() finds
 * in the window. It then passes the scan screen's result back to the pick screen itself. The
 * tooltip test reseeds the backend and compares on-screen positions, and ISAppStart.settle is
 * called after each step and returns the activity the next step works on.
 */
package com.instacart.instashopper.v2.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchJobsTest;
import com.instacart.instashopper.v2.batch.ISBatchPickActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPostShoppingJobsTest;
import com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest;
import com.instacart.instashopper.v2.item.ISItemNotFoundActivity;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.recognition.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scanning jobs: an item's barcode checked with the scanner (the Scandit stand-in hands the scan over). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISScanJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts signed in on a fresh backend; the tooltip test throws this one away for
        // a differently seeded one.
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        // Stops whichever backend the field holds at the end, including the one the tooltip test
        // put in place of setUp's.
        backend.stop();
    }

    /**
     * Depth-first search of a view tree for the first BarcodePicker, in child order. Returns null
     * when the tree holds none.
     */
    static BarcodePicker picker(View v) {
        if (v instanceof BarcodePicker) return (BarcodePicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            BarcodePicker f = picker(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void scanningAnItemsBarcodeChecksItLogsTheScanAndAnUnknownCodeIsNotFound() throws Exception {
        // Batch 5004 must open on ISBatchPickActivity before one of its items can be opened from
        // it.
        Activity batch = ISPostShoppingJobsTest.open(5004);
        assertEquals(ISBatchPickActivity.class, batch.getClass());
        // The item row opens the pick screen as ISBatchPickActivity.onOrderItemSelectedEvent does.
        ISActivityUtil.startActivityForResult(batch, ISItemPickActivity.class, 5004, 9006, 24);
        // settle(null) returns the activity the tests treat as the one now showing: here the pick
        // screen for order item 9006 of batch 5004.
        Activity pick = ISAppStart.settle(null);
        assertEquals(ISItemPickActivity.class, pick.getClass());
        // The UPC row's button opens a dialog of choices, read back from ShadowDialog as the most
        // recent one.
        pick.findViewById(R.id.item_pick_stub_upc_layout).findViewById(R.id.list_item_pick_row_button).performClick();
        ISAppStart.settle(null);
        Dialog choice = ShadowDialog.getLatestDialog();
        ((AlertDialog) choice).getListView().performItemClick(null, 0, 0);   // "Scan UPC"
        Activity scan = ISAppStart.settle(null);
        assertEquals(ISItemScanActivity.class, scan.getClass());

        // The EAN-13 code 0000000004011 goes through the picker in the scan screen's own view
        // tree, and deliverScan must report it taken.
        assertTrue(picker(scan.getWindow().getDecorView()).deliverScan("0000000004011", Barcode.SYMBOLOGY_EAN13));
        ISAppStart.settle(null);
        // A matching scan ends the scan screen.
        assertTrue(scan.isFinishing());
        // The scan screen's result code and intent are handed to the pick screen through its
        // shadow, with the scan screen's launch intent as the request.
        shadowOf(pick).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        ISAppStart.settle(null);
        // The right item is confirmed only by the latest toast's text.
        assertEquals(pick.getString(R.string.text_this_is_the_right_item), ShadowToast.getTextOfLatestToast());
        boolean logged = false;
        for (JsonNode r : backend.requests()) {
            // A request counts if its path ends in shopper_scans.json, which covers both of the
            // backend's scan routes, and the code appears anywhere in its JSON.
            logged |= r.get("path").asText().endsWith("shopper_scans.json") && r.toString().contains("0000000004011");
        }
        assertTrue(logged);
        // A code the catalog doesn't know, scanned to mark the item found (as ISActivityUtil.scanUpc "found" starts it): the not-found screen.
        scan = ISAppStart.settle(new Intent(pick, ISItemScanActivity.class).putExtra("action", "found").putExtra("batch_id", 5004L)
                .putExtra("order_delivery_id", 6004L).putExtra("order_item_id", 9006L));
        // 0000000009999 matches no catalog item. The backend's code lookup then answers an empty
        // item, and the app must go on to ISItemNotFoundActivity.
        assertTrue(picker(scan.getWindow().getDecorView()).deliverScan("0000000009999", Barcode.SYMBOLOGY_EAN13));
        assertEquals(ISItemNotFoundActivity.class, ISAppStart.settle(null).getClass());
    }

    @Test
    public void orientationsShowTheFoundItemTooltipAboveTheButtonsAndATapClosesIt() throws Exception {
        // The seed can only be changed at startup, so setUp's backend is stopped first. It is
        // replaced with one whose orientations mark the shopper eligible for in-app orientations.
        backend.stop();
        backend = ISTestApp.startSignedIn(seed -> ((ObjectNode) seed.get("orientations")).put("eligible_for_in_app_orientations", true));
        // Same batch and item as the scan test, with the pick screen opened on top of batch 5004.
        ISActivityUtil.startActivityForResult(ISPostShoppingJobsTest.open(5004), ISItemPickActivity.class, 5004, 9006, 24);
        Activity pick = ISAppStart.settle(null);
        ISToolTipView tip = pick.findViewById(R.id.is_itemFound_tooltip);
        // The tooltip must show the found-item orientation string.
        assertEquals(pick.getString(R.string.is_text_orientation_tooltip_found_item), ISDashboardJobsTest.texts(tip).trim());
        // The tooltip's text shows above the buttons; Flag, Can't find item and Found item stay within the window.
        View text = tip.findViewById(R.id.is_tooltip_content);
        int[] at = new int[2], flag = new int[2];
        text.getLocationInWindow(at);
        pick.findViewById(R.id.is_itemPick_flagBtn).getLocationInWindow(flag);
        // Window coordinates: at[1] is the text's top, so top plus height is its bottom, which
        // must not pass the Flag button's top. For example, top 400 and height 120 against Flag at
        // 530 gives 520 ≤ 530 and passes; on failure the message gives both numbers.
        assertTrue(at[1] + text.getHeight() + " px over Flag at " + flag[1], at[1] + text.getHeight() <= flag[1]);
        for (int id : new int[]{R.id.is_tooltip_content, R.id.is_itemPick_flagBtn, R.id.is_itemPick_replaceOrCantFindBtn, R.id.item_pick_found_button}) {
            // Each of the four views must lie inside the window.
            ISAppStart.assertInWindow(pick.findViewById(id));
        }
        // A tap on the text must hide the tooltip and post the orientation to
        // /driver/update_orientations.json.
        text.performClick();
        ISAppStart.settle(null);
        assertFalse(tip.isShown());
        assertTrue(ISBatchJobsTest.requested(backend, "POST", "/driver/update_orientations.json"));
    }
}
