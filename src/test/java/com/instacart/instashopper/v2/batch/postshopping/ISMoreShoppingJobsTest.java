/*
 * Robolectric tests for later shopping and delivery steps; each test starts its own backend from
 * an edited seed through ISBatchJobsTest.startWithSeed, opens a batch through
 * ISPostShoppingJobsTest.open, and checks the screens it passes and the backend state. There is no
 * setUp, and tearDown stops the backend only if the test got as far as starting one. Scanner
 * screens are driven by handing a barcode string to the BarcodePicker found in their view tree.
 * The test then passes each finished scanner's result code and intent back to the screen that
 * started it with receiveResult.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchJobsTest;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity;
import com.instacart.instashopper.v2.delivery.ISAlcoholAgeCheckActivity;
import com.instacart.instashopper.v2.delivery.ISAlcoholVerificationFormActivity;
import com.instacart.instashopper.v2.scan.ISLicenseScanActivity;
import com.instacart.instashopper.v2.scan.ISReceiptScanActivity;
import com.instacart.instashopper.v2.scan.ISItemMultiScanActivity;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.item.dialog.ISPriceConfirmationDialog;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISSwipeButton;
import com.scandit.barcodepicker.BarcodePicker;
import com.scandit.recognition.Barcode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shopping jobs that need a changed copy of the seed: the age check of an alcohol delivery, a
 * loose-weight item scanned several times, a receipt id scanned, customer samples handed out.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISMoreShoppingJobsTest {

    /**
     * Null until a test starts its backend.
     */
    private BackendStandIn backend;

    @After
    public void tearDown() {
        // The null check keeps a test that failed before starting from also throwing here.
        if (backend != null) backend.stop();
    }

    @Test
    public void alcoholDeliveryAgeCheckFillsTheFormFromTheScannedLicence() throws Exception {
        // Seed index 1 is batch 5002; the batch and its first delivery are both set to delivering,
        // and the delivery is marked alcoholic.
        backend = ISBatchJobsTest.startWithSeed(seed -> {   // batch 5002 out delivering an alcohol order
            ObjectNode batch = (ObjectNode) seed.at("/batches/1");
            ((ObjectNode) batch.get("workflow")).put("state", "delivering");
            ObjectNode delivery = (ObjectNode) batch.at("/order_deliveries/0");
            ((ObjectNode) delivery.get("workflow")).put("state", "delivering");
            delivery.put("alcoholic", true);
        });
        Activity list = ISPostShoppingJobsTest.open(5002);
        assertEquals(ISPSDeliveryListActivity.class, list.getClass());
        RecyclerView rows = ISBatchJobsTest.laidOut(list.findViewById(R.id.is_deliveryList_list));
        ((ISSwipeButton) rows.getChildAt(0).findViewById(R.id.is_deliveryListCard_deliverButton)).getButton().performClick();
        Activity deliver = ISAppStart.settle(null);
        assertEquals(ISPSDeliverOrderActivity.class, deliver.getClass());
        // No ID checked yet: the hand-over cannot be completed.
        assertTrue(!((ISSwipeButton) deliver.findViewById(R.id.is_deliverOrder_completeButton)).getButton().isEnabled());

        // The alcohol button starts the age check for this delivery.
        deliver.findViewById(R.id.is_deliverOrder_alcoholButton).performClick();
        Activity ageCheck = ISAppStart.settle(null);
        assertEquals(ISAlcoholAgeCheckActivity.class, ageCheck.getClass());
        ageCheck.findViewById(R.id.is_alcoholAgeCheck_scan).performClick();
        Activity scanner = ISAppStart.settle(null);
        assertEquals(ISLicenseScanActivity.class, scanner.getClass());
        BarcodePicker picker = com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest.find(
                scanner.getWindow().getDecorView(), BarcodePicker.class);
        // The string is delivered as a PDF417 scan, and the test expects the form to be filled
        // from it with the name and id checked below.
        picker.deliverScan("@\n\u001e\rANSI 636014040002DL00410278ZC03190008DLDAQD1234567\nDCSDOE\nDACJANE\n"
                + "DBB01151980\nDBA01152099\nDAJCA\n", Barcode.SYMBOLOGY_PDF417);
        ISAppStart.settle(null);
        // The scanner finishes itself once the scan is read.
        assertTrue(scanner.isFinishing());
        // The intent that started the scanner for result is passed back, so the age check matches
        // the result to its request.
        shadowOf(ageCheck).receiveResult(shadowOf(ageCheck).getNextStartedActivityForResult().intent,
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity form = ISAppStart.settle(null);
        assertEquals(ISAlcoholVerificationFormActivity.class, form.getClass());
        assertEquals("JANE DOE", ((TextView) form.findViewById(R.id.is_alcoholVerificationForm_editName)).getText().toString());
        assertEquals("D1234567", ((TextView) form.findViewById(R.id.is_alcoholVerificationForm_editId)).getText().toString());
        // The form's next button is enabled once it is filled from the scan.
        assertTrue(form.findViewById(R.id.is_alcoholVerificationForm_next).isEnabled());
    }

    @Test
    public void birthDateTypedAfterThePickerIsReattachedIsStillCheckedForAge() throws Exception {
        backend = ISBatchJobsTest.startWithSeed(seed -> ((ObjectNode) seed.at("/batches/1/order_deliveries/0")).put("alcoholic", true));
        Activity list = ISPostShoppingJobsTest.open(5002);
        // The ids are put as longs; a screen reading them with getLongExtra would get its default
        // value from int extras.
        list.startActivity(new android.content.Intent(list, ISAlcoholVerificationFormActivity.class)
                .putExtra("batch_id", 5002L).putExtra("order_delivery_id", 6002L));
        Activity form = ISAppStart.settle(null);
        android.view.View picker = form.findViewById(R.id.is_alcoholVerificationForm_datePickerDob);
        android.view.ViewGroup parent = (android.view.ViewGroup) picker.getParent();
        int at = parent.indexOfChild(picker);
        parent.removeView(picker);   // detached and attached again, as when scrolled out and back
        parent.addView(picker, at);
        ((TextView) picker.findViewById(R.id.datepicker_mm)).setText("01");
        ((TextView) picker.findViewById(R.id.datepicker_dd)).setText("15");
        ((TextView) picker.findViewById(R.id.datepicker_yyyy)).setText("2020");
        // Settling lets the text listeners of the reattached picker run.
        ISAppStart.settle(null);
        // A real date, but the customer is under 21: the form marks it wrong.
        assertEquals(form.getString(R.string.fa_exclamation),
                ((TextView) picker.findViewById(R.id.datepicker_status_icon)).getText().toString());
    }

    @Test
    public void looseWeightItemIsScannedSeveralTimesAndTheWeightGoesToTheServer() throws Exception {
        backend = ISBatchJobsTest.startWithSeed(seed -> {   // bananas sold by the pound, multi-scan on
            // Seed item 0 is the bananas, made loose weight, to be scanned, and given a product
            // code.
            ObjectNode bananas = (ObjectNode) seed.at("/items/0");
            bananas.put("product_type", "looseweight").put("should_scan", true);
            bananas.withArray("product_codes").add("204011000000");
            ((ObjectNode) seed.at("/batches/3/order_deliveries/0/order_items/0")).put("qty", 2);
            ((ObjectNode) seed.get("driver")).withArray("features").add("multi_scan");
            ((ObjectNode) seed.get("orientations")).put("eligible_for_in_app_orientations", true);   // scan tooltip on
        });
        Activity batch = ISPostShoppingJobsTest.open(5004);
        // The item pick screen is started directly for result from the batch screen, without
        // tapping through the list.
        ISActivityUtil.startActivityForResult(batch, ISItemPickActivity.class, 5004, 9006, 24);
        Activity pick = ISAppStart.settle(null);
        // With multi_scan on, marking found opens the multi-scan scanner.
        pick.findViewById(R.id.item_pick_found_button).performClick();
        Activity scanner = ISAppStart.settle(null);
        assertEquals(ISItemMultiScanActivity.class, scanner.getClass());
        BarcodePicker picker = com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest.find(
                scanner.getWindow().getDecorView(), BarcodePicker.class);
        // 1.00 lb of the 2 ordered is far off: the app asks to confirm the price per pound, once.
        picker.deliverScan("204011000794", Barcode.SYMBOLOGY_UPCA);
        ISAppStart.settle(null);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog must be the price confirmation and still showing, not just the latest dialog
        // left from earlier.
        assertTrue(confirm instanceof ISPriceConfirmationDialog && confirm.isShowing());
        confirm.findViewById(R.id.confirmation_negative_button).performClick();   // the price is right
        // Thread.sleep advances wall-clock time, not the looper's clock, before the next scan.
        Thread.sleep(2100);
        picker.deliverScan("204011000824", Barcode.SYMBOLOGY_UPCA);               // 1.04 lb
        ISAppStart.settle(null);
        // The same dialog object proves the second scan asked nothing new.
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
        // The progress text adds both scanned weights against the ordered quantity.
        assertEquals("2.04 of 2 lbs", ((TextView) scanner.findViewById(R.id.item_variable_scan_progressbar_textview)).getText().toString());
        // The camera frame, the list of scans and "No barcode" all show within the window.
        for (int id : new int[]{R.id.content_frame, R.id.item_variable_scan_recyclerview, R.id.item_variable_scan_button}) {
            // assertInWindow checks each view lies inside the scanner's window.
            ISAppStart.assertInWindow(scanner.findViewById(id));
        }
        Thread.sleep(2100);
        picker.deliverScan("0041900076610", Barcode.SYMBOLOGY_EAN13);             // the milk's barcode: tried again
        // A barcode of another product shows a try-again prompt, which is dismissed.
        ISAppStart.settle(null).findViewById(R.id.tryAgainButton).performClick();
        shadowOf(scanner).clickMenuItem(R.id.menu_done);                         // the weight is right: no review
        ISAppStart.settle(null);
        assertTrue(scanner.isFinishing());
        // The scanner's own intent is passed back here.
        shadowOf(pick).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ISAppStart.settle(null);                                                 // the queued change is sent
        com.fasterxml.jackson.databind.JsonNode item = backend.state().at("/batches/3/order_deliveries/0/order_items/0");
        assertEquals("found", item.path("status").asText());
        assertEquals(2.03, item.path("delivered_weight").asDouble(), 0.001);         // both scans: 1.61 at 0.79/lb
        // The first recorded scan in the backend state is the second barcode delivered.
        assertEquals("204011000824", item.at("/scans/0/scanned_string").asText());
    }

    @Test
    public void receiptIdScannedAtTheReceiptCheckIsKeptAndTheBagCheckFollows() throws Exception {
        // Seed index 4 is batch 5005; the batch and its delivery are both set to the receipt
        // check, and a receipt id is required.
        backend = ISBatchJobsTest.startWithSeed(seed -> {   // batch 5005 at its receipt check, the id required
            ((ObjectNode) seed.at("/batches/4/workflow")).put("state", "receipt_sanity_check");
            ((ObjectNode) seed.at("/batches/4/order_deliveries/0/workflow")).put("state", "receipt_sanity_check");
            ((ObjectNode) seed.at("/batches/4/order_deliveries/0")).put("requires_receipt_id", true);
        });
        Activity receipt = ISPostShoppingJobsTest.open(5005);
        assertEquals(ISPSReceiptCheckActivity.class, receipt.getClass());
        ((TextView) ISPostShoppingJobsTest.find(receipt.getWindow().getDecorView(), android.widget.EditText.class)).setText("4.99");
        ISPostShoppingJobsTest.primary(receipt.getWindow().getDecorView()).performClick();   // the total
        ISAppStart.settle(null);
        ISPostShoppingJobsTest.primary(receipt.getWindow().getDecorView()).performClick();   // scan the receipt id
        Activity scanner = ISAppStart.settle(null);
        assertEquals(ISReceiptScanActivity.class, scanner.getClass());
        com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest.find(scanner.getWindow().getDecorView(), BarcodePicker.class)
                .deliverScan("R5005-0042", Barcode.SYMBOLOGY_CODE128);
        ISAppStart.settle(null);
        assertTrue(scanner.isFinishing());
        // The scanner's result goes back to the receipt check.
        shadowOf(receipt).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity next = ISAppStart.settle(null);   // both steps done: the batch moves on
        assertEquals(ISPSBagCheckActivity.class, next.getClass());
        // The scanned id is stored on the delivery in the backend state.
        assertEquals("R5005-0042", backend.state().at("/batches/4/order_deliveries/0/receipt_id").asText());
        assertEquals("bags_check", backend.state().at("/batches/4/workflow/state").asText());
    }

    @Test
    public void customerSampleMarkedFoundIsSentAndTheBagCheckFollows() throws Exception {
        // Seed index 6 is batch 5007; the batch and its first delivery are set to the samples
        // step.
        backend = ISBatchJobsTest.startWithSeed(seed -> {   // CBT batch 5007 handing out a sample of milk
            ((ObjectNode) seed.at("/batches/6/workflow")).put("state", "customer_samples");
            ObjectNode delivery = (ObjectNode) seed.at("/batches/6/order_deliveries/0");
            ((ObjectNode) delivery.get("workflow")).put("state", "customer_samples");
            // One sample item is added, copied from the order item fixture with id 9100 and its
            // delivery id, for seed item 1.
            ObjectNode sample = delivery.putArray("sample_items").addObject();
            sample.put("$ref", "/fixtures/order_item").put("id", 9100).put("order_delivery_id", 6007);
            sample.putObject("item").put("$ref", "/items/1");
        });
        Activity samples = ISPostShoppingJobsTest.open(5007);
        assertEquals(ISPSCustomerSamplesActivity.class, samples.getClass());
        // Marking the sample found moves the batch on with no further step.
        samples.findViewById(R.id.is_customerSample_found).performClick();
        assertEquals(ISPSBagCheckActivity.class, ISAppStart.settle(null).getClass());
        // The sample is sent as a PATCH to the sampling promotion with the sample's id.
        assertTrue(ISBatchJobsTest.requested(backend, "PATCH", "/order_delivery_sampling_promotions/9100.json"));
        assertEquals("bags_check", backend.state().at("/batches/6/workflow/state").asText());
    }
}
