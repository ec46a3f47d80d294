package com.instacart.instashopper.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.auth.ISLoginActivity;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** The start as a shopper meets it: launcher, login against the backend stand-in, dashboard. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISStartTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // This must run before the app is created, because the stored custom server setting has to
        // be in place when ISApplication reads it.
        backend = ISAppStart.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launcherShowsLoginAndThePasswordReachesTheDashboardWithItsCards() throws Exception {
        Activity login = ISAppStart.launch();
        assertEquals(ISLoginActivity.class, login.getClass());

        // The seed's login entry supplies the username, the right password and the expected error
        // text, so the test holds no credentials of its own.
        JsonNode seed = backend.state().get("login");
        login.findViewById(R.id.is_orWithPassword_textview).performClick();
        ((TextView) login.findViewById(R.id.login_phone_number_edittext)).setText(seed.get("username").asText());
        ((TextView) login.findViewById(R.id.login_password_edittext)).setText("not-the-password");
        login.findViewById(R.id.login_button).performClick();
        // A wrong password must leave the login screen up, so settle returns the same instance
        // because no new activity was started.
        assertSame(login, ISAppStart.settle(null));
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(seed.get("error_description").asText(),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.dismiss();

        ((TextView) login.findViewById(R.id.login_password_edittext)).setText(seed.get("password").asText());
        login.findViewById(R.id.login_button).performClick();
        // settle follows each activity the login starts and returns the last one shown, which must
        // be the dashboard.
        Activity home = ISAppStart.settle(null);
        assertEquals(ISHomeActivity.class, home.getClass());
        RecyclerView cards = home.findViewById(R.id.fragment_dashboard_native_card_recyclerview);
        // The adapter count shows that card data arrived, and the child count shows the list was
        // laid out with rows.
        assertTrue(cards.getAdapter().getItemCount() > 0 && cards.getChildCount() > 0);
        ISAppStart.picture(home, "start-dashboard.png");
    }
}
