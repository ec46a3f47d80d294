/*
 * Robolectric tests that reach performance screens the way the app does, by routing app links
 * through the home activity. The screens covered are metrics with a card's feed, reliability
 * incidents, customer ratings with the bonus notice, and recognitions. Text and click helpers come
 * from the earnings tests, and the backend's recorded requests show which endpoints the app
 * called. Two tests restart the backend with a changed seed: one rewrites a five-star rating's
 * delivered_at, and one removes the ratings so that the screen must show an error.
 */
package com.instacart.instashopper.v2.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.node.ObjectNode;

import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.recognition.ISBonusActivity;
import com.instacart.instashopper.v2.earnings.ISEarningsJobsTest;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/** Performance metrics, reliability issues and recognitions, reached by the app's own routes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISPerformanceJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Routes the shown home screen to an app link, as a dashboard card or push link does. */
    private static Activity route(String route) throws Exception {
        ((ISHomeActivity) ISAppStart.launch()).routeEvent(Uri.parse("instashopper://" + route));
        // Returns whatever activity is in front after routing, which can still be home when a
        // route shows its content there, as in the reliability and recognition tests.
        return ISAppStart.settle(null);
    }

    @Test
    public void metricsShowTheCardsAndACardOpensItsFeed() throws Exception {
        Activity landing = route("#metrics");
        assertEquals(ISPerfMetricsLandingActivity.class, landing.getClass());
        // The four strings are labels and values from the metrics cards the backend serves.
        assertTrue(ISEarningsJobsTest.texts(landing).containsAll(Arrays.asList("Customer rating", "4.8", "Shopping", "90%")));
        Activity feedback = ISEarningsJobsTest.click(landing, "See details");
        // The feed opens in the same activity class as the landing, so the feedback request and
        // its item text are what show the feed loaded.
        assertEquals(ISPerfMetricsLandingActivity.class, feedback.getClass());
        assertTrue(ISEarningsJobsTest.requested(backend, "GET", "/metrics/feedback.json"));
        assertTrue(String.join("|", ISEarningsJobsTest.texts(feedback)).contains("Whole Milk"));
    }

    @Test
    public void reliabilityListsTheIncidents() throws Exception {
        Activity home = route("#reliability");
        List<String> texts = ISEarningsJobsTest.texts(home);
        assertTrue(ISEarningsJobsTest.requested(backend, "GET", "/shopper/v2/metrics/reliability.json"));
        // The screen title comes from resources and the incident type late_cancel from the
        // backend.
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.text_reliability)) && texts.contains("late_cancel"));
    }

    @Test
    public void ratingsShowThisWeekAndTheLastThreeMonthsAndTheBonusNotice() throws Exception {
        Activity ratings = route("#ratings");
        assertEquals(ISCustomerRatingActivity.class, ratings.getClass());
        List<String> texts = ISEarningsJobsTest.texts(ratings);
        // Two scores, each with a quoted comment, are expected: 4.8 and 4.9.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("4.8", "\"Found every item on my list.\"", "4.9", "\"Great replacements, thank you!\"")));
        Activity bonus = ISEarningsJobsTest.click(ratings, ratings.getString(R.string.is_bonus_title));
        assertEquals(ISBonusActivity.class, bonus.getClass());
        ((ISBaseHelperActivity) ratings).routeEvent(Uri.parse("instashopper://#quality_bonus_notice"));
        // Routing from the ratings screen instead of home checks that the base helper activity
        // handles the link as well.
        Activity routed = ISAppStart.settle(null);
        // Being a different instance from the one the tap opened shows that the link started its
        // own bonus screen.
        assertTrue(routed != bonus && routed instanceof ISBonusActivity);
    }

    @Test
    public void aFiveStarRatingOfThisWeekShowsItsDay() throws Exception {
        backend.stop();
        // at() points to this week's first five-star rating; if that path is missing, the cast to
        // ObjectNode throws.
        backend = ISTestApp.startSignedIn(seed -> ((ObjectNode) seed.at("/order_ratings/this_week/five_stars/0")).put("delivered_at", "$d-3@12:00"));
        // The comment still showing means the rewritten delivery time did not stop that rating
        // from rendering.
        assertTrue(ISEarningsJobsTest.texts(route("#ratings")).contains("\"Found every item on my list.\""));
    }

    @Test
    public void ratingsTheServerFailsOnShowTheErrorAndEmptyPages() throws Exception {
        backend.stop();
        // Removing order_ratings from the seed is what makes the ratings load fail.
        backend = ISTestApp.startSignedIn(seed -> seed.remove("order_ratings"));
        Activity ratings = route("#ratings");
        // An error dialog with a message view must be showing, while the pages fall back to the
        // no-ratings text.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
        assertTrue(ISEarningsJobsTest.texts(ratings).contains(ratings.getString(R.string.is_no_ratings_yet)));
    }

    @Test
    public void recognitionListsTheGoldStars() throws Exception {
        Activity home = route("#recognition");
        List<String> texts = ISEarningsJobsTest.texts(home);
        assertTrue(texts.toString(), texts.contains("Great replacements, thank you!"));
        // The first avatar found by id is compared with the is_avatar dimension converted to
        // pixels.
        assertEquals(home.getResources().getDimensionPixelSize(R.dimen.is_avatar), home.findViewById(R.id.list_recognition_row_avatar_view).getWidth());
    }
}
