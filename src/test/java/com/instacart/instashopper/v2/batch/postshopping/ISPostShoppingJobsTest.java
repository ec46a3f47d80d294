/*
 * These Robolectric tests drive the post-shopping screens of a signed-in app against a local
 * backend and check which activity comes up and which state transitions the backend recorded. Each
 * test gets its own backend in setUp. Tests that need other data stop that backend and start one
 * from an edited seed, and tearDown stops whichever one the field then holds. open lands on the
 * screen a batch's workflow state routes to. primary and find walk the view tree for the button or
 * view to press. states reads back the posted transitions in request order, and checkout replays
 * the payment steps for the tests that continue past it.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchJobsTest;
import com.instacart.instashopper.v2.batch.ISBatchesViewFragment;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity;
import com.instacart.instashopper.v2.batch.postshopping.pickup.ISPSStagePickupBatchActivity;
import com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest;
import com.instacart.instashopper.v2.job.ISTrueTimeSyncService;
import com.instacart.instashopper.v2.view.item.ISOrderItemDoubleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** Post-shopping jobs: review changes, CBT staging, checkout, receipt check, bag check, finishing a batch. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISPostShoppingJobsTest {

    /**
     * Several tests reassign this field, so the instance that tearDown stops is the one set last.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // The backend comes up with a shopper already signed in, so open can go straight to the
        // home screen.
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Home, then the batch opened as the batch list and dashboard open it (RouteBatchEvent). The
     * TrueTime sync that the app's five-minute syncer starts runs first.
     */
    public static Activity open(long batchId) throws Exception {
        // The cast to ISBaseHelperActivity is what makes getEventBus available for posting the
        // route event below.
        ISBaseHelperActivity home = (ISBaseHelperActivity) ISAppStart.launch();
        home.startService(new Intent(home, ISTrueTimeSyncService.class));
        ISAppStart.settle(null);
        home.getEventBus().post(new ISBatchesViewFragment.RouteBatchEvent(batchId));
        // The activity settle returns is the screen the batch routed to, which follows the batch's
        // state in the seed. In the default seed, 5006 opens review changes, 5005 opens checkout
        // and 5007 opens bag check.
        return ISAppStart.settle(null);
    }

    /** The primary button of the card that is open. */
    static View primary(View v) {
        // An invisible view ends the search of its whole subtree, so a primary button inside a
        // hidden card is not returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == R.id.is_postShopping_cardActionPrimary) return v;
        // Children are searched from the last to the first, so when more than one subtree holds a
        // visible primary button, the one at the higher child index wins.
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
            View f = primary(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        // Callers call performClick on the result directly, so a screen with no visible primary
        // button fails there with a NullPointerException.
        return null;
    }

    /** The states posted for a batch or delivery ("batches/5005"), in order. */
    List<String> states(String owner) {
        List<String> states = new ArrayList<>();
        for (JsonNode r : backend.requests()) {
            // The match is on the exact path. For example, owner "order_deliveries/6005" matches
            // only "/order_deliveries/6005/state_transitions.json", and the state comes from that
            // request's JSON body. With no match the list is empty, which the bag-count test
            // relies on.
            if (r.get("path").asText().equals("/" + owner + "/state_transitions.json")) states.add(r.at("/body/state").asText());
        }
        return states;
    }

    /** Whether the collapsing toolbar paints its title: the bar drawn with and without it differs. */
    public static boolean drawsTitle(Activity activity) {
        CollapsingToolbarLayout bar = activity.findViewById(R.id.is_collapsing_toolbarLayout);
        // createBitmap throws when the bar has zero width or height, so the toolbar must already
        // be laid out. The second bitmap starts as a blank mutable copy of the same size.
        Bitmap with = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap without = with.copy(Bitmap.Config.ARGB_8888, true);
        bar.draw(new Canvas(with));
        CharSequence title = bar.getTitle();
        // Clearing the title is the only change between the two drawings, so any pixel difference
        // comes from the title. It is put back at once so later steps see the screen unchanged.
        bar.setTitle(null);
        bar.draw(new Canvas(without));
        bar.setTitle(title);
        // sameAs compares pixels. This needs real drawing, which the class's native graphics mode
        // provides.
        return !with.sameAs(without);
    }

    /** Checkout as the shopper does it when no card swipe arrives: loyalty card done, then the override. */
    static Activity checkout(Activity checkout) throws Exception {
        // The first click completes the loyalty card step.
        primary(checkout.getWindow().getDecorView()).performClick();
        ISAppStart.settle(null);
        // This text shows the payment card is open and still waiting for a swipe.
        assertEquals("Why wait?", ((TextView) checkout.findViewById(R.id.is_postShopping_paymentCard_btnWhyWait)).getText().toString());
        // This is real wall-clock time, not a shadowed clock, so checkout costs every caller more
        // than ten seconds. The settle afterwards lets the main thread handle whatever became due
        // before the second click, which the tests take to be the override.
        Thread.sleep(10500);
        ISAppStart.settle(null);
        primary(checkout.getWindow().getDecorView()).performClick();
        return ISAppStart.settle(null);
    }

    /**
     * Unlike primary, this search is depth-first from the first child onward and returns the first
     * visible view of the type. Invisible subtrees are skipped even when they hold a match.
     */
    static View find(View v, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void reviewChangesStagesForCbtAndWithNoCbtFreeTheBatchIsStaged() throws Exception {
        // In the default seed, batch 5006 routes to review changes.
        Activity review = open(5006);
        assertEquals(ISPSReviewChangesActivity.class, review.getClass());
        assertTrue(drawsTitle(review));
        primary(review.getWindow().getDecorView()).performClick();
        Activity next = ISAppStart.settle(null);
        assertEquals(ISPSCompletedActivity.class, next.getClass());   // the CBT staging step found none
        // Both transitions are posted, in this order, even though no staging screen is shown.
        assertEquals(Arrays.asList("staging_for_cbt", "staged_for_cbt"), states("batches/5006"));
    }

    @Test
    public void reviewChangesStagesForCbtAndTheStagingScreenHandsTheOrdersOff() throws Exception {
        backend.stop();   // three delivery shoppers are free
        // The seed edit puts the seed's driver node three times into available_cbts. Assigning the
        // result to the field keeps tearDown stopping the running backend.
        backend = ISBatchJobsTest.startWithSeed(seed -> ((ObjectNode) seed).putArray("available_cbts").add(seed.get("driver")).add(seed.get("driver")).add(seed.get("driver")));
        Activity review = open(5006);
        primary(review.getWindow().getDecorView()).performClick();
        Activity staging = ISAppStart.settle(null);
        assertEquals(ISPSStagingForCbtActivity.class, staging.getClass());
        View decor = staging.getWindow().getDecorView();
        // This array is reused for each button's position in the window.
        int[] at = new int[2];
        for (int id : new int[] {R.id.is_checkout_cbtCustomerList, R.id.is_checkout_cbtShopper2, R.id.is_checkout_cbtShopper3, R.id.is_postShopping_cardActionSecondary, R.id.is_postShopping_cardActionPrimary}) {
            // All five views, including both action buttons, must lie within the window.
            ISAppStart.assertInWindow(staging.findViewById(id));
        }
        for (String words : new String[] {"Skip", "Orders handed off"}) {   // its words show, and a touch at its centre presses it
            ArrayList<View> found = new ArrayList<>();
            decor.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
            TextView button = (TextView) found.get(0);
            button.getLocationInWindow(at);
            // The button must be tall enough for its laid-out text plus padding, so the label is
            // not clipped.
            assertTrue(words, button.getHeight() >= button.getLayout().getHeight() + button.getTotalPaddingTop() + button.getTotalPaddingBottom());
            long now = android.os.SystemClock.uptimeMillis();
            // The down event goes to the decor view at the button's centre in window coordinates.
            // Checking isPressed then proves that a touch there reaches this button and not
            // something drawn over it.
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + button.getWidth() / 2, at[1] + button.getHeight() / 2, 0));
            assertTrue(words, button.isPressed());
            // "Skip" gets a cancel so it is never clicked, while "Orders handed off" gets an up,
            // which clicks it. That makes the last button the one that moves the screen on.
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, words.equals("Skip") ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP, at[0] + button.getWidth() / 2, at[1] + button.getHeight() / 2, 0));
        }
        Activity next = ISAppStart.settle(null);   // "Orders handed off" tapped
        assertEquals(ISPSCompletedActivity.class, next.getClass());
        assertEquals(Arrays.asList("staging_for_cbt", "staged_for_cbt"), states("batches/5006"));
    }

    @Test
    public void itemRefundedWhilePickingWaitsForTheCustomerInReviewChanges() throws Exception {
        backend.stop();
        // The customer fixture gets order_call_enabled set before the backend starts.
        backend = ISBatchJobsTest.startWithSeed(seed -> ((ObjectNode) seed.at("/fixtures/customer")).put("order_call_enabled", true));
        Activity pick = ISBatchJobsTest.openBatch(5004);   // the bananas can't be found: refunded
        // The rows come from the recycler view on the pager's first page.
        ISBatchJobsTest.tapRow((RecyclerView) ((ViewGroup) pick.findViewById(R.id.batch_pick_viewpager)).getChildAt(0), "Organic Bananas");
        ISAppStart.settle(null).findViewById(R.id.is_itemPick_replaceOrCantFindBtn).performClick();
        ListView reasons = ISAppStart.settle(null).findViewById(R.id.listView);
        // Adding the header count makes the click land on the first real reason row rather than a
        // header.
        reasons.performItemClick(null, reasons.getHeaderViewsCount(), 0);
        // The refund button sits inside the replacement list, which must be laid out before the
        // button can be found.
        ISBatchJobsTest.laidOut((View) ISAppStart.settle(null).findViewById(R.id.item_replacement_recyclerview))
                .findViewById(R.id.item_replace_refund_button).performClick();
        ISAppStart.settle(null);
        // Settling with a copy of the pick screen's intent brings the pick screen back so its
        // next-step button can be pressed.
        ISAppStart.settle(new Intent(pick.getIntent())).findViewById(R.id.batch_pick_go_to_next_step_button).performClick();
        ISAppStart.settle(null);
        Activity review = open(5004);   // opened again: the items as the server has them
        assertEquals(ISPSReviewChangesActivity.class, review.getClass());
        // The first visible item view on review changes is the changed item's row.
        find(review.getWindow().getDecorView(), ISOrderItemDoubleView.class).performClick();
        Activity change = ISAppStart.settle(null);
        // The title of the opened screen shows the refund is still pending.
        assertEquals(change.getString(R.string.title_refund_is_pending), change.getTitle().toString());
    }

    @Test
    public void checkoutPaidByManualEntryMovesTheBatchToTheReceiptCheck() throws Exception {
        Activity checkout = open(5005);
        assertEquals(ISPSCheckoutActivity.class, checkout.getClass());
        assertTrue(drawsTitle(checkout));
        // Child 1 of the card list is the second card's collapsed header.
        View header = ((RecyclerView) find(checkout.getWindow().getDecorView(), RecyclerView.class)).getChildAt(1);   // "2", then its title
        // The title must start to the right of the status image, so the two don't overlap.
        assertTrue(header.findViewById(R.id.is_postShopping_cardCollapsedHeaderTitle).getLeft() > header.findViewById(R.id.is_postShopping_cardCollapsedHeaderStatusImg).getRight());
        Activity next = checkout(checkout);
        assertEquals(ISPSReceiptCheckActivity.class, next.getClass());
        assertEquals(Arrays.asList("receipt_sanity_check"), states("batches/5005"));
        // Checkout moves both the batch and its delivery 6005 to the same state, each posted once.
        assertEquals(Arrays.asList("receipt_sanity_check"), states("order_deliveries/6005"));
    }

    @Test
    public void alcoholCheckedByTheStoreEmployeeLetsCheckoutFinish() throws Exception {
        backend.stop();
        // In this seed layout, batches/4 is the entry opened as batch 5005 and order_deliveries/0
        // is its delivery. The same index pattern holds for batches/6 and 6007 in the bag test.
        backend = ISBatchJobsTest.startWithSeed(seed -> {   // the store asks an employee to check the alcohol
            ((ObjectNode) seed.at("/batches/4")).put("alcohol_employee_check_enabled", true);
            ((ObjectNode) seed.at("/batches/4/order_deliveries/0")).put("alcoholic", true);
        });
        Activity checkout = open(5005);
        primary(checkout.getWindow().getDecorView()).performClick();   // PLU and loyalty done
        ISAppStart.settle(null);
        ((TextView) checkout.findViewById(R.id.is_checkout_psAlcoholCheck_employeeIdInput)).setText(backend.state().get("alcohol_employee_code").asText());
        primary(checkout.getWindow().getDecorView()).performClick();   // the employee's code checked
        ISAppStart.settle(null);
        ((RecyclerView) find(checkout.getWindow().getDecorView(), RecyclerView.class)).getChildAt(1)
                .findViewById(R.id.is_postShopping_cardCollapsedHeader).performClick();   // the alcohol card again: done
        ISAppStart.settle(null);
        // The reopened alcohol card offers "Done", so checkout can go on.
        assertEquals("Done", ((TextView) primary(checkout.getWindow().getDecorView())).getText().toString());
        // The helper starts from the loyalty step again, which is now the open card.
        assertEquals(ISPSReceiptCheckActivity.class, checkout(checkout).getClass());
    }

    @Test
    public void aStoreEmployeeCodeWithADecimalPointIsRefusedOnTheField() throws Exception {
        backend.stop();
        backend = ISBatchJobsTest.startWithSeed(seed -> {
            ((ObjectNode) seed.at("/batches/4")).put("alcohol_employee_check_enabled", true);
            ((ObjectNode) seed.at("/batches/4/order_deliveries/0")).put("alcoholic", true);
        });
        Activity checkout = open(5005);
        primary(checkout.getWindow().getDecorView()).performClick();   // PLU and loyalty done
        ISAppStart.settle(null);
        TextView code = checkout.findViewById(R.id.is_checkout_psAlcoholCheck_employeeIdInput);
        code.setText("4321.76");   // seven characters, but not a whole number
        primary(checkout.getWindow().getDecorView()).performClick();
        ISAppStart.settle(null);
        // String.valueOf turns a missing error into "null", so the failure message shows what was
        // found.
        assertEquals("Employee ID must be a number", String.valueOf(code.getError()));
    }

    @Test
    public void bagCheckStagesTheBatchAndTheFinishedBatchLeadsHome() throws Exception {
        Activity bags = open(5007);
        assertEquals(ISPSBagCheckActivity.class, bags.getClass());
        assertTrue(drawsTitle(bags));
        ((TextView) find(bags.getWindow().getDecorView(), android.widget.EditText.class)).setText("1");
        primary(bags.getWindow().getDecorView()).performClick();      // number of bags
        ISAppStart.settle(null);
        primary(bags.getWindow().getDecorView()).performClick();      // labels printed
        ISAppStart.settle(null);
        // Raising the shelf quantity places the single bag on the shelf.
        bags.findViewById(R.id.is_bagCheck_shelf).findViewById(R.id.is_bagsCheck_qtyIncrease).performClick();
        ISAppStart.settle(null);
        primary(bags.getWindow().getDecorView()).performClick();      // save and stage
        Activity done = ISAppStart.settle(null);
        assertEquals(ISPSCompletedActivity.class, done.getClass());
        assertEquals(Arrays.asList("staged_for_delivery"), states("batches/5007"));
        // Saving wrote bag 0 of the batch's first delivery with the shelf location. Its index is
        // 1, so bag numbers start at one.
        assertEquals("shelf", backend.state().at("/batches/6/order_deliveries/0/bags/0/location_type").asText());
        assertEquals(1, backend.state().at("/batches/6/order_deliveries/0/bags/0/index").asInt());   // bag 1 of delivery 6007
        assertEquals(6007, backend.state().at("/batches/6/order_deliveries/0/bags/0/order_delivery_id").asLong());
        // The finished screen offers the dashboard, and pressing it opens the home activity.
        assertEquals("Go to dashboard", ((TextView) done.findViewById(R.id.is_completed_done)).getText().toString());
        done.findViewById(R.id.is_completed_done).performClick();
        assertEquals(com.instacart.instashopper.v2.dashboard.ISHomeActivity.class, ISAppStart.settle(null).getClass());
    }

    @Test
    public void completedScreenAskedToShowTheDashboardGoesThereOnTheMainThread() throws Exception {
        open(5005);
        // The batch id is passed as a long. show_dashboard asks the screen to go home by itself.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ISPSCompletedActivity.class)
                .putExtra("batch_id", 5005L).putExtra("show_dashboard", true);
        // setup runs the activity through create, start and resume.
        Activity done = org.robolectric.Robolectric.buildActivity(ISPSCompletedActivity.class, intent).setup().get();
        Thread.sleep(1500);   // the one-second timer has fired; going on waits for the main thread
        // After the timer fires the screen is still open, so its work is waiting on the main
        // thread and was not done on the timer's thread.
        assertTrue(!done.isFinishing());
        // Running the main looper carries out the posted step, which finishes the screen and
        // starts home.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(done.isFinishing());
        assertEquals(com.instacart.instashopper.v2.dashboard.ISHomeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stagedPickupIsHandedToTheCustomerWithASlowSwipe() throws Exception {
        backend.stop();   // 5005 checked out and its bags staged: it waits for its customer
        backend = ISBatchJobsTest.startWithSeed(seed -> {
            ((ObjectNode) seed.at("/batches/4/workflow")).put("state", "staged");
            ((ObjectNode) seed.at("/batches/4/order_deliveries/0/workflow")).put("state", "staged");
        });
        Activity staged = open(5005);
        assertEquals(ISPSStagePickupBatchActivity.class, staged.getClass());
        ((RecyclerView) staged.findViewById(R.id.is_stagePickupBatch_list)).getChildAt(0).findViewById(R.id.is_stagePickupBatchCard_button).performClick();
        Activity deliver = ISAppStart.settle(null);
        assertEquals(ISPSDeliverOrderActivity.class, deliver.getClass());
        View bar = deliver.findViewById(R.id.is_deliverOrder_completeButton), frame = bar.findViewById(R.id.is_swipe_button);
        // The frame's width before dragging, used to check it is restored.
        int width = frame.getWidth();
        // The dialog shown before the drag, used to prove the partial drag opens no new one.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        MotionEvent lift = ISDeliveryJobsTest.drag(bar, 0.33f);   // held a third of the way, the frame follows the finger; let go, it slides back
        // Held at a third of the way, the frame's left edge must be past a fifth of its width. For
        // example, a width of 500 needs a left edge above 100.
        assertTrue("held at " + frame.getLeft(), frame.getLeft() > width / 5);
        ISDeliveryJobsTest.release(bar, lift);
        // After release, the frame is back at the start with its full width, and no dialog was
        // opened.
        assertTrue(frame.getLeft() == 0 && frame.getWidth() == width && ShadowDialog.getLatestDialog() == shown);
        ISDeliveryJobsTest.swipe(bar);   // to the end and let go: the prompt, and the customer has it
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // button1 is the dialog's positive button, confirming the handoff.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Activity done = ISAppStart.settle(null);   // once the queue has flushed
        // Up to four more settles are allowed while the delivery screen is still on top.
        for (int i = 0; i < 4 && done == deliver; i++) done = ISAppStart.settle(null);
        assertEquals(ISPSCompletedActivity.class, done.getClass());
        // The delivery posts only delivered, and the batch posts only completed.
        assertEquals(Arrays.asList("delivered"), states("order_deliveries/6005"));
        assertEquals(Arrays.asList("completed"), states("batches/5005"));
    }

    @Test
    public void backFromCheckoutReturnsToReviewChanges() throws Exception {
        Activity checkout = open(5005);
        // Back is pressed on checkout, the screen batch 5005 opens to.
        checkout.onBackPressed();
        assertEquals(ISPSReviewChangesActivity.class, ISAppStart.settle(null).getClass());
        // Going back posts one transition, returning the batch to verifying replacements.
        assertEquals(Arrays.asList("verifying_replacements"), states("batches/5005"));
    }

    @Test
    public void bagsLeftWithoutALocationAreNotStaged() throws Exception {
        Activity bags = open(5007);
        ((TextView) find(bags.getWindow().getDecorView(), android.widget.EditText.class)).setText("2");
        primary(bags.getWindow().getDecorView()).performClick();
        ISAppStart.settle(null);
        primary(bags.getWindow().getDecorView()).performClick();
        ISAppStart.settle(null);
        bags.findViewById(R.id.is_bagCheck_shelf).findViewById(R.id.is_bagsCheck_qtyIncrease).performClick();
        ISAppStart.settle(null);
        primary(bags.getWindow().getDecorView()).performClick();   // one of two bags placed
        // Saving with one of two bags placed keeps the bag check screen open and shows the count
        // mismatch dialog.
        assertEquals(ISPSBagCheckActivity.class, ISAppStart.settle(null).getClass());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(bags.getString(R.string.is_bagsCheck_countMismatch), message.getText().toString());
        // No transition is posted, so the batch is not staged.
        assertTrue(states("batches/5007").isEmpty());
    }

    @Test
    public void receiptTotalFarFromTheExpectedIsConfirmedThenSentAndBagsAreNext() throws Exception {
        Activity receipt = checkout(open(5005));
        assertEquals(ISPSReceiptCheckActivity.class, receipt.getClass());
        ((TextView) find(receipt.getWindow().getDecorView(), android.widget.EditText.class)).setText("3.49");
        primary(receipt.getWindow().getDecorView()).performClick();
        assertEquals(ISPSReceiptCheckActivity.class, ISAppStart.settle(null).getClass());   // held for the warning
        android.app.Dialog warning = ShadowDialog.getLatestDialog();
        // The warning message states the difference as a percentage.
        assertTrue(((TextView) warning.findViewById(R.id.receipt_warning_confirmation_message_textview)).getText().toString().contains("%"));
        assertEquals("Confirm", ((TextView) warning.findViewById(R.id.receipt_warning_confirmation_button)).getText().toString());
        warning.findViewById(R.id.receipt_warning_confirmation_button).performClick();
        assertEquals(ISPSBagCheckActivity.class, ISAppStart.settle(null).getClass());
        // After confirming, the typed total is saved on the delivery as in_store_total.
        assertEquals(3.49, backend.state().at("/batches/4/order_deliveries/0/in_store_total").asDouble(), 0.001);
        // The receipt check state comes from checkout, and confirming the warning adds bags_check.
        assertEquals(Arrays.asList("receipt_sanity_check", "bags_check"), states("batches/5005"));
    }
}
