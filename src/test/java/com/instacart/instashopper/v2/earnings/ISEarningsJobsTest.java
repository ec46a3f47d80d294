/*
 * Drives the earnings screens and the referral screen under Robolectric, against a backend started
 * signed in before each test and stopped after. It also holds public static view helpers, with
 * texts and find sharing one walk of the visible view tree through collect, click climbing to a
 * clickable parent and settling, and requested searching the backend's request log;
 * ISShiftFeedbackJobsTest calls texts, find and requested. Tests move between screens by clicking
 * shown texts rather than ids.
 */
package com.instacart.instashopper.v2.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** The earnings screens, reached from the drawer, and the referral screen reached from them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISEarningsJobsTest {


    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = ISTestApp.startSignedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The texts the user sees in the activity's window. */
    public static List<String> texts(Activity activity) {
        // The texts come in pre-order tree order and only from visible subtrees, as collect walks
        // them.
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out, null);
        return out;
    }

    /** Clicks the view that takes clicks around the first shown text containing part; returns what shows then. */
    public static Activity click(Activity activity, String part) throws Exception {
        return click(find(activity, part));
    }

    /** Clicks the view, or the nearest parent that takes clicks; returns what shows then. */
    public static Activity click(View v) throws Exception {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop stops at the first view with a click listener, or at the root when none has
        // one, since the root's parent is not a View; the root then gets the click.
        v.performClick();
        return ISAppStart.settle(null);
    }

    /** The first shown text view containing part. */
    public static View find(Activity activity, String part) {
        // Hits come in pre-order, so the first match is the one met first in the tree; the failure
        // message lists every shown text joined by | with newlines turned into spaces.
        List<View> hits = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), hits, part);
        assertTrue(part + " not in " + String.join("|", texts(activity)).replace("\n", " "), !hits.isEmpty());
        return hits.get(0);
    }

    @SuppressWarnings("unchecked")
    private static void collect(View v, List out, String part) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            if (part == null) out.add(text); else if (text.contains(part)) out.add(v);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, part);
    }

    public static boolean requested(BackendStandIn backend, String method, String pathPart) {
        // Returns true on the first request whose method matches exactly and whose path contains
        // pathPart, so "/earnings/day/" matches any day.
        for (JsonNode r : backend.requests()) if (r.get("method").asText().equals(method) && r.get("path").asText().contains(pathPart)) return true;
        return false;
    }

    /** Scrolls the earnings list to its end, as the shopper does to see what lies below. */
    private static Activity scrollToEnd(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.is_earnings_list);
        // Jumps to the last adapter position; settling lets the rows bound there, and any page
        // they request, load, which is how priorWeeksArePagedAndAPriorWeekOpensWithItsLines sees
        // the previous-weeks request.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return ISAppStart.settle(null);
    }

    private static Activity openEarnings() throws Exception {
        ISHomeActivity home = (ISHomeActivity) ISAppStart.launch();
        // Opening the drawer without animation lays its items out at once for the text search that
        // follows.
        home.getDrawerLayout().openDrawer(Gravity.START, false);
        return click(ISAppStart.settle(null), "Earnings");
    }

    /**
     * The landing screen shows the week's totals from week.json; the by-day entry opens the week,
     * and a day's amount opens that day, whose last lines show only after scrolling to the end.
     */
    @Test
    public void drawerEarningsShowsTheWeekThenByDayThenADay() throws Exception {
        Activity landing = openEarnings();
        assertEquals(ISEarningsLandingActivity.class, landing.getClass());
        assertTrue(texts(landing).containsAll(Arrays.asList("$412.50", "Batch pay", "$332.50")));
        assertTrue(requested(backend, "GET", "/earnings/week.json"));

        Activity week = click(landing, landing.getString(R.string.is_earnings_earningsByDay));
        assertEquals(ISEarningsWeekActivity.class, week.getClass());
        Activity day = click(week, "$86.50");
        assertEquals(ISEarningsDayActivity.class, day.getClass());
        assertTrue(requested(backend, "GET", "/earnings/day/"));
        List<String> shown = texts(scrollToEnd(day));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("$66.50", "Fresh Market")));
    }

    /**
     * Scrolling the landing list to its end pages in prior weeks, and tapping a prior week's total
     * opens the week screen loaded for that week.
     */
    @Test
    public void priorWeeksArePagedAndAPriorWeekOpensWithItsLines() throws Exception {
        Activity landing = scrollToEnd(openEarnings());
        assertTrue(requested(backend, "GET", "/earnings/previous/"));
        Activity week = click(landing, "$520.00");
        assertEquals(ISEarningsWeekActivity.class, week.getClass());
        assertTrue(requested(backend, "GET", "/earnings/week/"));
        assertTrue(texts(week).containsAll(Arrays.asList("$520.00", "$420.00")));
    }

    /**
     * The referral card at the end of the earnings list opens the referral screen; the copy button
     * puts a text holding the code on the clipboard and shows a confirmation, and the history link
     * fetches referrals.json.
     */
    @Test
    public void referralCardShowsTheCodeCopiesItAndListsTheHistory() throws Exception {
        Activity landing = scrollToEnd(openEarnings());
        Activity referral = click(landing.findViewById(R.id.is_referCard_message));
        assertEquals(ISReferralActivity.class, referral.getClass());
        assertTrue(String.join("|", texts(referral)).contains("SAMLEE42"));
        // The heading must be laid out above the disclaimer.
        assertTrue(referral.findViewById(R.id.is_referral_headingText).getTop() < referral.findViewById(R.id.is_referral_disclaimerText).getTop());
        referral.findViewById(R.id.is_referral_copyButton).performClick();
        assertTrue(texts(referral).contains("Link copied"));
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("SAMLEE42"));

        Activity history = click(referral.findViewById(R.id.is_referral_historyText));
        assertEquals(ISReferralHistoryActivity.class, history.getClass());
        assertTrue(requested(backend, "GET", "/referrals.json"));
        String shown = String.join("|", texts(history));
        assertTrue(shown, shown.contains("Jordan P.") && shown.contains("Casey M."));
    }
}
