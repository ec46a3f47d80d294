/*
 * Exercises the profile area under Robolectric: address editing, the legacy profile form, zones,
 * bank and card screens, reimbursements and web pages. Most tests reach their screen through open,
 * which launches the home activity and routes an app link into it, and then read the fragment in
 * the content frame through shown. They type into fields, click and let the app settle. They then
 * check the backend's recorded requests and stored state, mostly the driver record, along with
 * toasts and dialogs. setUp starts one backend per test and tearDown stops it.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISAlcoholTrainingFragment;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.ISMarqetaWebFragment;
import com.instacart.instashopper.v2.dashboard.ISWebFragment;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.view.ISSwitchRowView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile and address, legacy profile form, zones, pay cards, reimbursements, web pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISProfileJobsTest {

    private BackendStandIn backend;
    /**
     * Assigned by open, or by a test that launches the app itself. shown, newReimbursement and
     * submitWithReceipt all need it set first.
     */
    private ISHomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Signs in to the dashboard and follows an app link as the drawer does; returns the fragment shown. */
    private View open(String route) throws Exception {
        home = (ISHomeActivity) ISAppStart.launch();
        // The route is the fragment part of the link, so open("profile") routes the link ending in
        // #profile.
        home.routeEvent(Uri.parse("instashopper://#" + route));
        ISAppStart.settle(null);
        // Returns the view of whatever fragment the content frame holds after settling, and throws
        // if no fragment is there.
        return shown().getView();
    }

    private Fragment shown() {
        // The fragment now in the content frame, or null when there is none.
        return home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a text view, and returns the text as a plain
        // String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText runs the field's text-change listeners, so checks that react to typing run here as
     * they would for a user.
     */
    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private JsonNode lastRequest(String method, String path) {
        // Works like the dashboard helper, but bound to this class's backend: it returns the last
        // request with exactly this method and path, or null.
        JsonNode found = null;
        for (JsonNode r : backend.requests()) {
            if (r.get("method").asText().equals(method) && r.get("path").asText().equals(path)) found = r;
        }
        return found;
    }

    @Test
    public void profileShowsTheDriverAndEditAddressPatchesTheDriver() throws Exception {
        View profile = open("profile");
        assertEquals(ISProfileFragment.class, shown().getClass());
        // The address ends with the street on one line, then city, state and ZIP on the next.
        assertTrue(text(profile, R.id.is_profile_address).endsWith("5 Birch Rd\nSpringfield, IL 62703"));

        profile.findViewById(R.id.is_profile_editAddressButton).performClick();
        Activity edit = ISAppStart.settle(null);
        assertEquals(ISEditAddressActivity.class, edit.getClass());
        View root = edit.getWindow().getDecorView();
        assertEquals("Save address", text(root, R.id.is_editAddress_button));
        type(root, R.id.is_editAddress_streetText, "9 Elm St");
        type(root, R.id.is_editAddress_cityText, "Peoria");
        // With the ZIP still empty, the save button stays disabled.
        assertFalse(root.findViewById(R.id.is_editAddress_button).isEnabled());
        type(root, R.id.is_editAddress_zipcodeText, "61602");
        // Clearing the street after every field is filled must put its error on that field.
        type(root, R.id.is_editAddress_streetText, "");
        assertEquals("Street address cannot be empty", String.valueOf(((TextView) root.findViewById(R.id.is_editAddress_streetText)).getError()));
        type(root, R.id.is_editAddress_streetText, "9 Elm St");
        root.findViewById(R.id.is_editAddress_button).performClick();
        ISAppStart.settle(null);

        // The patched driver holds the new street and city, and a field that was not edited keeps
        // its stored value.
        assertEquals("9 Elm St", backend.state().at("/driver/address/street_address").asText());
        assertEquals("Peoria", backend.state().at("/driver/address/city").asText());
        assertEquals("the stored state stays", "IL", backend.state().at("/driver/address/state").asText());
        // Saving closes the edit screen.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void legacyProfileFormLoadsTheProfileAndSavesEdits() throws Exception {
        home = (ISHomeActivity) ISAppStart.launch();
        // The legacy form has no route, so it is pushed directly through the fragment factory.
        home.pushFragment(ISFragmentFactory.getFragmentBuilder(ISProfileOldFragment.class));
        ISAppStart.settle(null);
        View form = shown().getView();
        // Form fields are found by their FormField tag rather than by id, and the first name comes
        // from the seeded driver.
        assertEquals("Sam", ((TextView) form.findViewWithTag(ISProfileOldFragment.FormField.FIRST_NAME)).getText().toString());

        ((TextView) form.findViewWithTag(ISProfileOldFragment.FormField.CAR_MODEL)).setText("Civic");
        form.findViewById(R.id.profile_save_button).performClick();
        ISAppStart.settle(null);

        // The PUT only serves as the failure message; the check itself is on the stored car model.
        JsonNode put = lastRequest("PUT", "/shopper/v1/driver.json");
        assertEquals(String.valueOf(put), "Civic", backend.state().at("/driver/car_model").asText());
        assertEquals(home.getString(R.string.text_profile_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zonesAddsACityToTheDriversZones() throws Exception {
        View zones = open("zones");
        ViewGroup rows = zones.findViewById(R.id.availableZonesContainer);
        assertEquals("Downtown", text(zones, R.id.primaryCityTextView));
        // Row 0 is the primary city, and its switch is disabled so it cannot be turned off.
        assertFalse("the primary city stays on", ((ISSwitchRowView) rows.getChildAt(0)).getSwitch().isEnabled());
        ((ISSwitchRowView) rows.getChildAt(1)).getSwitch().performClick();
        zones.findViewById(R.id.buttonSave).performClick();
        ISAppStart.settle(null);

        // Switching on the second row and saving leaves two zone ids, which Jackson prints
        // compactly as [1,2].
        assertEquals("[1,2]", backend.state().at("/driver/zone_ids").toString());
        assertEquals(home.getString(R.string.text_zones_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directDepositShowsTheBankAndSavesANewAccountThroughAStripeToken() throws Exception {
        View deposit = open("direct_deposit");
        assertEquals("STRIPE TEST BANK", text(deposit, R.id.is_fragmentDirectDeposit_bankNameText));
        // The edit button reveals the entry form, whose two fields are checked by their hints
        // joined with a bar.
        deposit.findViewById(R.id.is_fragmentDirectDeposit_editButton).performClick();
        assertEquals("Routing number|Account number", ((TextView) deposit.findViewById(R.id.is_directDeposit_routingEdit)).getHint()
                + "|" + ((TextView) deposit.findViewById(R.id.is_directDeposit_accountNumberEdit)).getHint());
        assertEquals(home.getString(R.string.is_direct_deposit_agreement), text(deposit, R.id.is_stripeToSAgreement));
        type(deposit, R.id.is_directDeposit_routingEdit, "111000025");
        type(deposit, R.id.is_directDeposit_accountNumberEdit, "000123454321");
        deposit.findViewById(R.id.is_directDeposit_button).performClick();
        ISAppStart.settle(null);

        // A token request is posted before the account is saved, and the stored account keeps only
        // the last four digits: "000123454321" gives "4321".
        assertNotNull(lastRequest("POST", "/v1/tokens"));
        assertEquals("4321", backend.state().at("/direct_deposit/bank_last_4").asText());
        assertEquals(home.getString(R.string.is_direct_deposit_saved), ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void directDepositRefusesARoutingNumberThatFailsItsChecksum() throws Exception {
        View deposit = open("direct_deposit");
        // This routing number differs from the accepted one only in its last digit, so the form
        // must check more than length. The error appears once both fields are typed, with no
        // submit.
        type(deposit, R.id.is_directDeposit_routingEdit, "111000026");
        type(deposit, R.id.is_directDeposit_accountNumberEdit, "000123454321");
        assertEquals(home.getString(R.string.is_invalid_routingnumber),
                String.valueOf(((TextView) deposit.findViewById(R.id.is_directDeposit_routingEdit)).getError()));
        // An invalid routing number leaves the save button disabled.
        assertFalse(deposit.findViewById(R.id.is_directDeposit_button).isEnabled());
    }

    @Test
    public void payScreensShowTheBankTheCardAndTheCardSetupPage() throws Exception {
        View deposit = open("direct_deposit");
        assertEquals("STRIPE TEST BANK", text(deposit, R.id.is_fragmentDirectDeposit_bankNameText));
        // Each route reuses the same home activity and replaces the fragment shown in its content
        // frame.
        home.routeEvent(Uri.parse("instashopper://#last_transactions"));
        ISAppStart.settle(null);
        assertEquals("SAM LEE", text(shown().getView(), R.id.tvCardName));

        home.routeEvent(Uri.parse("instashopper://#marqeta_setup"));
        ISAppStart.settle(null);
        assertEquals(ISMarqetaWebFragment.class, shown().getClass());
        // The card setup page is a web view, and its last loaded URL must contain the setup path.
        String url = shadowOf((WebView) shown().getView().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/marqeta_setup/new"));
    }

    /** From the reimbursement list, opens the new-request form with the amount and description typed; returns the form. */
    private View newReimbursement() throws Exception {
        ((ListView) shown().getView().findViewById(R.id.list_swiperefresh_list)).getChildAt(0).findViewById(R.id.btn).performClick();
        // The button in the list's first row, the header, opens the new-request form.
        ISAppStart.settle(null);
        assertEquals(ISCreateReimbursementFragment.class, shown().getClass());
        View form = shown().getView();
        // "19.99" is stored as 1999 in amount_cents, checked after the submit.
        type(form, R.id.reimbursement_amount_edittext, "19.99");
        type(form, R.id.reimbursement_description_edittext, "Parking at the store");
        return form;
    }

    /** Picks a receipt from the gallery into the form and submits it. */
    private void submitWithReceipt(View form) throws Exception {
        // A 40 by 40 PNG is written to the cache directory and handed back as the gallery's pick,
        // a file address.
        File receipt = new File(home.getCacheDir(), "receipt.png");
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(receipt));
        form.findViewById(R.id.btnPick).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        // One thumbnail must show in the form before it is submitted.
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.layoutPhotos)).getChildCount());
        form.findViewById(R.id.reimbursement_submit_button).performClick();
        ISAppStart.settle(null);
    }

    @Test
    public void reimbursementIsCreatedFromTheListWithAReceipt() throws Exception {
        open("reimbursements");
        View form = newReimbursement();
        // The spinner lists None first, then the server's deliveries.
        Spinner deliveries = form.findViewById(R.id.create_reimbursement_spinner);
        // Position 0 of the spinner's adapter renders None in the standard text1 view.
        assertEquals(home.getString(R.string.text_none), text(deliveries.getAdapter().getView(0, null, deliveries), android.R.id.text1));
        long firstDelivery = backend.state().at("/batches/0/order_deliveries/0/id").asLong();
        // Position 1 is the first order delivery of the first seeded batch, compared by id.
        assertEquals(firstDelivery, ((ISOrderDelivery) deliveries.getItemAtPosition(1)).getId());
        deliveries.setSelection(1);
        // Submitting without a receipt shows a dialog that asks for one. It is dismissed so the
        // real submit can follow.
        form.findViewById(R.id.reimbursement_submit_button).performClick();
        assertEquals(home.getString(R.string.text_reimbursement_receiptrequired), String.valueOf(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()));
        ShadowDialog.getLatestDialog().dismiss();

        submitWithReceipt(form);
        JsonNode saved = backend.state().at("/reimbursements/0");
        // The first saved request links the chosen delivery, holds 1999 cents for "19.99" and
        // carries an attachments[] field for the receipt.
        assertEquals(String.valueOf(saved), firstDelivery, saved.path("order_delivery_id").asLong());
        assertEquals(String.valueOf(saved), 1999, saved.path("amount_cents").asInt());
        assertTrue(String.valueOf(saved), saved.has("attachments[]"));
        assertEquals(home.getString(R.string.text_request_submitted), ShadowToast.getTextOfLatestToast());
        // After the submit the app returns to the list.
        assertEquals(ISReimbursementListFragment.class, shown().getClass());

        ListView rows = shown().getView().findViewById(R.id.list_swiperefresh_list);
        // Row 0 is the header, so row 1 is the new request, labelled with its delivery's customer
        // and a date.
        assertTrue(text(rows.getChildAt(1), R.id.tvLabel), text(rows.getChildAt(1), R.id.tvLabel).startsWith("Delivery for Alex Rivera on "));
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        ISAppStart.settle(null);
        View view = shown().getView();
        assertEquals(ISViewReimbursementFragment.class, shown().getClass());
        // The detail view shows the order id, the customer and a date, joined with middle dots.
        assertTrue(text(view, R.id.view_reimbursement_delivery_textview), text(view, R.id.view_reimbursement_delivery_textview).startsWith("Order " + saved.path("order_delivery_id").asText() + " · Alex Rivera · "));
        type(view, R.id.reimbursement_description_edittext, "Parking at the store, two hours");
        view.findViewById(R.id.reimbursement_submit_button).performClick();
        ISAppStart.settle(null);
        // Editing the description PATCHes the request by its saved id, and the amount stays at
        // 1999.
        assertNotNull(lastRequest("PATCH", "/reimbursement_requests/" + saved.path("id").asText()));
        assertEquals("Parking at the store, two hours", backend.state().at("/reimbursements/0/description").asText());
        assertEquals(1999, backend.state().at("/reimbursements/0/amount_cents").asInt());

        // None, the row selected at first, sends no delivery.
        submitWithReceipt(newReimbursement());
        // The second request is stored at index 1. Because the spinner stayed on None, it has no
        // order_delivery_id.
        saved = backend.state().at("/reimbursements/1");
        assertEquals(String.valueOf(saved), 1999, saved.path("amount_cents").asInt());
        assertFalse(String.valueOf(saved), saved.has("order_delivery_id"));
    }

    @Test
    public void webPagesLoadTheirPagesAndTheBridgeAnswersAjaxFromTheServer() throws Exception {
        open("alcohol_training");
        assertEquals(ISAlcoholTrainingFragment.class, shown().getClass());
        WebView web = shown().getView().findViewById(R.id.webView);
        // The training page's URL carries the access token as a query parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/shoppers/alcohol_training?access_token="));

        home.routeEvent(Uri.parse("instashopper://#scheduling_tier_help"));
        ISAppStart.settle(null);
        assertEquals(ISWebFragment.class, shown().getClass());
        web = shown().getView().findViewById(R.id.webView);
        // The help page's HTML is fetched from the backend.
        assertNotNull(lastRequest("GET", "/driver_app.html"));
        // A navigation to a js: URL carries a JSON command, here an ajax GET of /me.json whose
        // result goes to a page function named done.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "js:{\"action\":\"ajax\",\"data\":{\"url\":\"/me.json\",\"type\":\"GET\",\"success\":\"done\"}}");
        ISAppStart.settle(null);
        // The bridge answers by loading a javascript: URL that calls done with the response, which
        // holds the seeded first name.
        String callback = shadowOf(web).getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:done(") && callback.contains("Sam"));

        // A page from another site gets no bridge to the server.
        int sent = backend.requests().size();
        // Once the web view has moved to a page on another host, the same command must add nothing
        // to the request count taken before.
        web.loadUrl("http://other.example/page");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "js:{\"action\":\"ajax\",\"data\":{\"url\":\"/me.json\",\"type\":\"GET\",\"success\":\"done\"}}");
        ISAppStart.settle(null);
        assertEquals(sent, backend.requests().size());
    }

    @Test
    public void reimbursementListHeaderTapStaysOnTheList() throws Exception {
        open("reimbursements");
        ListView rows = shown().getView().findViewById(R.id.list_swiperefresh_list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);   // the header row, outside its button
        ISAppStart.settle(null);
        // A tap on the header row must leave the list fragment in place.
        assertEquals(ISReimbursementListFragment.class, shown().getClass());
    }
}
