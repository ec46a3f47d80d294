/*
 * Drives the app's post-shift screens end to end under Robolectric and checks which screen the
 * dashboard opens and what each feedback form sends. Every test goes through launchWithDashboard,
 * which merges JSON fields into the seed's dashboard object, adds one entry to the app's stored
 * preferences and then launches; the backend it starts is the one tearDown stops. Forms are driven
 * by clicks, each followed by ISAppStart.settle, and lastRequest then reads the body of the newest
 * call to a path from the backend's request log.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.BuildConfig;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity;
import com.instacart.instashopper.v2.earnings.ISEarningsJobsTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** What the dashboard opens after a shift (metrics, shift rating, schedule feedback). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISShiftFeedbackJobsTest {

    /**
     * Set inside launchWithDashboard; it stays null when the JSON fails to parse before
     * startSignedIn runs, which is why tearDown checks it before stopping.
     */
    private BackendStandIn backend;

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** Signs in with the seed's dashboard carrying the given fields and a stored preference, then launches. */
    private Activity launchWithDashboard(String fields, String pref) throws Exception {
        // The cast fails unless fields is a JSON object; setAll later copies its keys over the
        // seed's dashboard, so a key already in the seed is replaced rather than merged.
        ObjectNode dashboard = (ObjectNode) new ObjectMapper().readTree(fields);
        // The lambda edits the seed's "dashboard" node in place, so that node must exist and be an
        // object.
        backend = ISTestApp.startSignedIn(seed -> ((ObjectNode) seed.get("dashboard")).setAll(dashboard));
        // The prefs file lies under Robolectric's temp data directory named after the application
        // id; it must exist by now, as readAllBytes throws otherwise.
        Path prefs = RuntimeEnvironment.getTempDirectory()
                .createIfNotExists(BuildConfig.APPLICATION_ID + "-dataDir").resolve("shared_prefs/instashopper_prefs.xml");
        // The entry is spliced in just before the closing map tag, making it one more preference;
        // an empty pref leaves the file as it was, and the write happens before launch so the app
        // starts with it.
        Files.write(prefs, new String(Files.readAllBytes(prefs), StandardCharsets.UTF_8).replace("</map>", pref + "</map>")
                .getBytes(StandardCharsets.UTF_8));
        return ISAppStart.launch();
    }

    /**
     * Walks the whole log and keeps overwriting found, so the result is the last request to
     * exactly this path; the test fails when none matched.
     */
    private JsonNode lastRequest(String path) {
        JsonNode found = null;
        for (JsonNode r : backend.requests()) if (r.get("path").asText().equals(path)) found = r;
        assertTrue(path + " not requested", found != null);
        return found;
    }

    /**
     * Metrics for shift 790; the first test expects 120 items and 9 orders to show, and a metric
     * value of 4 against thresholds 5, 10 and 15 to show the great-shift greeting.
     */
    private static final String METRICS = "\"shift_metrics\": {\"shift_id\": 790, \"shift_starts_at\": \"$d-1@09:00\","
            + " \"shift_type\": \"full_service\", \"has_picking\": true, \"items_picked\": 120, \"order_count\": 9,"
            + " \"metric_value\": 4, \"threshold_great\": 5, \"threshold_good\": 10, \"threshold_ok\": 15, \"tip_id\": -1}";
    /**
     * Built from a fixture reference with id 790, the same id RATED stores, and marked not
     * current.
     */
    private static final String PREVIOUS_SHIFT = "\"previous_shift\": {\"$ref\": \"/fixtures/shift\", \"id\": 790,"
            + " \"starts_at\": \"$d-1@09:00\", \"current\": false}";
    /**
     * With this entry stored, a previous shift of id 790 leads straight to home, as
     * ratedPreviousShiftIsNotAskedAgain checks.
     */
    private static final String RATED = "<long name=\"last_shift_feedback_id\" value=\"790\" />";

    /**
     * The metrics screen opens first; its referral button leads to the referral screen, which
     * settle(null) returns as the activity then in front.
     */
    @Test
    public void newShiftMetricsOpenTheMetricsPagesWhoseReferralCardOpensReferral() throws Exception {
        Activity metrics = launchWithDashboard("{" + METRICS + "}", RATED);
        assertEquals(ISShiftMetricsActivity.class, metrics.getClass());
        List<String> shown = ISEarningsJobsTest.texts(metrics);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("120", "9", "Great shift, Sam!", "Refer a friend and earn $50")));
        metrics.findViewById(R.id.is_shiftMetricsReferral_button).performClick();
        assertEquals(ISReferralActivity.class, ISAppStart.settle(null).getClass());
    }

    /**
     * With picking and delivery both false and a tip id given, the metrics screen still opens and
     * shows the tip message.
     */
    @Test
    public void metricsWithOnlyATipOpenOnTheTipPage() throws Exception {
        Activity metrics = launchWithDashboard("{\"shift_metrics\": {\"shift_id\": 790, \"shift_starts_at\": \"$d-1@09:00\","
                + " \"shift_type\": \"full_service\", \"has_picking\": false, \"has_delivery\": false, \"tip_id\": 3,"
                + " \"tip_message\": \"Alex tipped you 5 dollars\"}}", RATED);
        assertEquals(ISShiftMetricsActivity.class, metrics.getClass());
        assertTrue(ISEarningsJobsTest.texts(metrics).toString(), ISEarningsJobsTest.texts(metrics).contains("Alex tipped you 5 dollars"));
    }

    /**
     * With needs_schedule_feedback set and no stored entry, the schedule form opens first; the
     * great answer posts at once as rating satisfied with comment 0, and no feedback categories
     * are fetched for it.
     */
    @Test
    public void metricsWithScheduleFeedbackDueAskForTheScheduleAndASatisfiedRatingSendsAtOnce() throws Exception {
        Activity feedback = launchWithDashboard("{" + METRICS + ", \"needs_schedule_feedback\": true}", "");
        assertEquals(ISScheduleFeedbackActivity.class, feedback.getClass());
        assertFalse(ISEarningsJobsTest.requested(backend, "GET", "/driver/shifts/feedback_categories.json"));
        feedback.findViewById(R.id.schedule_feedback_button_great).performClick();
        ISAppStart.settle(null);
        JsonNode body = lastRequest("/driver/schedule/feedback.json").get("body");
        assertEquals("satisfied", body.get("rating").asText());
        assertEquals(0, body.get("comment").asInt());
    }

    /**
     * The stored id matches the previous shift's id, so no rating screen is opened.
     */
    @Test
    public void ratedPreviousShiftIsNotAskedAgain() throws Exception {
        assertEquals(ISHomeActivity.class, launchWithDashboard("{" + PREVIOUS_SHIFT + "}", RATED).getClass());
    }

    /**
     * A bad rating first asks for categories: submitting with none ticked only shows the pick-one
     * toast, ticking one moves on to the comment form, and the sent body carries the category's
     * key rather than its shown label.
     */
    @Test
    public void unratedPreviousShiftIsRatedWithACategoryAndAComment() throws Exception {
        Activity rating = launchWithDashboard("{" + PREVIOUS_SHIFT + "}", "");
        assertEquals(ISShiftFeedbackActivity.class, rating.getClass());
        rating.findViewById(R.id.shift_feedback_button_bad).performClick();
        ISAppStart.settle(null);
        rating.findViewById(R.id.is_shiftFeedback_checkBoxes_submit).performClick();
        assertEquals(rating.getString(R.string.is_shiftFeedback_pickOne), ShadowToast.getTextOfLatestToast());
        ISAppStart.settle(null);

        ((CheckBox) ISEarningsJobsTest.find(rating, "It was too busy")).setChecked(true);
        rating.findViewById(R.id.is_shiftFeedback_checkBoxes_submit).performClick();
        ISAppStart.settle(null);
        ((TextView) rating.findViewById(R.id.shift_feedback_form_edittext)).setText("Long lines at checkout");
        rating.findViewById(R.id.shift_feedback_form_button).performClick();
        ISAppStart.settle(null);
        JsonNode body = lastRequest("/driver/shifts/790/feedback.json").get("body");
        assertEquals("bad", body.get("rating").asText());
        assertEquals("[\"too_busy\"]", body.get("rating_category").toString());
        assertEquals("Long lines at checkout", body.get("comment").asText());
        // Idling two seconds of main-looper time runs delayed work posted after the send before
        // the screen is checked as finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(rating.isFinishing());
    }

    /**
     * A bad schedule rating asks for hours: 0 is refused with the enter-a-number toast, while 12
     * is sent as rating too_many with comment 12.
     */
    @Test
    public void scheduleFeedbackTakesHoursAndRefusesNone() throws Exception {
        Activity feedback = launchWithDashboard("{\"needs_schedule_feedback\": true}", "");
        assertEquals(ISScheduleFeedbackActivity.class, feedback.getClass());
        feedback.findViewById(R.id.schedule_feedback_button_bad).performClick();
        ISAppStart.settle(null);
        TextView hours = feedback.findViewById(R.id.schedule_feedback_form_edittext);
        hours.setText("0");
        feedback.findViewById(R.id.schedule_feedback_form_button).performClick();
        assertEquals(feedback.getString(R.string.text_please_enter_a_number), ShadowToast.getTextOfLatestToast());
        ISAppStart.settle(null);

        hours.setText("12");
        feedback.findViewById(R.id.schedule_feedback_form_button).performClick();
        ISAppStart.settle(null);
        JsonNode body = lastRequest("/driver/schedule/feedback.json").get("body");
        assertEquals("too_many", body.get("rating").asText());
        assertEquals(12, body.get("comment").asInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feedback.isFinishing());
    }
}
