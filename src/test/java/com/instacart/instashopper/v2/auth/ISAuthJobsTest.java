package com.instacart.instashopper.v2.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.earnings.ISEarningsJobsTest;
import com.instacart.instashopper.v2.onboarding.ISOnboardingActivity;

import java.io.File;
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

/** The splash routing, the SMS login, a password reset, logging out and switching servers. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISAuthJobsTest {

    /**
     * Every test assigns this first, so tearDown can stop whichever backend that test started.
     */
    private BackendStandIn backend;

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the drawer entry with the given title in a drawer activity and returns the screen shown then. */
    public static Activity openDrawerEntry(ISHomeActivity home, String title) throws Exception {
        home.getDrawerLayout().toggleDrawer();
        RecyclerView drawer = home.getDrawerLayout().getRecyclerView();
        // Measuring and laying out the list at a fixed 480 by 800 pixels gives it child rows to
        // search; without a layout pass getChildCount can be zero.
        drawer.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 480, 800);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            TextView label = row.findViewById(R.id.tvLabel);
            // contentEquals compares the label's CharSequence directly, and rows with no tvLabel
            // view are skipped.
            if (label != null && title.contentEquals(label.getText())) {
                row.performClick();
                return ISAppStart.settle(null);
            }
        }
        // Only rows laid out within the 800-pixel height exist as children, so an entry below that
        // height is also reported as missing.
        throw new AssertionError("no drawer entry " + title);
    }

    /** Signed in against a backend whose seed shopper is changed as given. */
    public static BackendStandIn startSignedInWith(Consumer<ObjectNode> driverChange) throws Exception {
        // Changes only the seed's driver object and passes the rest of the seed to ISTestApp
        // unchanged.
        return ISTestApp.startSignedIn(seed -> driverChange.accept((ObjectNode) seed.get("driver")));
    }

    /** Taps the version in Settings until the debug tools show, as a shopper unlocks them in a release build. */
    public static void unlockDebugTools(Activity settings) {
        // Ten taps, with the main looper idled after each so that each click's posted work runs
        // before the next tap.
        for (int i = 0; i < 10; i++) {
            settings.findViewById(R.id.tvVersion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types into the latest dialog's edit field and confirms it. */
    public static void confirmEditDialog(String text) {
        // Reads the most recently shown dialog, so this must follow the click that opened it;
        // button1 is the dialog's positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.is_dialoginput_input)).setText(text);
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the running application's configuration, so assertions see what the screens stored.
     */
    private static ISConfiguration configuration() {
        return ((ISApplication) RuntimeEnvironment.getApplication()).getConfiguration();
    }

    @Test
    public void withAStoredTokenTheSplashFetchesTheShopperOnShiftAndOpensTheDashboard() throws Exception {
        // The seed shopper is set to need location, and launch gives the phone a location fix, so
        // the splash should reach the dashboard with no error toast.
        backend = startSignedInWith(driver -> driver.put("needs_location", true));
        assertEquals(ISHomeActivity.class, ISAppStart.launch().getClass());
        assertNull(ShadowToast.getTextOfLatestToast());   // no error on the way
        // The /me.json request shows that the splash fetched the shopper from the backend.
        assertTrue(backend.requests().stream().anyMatch(r -> r.get("path").asText().equals("/me.json")));
    }

    @Test
    public void aStoredShopperWithPendingOnboardingStepsIsSentToOnboarding() throws Exception {
        // A checklist with one pending step is what should send the stored shopper to onboarding
        // instead of the dashboard.
        backend = startSignedInWith(driver -> driver.put("onboarding_checklist_type", "ixrerex_verification")
                .putArray("onboarding_checklist").addObject().put("step", "profile").put("status", "pending"));
        assertEquals(ISOnboardingActivity.class, ISAppStart.launch().getClass());
        // Started again, the splash routes the stored shopper there itself.
        assertEquals(ISOnboardingActivity.class, ISAppStart.launch().getClass());
    }

    @Test
    public void smsLoginNeedsANumberThenSignsInWithTheSignedAssertion() throws Exception {
        backend = ISAppStart.startBackend();
        Activity login = ISAppStart.launch();
        // Tapping the SMS button with the number field empty shows a toast and starts nothing, so
        // settle returns the same screen.
        login.findViewById(R.id.is_login_digits_button).performClick();
        assertSame(login, ISAppStart.settle(null));
        assertEquals("Please enter a phone number", ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.login_phone_number_edittext)).setText("5555550142");
        login.findViewById(R.id.is_login_digits_button).performClick();
        assertEquals(ISHomeActivity.class, ISAppStart.settle(null).getClass());
        assertTrue(backend.requests().stream().anyMatch(r -> r.at("/body/grant_type").asText().equals("assertion")));
    }

    @Test
    public void forgotPasswordSendsTheEmailAndConfirms() throws Exception {
        backend = ISAppStart.startBackend();
        Activity login = ISAppStart.launch();
        // This opens an edit dialog for the email address, which confirmEditDialog fills and
        // confirms.
        login.findViewById(R.id.login_forgot_password_textview).performClick();
        confirmEditDialog("sam.lee@example.com");
        ISAppStart.settle(null);
        assertEquals(login.getString(R.string.text_resetpassword_success), ShadowToast.getTextOfLatestToast());
        assertEquals("sam.lee@example.com", backend.state().at("/password_resets/0/driver/email").asText());
    }

    @Test
    public void logoutInSettingsForgetsTheTokenAndShowsLogin() throws Exception {
        backend = ISTestApp.startSignedIn();
        Activity settings = openDrawerEntry((ISHomeActivity) ISAppStart.launch(), "Settings");
        settings.findViewById(R.id.btnLogout).performClick();
        assertEquals(ISLoginActivity.class, ISAppStart.settle(null).getClass());
        // The token may be cleared to null or to an empty string, so either counts as forgotten.
        assertTrue(configuration().readAccessToken() == null || configuration().readAccessToken().isEmpty());
    }

    @Test
    public void switchingToACustomServerStoresItsUrlAndSignsOut() throws Exception {
        backend = ISTestApp.startSignedIn();
        Activity settings = openDrawerEntry((ISHomeActivity) ISAppStart.launch(), "Settings");
        // The switch-server button is tapped only after the debug tools have been unlocked.
        unlockDebugTools(settings);
        settings.findViewById(R.id.login_switch_server_button).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 of the environment list is the custom entry; the same 3 is passed as both
        // position and row id.
        list.getListView().performItemClick(null, 3, 3); // Custom
        confirmEditDialog("127.0.0.1");
        assertEquals(ISLoginActivity.class, ISAppStart.settle(null).getClass());
        assertEquals(ISConfiguration.EnvType.CUSTOM, configuration().getEnvType());
        assertEquals("http://127.0.0.1:3000", configuration().getShopperWebUri().toString());
    }
}
