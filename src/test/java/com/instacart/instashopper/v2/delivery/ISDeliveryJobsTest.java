/*
 * Drives the delivery part of a batch end to end under Robolectric: opening a batch from the
 * batches list, finding and scanning its bags at the store, the swipe bars that start and complete
 * a delivery, and the server state each step leaves. A backend is started signed in before each
 * test and stopped after, and tests read its request log through requests and its data tree
 * through state().at. The helpers chain, with openBatch under openBatchAtStore and that under
 * scanAllBags. Swipes are replayed as raw touch streams followed by main-looper idling, with drag
 * and release split so a test can inspect the bar while the finger is still down.
 */
package com.instacart.instashopper.v2.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCompletedActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPostShoppingJobsTest;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsActivity;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.job.ISTrueTimeSyncService;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;
import com.scandit.barcodepicker.BarcodePicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery jobs: finding and scanning the bags at the store, delivering the orders. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISDeliveryJobsTest {

    /**
     * laterDeliveryOfTheBatchStartsOnlyOnceTheFirstIsDelivered replaces this, so tearDown stops
     * whichever backend is current.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Home, the "#batches" route, a tap on the batch's row: the screen of the batch's state. */
    public static Activity openBatch(long batchId) throws Exception {
        // The cast gives access to routeEvent; it fails if launch settles on an activity of
        // another type.
        ISBaseHelperActivity home = (ISBaseHelperActivity) ISAppStart.launch();
        // The app's server-time syncer, as its periodic tick starts it.
        home.startService(new Intent(home, ISTrueTimeSyncService.class));
        // Routing the app URL for "#batches" fills the home screen's list, and settle lets it load
        // before the rows are read.
        home.routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl("#batches")));
        ISAppStart.settle(null);
        ListView list = home.findViewById(R.id.list_swiperefresh_list);
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            // getDeclaredMethod looks only at the row's own class, so a row type that merely
            // inherits getBatch throws NoSuchMethodException; setAccessible allows a non-public
            // method.
            java.lang.reflect.Method getBatch = row.getClass().getDeclaredMethod("getBatch");
            getBatch.setAccessible(true);
            if (((ISBatch) getBatch.invoke(row)).getId() == batchId) {
                // Clicks by position with no view and the position as id; the screen opened
                // depends on the batch's state, and settle returns it.
                list.performItemClick(null, i, i);
                return ISAppStart.settle(null);
            }
        }
        // Also reached when the list is empty.
        throw new AssertionError("batch " + batchId + " not listed");
    }

    /** Batch 5002 (delivery only) acknowledged twice on its screen: arrived at the store. */
    public static Activity openBatchAtStore() throws Exception {
        // Batch 5002's screen first shows the acknowledge button labelled for delivery; the first
        // click is on that screen, the second on whatever screen the first click led to, which
        // must carry the same button id.
        Activity ack = openBatch(5002);
        assertEquals("Acknowledge delivery", ((Button) ack.findViewById(R.id.batch_acknowledge_transition_button)).getText().toString());
        ack.findViewById(R.id.batch_acknowledge_transition_button).performClick();
        ISAppStart.settle(null).findViewById(R.id.batch_acknowledge_transition_button).performClick();
        return ISAppStart.settle(null);
    }

    /** Hands a scanned code to the screen through whichever scanner view it shows. */
    public static void scan(Activity activity, String code) throws Exception {
        // Searches the window's view tree; when a Scandit picker is laid out, it takes the code
        // directly as a CODE128 scan.
        BarcodePicker picker = find(activity.getWindow().getDecorView(), BarcodePicker.class);
        // Otherwise the activity itself must implement the ZXing result handler, or the cast
        // throws ClassCastException; the Result is built with no raw bytes and no result points.
        if (picker != null) {
            picker.deliverScan(code, com.scandit.recognition.Barcode.SYMBOLOGY_CODE128);
        } else {
            ((ZXingScannerView.ResultHandler) activity).handleResult(new Result(code, null, null, BarcodeFormat.CODE_128));
        }
        // Settling after either path lets any request or screen change caused by the scan run.
        ISAppStart.settle(null);
    }

    /**
     * Depth-first pre-order search that tests the view itself first, then each child in index
     * order, returning the first instance of type, or null when there is none; only ViewGroups are
     * descended.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Paths of every request with this HTTP method, in log order with repeats kept, so the size
     * counts calls.
     */
    public static List<String> requests(BackendStandIn backend, String method) {
        List<String> found = new ArrayList<>();
        for (JsonNode r : backend.requests()) if (r.get("method").asText().equals(method)) found.add(r.get("path").asText());
        return found;
    }

    /** Finds the bags of 5002 at the store, scans another order's bag then both of its own; returns the scanner. */
    static Activity scanAllBags() throws Exception {
        Activity findBags = openBatchAtStore();
        assertEquals(ISPSFindBagsActivity.class, findBags.getClass());
        RecyclerView cards = findBags.findViewById(R.id.is_findBags_recyclerview);
        // The view holder exists only once the RecyclerView has laid out position 0, so this reads
        // the first card as shown.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.is_findBagsCard_findBagsButton).performClick();
        Activity scanner = ISAppStart.settle(null);
        assertEquals(ISPSDeliveryScanBagsActivity.class, scanner.getClass());
        // The first code belongs to another order and is refused with a wrong-order toast; the
        // next two become PATCHes of bags 1 and 2 of delivery 6002, after which the scanner is
        // finishing, as bagsFoundAtTheStoreAreScannedAndSentToTheServer checks.
        scan(scanner, "6099-1");
        scan(scanner, "6002-1");
        scan(scanner, "6002-2");
        return scanner;
    }

    /** Drags a swipe button slowly from its start to its end, as a finger that stops there before it lets go, and lets it settle. */
    public static void swipe(View button) throws Exception {
        // A fraction of 1 puts the resting finger at the bar's right edge, where x equals its
        // width.
        release(button, drag(button, 1));
    }

    /** Presses a swipe button and drags it over a second to the fraction of its width, where the finger rests; returns the lift. */
    public static MotionEvent drag(View button, float fraction) {
        // The target is x = 2 + (width - 2) * fraction. Thirty MOVE events run 50 ms apart: moves
        // 1 to 20 go linearly from 2 to x, and moves 21 to 30 repeat x, so the finger rests there
        // for half a second. For example, a width of 302 with a fraction of 1/3 gives x = 102,
        // with move 10 at 52 and move 20 at 102. The UP event, timed 1550 ms after DOWN, is
        // returned rather than sent.
        long t = SystemClock.uptimeMillis();
        float y = button.getHeight() / 2f, x = 2 + (button.getWidth() - 2) * fraction;
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 30; i++) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 2 + (x - 2) * Math.min(i, 20) / 20, y, 0));
        }
        return MotionEvent.obtain(t, t + 1550, MotionEvent.ACTION_UP, x, y, 0);
    }

    public static void release(View button, MotionEvent up) throws Exception {
        // Two seconds of main-looper time let work posted on the lift run, such as the frame
        // sliding back, and settle then picks up any new screen.
        button.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ISAppStart.settle(null);
    }

    @Test
    public void bagsFoundAtTheStoreAreScannedAndSentToTheServer() throws Exception {
        Activity scanner = scanAllBags();
        android.widget.TextView label = scanner.findViewById(R.id.is_scandeliverybags_title2);   // the bag label in the bar
        android.graphics.Rect shown = new android.graphics.Rect();
        // The label must be laid out with nonzero height and be fully visible, its visible rect as
        // tall as the view itself, so the bar does not clip it.
        assertTrue(label.getHeight() > 0 && label.getGlobalVisibleRect(shown) && shown.height() == label.getHeight() && label.getText().toString().equals("RIVE"));
        // A bag of another order is refused; the two of this order are sent.
        assertTrue(ShadowToast.showedToast(scanner.getString(R.string.text_wrong_order)));
        // Exactly two PATCHes shows that the refused code sent nothing.
        assertEquals(2, requests(backend, "PATCH").size());
        assertTrue(requests(backend, "PATCH").contains("/order_deliveries/6002/bags/1.json"));
        assertTrue(requests(backend, "PATCH").contains("/order_deliveries/6002/bags/2.json"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void bagThatWillNotScanIsForceMarkedByItsNumber() throws Exception {
        Activity findBags = openBatchAtStore();
        // The app bar's button row must start at or below the toolbar's bottom edge, so the
        // toolbar does not cover it.
        assertTrue(findBags.findViewById(R.id.is_findBagsAppBar_buttonLayout).getTop() >= findBags.findViewById(R.id.is_toolbar).getBottom());
        assertTrue(ISPostShoppingJobsTest.drawsTitle(findBags));
        ((RecyclerView) findBags.findViewById(R.id.is_findBags_recyclerview)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.is_findBagsCard_findBagsButton).performClick();
        // The can't-scan button lives in the scan-bags list's footer, so laidOut lays the list out
        // before it is searched.
        android.widget.TextView cantScan = com.instacart.instashopper.v2.batch.ISBatchJobsTest.laidOut(ISAppStart.settle(null)
                .findViewById(R.id.is_deliveryScanBags_recyclerview)).findViewById(R.id.is_findBagsFooter_cantScanButton);
        assertEquals("Can't scan", cantScan.getText().toString());
        cantScan.performClick();
        Activity force = ISAppStart.settle(null);
        ViewGroup rows = force.findViewById(R.id.is_forceMarkBag_bagLayout);
        ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.is_forceMarkBag_edit)).setText("RIVE");
        force.findViewById(R.id.is_forceMarkBag_nextButton).performClick();       // the label on the bags
        ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.is_forceMarkBag_edit)).setText("1");
        force.findViewById(R.id.is_forceMarkBag_nextButton).performClick();       // bag 1 of 2
        ISAppStart.settle(null);
        // Entering 1 marked state index 0 as force_mark and left index 1 without found_via, so
        // only the named bag is marked and bag number 1 is the first entry in state.
        assertTrue(force.isFinishing());
        assertEquals("force_mark", backend.state().at("/batches/1/order_deliveries/0/bags/0/found_via").asText());
        assertTrue(backend.state().at("/batches/1/order_deliveries/0/bags/1/found_via").isMissingNode());
    }

    /** The swipe bar's line reads the text and is drawn over the swiped frame, inside it, and shows within the bar. */
    private static void assertSwipeLine(ViewGroup bar, String text) {
        View line = bar.findViewById(R.id.is_swipeButton_textTop);
        ViewGroup frame = bar.findViewById(R.id.is_swipe_button);
        assertEquals(text, ((android.widget.TextView) line).getText().toString());
        android.graphics.Rect shown = new android.graphics.Rect(), inBar = new android.graphics.Rect();
        // Being the frame's last child means the line is drawn after its siblings; the top and
        // bottom checks keep it within the frame, and the rect checks require it to be on screen,
        // inside the bar's visible area and unclipped in height.
        assertTrue(line.getParent() == frame && frame.indexOfChild(line) == frame.getChildCount() - 1 && line.getTop() >= 0 && line.getBottom() <= frame.getHeight()
                && line.getGlobalVisibleRect(shown) && bar.getGlobalVisibleRect(inBar) && inBar.contains(shown) && shown.height() == line.getHeight());
    }

    @Test
    public void deliveryIsStartedFromTheListHandedOverAndTheBatchCompletes() throws Exception {
        scanAllBags();
        // scanAllBags leaves the scanner finishing; reopening the batch returns to the find-bags
        // screen, whose next button is now enabled.
        Activity findBags = openBatch(5002);
        Button next = findBags.findViewById(R.id.is_findBags_button);
        assertTrue(next.isEnabled());
        next.performClick();
        Activity list = ISAppStart.settle(null);
        assertEquals(ISPSDeliveryListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.is_deliveryList_list);
        ViewGroup card = rows.getChildAt(0).findViewById(R.id.is_deliveryListCard_deliverButton);
        assertSwipeLine(card, list.getString(R.string.is_deliveryList_swipeText));
        // A slow drag to a third: the frame follows the finger; let go, it slides back whole with its line.
        View frame = card.findViewById(R.id.is_swipe_button);
        // Saved so that, after the frame slides back, the test can check it returns at the same
        // width rather than stretched.
        int width = frame.getWidth();
        MotionEvent lift = drag(card, 1 / 3f);
        assertTrue(frame.getLeft() > 0);
        release(card, lift);
        assertTrue(frame.getLeft() == 0 && frame.getWidth() == width);
        assertSwipeLine(card, list.getString(R.string.is_deliveryList_swipeText));
        swipe(card);
        Activity deliver = ISAppStart.settle(null);
        assertEquals(ISPSDeliverOrderActivity.class, deliver.getClass());
        assertEquals(0, ((RecyclerView) deliver.findViewById(R.id.is_deliverOrder_recyclerView)).computeVerticalScrollOffset());   // opens at its top
        assertSwipeLine(deliver.findViewById(R.id.is_deliverOrder_completeButton), deliver.getString(R.string.is_deliverOrder_swipeText));
        assertEquals("delivering", backend.state().at("/batches/1/order_deliveries/0/workflow/state").asText());

        // Handed over at the door: the app took no location fix (the shift asks for none), so it asks for confirmation.
        // Cancelled, the bar comes back with its line; a second swipe asks again.
        swipe(deliver.findViewById(R.id.is_deliverOrder_completeButton));
        // button2 is an alert dialog's negative button and button1 its positive one.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        ISAppStart.settle(null);
        assertSwipeLine(deliver.findViewById(R.id.is_deliverOrder_completeButton), deliver.getString(R.string.is_deliverOrder_swipeText));
        assertEquals(deliver.findViewById(R.id.is_deliverOrder_completeButton).getWidth(), deliver.findViewById(R.id.is_swipe_button).getWidth());   // not stretched: the same drag completes
        swipe(deliver.findViewById(R.id.is_deliverOrder_completeButton));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The screen moves on once the queue has flushed, which it polls every two seconds.
        Activity done = ISAppStart.settle(null);
        // Up to four more settles, five in all, wait for the screen to change once the queue has
        // flushed; if it never does, the class assertion below fails.
        for (int i = 0; i < 4 && done == deliver; i++) done = ISAppStart.settle(null);
        assertEquals("delivered", backend.state().at("/batches/1/order_deliveries/0/workflow/state").asText());
        assertEquals("completed", backend.state().at("/batches/1/workflow/state").asText());
        assertEquals(ISPSCompletedActivity.class, done.getClass());
    }

    @Test
    public void laterDeliveryOfTheBatchStartsOnlyOnceTheFirstIsDelivered() throws Exception {
        // The backend from setUp is stopped and replaced with one from a changed seed; assigning
        // the field keeps tearDown stopping the new one.
        backend.stop();
        backend = com.instacart.instashopper.v2.batch.ISBatchJobsTest.startWithSeed(seed -> {   // 5002 gets a second delivery, 6003 to Sam, its one bag found
            // The second delivery is a deep copy, so editing it leaves the first untouched;
            // putArray replaces order_items with an empty array and bags with one bag that already
            // has a found time.
            com.fasterxml.jackson.databind.node.ObjectNode second = ((com.fasterxml.jackson.databind.node.ObjectNode) seed.at("/batches/1/order_deliveries/0")).deepCopy();
            second.put("id", 6003).put("order_index", 1).put("batch_index", 1).put("num_of_bags", 1).putArray("order_items");
            second.putObject("user").put("$ref", "/fixtures/customer").put("first_name", "Sam");
            second.putArray("bags").addObject().put("index", 1).put("location_type", "shelf").put("location_name", "B3").put("order_delivery_id", 6003).put("found_at", "$d+0@08:30");
            ((com.fasterxml.jackson.databind.node.ArrayNode) seed.at("/batches/1/order_deliveries")).add(second);
        });
        scanAllBags();
        openBatch(5002).findViewById(R.id.is_findBags_button).performClick();
        RecyclerView rows = ISAppStart.settle(null).findViewById(R.id.is_deliveryList_list);
        // Only the first delivery shows a swipe bar; the second shows its "Next" line alone.
        assertTrue(!rows.getChildAt(1).findViewById(R.id.is_deliveryListCard_deliverButton).isShown());
        assertEquals("Next: Sam", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.is_deliveryListCard_collapsedText)).getText().toString());
        swipe(rows.getChildAt(0).findViewById(R.id.is_deliveryListCard_deliverButton));
        Activity deliver = ISAppStart.settle(null);
        swipe(deliver.findViewById(R.id.is_deliverOrder_completeButton));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ISAppStart.settle(null);
        assertTrue(deliver.isFinishing());
        assertEquals("delivered", backend.state().at("/batches/1/order_deliveries/0/workflow/state").asText());

        // The batch opened again: the first card shows its collapsed line, a tap on it offers the way back to it,
        // and the second's bar starts it.
        Activity list = openBatch(5002);
        rows = list.findViewById(R.id.is_deliveryList_list);
        // With the first delivery delivered, its card shows a collapsed line, and tapping it
        // brings up a bar labelled to go back to that delivery.
        View first = rows.getChildAt(0).findViewById(R.id.is_deliveryListCard_collapsedText);
        assertEquals("Next: Alex", ((android.widget.TextView) first).getText().toString());
        first.performClick();
        ISAppStart.settle(null);
        com.instacart.instashopper.v2.view.ISSwipeButton bar = rows.getChildAt(0).findViewById(R.id.is_deliveryListCard_deliverButton);
        assertSwipeLine(bar, list.getString(R.string.is_go_back_to_delivery));
        // Clicking the bar's inner button, without swiping, starts the delivery screen again;
        // class name and order_delivery_id are compared as one string, with a missing extra
        // reading as 0.
        bar.getButton().performClick();
        Intent reopened = shadowOf(list).getNextStartedActivity();
        assertEquals(ISPSDeliverOrderActivity.class.getName() + " 6002", reopened.getComponent().getClassName() + " " + reopened.getLongExtra("order_delivery_id", 0));
        // Swiping the second card's bar moves delivery index 1 to delivering.
        swipe(rows.getChildAt(1).findViewById(R.id.is_deliveryListCard_deliverButton));
        assertEquals("delivering", backend.state().at("/batches/1/order_deliveries/1/workflow/state").asText());
    }

    @Test
    public void deliveryScreenWhoseDeliveryIsGoneReturnsToTheDashboard() throws Exception {
        Activity home = ISAppStart.launch();
        // settle with an intent starts that activity; order_delivery_id 6999 matches no delivery
        // of batch 5002, and the app ends on home.
        Activity shown = ISAppStart.settle(new Intent(home, ISPSDeliverOrderActivity.class)
                .putExtra("batch_id", 5002L).putExtra("order_delivery_id", 6999L));   // no such delivery
        assertEquals(ISHomeActivity.class, shown.getClass());
    }

    @Test
    public void deliveryItemsScreenListsTheItemsTheServerSends() throws Exception {
        Activity home = ISAppStart.launch();
        // The items screen fetches the delivery by id and fills its list from the response.
        Activity items = ISAppStart.settle(new Intent(home, ISDeliveryItemsActivity.class).putExtra("order_delivery_id", 6001L));
        assertTrue(requests(backend, "GET").contains("/shopper/v2/order_deliveries/6001.json"));
        assertTrue(((ListView) items.findViewById(R.id.listView)).getCount() > 0);
    }
}
