package com.instacart.instashopper.v2.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchJobsTest;
import com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.scan.ISItemScanActivity;
import com.instacart.instashopper.v2.view.ISStoreMapView;

import java.io.OutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** Item jobs, from the pick list of the seed's picking batch 5004 (one item: Organic Bananas, order item 9006). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISItemJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The batch's pick list, then a tap on the item's row: the item screen. */
    private static Activity openItem() throws Exception {
        // Page 0 of the pager is the to-do list, and tapRow picks the row by its visible name.
        Activity pick = ISBatchJobsTest.openBatch(5004);
        ViewPager pager = pick.findViewById(R.id.batch_pick_viewpager);
        ISBatchJobsTest.tapRow((RecyclerView) pager.getChildAt(0), "Organic Bananas");
        return ISAppStart.settle(null);
    }

    /** The pick list's Pending tab, then a tap on the item's row: the change screen. */
    private static Activity openPending(Activity pick) throws Exception {
        ((android.support.design.widget.TabLayout) pick.findViewById(R.id.batch_pick_tablayout)).getTabAt(1).select();
        ViewPager pager = pick.findViewById(R.id.batch_pick_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            if (page.getAdapter() instanceof com.instacart.instashopper.v2.batch.adapter.ISPendingChangesAdapter) ISBatchJobsTest.tapRow(page, "Organic Bananas");
        }
        return ISAppStart.settle(null);
    }

    private JsonNode orderItem() {
        // Path: batch index 3, its first delivery and its first order item, which is the bananas
        // (id 9006) in the default seed.
        return backend.state().at("/batches/3/order_deliveries/0/order_items/0");
    }

    @Test
    public void foundItemOfSeveralAsksTheQuantityFound() throws Exception {
        backend.stop();
        backend = ISBatchJobsTest.startWithSeed(seed -> {
            ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/batches/3/order_deliveries/0/order_items/0")).put("qty", 3);
            // Store maps on, with the bananas' point in Aisle 12.
            ((com.fasterxml.jackson.databind.node.ObjectNode) seed.get("driver")).putArray("features").add("force_map_v2");
            ((ArrayNode) seed.at("/maps/0/points")).addObject()
                    .put("x", 100).put("y", 230).put("associated_id", 2001).put("associated_type", "Item").put("description", "Aisle 12");
        });
        Activity item = openItem();
        ((com.instacart.instashopper.v2.ISBaseActivity) item).getApiService().fetchMaps(5004).blockingFirst();   // as the batch's start does
        // Found item, Can't find item and Flag show with their words within the window, here and at 360x640dp.
        for (String size : new String[] {null, "w360dp-h640dp"}) {
            // The first pass runs with the default configuration (null). The second sets the
            // 360x640dp qualifiers, and settle with the item's intent relaunches the screen under
            // them.
            if (size != null) RuntimeEnvironment.setQualifiers(size);
            item = ISAppStart.settle(item.getIntent());
            // The approximate total-weight row is filled but stays hidden: no empty row with a bare OK.
            assertTrue(!item.findViewById(R.id.item_pick_stub_approximate_total_weight_layout).isShown());
            // No row shows a bare OK (Location, Price); the UPC row's button shows with its own word.
            java.util.ArrayList<android.view.View> oks = new java.util.ArrayList<>();
            // Collects every view matching "OK". The check below fails only on a view that is
            // shown and whose text is exactly "OK", so hidden views and longer labels pass.
            item.getWindow().getDecorView().findViewsWithText(oks, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
            for (android.view.View ok : oks) assertTrue(!ok.isShown() || !"OK".equals(((TextView) ok).getText().toString()));
            TextView upc = item.findViewById(R.id.item_pick_stub_upc_layout).findViewById(R.id.list_item_pick_row_button);
            // A hidden button maps to "", so the failure shows "" against "Check barcode".
            assertEquals("Check barcode", upc.isShown() ? upc.getText().toString() : "");
            for (int id : new int[] {R.id.item_pick_found_button, R.id.is_itemPick_replaceOrCantFindBtn, R.id.is_itemPick_flagBtn}) {
                TextView button = item.findViewById(id);
                ISAppStart.assertInWindow(button);
                // Requires the button to be at least one line tall, with its height in the failure
                // message.
                assertTrue(button.getText() + ": " + button.getHeight() + " px", button.getHeight() >= button.getLineHeight());
            }
            // "View map": the floor plan fills the rest of the screen, with the item's pin in its viewport.
            TextView viewMap = item.findViewById(R.id.item_pick_stub_department_layout).findViewById(R.id.list_item_pick_row_button);
            // Same pattern as the barcode row: the map button must be shown with its label.
            assertEquals("View map", viewMap.isShown() ? viewMap.getText().toString() : "");
            viewMap.performClick();
            Activity map = ISAppStart.settle(null);
            ISStoreMapView plan = map.findViewById(R.id.item_map_store_mapview);
            // Polls for at most 5 seconds of wall time. Each round advances the looper 100 ms and
            // sleeps 20 ms, and the loop stops as soon as the viewport is non-empty.
            for (long end = System.currentTimeMillis() + 5000; plan.getCurrentViewport().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));   // the plan may still be loading
            }
            // The parent's height equals the plan's bottom plus the header's height, so the plan
            // reaches the bottom of the screen below the header.
            assertEquals(((android.view.View) plan.getParent()).getHeight(), plan.getBottom() + map.findViewById(R.id.tvHeader).getHeight());
            // (100, 230) is the point seeded for the bananas, so the pin must lie inside the
            // current viewport.
            assertTrue(plan.getCurrentViewport().toString(), plan.getCurrentViewport().contains(100, 230));
        }
        item.findViewById(R.id.item_pick_found_button).performClick();
        Activity detail = ISAppStart.settle(null);
        assertEquals(ISItemPickDetailActivity.class, detail.getClass());
        // "/ 3" is the seeded quantity of 3.
        assertEquals("/ 3", ((TextView) detail.findViewById(R.id.item_pick_input_unit_of_measure_textview)).getText().toString());
        assertEquals("Found item", ((TextView) detail.findViewById(R.id.item_pick_detail_found_button)).getText().toString());
        // None found is no pick: refused with an alert, nothing queued.
        ((TextView) detail.findViewById(R.id.item_pick_input_edittext)).setText("0");
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 0 is refused. The alert gives the 1–200 range, the detail screen keeps
        // running, and no service is started.
        detail.findViewById(R.id.item_pick_detail_found_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("The quantity must be between 1 and 200",
                ((TextView) alert.findViewById(R.id.confirmation_message_textview)).getText().toString());
        assertTrue(alert.isShowing() && !detail.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        alert.dismiss();
        ((TextView) detail.findViewById(R.id.item_pick_input_edittext)).setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.item_pick_detail_found_button).performClick();
        ISAppStart.settle(null);
        assertTrue(ISBatchJobsTest.requested(backend, "PUT", "/shopper/order_items/9006.json"));
        assertEquals("found", orderItem().path("status").asText());
        assertEquals(3, orderItem().path("qty_picked").asInt());
    }

    @Test
    public void cantFindItemGivesReasonsThenRefunds() throws Exception {
        Activity item = openItem();
        item.findViewById(R.id.is_itemPick_replaceOrCantFindBtn).performClick();
        Activity reasons = ISAppStart.settle(null);
        assertEquals(ISReplaceReasonActivity.class, reasons.getClass());
        ListView list = reasons.findViewById(R.id.listView);
        // Position getHeaderViewsCount() is the first real reason row, after any header rows.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity replace = ISAppStart.settle(null);
        assertEquals(ISItemInlineReplaceActivity.class, replace.getClass());
        RecyclerView choices = ISBatchJobsTest.laidOut((RecyclerView) replace.findViewById(R.id.item_replacement_recyclerview));
        assertEquals("Refund instead", ((TextView) choices.findViewById(R.id.item_replace_refund_header_textview)).getText().toString());
        // Choosing refund returns to the batch pick list and stores status to_refund.
        choices.findViewById(R.id.item_replace_refund_button).performClick();
        Activity pick = ISAppStart.settle(null);
        assertEquals(com.instacart.instashopper.v2.batch.ISBatchPickActivity.class, pick.getClass());
        assertEquals("to_refund", orderItem().path("status").asText());
        // The refund waits for the customer: its Pending row opens the change screen, whose buttons show and work.
        Activity change = openPending(pick);
        assertEquals(ISOrderItemChangeActivity.class, change.getClass());
        // The header, then the pending item's name near the top: no blank block of hidden rows between.
        TextView header = change.findViewById(R.id.item_change_header_textview);
        TextView pending = change.findViewById(R.id.item_change_replacement_row).findViewById(R.id.order_item_row_name_textview);
        // Window coordinates, where index 1 is y. The pending row must start within three header
        // heights of the header's top. For example, a header at y=200 that is 40 px tall allows
        // the row up to y=319.
        int[] headerAt = new int[2], pendingAt = new int[2];
        header.getLocationInWindow(headerAt);
        pending.getLocationInWindow(pendingAt);
        assertEquals("Refund not approved yet", header.getText().toString());
        assertTrue(header.isShown() && "1x Organic Bananas".equals(pending.getText().toString()) && pending.isShown());
        assertTrue(pendingAt[1] + " px", pendingAt[1] < headerAt[1] + 3 * header.getHeight());
        // Both buttons of the change screen must be shown with a non-zero height.
        for (int id : new int[] {R.id.item_change_found_original_item_button, R.id.item_change_scan_another_replacement_button}) {
            TextView button = change.findViewById(id);
            assertTrue(button.getText() + ": " + button.getHeight() + " px", button.isShown() && button.getHeight() > 0);
        }
        // Found original item from the change screen turns the refunded item back to found.
        change.findViewById(R.id.item_change_found_original_item_button).performClick();
        ISAppStart.settle(null);
        assertEquals("found", orderItem().path("status").asText());
    }

    @Test
    public void cantFindItemScansAReplacementThenAnother() throws Exception {
        Activity item = openItem();
        item.findViewById(R.id.is_itemPick_replaceOrCantFindBtn).performClick();
        ListView reasons = ISAppStart.settle(null).findViewById(R.id.listView);
        reasons.performItemClick(null, reasons.getHeaderViewsCount(), 0);
        RecyclerView choices = ISBatchJobsTest.laidOut((RecyclerView) ISAppStart.settle(null).findViewById(R.id.item_replacement_recyclerview));
        // The guidelines button leads to the search screen, where searchScanAndFind picks and
        // scans Whole Milk.
        choices.findViewById(R.id.item_replace_guidelines_button).performClick();
        Activity pick = searchScanAndFind(ISAppStart.settle(null), "Whole Milk", "0041900076610");
        // Status and substitute_id are joined into one string, so a failure shows both values.
        assertEquals("replaced 2002", orderItem().path("status").asText() + " " + orderItem().path("substitute_id").asInt());
        // The replacement waits for the customer: its change screen's "Scan another replacement" leads to the count screen again.
        Activity change = openPending(pick);
        assertEquals(ISOrderItemChangeActivity.class, change.getClass());
        change.findViewById(R.id.item_change_scan_another_replacement_button).performClick();
        // Scanning another replacement overwrites substitute_id with the new item's id.
        searchScanAndFind(ISAppStart.settle(null), "2% Reduced Fat Milk", "0041900076627");
        assertEquals(2004, orderItem().path("substitute_id").asInt());
    }

    @Test
    public void replacementGuidelinesShowThePriceLimitInDollarsAndCents() throws Exception {
        backend.stop();
        // Sets the seed's first item to cost 4.0 per unit. 15% on top gives 4.00 + 0.60, shown as
        // $4.60.
        backend = ISBatchJobsTest.startWithSeed(seed -> ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/items/0")).put("cost_price_per_unit", 4.0));
        Activity item = openItem();
        item.findViewById(R.id.is_itemPick_replaceOrCantFindBtn).performClick();
        ListView reasons = ISAppStart.settle(null).findViewById(R.id.listView);
        reasons.performItemClick(null, reasons.getHeaderViewsCount(), 0);
        RecyclerView choices = ISBatchJobsTest.laidOut((RecyclerView) ISAppStart.settle(null).findViewById(R.id.item_replacement_recyclerview));
        // 15% over a $4.00 cost.
        assertEquals("Up to $4.60", ((TextView) choices.findViewById(R.id.item_replace_guidelines_cost)).getText().toString());
    }

    /** Searches "milk", taps the item and scans its code; on the count screen "Found item" shows in the window and a tap posts it. */
    private Activity searchScanAndFind(Activity search, String name, String code) throws Exception {
        ((TextView) search.findViewById(R.id.item_search_query_edittext)).setText("milk");
        // The query is always "milk", so name must be one of the results for that query.
        ISAppStart.settle(null);
        ISBatchJobsTest.tapRow(ISBatchJobsTest.laidOut((RecyclerView) search.findViewById(R.id.item_search_recyclerview)), name);
        Activity scan = ISAppStart.settle(null);
        assertEquals(ISItemScanActivity.class, scan.getClass());
        // Feeds the code to the scanner screen, which sets its result.
        ISDeliveryJobsTest.scan(scan, code);
        // Hands the scanner's result code and intent to the search screen's onActivityResult, as a
        // return from the scanner would.
        shadowOf(search).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Activity detail = ISAppStart.settle(null);
        TextView found = detail.findViewById(R.id.item_pick_detail_found_button);
        ISAppStart.assertInWindow(found);
        // The height must be at least top padding, one line and bottom padding, so the label is
        // not clipped.
        assertTrue(found.getText() + ": " + found.getHeight() + " px", "Found item".equals(found.getText().toString())
                && found.getHeight() >= found.getPaddingTop() + found.getLineHeight() + found.getPaddingBottom());
        ((TextView) detail.findViewById(R.id.item_pick_input_edittext)).setText("1");
        found.performClick();
        // Returns whatever screen is shown after the found tap posts.
        return ISAppStart.settle(null);
    }

    @Test
    public void addItemSearchesTheCatalogThenAddsACustomItem() throws Exception {
        Activity pick = ISBatchJobsTest.openBatch(5004);
        ViewPager pager = pick.findViewById(R.id.batch_pick_viewpager);
        RecyclerView todo = ISBatchJobsTest.laidOut((RecyclerView) pager.getChildAt(0));
        // The pick list's footer button starts the search, and getNextStartedActivity pops the
        // intent that was started.
        todo.findViewById(R.id.list_batch_pick_footer_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search opens with action item_add, which puts the scanner on top of it at once.
        Intent searchIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("item_add", searchIntent.getAction());
        // The search is built from that captured intent, and setup runs it up to resumed.
        org.robolectric.android.controller.ActivityController<ISItemSearchActivity> searching =
                Robolectric.buildActivity(ISItemSearchActivity.class, searchIntent).setup();
        Activity search = searching.get();
        // Creating the search with action item_add has already started the scanner.
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ISItemScanActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner covers the search; the shopper backs out of it to the search and types.
        searching.pause().stop().restart();
        shadowOf(search).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        searching.resume();
        // String.valueOf turns a missing hint into "null", so the assertion fails instead of
        // throwing.
        assertEquals("Search items", String.valueOf(((TextView) search.findViewById(R.id.item_search_query_edittext)).getHint()));
        // A new search screen shows the PLU helper with its picture and close control above the query field.
        android.widget.ImageView helperImage = search.findViewById(R.id.item_search_pluhelper_imageview);
        android.widget.ImageView helperClose = search.findViewById(R.id.item_search_pluhelper_close_imagebutton);
        assertTrue(null != helperImage.getDrawable() && null != helperClose.getDrawable());
        assertEquals("Close the PLU tip", String.valueOf(helperClose.getContentDescription()));
        ISAppStart.assertInWindow(helperImage);
        ISAppStart.assertInWindow(helperClose);
        ISAppStart.assertInWindow(search.findViewById(R.id.item_search_query_edittext));
        helperClose.performClick();
        // Tapping close hides the whole PLU helper view.
        assertTrue(!search.findViewById(R.id.item_search_pluhelper_view).isShown());
        // Scanned and found: the added row names the searched item.
        searchScanAndFind(search, "Whole Milk", "0041900076610");
        // The search went through autocomplete, and the added row (order item index 1) names Whole
        // Milk.
        assertTrue(ISBatchJobsTest.requested(backend, "GET", "/items/autocomplete.json"));
        RecyclerView results = ISBatchJobsTest.laidOut((RecyclerView) search.findViewById(R.id.item_search_recyclerview));
        assertEquals("Whole Milk", backend.state().at("/batches/3/order_deliveries/0/order_items/1/item/name").asText());
        // Not the catalog's item: a custom item with its own name and price.
        results.findViewById(R.id.item_search_footer_button).performClick();
        Activity add = ISAppStart.settle(null);
        ((TextView) add.findViewById(R.id.is_additem2_name)).setText("Oat milk");
        add.findViewById(R.id.is_additem2_typeunit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) add.findViewById(R.id.is_additem2_typepriceinput)).setText("250");
        ((TextView) add.findViewById(R.id.is_additem2_typeqtyinput)).setText("2");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.is_additem2_btnadd).performClick();
        ISAppStart.settle(null);
        // The new item is posted to the delivery's order_items and stored at index 2 with
        // product_type normal.
        assertTrue(ISBatchJobsTest.requested(backend, "POST", "/shopper/order_deliveries/6004/order_items.json"));
        JsonNode added = backend.state().at("/batches/3/order_deliveries/0/order_items/2/item");
        assertEquals("Oat milk", added.path("name").asText());
        assertEquals("normal", added.path("product_type").asText());
    }

    @Test
    public void flagWrongLocationSendsTheChosenLocationAndWrongImageAPhoto() throws Exception {
        Activity item = openItem();
        item.findViewById(R.id.is_itemPick_flagBtn).performClick();
        Activity flag = ISAppStart.settle(null);
        assertEquals(ISItemFlagActivity.class, flag.getClass());
        // Reads the screen's private mFlagReasons list so each reason's position does not depend
        // on list order. Adding the header count turns the list index into the ListView position,
        // and that value is passed as both position and id.
        java.lang.reflect.Field reasons = ISItemFlagActivity.class.getDeclaredField("mFlagReasons");
        reasons.setAccessible(true);
        ListView list = flag.findViewById(R.id.listView);
        int at = ((List<?>) reasons.get(flag)).indexOf(ISOrderItem.FlagReason.location) + list.getHeaderViewsCount();
        list.performItemClick(null, at, at);
        AlertDialog locations = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Aisle 12", locations.getListView().getItemAtPosition(0).toString());
        locations.getListView().performItemClick(null, 0, 0);
        ISAppStart.settle(null);
        assertTrue(ISBatchJobsTest.requested(backend, "POST", "/shopper/flags.json"));
        assertEquals("501", backend.state().at("/flags/0/description").asText());
        // Wrong image -> Take photo: the camera writes its photo to the output it is given.
        item.findViewById(R.id.is_itemPick_flagBtn).performClick();
        flag = ISAppStart.settle(null);
        list = flag.findViewById(R.id.listView);
        at = ((List<?>) reasons.get(flag)).indexOf(ISOrderItem.FlagReason.incorrect_image) + list.getHeaderViewsCount();
        list.performItemClick(null, at, at);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes an 8x8 JPEG to the camera's EXTRA_OUTPUT URI. RESULT_OK is then delivered with
        // null data, so the photo reaches the flag only through that output file.
        try (OutputStream out = flag.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(flag).receiveResult(camera, Activity.RESULT_OK, null);
        ISAppStart.settle(null);
        // The second flag (index 1) carries reason incorrect_image and a file: image URI.
        assertEquals("incorrect_image", backend.state().at("/flags/1/reason").asText());
        assertTrue(backend.state().at("/flags/1/image").asText().startsWith("file:"));
    }

    @Test
    public void theStoreMapOfTheBatchBeingShoppedOutlivesADashboardRefresh() throws Exception {
        backend.stop();
        // Adds a dashboard card for batch 5004, so the refresh below lists the batch being
        // shopped.
        backend = ISBatchJobsTest.startWithSeed(seed -> ((ArrayNode) seed.at("/dashboard/sections/0/cards"))
                .addObject().put("type", "batch").putObject("data").put("batch_id", 5004));   // the dashboard lists the batch being shopped
        ISBaseActivity item = (ISBaseActivity) openItem();
        item.getApiService().fetchMaps(5004).blockingFirst();   // as the batch's start does
        // After the maps are fetched, a dashboard reload must leave the stored map for the batch
        // in place; the map table is keyed by long id, hence 5004L.
        item.getApiService().loadDashboard().blockingFirst();
        assertTrue(item.getDbApi().getStoreMaps().get(5004L) != null);
    }
}
