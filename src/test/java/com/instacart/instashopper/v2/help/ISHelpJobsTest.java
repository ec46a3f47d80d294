package com.instacart.instashopper.v2.help;

import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.confirmEditDialog;
import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.openDrawerEntry;
import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.startSignedInWith;
import static com.instacart.instashopper.v2.auth.ISAuthJobsTest.unlockDebugTools;
import static com.instacart.instashopper.v2.communication.ISCommunicationJobsTest.stickyAlert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.node.ObjectNode;

import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.delivery.ISDeliveryJobsTest;
import com.instacart.instashopper.v2.earnings.ISEarningsJobsTest;
import com.instacart.instashopper.v2.health.ISHealthDashboardActivity;
import com.instacart.instashopper.v2.util.ISActivityUtil;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Help, static pages, settings and the developer tools. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISHelpJobsTest {

    /**
     * Set by start and read by requested and tearDown, so every test must call start before
     * anything else or tearDown hits a null field.
     */
    private BackendStandIn backend;
    private ISHomeActivity home;

    /**
     * The consumer edits the signed-in driver's JSON record before the app starts, for example
     * adding a features flag or admin=true; an empty lambda keeps the default driver.
     */
    private void start(Consumer<ObjectNode> driverChange) throws Exception {
        backend = startSignedInWith(driverChange);
        home = (ISHomeActivity) ISAppStart.launch();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the WebView's shadow, which records the last loaded URL and its extra HTTP headers
     * instead of rendering the page.
     */
    private static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    /**
     * True when any logged request has exactly this method and a path that begins with the prefix,
     * so "/v1/pages/" also matches any path below it.
     */
    private boolean requested(String method, String pathPrefix) {
        return backend.requests().stream().anyMatch(r -> r.get("method").asText().equals(method)
                && r.get("path").asText().startsWith(pathPrefix));
    }

    @Test
    public void helpFromTheDrawerOpensTheHelpCentreSignedIn() throws Exception {
        start(driver -> { });
        Activity help = openDrawerEntry(home, "Help");
        assertEquals(ISHelpActivity.class, help.getClass());
        ShadowWebView page = web(help, R.id.fragment_help);
        assertEquals(backend.baseUrl() + "/help/", page.getLastLoadedUrl());
        assertEquals("Bearer " + backend.state().at("/login/access_token").asText(),
                page.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void theNewHelpCentreKeepsSectionLinksOnTheOldOne() throws Exception {
        // Adds new_help_center to the driver's features array, which turns on the new help centre.
        start(driver -> driver.putArray("features").add("new_help_center"));
        ISActivityUtil.showHelpActivity(home);
        // Without a section, the new help centre loads /help/help_center/.
        assertEquals(backend.baseUrl() + "/help/help_center/", web(ISAppStart.settle(null), R.id.fragment_help).getLastLoadedUrl());
        // With a section path, the URL keeps the old /help prefix and not /help/help_center.
        ISActivityUtil.showHelpActivity(home, ISHelpActivity.PATH_RELIABILITY);
        assertEquals(backend.baseUrl() + "/help" + ISHelpActivity.PATH_RELIABILITY,
                web(ISAppStart.settle(null), R.id.fragment_help).getLastLoadedUrl());
    }

    @Test
    public void aSlowSpinnerOffersTheTroubleshootingPage() throws Exception {
        start(driver -> { });
        home.showProgressDialog();
        // The progress dialog is the latest dialog, and its decor view holds both the spinner and
        // the troubleshoot button.
        View spinner = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView troubleshoot = spinner.findViewById(R.id.progress_dialog_troubleshoot_button);
        assertTrue(ISDeliveryJobsTest.find(spinner, ProgressBar.class).isShown());
        // The troubleshoot button starts hidden while the spinner shows.
        assertFalse(troubleshoot.isShown());
        // Moves the main looper's clock forward 8 seconds so the delayed reveal of the button
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(8, TimeUnit.SECONDS);
        assertTrue(troubleshoot.isShown());
        assertEquals(home.getString(R.string.title_troubleshoot), troubleshoot.getText().toString());
        troubleshoot.performClick();
        Activity page = ISAppStart.settle(null);
        assertEquals(ISStaticWebViewActivity.class, page.getClass());
        assertEquals(home.getString(R.string.title_troubleshoot), page.getTitle().toString());
        assertEquals("file:///android_asset/" + ISStaticWebViewActivity.HTML_TROUBLESHOOT, web(page, R.id.webView).getLastLoadedUrl());
        // Opening and closing the asset proves the file exists, because AssetManager.open throws
        // IOException when it is missing.
        page.getAssets().open(ISStaticWebViewActivity.HTML_TROUBLESHOOT).close();
    }

    @Test
    public void linksInAStaticPageRouteInsideTheAppOrToTheDialer() throws Exception {
        start(driver -> { });
        ISActivityUtil.showHtmlContentStaticWebView(home, "Rates", "<a href='instashopper://#settings'>Settings</a>");
        Activity page = ISAppStart.settle(null);
        WebView view = page.findViewById(R.id.webView);
        // A tel: link is consumed (true) and becomes an ACTION_DIAL intent, which
        // getNextStartedActivity pops from the application's started queue.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:5555550100"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The app's own scheme with #settings is consumed too and brings up home on its settings
        // view, shown by the visible logout button.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "instashopper://#settings"));
        Activity settings = ISAppStart.settle(null);
        assertEquals(ISHomeActivity.class, settings.getClass());
        assertTrue(settings.findViewById(R.id.btnLogout).isShown());
    }

    @Test
    public void aTextLinkInAStaticPageIsLeftToThePageAndAPdfOpensWhole() throws Exception {
        start(driver -> { });
        ISActivityUtil.showHtmlContentStaticWebView(home, "Rates", "<a href='sms:5555550100'>Text us</a>");
        WebView view = ISAppStart.settle(null).findViewById(R.id.webView);
        // An sms: link returns false, so the WebView handles it itself.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "sms:5555550100"));
        // A PDF link is consumed and reloaded through a document viewer, with the whole PDF URL
        // percent-encoded as one url parameter: ':' becomes %3A, '/' %2F, '?' %3F, '=' %3D and '&'
        // %26, so the PDF's own query stays part of that one value and is not split into viewer
        // parameters.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/rates.pdf?year=2024&zone=1"));
        assertEquals("https://docs.google.com/viewer?url=https%3A%2F%2Fexample.com%2Frates.pdf%3Fyear%3D2024%26zone%3D1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void settingsShowTheVersionTheLicencesAndSendAReport() throws Exception {
        start(driver -> { });
        Activity settings = openDrawerEntry(home, "Settings");
        // The version line is the formatted version string followed by " (release)".
        assertEquals(home.getString(R.string.text_version_format, "4.62.4") + " (release)",
                ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        // For a default driver, the debug and admin sections stay GONE.
        assertEquals(View.GONE, settings.findViewById(R.id.layoutDebug).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layoutAdmin).getVisibility());
        settings.findViewById(R.id.btnSendReport).performClick();
        // Idles the looper so the report dialog is created and laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View report = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Compares top coordinates to check that the dialog's title is laid out above its input
        // field.
        assertTrue(report.findViewById(R.id.is_dialoginput_title).getTop() < report.findViewById(R.id.is_dialoginput_input).getTop());
        confirmEditDialog("The scanner froze");
        // A confirmed report ends with the sent toast.
        assertEquals(home.getString(R.string.text_report_has_been_sent), ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.btnLicense).performClick();
        Activity licenses = ISAppStart.settle(null);
        RecyclerView list = licenses.findViewById(R.id.is_license_list);
        // The licence list has one row per ISLicense value, and its first row shows the first
        // value's name.
        assertEquals(ISLicense.values().length, list.getAdapter().getItemCount());
        assertEquals(ISLicense.values()[0].getName(), ((TextView) list.getChildAt(0).findViewById(R.id.is_licenseItem_name)).getText().toString());
    }

    @Test
    public void changelogOpensTheReleaseNotesOfThisVersion() throws Exception {
        start(driver -> { });
        openDrawerEntry(home, "Settings").findViewById(R.id.btnChangelog).performClick();
        Activity page = ISAppStart.settle(null);
        assertEquals(home.getString(R.string.title_changelog), page.getTitle().toString());
        // The changelog URL ends with the same version, 4.62.4, that settings shows.
        assertEquals(backend.baseUrl() + "/changelog/android/4.62.4", web(page, R.id.webView).getLastLoadedUrl());
    }

    @Test
    public void theDemoStickyAlertShowsTheChatMessage() throws Exception {
        start(driver -> { });
        Activity settings = openDrawerEntry(home, "Settings");
        // The demo sticky-alert button is only used after the debug tools are unlocked.
        unlockDebugTools(settings);
        settings.findViewById(R.id.btnDemoStickyAlert).performClick();
        ISAppStart.settle(null);
        // The leading "\n" lets every line, including the first, be matched as "\n...\n"; the
        // whole text is also the assertion message, so a failure prints it.
        String lines = "\n" + ISDashboardJobsTest.texts(stickyAlert());
        assertTrue(lines, lines.contains("\nPat Example\n") && lines.contains("\nActually, I changed my mind. Can you please get the figs?\n"));
    }

    @Test
    public void onlyAnAdminMayImpersonateAShopperAndStopAgain() throws Exception {
        // admin=true on the driver makes the impersonate button visible.
        start(driver -> driver.put("admin", true));
        Activity settings = openDrawerEntry(home, "Settings");
        TextView impersonate = settings.findViewById(R.id.btnImpersonate);
        assertTrue(impersonate.isShown());
        impersonate.performClick();
        confirmEditDialog("77");
        // Confirming the dialog switches the button to its stop label, and a second tap switches
        // it back.
        assertEquals(home.getString(R.string.text_stop_impersonating), impersonate.getText().toString());
        impersonate.performClick();
        assertEquals(home.getString(R.string.text_impersonate), impersonate.getText().toString());
    }

    @Test
    public void unlockedDebugToolsCheckStatusAndGenerateABatch() throws Exception {
        start(driver -> { });
        Activity settings = openDrawerEntry(home, "Settings");
        unlockDebugTools(settings);
        assertEquals(home.getString(R.string.text_debugmode_unlocked), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.findViewById(R.id.btnStatusCheck).isShown());

        // The first tap in settings fetches dev.json; the same button id is then found in home's
        // window and posts generate_order.
        settings.findViewById(R.id.btnGenerateBatch).performClick();
        ISAppStart.settle(null);
        assertTrue(requested("GET", "/shopper/v2/dev.json"));
        home.findViewById(R.id.btnGenerateBatch).performClick();
        ISAppStart.settle(null);
        assertTrue(requested("POST", "/shopper/v2/dev/generate_order.json"));
        assertEquals(home.getString(R.string.text_batch_generated), ShadowToast.getTextOfLatestToast());
        // The footer row beside the button is no row to pick (an item click on it ran past the rows).
        ListView list = (ListView) home.findViewById(R.id.btnGenerateBatch).getParent().getParent();
        // The last adapter position is the footer, and it must report as not enabled.
        assertFalse(list.getAdapter().isEnabled(list.getCount() - 1));

        // Back leaves that list, so the status-check button is again found in home's window.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btnStatusCheck).performClick();
        Activity status = ISAppStart.settle(null);
        assertEquals(ISHealthDashboardActivity.class, status.getClass());
        assertTrue(requested("GET", "/v1/pages/"));
        View info = ISDashboardJobsTest.row(status.findViewById(R.id.list_status_check), R.id.statusCheck_genericInfo_batteryStatus);
        assertEquals("Battery: 80.0 (unplugged)", ((TextView) info.findViewById(R.id.statusCheck_genericInfo_batteryStatus)).getText().toString());
    }
}
