/*
 * Robolectric tests that open tutorials from the signed-in home screen, tap each one through to
 * the end, and check that the backend received a completion naming that tutorial. Bottom sheets
 * open through the home's presenter and the full-screen tutorial through its static start method.
 * One test also checks that a second start shows no second bottom sheet. Another checks that a
 * sheet started without content still shows a subtitle different from its title.
 */
package com.instacart.instashopper.v2.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The bottom-sheet and full-screen tutorials, completed on the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISOrientationJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the tutorial's button until it closes; returns the completion the server received. */
    private JsonNode tapThrough(Activity tutorial, int buttonId) throws Exception {
        // At most 30 rounds, about 10.5 s of sleeping in total; a disabled button is waited on
        // rather than clicked, and the loop stops once the activity is finishing.
        for (int i = 0; i < 30 && !tutorial.isFinishing(); i++) {
            View button = tutorial.findViewById(buttonId);
            if (button.isEnabled()) button.performClick();
            // The 350 ms pause gives work on other threads time to run before the next settle.
            Thread.sleep(350);
            ISAppStart.settle(null);
        }
        // Fails if 30 rounds pass without the tutorial finishing.
        assertTrue(tutorial.isFinishing());
        JsonNode found = null;
        // Keeps the last request to the orientation endpoint, or null if none was sent; callers
        // turn it into a string, so null shows as "null" in the message.
        for (JsonNode r : backend.requests()) {
            if (r.get("path").asText().equals("/driver/update_orientations.json")) found = r;
        }
        return found;
    }

    @Test
    public void readyForShiftBottomSheetIsCompletedOnTheServer() throws Exception {
        ISHomeActivity home = (ISHomeActivity) ISAppStart.launch();
        HashMap<String, Object> content = new HashMap<>();
        content.put("readyForShiftTitle", home.getString(R.string.is_orientation_readyForShift1_title));
        content.put("driverFirstName", "Sam");
        content.put("images", new ArrayList<String>());
        // content carries a title string, a first name and an empty image list for the sheet.
        home.bsPresenter.start(home, "ready_for_shift", new HashMap<>(), content);
        Activity sheet = ISAppStart.settle(null);
        assertEquals(ISOrientationBSActivity.class, sheet.getClass());
        // Starting the same sheet while one is already up must leave that same activity in front.
        home.bsPresenter.start(home, "ready_for_shift", new HashMap<>(), content);
        assertSame("one bottom sheet at a time", sheet, ISAppStart.settle(null));
        JsonNode sent = tapThrough(sheet, R.id.orientation_bottomSheet_btn);
        // The request is matched as text, so the tutorial key may appear anywhere in it.
        assertTrue(String.valueOf(sent), String.valueOf(sent).contains("ready_for_shift"));
    }

    @Test
    public void welcomeFullScreenTutorialIsCompletedOnTheServer() throws Exception {
        ISHomeActivity home = (ISHomeActivity) ISAppStart.launch();
        HashMap<String, Object> content = new HashMap<>();
        content.put("welcomeFirstOrderTitle", home.getString(R.string.is_orientation_welcomeFirstOrder_title));
        content.put("driverFirstName", "Sam");
        ISOrientationFSActivity.start("welcome", home, new HashMap<>(), content);
        Activity tutorial = ISAppStart.settle(null);
        assertEquals(ISOrientationFSActivity.class, tutorial.getClass());
        JsonNode sent = tapThrough(tutorial, R.id.orientation_fullScreen_btn);
        assertTrue(String.valueOf(sent), String.valueOf(sent).contains("welcome"));
    }

    @Test
    public void bagCheckStageBottomSheetShowsItsOwnSubtitle() throws Exception {
        ISHomeActivity home = (ISHomeActivity) ISAppStart.launch();
        // No content map is passed; the subtitle must still be non-empty and differ from the
        // title.
        home.bsPresenter.start(home, "bag_check_stage", new HashMap<>(), null);
        Activity sheet = ISAppStart.settle(null);
        String title = ((TextView) sheet.findViewById(R.id.orientation_bottomSheet_title)).getText().toString();
        String subtitle = ((TextView) sheet.findViewById(R.id.orientation_bottomSheet_subTitle)).getText().toString();
        assertTrue(title + " | " + subtitle, !subtitle.isEmpty() && !subtitle.equals(title));
    }
}
