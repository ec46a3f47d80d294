package com.instacart.instashopper.v2.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISPaperworkDialogFragment;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.ixrerex.nv.NetverifyDocumentData;
import com.ixrerex.nv.NetverifySDK;

import java.lang.reflect.Field;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** Onboarding a new shopper up to the ID-scan SDK, and the paperwork amendment. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISOnboardingJobsTest {

    /**
     * Replaced when a test restarts with a different seed, so tearDown stops the latest instance.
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

    /** An applicant: the seed shopper with the ID-scan step in the given status and the profile step pending, set on the server before the start. */
    private void makeApplicant(String scanStatus) throws Exception {
        // The checklist has two steps in order: the ID scan with the given status, then profile
        // pending. The tests show that "pending" starts at the intro and "done" starts at the
        // profile step. The status is spliced in unescaped, so it must not contain a quote.
        String json = "{\"onboarding_checklist_type\":\"ixrerex_verification\",\"onboarding_checklist\":"
                + "[{\"step\":\"identity_verification\",\"status\":\"" + scanStatus + "\"},{\"step\":\"profile\",\"status\":\"pending\"}]}";
        // Sent through its own OkHttp client with the access token from the backend's login state,
        // so the change is in place before the app starts; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/driver.json")
                .header("Authorization", "Bearer " + backend.state().at("/login/access_token").asText())
                .patch(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    /** What the ID-scan SDK hands back after a successful scan (the stand-in has no scan service). */
    private static Intent scanResult() throws Exception {
        // The SDK's data object is built directly and filled by reflection, with setAccessible
        // letting non-public fields be written.
        NetverifyDocumentData data = new NetverifyDocumentData();
        for (String[] f : new String[][]{{"firstName", "Robin"}, {"lastName", "Park"}, {"addressLine", "1 Oak Ave"},
                {"city", "Urbana"}, {"subdivision", "IL"}, {"postCode", "61801"}, {"idNumber", "P1234567"}}) {
            // A field name that does not exist throws NoSuchFieldException and fails the test at
            // once.
            Field field = NetverifyDocumentData.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(data, f[1]);
        }
        // The extras use the SDK's own key strings; the reference scan-77 is what the test later
        // finds on the driver.
        return new Intent().putExtra("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_DATA", data)
                .putExtra("com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_REFERENCE", "scan-77");
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null if none is visible,
     * in which case a caller's getClass() throws.
     */
    private static Fragment visible(Activity activity) {
        // The cast requires a FragmentActivity; any other activity throws ClassCastException.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Goes through every recorded request and keeps the last match, so it returns the latest such
     * call, or null if that method and path were never seen.
     */
    private JsonNode lastRequest(String method, String path) {
        JsonNode found = null;
        for (JsonNode r : backend.requests()) {
            if (r.get("method").asText().equals(method) && r.get("path").asText().equals(path)) found = r;
        }
        return found;
    }

    @Test
    public void applicantWalksFromIntroThroughTheIdScanToTheProfileStep() throws Exception {
        // A pending ID scan leaves onboarding at its intro.
        makeApplicant("pending");
        ISOnboardingActivity onboarding = (ISOnboardingActivity) ISAppStart.launch();
        assertEquals(ISOnboardingIntroFragment.class, visible(onboarding).getClass());
        TextView start = onboarding.findViewById(R.id.is_onboardingFragmentIntro_button);
        assertEquals(onboarding.getString(R.string.is_text_letsGetStarted), start.getText().toString());
        start.performClick();
        ISAppStart.settle(null);
        assertEquals(ISOnboardingVerifyFragment.class, visible(onboarding).getClass());
        // A positive height shows the verify fragment was laid out, not only added.
        assertTrue(visible(onboarding).getView().getHeight() > 0);
        onboarding.findViewById(R.id.is_onboardingFragmentVerify_button).performClick();
        ISAppStart.settle(null);

        // Called directly with the SDK's request code, since no SDK activity exists under the
        // test.
        onboarding.onActivityResult(NetverifySDK.REQUEST_CODE, Activity.RESULT_OK, scanResult());
        ISAppStart.settle(null);
        // Read after settling so that the save made from the scan has reached the backend; first
        // name, city and reference each come from scanResult.
        JsonNode driver = backend.state().get("driver");
        assertEquals("Robin", driver.path("first_name").asText());
        assertEquals("Urbana", driver.at("/address/city").asText());
        assertEquals("scan-77", driver.path("ixrerex_scan_reference_id").asText());
        assertEquals(ISOnboardingProfileFragment.class, visible(onboarding).getClass());

        onboarding.findViewById(R.id.is_onboardingFragmentProfile_button).performClick();
        ISAppStart.settle(null);
        assertEquals(ISOnboardingPaperworkFragment.class, visible(onboarding).getClass());
        WebView paperwork = onboarding.findViewById(R.id.is_onboardingFragmentPaperwork_webview);
        // The paperwork page loads from the backend's own base URL.
        assertTrue(shadowOf(paperwork).getLastLoadedUrl().startsWith(backend.baseUrl() + "/paperworks/"));
        // Passing #finished to the client acts as the page reporting that it is done.
        shadowOf(paperwork).getWebViewClient().shouldOverrideUrlLoading(paperwork, "instashopper://#finished");
        ISAppStart.settle(null);
        assertEquals(ISOnboardingBackgroundCheckFragment.class, visible(onboarding).getClass());

        WebView check = onboarding.findViewById(R.id.is_onboardingFragmentBackgroundCheck_webview);
        shadowOf(check).getWebViewClient().shouldOverrideUrlLoading(check, "instashopper://#finished");
        ISAppStart.settle(null);
        assertEquals(ISOnboardingDirectDepositFragment.class, visible(onboarding).getClass());
        // Number keyboards: a letter typed in the routing number is refused, and the valid pair enables Save.
        TextView routing = onboarding.findViewById(R.id.is_directDeposit_routingEdit), account = onboarding.findViewById(R.id.is_directDeposit_accountNumberEdit);
        // Masking with TYPE_MASK_CLASS drops variation and flag bits, so a number field with extra
        // flags still passes.
        for (TextView field : new TextView[] {routing, account}) assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType() & InputType.TYPE_MASK_CLASS);
        // Key events from the virtual keyboard map go through the fields' input handling, which
        // setText would skip.
        KeyCharacterMap keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
        for (KeyEvent key : keys.getEvents("123".toCharArray())) account.dispatchKeyEvent(key);
        // The letter a is refused, leaving the nine digits 111000025.
        for (KeyEvent key : keys.getEvents("11100002a5".toCharArray())) routing.dispatchKeyEvent(key);
        assertEquals("111000025", routing.getText().toString());
        // Save is checked only after both the account number 123 and the nine-digit routing number
        // are entered.
        assertTrue(onboarding.findViewById(R.id.is_directDeposit_button).isEnabled());
    }

    @Test
    public void applicantBackAtTheProfileStepFillsInTheAddress() throws Exception {
        // A finished ID scan makes the launch open at the profile step.
        makeApplicant("done");
        ISOnboardingActivity onboarding = (ISOnboardingActivity) ISAppStart.launch();
        assertEquals(ISOnboardingProfileFragment.class, visible(onboarding).getClass());
        onboarding.findViewById(R.id.is_profile_editAddressButton).performClick();
        Activity edit = ISAppStart.settle(null);
        for (int id : new int[]{R.id.is_editAddress_cityText, R.id.is_editAddress_stateSpinner,
                R.id.is_editAddress_streetText, R.id.is_editAddress_zipcodeText, R.id.is_editAddress_button}) {
            // The view's resource entry name is the failure message, so it names the view that was
            // not laid out.
            assertTrue(edit.getResources().getResourceEntryName(id), edit.findViewById(id).getHeight() > 0);
        }
        assertEquals("State", ((Spinner) edit.findViewById(R.id.is_editAddress_stateSpinner)).getPrompt());
        // Each row pairs an expected hint with the text to type, in the same order as ids; the
        // state spinner is left untouched.
        String[][] fields = {{"City", "Urbana"}, {"Street address", "1 Oak Ave"}, {"Zipcode", "61801"}};
        int[] ids = {R.id.is_editAddress_cityText, R.id.is_editAddress_streetText, R.id.is_editAddress_zipcodeText};
        for (int i = 0; i < ids.length; i++) {
            TextView field = edit.findViewById(ids[i]);
            // String.valueOf turns a missing hint into "null", so the assert fails with a readable
            // value instead of throwing.
            assertEquals(fields[i][0], String.valueOf(field.getHint()));
            field.setText(fields[i][1]);
        }
        edit.findViewById(R.id.is_editAddress_button).performClick();
        ISAppStart.settle(null);
        // Only the zip code is read back, as proof the form's save reached the driver's address.
        assertEquals("61801", backend.state().at("/driver/address/zip_code").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void applicantWithNoAddressSeesTheAddressRowWithItsTitleAlone() throws Exception {
        // The setUp backend is stopped first so a new one can replace it with a seed that has no
        // address.
        backend.stop();
        backend = ISTestApp.startSignedIn(seed -> ((ObjectNode) seed.get("driver")).remove("address"));
        makeApplicant("done");
        ISOnboardingActivity onboarding = (ISOnboardingActivity) ISAppStart.launch();
        // With no address, the row's text is the title and a newline, with nothing after it.
        assertEquals(onboarding.getString(R.string.is_mailing_address) + "\n", ((TextView) onboarding.findViewById(R.id.is_profile_address)).getText().toString());
    }

    @Test
    public void idScanOnlyModeShowsJustTheScanAndFinishesWithoutSaving() throws Exception {
        ((ISHomeActivity) ISAppStart.launch()).routeEvent(Uri.parse("instashopper://#ixrerex_verification"));
        // The route opens onboarding at the verify step without the driver being made an
        // applicant.
        ISOnboardingActivity onboarding = (ISOnboardingActivity) ISAppStart.settle(null);
        assertEquals(ISOnboardingVerifyFragment.class, visible(onboarding).getClass());
        onboarding.onActivityResult(NetverifySDK.REQUEST_CODE, Activity.RESULT_OK, scanResult());
        ISAppStart.settle(null);
        assertTrue(onboarding.isFinishing());
        // A null from lastRequest means no PATCH to /driver.json was sent at any point in this
        // test.
        assertNull(lastRequest("PATCH", "/driver.json"));
    }

    /** The driver has signed paperwork 3 and is asked to review amended paperwork 7. */
    private void startWithPaperworks() throws Exception {
        backend.stop();
        // Paperwork 3 is marked initial; paperwork 7 has no flag and is the one the amendment
        // opens.
        backend = ISTestApp.startSignedIn(seed -> {
            // putArray replaces any paperworks the seed's driver already had.
            ArrayNode paperworks = ((ObjectNode) seed.get("driver")).putArray("paperworks");
            paperworks.addObject().put("id", 3).put("initial", true);
            paperworks.addObject().put("id", 7);
        });
    }

    @Test
    public void paperworkAmendmentOpensThePaperworkAndAllowsTwoDeferrals() throws Exception {
        startWithPaperworks();
        ISAppStart.launch();
        // Each of the two rounds must find remind-later visible; both rounds count as deferrals
        // before the third showing checked after the loop.
        for (int shown = 0; shown < 2; shown++) {
            // getLatestDialog returns the most recently created dialog, and the relaunch and show
            // call at the end of each round keep it current.
            View later = ShadowDialog.getLatestDialog().findViewById(R.id.paperworkAmendment_remindLater);
            assertEquals(View.VISIBLE, later.getVisibility());
            if (shown == 0) {
                later.performClick();
            } else {
                // The second deferral: the shopper opens the paperwork and leaves its page back.
                ShadowDialog.getLatestDialog().findViewById(R.id.paperworkAmendment_reviewNow).performClick();
                Activity paperwork = ISAppStart.settle(null);
                // The amended paperwork 7 opens, not the signed paperwork 3.
                assertEquals(backend.baseUrl() + "/paperworks/7", shadowOf((WebView) paperwork.findViewById(R.id.webView)).getLastLoadedUrl());
                paperwork.onBackPressed();
            }
            ISAppStart.settle(null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // While the deferral runs, the next start asks no more; the dialog is brought back by hand.
            ISHomeActivity home = (ISHomeActivity) ISAppStart.launch();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Reopened on the relaunched home so that the next round, or the check after the loop,
            // reads a fresh dialog.
            ISPaperworkDialogFragment.show(home, null);
            ISAppStart.settle(null);
        }
        // After two deferrals, remind-later is hidden and only review now is left.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.paperworkAmendment_remindLater).getVisibility());
        // Signed, the page sends "#finished": home shows the dashboard, clearing the page's stack above it.
        ShadowDialog.getLatestDialog().findViewById(R.id.paperworkAmendment_reviewNow).performClick();
        WebView page = ISAppStart.settle(null).findViewById(R.id.webView);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "instashopper://#finished");
        Activity home = ISAppStart.settle(null);
        assertEquals(com.instacart.instashopper.v2.dashboard.ISDashboardFragment.class, visible(home).getClass());
        // The flag is read from the intent that brought home forward.
        assertTrue((home.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void paperworkAmendmentOpensItsPageOnAPhoneSetToPersian() throws Exception {
        startWithPaperworks();
        // The default locale is saved and restored in finally, so later tests in the same JVM do
        // not run in Persian.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("fa"));
        try {
            ISAppStart.launch();
            ShadowDialog.getLatestDialog().findViewById(R.id.paperworkAmendment_reviewNow).performClick();
            Activity paperwork = ISAppStart.settle(null);
            // The expected URL has the plain ASCII id 7, so an id formatted with Persian digits
            // would fail here.
            assertEquals(backend.baseUrl() + "/paperworks/7", shadowOf((WebView) paperwork.findViewById(R.id.webView)).getLastLoadedUrl());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
