/*
 * Robolectric tests that drive the app's batch screens against a local backend and check what the
 * screens show and what requests and state the backend records. setUp starts a signed-in backend
 * from the default seed for each test. A test that needs other data stops it and starts a new one
 * from an edited seed copy, storing it back in the same field so tearDown stops the current one.
 * Most steps click a view and then call ISAppStart.settle, whose returned activity the tests treat
 * as the screen now in front. The public static helpers are also used by other test classes, such
 * as ISMoreShoppingJobsTest.
 */
package com.instacart.instashopper.v2.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Batch jobs: the batch list, acknowledging, the pick list, the store map, customer info and demo orders. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISBatchJobsTest {

    /**
     * The backend for the current test; tests that reseed replace it, so it must always hold the
     * instance that is still running.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in with the unedited seed; a test that needs edited data pays
        // for one extra start and stop.
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        // Stops whichever backend the test left here, including a replacement started by
        // startWithSeed.
        backend.stop();
    }

    /** Home, then the "#batches" route, then a tap on the batch's row: the app opens the screen of its state. */
    public static Activity openBatch(long batchId) throws Exception {
        // The cast is needed because routeEvent is declared on ISBaseHelperActivity, not on
        // Activity.
        ISBaseHelperActivity home = (ISBaseHelperActivity) ISAppStart.launch();
        // Routing by the app's own URL fragment opens the batch list the same way a link would,
        // without tapping through menus.
        home.routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#batches")));
        ISAppStart.settle(null);
        ListView list = home.findViewById(R.id.list_swiperefresh_list);
        int row = -1; // a section header maps to the batch after it, so the batch's own row is the last match
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Reflection is used because the row object's type is not visible here;
            // getDeclaredMethod looks only at the row's own class, so a row type that inherits
            // getBatch instead of declaring it throws NoSuchMethodException.
            java.lang.reflect.Method getBatch = item.getClass().getDeclaredMethod("getBatch");
            getBatch.setAccessible(true);
            // The loop does not stop at the first match: with a header at position 0 and the batch
            // at position 1, both returning batch 5001, row ends as 1.
            if (((ISBatch) getBatch.invoke(item)).getId() == batchId) row = i;
        }
        if (row >= 0) {
            // The position doubles as the item id, and no row view is passed.
            list.performItemClick(null, row, row);
            return ISAppStart.settle(null);
        }
        // Reached only when no row returned the id; the count in the message tells whether the
        // list was empty or just lacked the batch.
        throw new AssertionError("batch " + batchId + " not listed among " + list.getCount());
    }

    /** Starts the stand-in signed in, from a copy of its seed changed by the edit. */
    public static BackendStandIn startWithSeed(java.util.function.Consumer<JsonNode> edit) throws Exception {
        // The method reference adapts the Consumer to the parameter type startSignedIn declares.
        return ISTestApp.startSignedIn(edit::accept);
    }

    /**
     * Linear scan of every request the backend recorded, with exact, case-sensitive matches on
     * method and path; it answers only whether a call happened, not how often or in what order.
     */
    public static boolean requested(BackendStandIn backend, String method, String path) {
        for (JsonNode r : backend.requests()) {
            if (r.get("method").asText().equals(method) && r.get("path").asText().equals(path)) return true;
        }
        return false;
    }

    /** Lays the list out (the test window shows none of its rows) and returns it. */
    public static <V extends android.view.View> V laidOut(V list) {
        // EXACTLY specs fix the list at 480 by 2000 pixels so it creates row views; rows that
        // would lie below 2000 pixels are not created and cannot be found by tapRow.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Lays the list out and taps the row that shows the text. */
    public static void tapRow(android.support.v7.widget.RecyclerView list, String text) {
        // Only child views that exist after layout are searched, so a row outside the 2000-pixel
        // area cannot be tapped.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            // findViewsWithText matches case-insensitive containment, so the text can be part of a
            // longer label; the first row holding it is clicked.
            list.getChildAt(i).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void batchListOpensTheTappedBatchAtItsState() throws Exception {
        // In the seed, batch 5001 is in the state that opens the acknowledge screen, so a wrong
        // routing shows up as a different class.
        Activity shown = openBatch(5001);
        assertTrue(requested(backend, "GET", "/shopper/v1/batches.json"));
        assertTrue(requested(backend, "GET", "/batches/5001.json"));
        assertEquals(ISBatchAcknowledgeActivity.class, shown.getClass());
    }

    @Test
    public void batchWithoutDeliveriesIsNotOpened() throws Exception {
        backend.stop();
        // The first seed batch is 5001; putArray replaces its deliveries with an empty array, and
        // the test expects the app to stay home and show the inactive toast.
        backend = startWithSeed(seed -> ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/batches/0")).putArray("order_deliveries"));
        Activity shown = openBatch(5001);
        assertEquals(com.instacart.instashopper.v2.dashboard.ISHomeActivity.class, shown.getClass());
        assertEquals(shown.getString(R.string.is_batch_inactive), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acknowledgeRefusedByTheServerShowsItsMessageAndStays() throws Exception {
        backend.stop();
        // The delivery flow is reduced to the single state brand_new, so the test expects the
        // backend to refuse any forward move and answer with the message checked below.
        backend = startWithSeed(seed -> ((com.fasterxml.jackson.databind.node.ObjectNode) seed.get("flows")).putArray("delivery").add("brand_new"));
        Activity ack = openBatch(5001);
        ack.findViewById(R.id.batch_acknowledge_transition_button).performClick();
        ISAppStart.settle(null);
        android.app.Dialog error = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("The batch cannot move forward from brand_new",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // A second settle still returns the acknowledge screen, and the backend state below is
        // unchanged, so the refusal neither leaves the screen nor moves the batch.
        assertEquals(ISBatchAcknowledgeActivity.class, ISAppStart.settle(null).getClass());
        assertEquals("brand_new", backend.state().at("/batches/0/workflow/state").asText());
    }

    @Test
    public void acknowledgeMovesTheBatchForwardAndOffersHoldToStart() throws Exception {
        Activity ack = openBatch(5001);
        TextView button = ack.findViewById(R.id.batch_acknowledge_transition_button);
        // The label is checked before the click so that the later check proves the same button
        // changed its text after the transition.
        assertEquals(ack.getString(R.string.button_acknowledge_order), button.getText().toString());
        button.performClick();
        ISAppStart.settle(null);
        assertTrue(requested(backend, "POST", "/batches/5001/transition_forward.json"));
        assertEquals("acknowledged", backend.state().at("/batches/0/workflow/state").asText());
        assertEquals(ack.getString(R.string.text_start_picking), button.getText().toString());
    }

    @Test
    public void pickListItemMarkedFoundLetsTheBatchMoveOn() throws Exception {
        // Batch 5004 sits at seed index 3, as the state check at the end of the test reads it.
        Activity pick = openBatch(5004);
        assertEquals(ISBatchPickActivity.class, pick.getClass());
        android.support.design.widget.TabLayout tabs = pick.findViewById(R.id.batch_pick_tablayout);
        // The tab title carries the count of items in it.
        assertEquals("To do (1)", tabs.getTabAt(0).getText().toString());
        android.support.v4.view.ViewPager pager = pick.findViewById(R.id.batch_pick_viewpager);
        assertTrue(pager.getChildAt(0).getHeight() > 0);   // the list shows as the screen lays it out
        android.view.View todo = laidOut(pager.getChildAt(0));   // a row: no stray "OK" button, the name above its "(1 lb)"
        assertEquals(android.view.View.GONE, todo.findViewById(R.id.order_item_row_action_button).getVisibility());
        assertTrue(todo.findViewById(R.id.order_item_row_name_textview).getTop() < todo.findViewById(R.id.order_item_row_description_textview).getTop());
        tapRow((android.support.v7.widget.RecyclerView) pager.getChildAt(0), "Organic Bananas");
        Activity item = ISAppStart.settle(null);
        assertEquals(com.instacart.instashopper.v2.item.ISItemPickActivity.class, item.getClass());
        item.findViewById(R.id.item_pick_found_button).performClick();
        ISAppStart.settle(null);
        // A new pick screen is opened from a copy of the old screen's intent, so the tabs below
        // reflect the item marked found.
        pick = ISAppStart.settle(new android.content.Intent(pick.getIntent()));
        tabs = pick.findViewById(R.id.batch_pick_tablayout);
        assertEquals("Done (1)", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(1).select();   // the Pending and Done tabs open, and Done lists the item
        tabs.getTabAt(2).select();
        pager = pick.findViewById(R.id.batch_pick_viewpager);
        StringBuilder listed = new StringBuilder();
        // Every pager child is read, because which child holds the Done page after the tab changes
        // is not fixed.
        for (int i = 0; i < pager.getChildCount(); i++) listed.append(com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest.texts(laidOut(pager.getChildAt(i))));
        assertTrue(listed.toString(), listed.toString().contains("Organic Bananas"));
        android.view.View next = pick.findViewById(R.id.batch_pick_go_to_next_step_button);
        // isShown checks the button and all its parents are visible; isEnabled checks that the
        // found item allows the batch to move on.
        assertTrue(next.isShown() && next.isEnabled());
        next.performClick();
        assertEquals(com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity.class, ISAppStart.settle(null).getClass());
        assertTrue(requested(backend, "POST", "/batches/5004/transition_forward.json"));
        // Index 3 is batch 5004 in the backend state, read after the forward transition.
        assertEquals("verifying_replacements", backend.state().at("/batches/3/workflow/state").asText());
    }

    @Test
    public void doneListHidesTheLooseWeightReplacementsPrice() throws Exception {
        backend.stop();   // the bananas were replaced by milk sold by weight
        // The first item of batch 5004 becomes replaced, with its substitute pointing at seed item
        // 3 overridden to the looseweight product type.
        backend = startWithSeed(seed -> ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/batches/3/order_deliveries/0/order_items/0"))
                .put("status", "replaced").put("qty_picked", 1).put("substitute_id", 2004)
                .putObject("substitute").put("$ref", "/items/3").put("product_type", "looseweight"));
        android.support.design.widget.TabLayout tabs = openBatch(5004).findViewById(R.id.batch_pick_tablayout);
        tabs.getTabAt(2).select();
        // getRootView walks up from the tab layout so the pager is found on the same screen, then
        // laid out so the Done row exists.
        android.view.View row = laidOut((android.view.View) tabs.getRootView().findViewById(R.id.batch_pick_viewpager)).findViewById(R.id.order_item_replacement_substitute_row);
        // Only the unit size shows in the description; a price there would change the text and
        // fail the check.
        assertEquals("(1 gal)", ((TextView) row.findViewById(R.id.order_item_row_description_textview)).getText().toString());
    }

    /** Restarts with the shopper edited, opens batch 5003 and holds its start button; returns the acknowledge screen. */
    private Activity holdToStart(java.util.function.Consumer<com.fasterxml.jackson.databind.node.ObjectNode> driver) throws Exception {
        backend.stop();
        // The edit receives the seed's driver object, so each caller changes only the shopper's
        // flags and features.
        backend = startWithSeed(seed -> driver.accept((com.fasterxml.jackson.databind.node.ObjectNode) seed.get("driver")));
        Activity ack = openBatch(5003);
        ack.findViewById(R.id.batch_acknowledge_transition_button)
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        return ack;
    }

    @Test
    public void holdToStartShoppingFetchesTheStoreMapsAndShowsThem() throws Exception {
        Activity ack = holdToStart(driver -> driver.putArray("features").add("force_map_v2"));
        // Advances the main looper's clock five seconds so the held press completes and what it
        // posts runs.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        // The picking screen and the map over it are started together; the map is the one shown on top.
        android.content.Intent mapIntent = null;
        // Polls for up to five seconds of wall-clock time, idling the looper each 20 ms, and
        // drains every started intent each pass, keeping only the map's; the picking screen's
        // intent is discarded.
        for (long end = System.currentTimeMillis() + 5000; mapIntent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(ack.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(ISBatchMapActivity.class.getName())) mapIntent = i;
            }
        }
        assertTrue(requested(backend, "POST", "/batches/5003/transition_forward.json"));
        assertTrue(requested(backend, "GET", "/shopper/maps.json"));
        // Starting the map from its own intent gives the screen that would be shown on top.
        Activity map = ISAppStart.settle(mapIntent);
        assertFalse(map.isFinishing());
        android.support.v4.view.ViewPager pager = map.findViewById(R.id.batch_map_viewpager);
        // One page in the map pager, one floor in the seed's maps.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(requested(backend, "GET", "/images/map_floor1.png"));
        // The floor plan is drawn with the item's pin (no pin shows without the plan); tapping it lists the item, which opens.
        android.view.View plan = pager.getChildAt(0);
        // An off-screen bitmap the size of the plan view; drawing into it lets the test search for
        // the pin by color.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(plan.getWidth(), plan.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // pin is set to the pixel count, w times height, which means not found, so the loop runs
        // at least once.
        int w = drawn.getWidth(), pin = w * drawn.getHeight();
        for (long end = System.currentTimeMillis() + 5000; pin == w * drawn.getHeight() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the plan may still be loading
            plan.draw(new android.graphics.Canvas(drawn));
            pin = 0;
            while (pin < w * drawn.getHeight() && drawn.getPixel(pin % w, pin / w) != map.getColor(R.color.is_carrot_green)) pin++;
        }
        // Still equal to the pixel count means no pixel had the pin color within five seconds.
        assertTrue("no pin drawn", pin < w * drawn.getHeight());
        plan.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, pin % w, pin / w, 0));
        // A down and an up 50 ms apart at the same pixel make a tap on the pin.
        plan.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, pin % w, pin / w, 0));
        tapRow(map.findViewById(R.id.batch_map_item_recyclerview), "Sourdough Bread");
        assertEquals(com.instacart.instashopper.v2.item.ISItemPickActivity.class, ISAppStart.settle(null).getClass());
    }

    @Test
    public void automaticStoreCheckWithoutAFixAsksForTheSuggestedStore() throws Exception {
        Activity ack = holdToStart(driver -> driver.putArray("features").add("automatic_warehouse_location_selection"));
        // With automatic store selection on, holding start opens the location check instead of
        // picking.
        Activity check = ISAppStart.settle(null);
        assertEquals(ISBatchLocationCheckActivity.class, check.getClass());
        assertEquals("Fresh Market\n100 Main St, 62701", ((TextView) check.findViewById(R.id.is_locationcheck_storeaddress)).getText().toString());
        assertEquals("You don't seem to be at the store yet. Go to this store to start shopping:", ((TextView) check.findViewById(R.id.is_locationcheck_label)).getText().toString());
        assertEquals("Get directions", ((TextView) check.findViewById(R.id.is_locationcheck_secondarybutton)).getText().toString());
        // At the batch's other store, the wrong-store check names that store.
        check = ISAppStart.settle(new android.content.Intent(check.getIntent()).putExtra("warehouse_location", ((ISBaseBatchActivity) ack).getBatch().getWarehouseLocations().get(1)));
        assertEquals("Fresh Market\n8 Oak Ave, 62702", ((TextView) check.findViewById(R.id.is_locationcheck_storeaddress)).getText().toString());
        assertEquals("You seem to be at another Fresh Market store:", ((TextView) check.findViewById(R.id.is_locationcheck_label)).getText().toString());
        // The acknowledge screen's letter badges stay badge-sized.
        android.view.View badge = laidOut((android.view.View) ack.findViewById(R.id.batch_acknowledge_recyclerview)).findViewById(R.id.is_deliveryRow_avatarBadge);
        // A badge that stretched to fit its row would be far wider than 100 pixels.
        assertTrue(badge.getWidth() + " wide", badge.getWidth() < 100);
    }

    @Test
    public void automaticStoreCheckFindsAShopperOnShiftAtTheStoreAndStartsShopping() throws Exception {
        // The same feature as the test before, now with needs_location set to true on the shopper.
        holdToStart(driver -> driver.put("needs_location", true).putArray("features").add("automatic_warehouse_location_selection"));
        ISAppStart.settle(null);
        // Five seconds of looper time let the location check finish and start picking by itself.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(ISBatchPickActivity.class, ISAppStart.settle(null).getClass());
        // Seed index 2 is batch 5003.
        assertEquals("picking", backend.state().at("/batches/2/workflow/state").asText());
    }

    @Test
    public void storeRowButtonOpensTheSuggestedStoreInAMapApp() throws Exception {
        Activity ack = openBatch(5001);
        assertEquals("Get directions", ((TextView) ack.findViewById(R.id.list_delivery_customer_info_header_row_button)).getText().toString());
        ack.findViewById(R.id.list_delivery_customer_info_header_row_button).performClick();
        android.content.Intent geo = org.robolectric.Shadows.shadowOf(ack.getApplication()).getNextStartedActivity();
        // The address goes into a geo URI query at zoom 15, with spaces as plus signs, so any map
        // app can open it.
        assertEquals("geo:0,0?z=15&q=100+Main+St,+Springfield,+IL+62701", geo.getDataString());
    }

    @Test
    public void customerInfoShowsTheCustomerAndOpensTheContact() throws Exception {
        backend.stop();   // a customer with no contact preference
        // The first delivery's user points at the customer fixture with can_send_sms false, which
        // the contact screen shows as no contact preference.
        backend = startWithSeed(seed -> ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/batches/3/order_deliveries/0"))
                .putObject("user").put("$ref", "/fixtures/customer").put("can_send_sms", false));
        Activity pick = openBatch(5004);
        // clickMenuItem sends the menu selection without a visible action bar.
        org.robolectric.Shadows.shadowOf(pick).clickMenuItem(R.id.menu_info);
        Activity info = ISAppStart.settle(null);
        assertEquals(ISCustomerInfoActivity.class, info.getClass());
        TextView link = laidOut((ListView) info.findViewById(R.id.listView)).findViewById(R.id.tvContact);
        assertEquals(info.getString(R.string.text_contact_customer), link.getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tvDue)).getText().toString().matches("Due (ASAP|at or before .*)"));   // ASAP once the due time has passed
        link.performClick();
        Activity contact = ISAppStart.settle(null);
        assertEquals(com.instacart.instashopper.v2.delivery.ISCustomerContactActivity.class, contact.getClass());
        assertTrue(com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest.texts(contact.getWindow().getDecorView())
                .contains("Alex prefers not to be contacted"));
        assertTrue(requested(backend, "GET", "/shopper/v2/order_deliveries/6004/contact.json"));
        // "Call Alex": OK on the warning, then Call again and "I need to Call" calls; "Text Alex" texts.
        java.util.function.IntConsumer answer = button -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button).performClick();
        };
        android.view.View call = contact.findViewById(R.id.list_customer_contact_header_primary_button);
        call.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("This customer has not said how they want to be contacted. Contact them only if you need to.", ((TextView) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().findViewById(R.id.confirmation_message_textview)).getText().toString());
        answer.accept(R.id.confirmation_positive_button);
        call.performClick();
        answer.accept(R.id.confirmation_negative_button);
        ISAppStart.settle(null);
        // The call is placed through the server, not by dialing directly.
        assertTrue(requested(backend, "POST", "/shopper/v1/batches/5004/start_two_way_call.json"));
        contact.findViewById(R.id.list_customer_contact_header_secondary_button).performClick();
        answer.accept(R.id.confirmation_negative_button);
        // Texting opens the in-app chat log.
        assertEquals(com.instacart.instashopper.v2.customer.ISChatLogActivity.class, ISAppStart.settle(null).getClass());
        // A two-delivery batch: each customer's badge letter and how many orders the customer has made.
        org.robolectric.Shadows.shadowOf(openBatch(5003)).clickMenuItem(R.id.menu_info);
        ListView list = laidOut((ListView) ISAppStart.settle(null).findViewById(R.id.listView));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a badge, such as headers, are skipped.
            if (list.getChildAt(i).findViewById(R.id.tvBadge) == null) continue;
            Object badge = ((android.graphics.drawable.ShapeDrawable) list.getChildAt(i).findViewById(R.id.tvBadge).getBackground()).getShape();
            // The letter lives only in the shape's private mText field, read by reflection;
            // getDeclaredField fails if the shape's own class does not declare it.
            java.lang.reflect.Field letter = badge.getClass().getDeclaredField("mText");
            letter.setAccessible(true);
            rows.append(letter.get(badge)).append(' ').append(((TextView) list.getChildAt(i).findViewById(R.id.tvCustomerInfo)).getText()).append('\n');
        }
        // The rows are listed in delivery order, one line each.
        assertEquals("A Alex Rivera (12th order)\nB Jordan Blake (1st order)\n", rows.toString());
    }

    @Test
    public void deliveryWithSomeOfItsBagsFoundShowsSomeBagsFound() throws Exception {
        // No backend data is used; the home screen serves only as the context for the view.
        Activity home = ISAppStart.launch();
        com.instacart.instashopper.v2.model.ISOrderDelivery delivery = new com.instacart.instashopper.v2.model.ISOrderDelivery();
        // Two bag locations, a shelf and a fridge, give the delivery two bags.
        delivery.getBags().addBagLocation(com.instacart.instashopper.v2.model.ISBagLocation.BagLocationType.shelf, null);
        delivery.getBags().addBagLocation(com.instacart.instashopper.v2.model.ISBagLocation.BagLocationType.fridge, null);
        delivery.getBags().get(0).setFoundAt(new java.util.Date());   // one of two found, partial not confirmed
        com.instacart.instashopper.v2.batch.view.ISDeliveryStatusView status = new com.instacart.instashopper.v2.batch.view.ISDeliveryStatusView(home, null);
        TextView icon = new TextView(home), label = new TextView(home);
        icon.setId(R.id.tvIcon);
        label.setId(R.id.tvLabel);
        status.addView(icon);
        status.addView(label);
        // onFinishInflate is protected, so it is called by reflection; invoke dispatches to the
        // status view's override, which looks up the two children added above by id.
        java.lang.reflect.Method finishInflate = android.view.View.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        finishInflate.invoke(status);   // as when inflated from a layout
        // needsStatusView both decides that a status shows and sets the label checked next.
        assertTrue(status.needsStatusView(delivery));
        assertEquals(home.getString(R.string.text_deliverystatus_bagspartial), label.getText().toString());
    }

    @Test
    public void firstOrderCustomerGetsALightBlueNewBadgeOnTheBatchIntroduction() throws Exception {
        backend.stop();   // the customer introduction on, the pick batch's customer on a first order
        backend = startWithSeed(seed -> {
            ((com.fasterxml.jackson.databind.node.ObjectNode) seed.get("driver")).withArray("features").add("customer_introduction_popover");
            ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/batches/3/order_deliveries/0")).put("order_num", 1);
        });
        openBatch(5004);
        // Opening the batch shows the customer introduction on top of the pick screen.
        Activity intro = ISAppStart.settle(null);
        assertEquals(ISBatchInfoBSActivity.class, intro.getClass());
        Object badge = ((android.graphics.drawable.ShapeDrawable) intro.findViewById(R.id.tvBadgeNew).getBackground()).getShape();
        // The color is read from the shape's private mPaint field by reflection.
        java.lang.reflect.Field paint = badge.getClass().getDeclaredField("mPaint");
        paint.setAccessible(true);
        assertEquals(intro.getColor(R.color.il__blue_light), ((android.graphics.Paint) paint.get(badge)).getColor());
    }

    @Test
    public void demoOrderStartsATrainingBatch() throws Exception {
        ISBaseHelperActivity home = (ISBaseHelperActivity) ISAppStart.launch();
        // The demo route shows the demo orders in the same list view as the batch list.
        home.routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#demo")));
        ISAppStart.settle(null);
        ListView list = home.findViewById(R.id.list_swiperefresh_list);
        // The last row is tapped, with item id 0.
        list.performItemClick(null, list.getCount() - 1, 0);
        Activity ack = ISAppStart.settle(null);
        // Demo batches come from a separate training endpoint.
        assertTrue(requested(backend, "GET", "/shopper/v1/batches/training.json"));
        assertEquals(ISBatchAcknowledgeActivity.class, ack.getClass());
        TextView button = ack.findViewById(R.id.batch_acknowledge_transition_button);
        button.performClick();
        ISAppStart.settle(null);
        // The demo batch moves forward like a real one and offers start picking.
        assertEquals(ack.getString(R.string.text_start_picking), button.getText().toString());
    }
}
