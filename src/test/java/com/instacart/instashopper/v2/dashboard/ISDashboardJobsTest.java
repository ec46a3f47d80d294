/*
 * Exercises dashboard cards, the side drawer and the signature request against a local backend.
 * setUp picks a seed change from the running test's method-name prefix, starts the backend signed
 * in and launches the home activity, so each test begins on the dashboard with its own data. The
 * public helpers do the searching: row scrolls a RecyclerView one item at a time, texts flattens a
 * view tree into lines and is also used by other test classes, and lastRequest searches the
 * backend's recorded requests. Tests act through clicks and touch events, let the app settle, then
 * check the screens and the backend's requests and state.
 */
package com.instacart.instashopper.v2.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.ISTestApp;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment;
import com.instacart.instashopper.v2.dashboard.view.ISButtonCardCell;
import com.instacart.instashopper.v2.delivery.ISSignatureActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the dashboard: its cards (a shift proposal, an app update), the side drawer, the shopper agreement. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISDashboardJobsTest {

    private BackendStandIn backend;
    /**
     * Set in setUp from ISAppStart.launch, and the cast requires the launched screen to be the
     * home activity.
     */
    private ISHomeActivity home;

    /**
     * The update card is built once for the class. setUp inserts it at the top of the first
     * dashboard section only for tests whose name starts with theAppUpdateCard.
     */
    private static final ObjectNode UPDATE_CARD = new ObjectMapper().createObjectNode()
            .put("type", "button").put("title", "A new version is ready").put("url", "instashopper://app_update");

    static {
        // Jackson's with creates each missing object along the way, giving data.current_release a
        // version and a download path that has no host.
        UPDATE_CARD.with("data").with("current_release").put("app_version", "4.63.0").put("download_url", "/cdn/instashopper.apk");
    }

    /**
     * TestName exposes the running method's name, which setUp uses to choose the seed change.
     */
    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        String name = test.getMethodName();
        // The name prefix picks the seed change: a driver who needs a signature, the update card
        // placed first, or a declined copy of the shift proposal. Any other test gets null and so
        // keeps the unchanged seed.
        backend = startSignedIn(name.startsWith("aShopperWhoMustSign")
                ? seed -> ((ObjectNode) seed.get("driver")).put("needs_signature", true)
                : name.startsWith("theAppUpdateCard") ? seed -> ((ArrayNode) seed.at("/dashboard/sections/0/cards")).insert(0, UPDATE_CARD)
                : name.startsWith("acceptingTheShiftProposal") ? seed -> { // a copy of the proposal, first, that is declined
                    // The card at index 3 of the first section is deep-copied and inserted at
                    // index 3, so the copy comes first and the original moves to 4. insert returns
                    // the array, so the path /3/buttons/0 reaches the copy's first button, which
                    // is retitled and given accept false.
                    ArrayNode cards = (ArrayNode) seed.at("/dashboard/sections/0/cards");
                    ((ObjectNode) cards.insert(3, cards.get(3).deepCopy()).at("/3/buttons/0")).put("title", "Can't this time").with("params").put("accept", false);
                } : null);
        // launch must return the home activity, or the cast fails before any test runs.
        home = (ISHomeActivity) ISAppStart.launch();
    }

    @After
    public void tearDown() {
        // The null check covers setUp failing before backend was assigned, for example when
        // startSignedIn throws.
        if (backend != null) backend.stop();
    }

    /** Starts the stand-in with its seed changed first (a null change keeps it) and the app signed in against it. */
    public static BackendStandIn startSignedIn(Consumer<ObjectNode> change) throws Exception {
        // A null consumer calls the no-argument start, so setUp can pass its conditional result
        // straight through.
        return change == null ? ISTestApp.startSignedIn() : ISTestApp.startSignedIn(change);
    }

    /** The row of the list that holds a view with the id (scrolling to it), or null. */
    public static View row(RecyclerView list, int id) {
        // Matches the first row that holds a view with this id anywhere in its tree.
        return row(list, v -> v.findViewById(id) != null);
    }

    /** The first row of the list that matches (scrolling to it), or null. */
    public static View row(RecyclerView list, Predicate<View> match) {
        // Each adapter position is scrolled to and the main looper idled, so its view holder is
        // bound before it is looked up. The first match is returned with the list left scrolled to
        // it. An empty adapter, or no match after every position, gives null, and a position that
        // still has no holder is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && match.test(holder.itemView)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Every text the view shows, one per line. */
    public static String texts(View view) {
        // A TextView gives its text plus a newline, and its children are not read. A ViewGroup
        // joins its children depth first, and any other view gives an empty string. A group
        // holding TextViews that show A and B gives "A\nB\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static JsonNode lastRequest(BackendStandIn backend, String method, String path) {
        // found keeps being overwritten, so the last matching request wins. Method and path must
        // match exactly, and null means none was recorded.
        JsonNode found = null;
        for (JsonNode r : backend.requests()) {
            if (r.get("method").asText().equals(method) && r.get("path").asText().equals(path)) found = r;
        }
        return found;
    }

    @Test
    public void aShopperWhoMustSignIsAskedToAndTheSignatureIsSent() throws Exception {
        // Among the dialogs shown, this picks the one still showing that holds the signature
        // button; get throws when there is none.
        Dialog ask = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.dialog_signature_required_button) != null).findFirst().get();
        assertTrue(texts(ask.getWindow().getDecorView()).startsWith("Your shopper account needs your signature on file.\n"));
        ask.findViewById(R.id.dialog_signature_required_button).performClick();
        Activity sign = ISAppStart.settle(null);
        assertEquals(ISSignatureActivity.class, sign.getClass());
        // The close control shows a glyph from a string resource, compared as text.
        assertEquals(sign.getString(R.string.fa_times_circle), ((TextView) sign.findViewById(R.id.is_signature_close)).getText().toString());

        View pad = sign.findViewById(R.id.is_signature_overlay);
        // Each stroke goes down at (x, 20), moves to (x + 100, 60) and lifts at (x + 180, 40). For
        // x = 20 it spans x 20 to 200 and y 20 to 60, inside the 210 by 80 corner checked below.
        // For x = 300 it starts beyond that corner.
        for (int x : new int[]{20, 300}) { // two strokes with a pause between
            long t = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 100, 60, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 180, 40, 0));
            // Advancing the looper two seconds between strokes gives the pause between them.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        }
        sign.findViewById(R.id.is_signature_save).performClick();
        ISAppStart.settle(null);

        // The driver is patched with a body that carries a signature field.
        assertTrue(lastRequest(backend, "PATCH", "/driver.json").get("body").has("signature"));
        // The first file listed under the app's signatures directory is decoded as the image that
        // was sent.
        Bitmap sent = BitmapFactory.decodeStream(new FileInputStream(new File(sign.getFilesDir(), "signatures").listFiles()[0]));
        // The top-left 210 by 80 crop is compared with a blank bitmap of the same size and config.
        // If the two differ, the first stroke is in the saved image.
        assertFalse("the first stroke is sent", Bitmap.createBitmap(sent, 0, 0, 210, 80).sameAs(Bitmap.createBitmap(210, 80, sent.getConfig())));
        // Once the signature arrives, the backend's driver record no longer needs one.
        assertFalse(backend.state().get("driver").get("needs_signature").asBoolean());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void theAppUpdateCardDownloadsTheReleaseAndOpensItsInstaller() throws Exception {
        RecyclerView cards = home.findViewById(R.id.fragment_dashboard_native_card_recyclerview);
        row(cards, v -> v instanceof ISButtonCardCell && texts(v).contains("A new version is ready")).performClick();
        // Tapping the card shows a progress dialog while the release downloads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Waits up to 10 seconds of real time, sleeping 50 ms and idling the main looper on each
        // pass, until the app starts an activity. peek leaves that intent in place for the get
        // below.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && shadowOf(home).peekNextStartedActivity() == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent uses the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must hold 64 * 1024 = 65,536 bytes.
        assertEquals(64 * 1024, new File(install.getData().getPath()).length());
    }

    @Test
    public void acceptingTheShiftProposalCardPutsTheAnswerAndTheReloadedDashboardDropsIt() throws Exception {
        RecyclerView cards = home.findViewById(R.id.fragment_dashboard_native_card_recyclerview);
        // The two message cards are closed first, so the check below can show they stay closed
        // after the dashboard reloads.
        for (String closed : new String[]{"Store update", "Zone busy"}) {
            row(cards, v -> texts(v).startsWith(closed)).findViewById(R.id.cell_message_card_close_imagebutton).performClick();
        }
        // The first row with a left button is the declined copy that setUp placed ahead of the
        // proposal.
        row(cards, R.id.cell_confirmable_card_left_button).findViewById(R.id.cell_confirmable_card_left_button).performClick();
        ISAppStart.settle(null);
        // Declining must show no toast.
        assertEquals("a decline is not answered as taken", null, ShadowToast.getTextOfLatestToast());
        // After the decline, the first confirmable card is the original proposal, whose subtitle
        // asks for the shift.
        View card = row(cards, R.id.cell_confirmable_card_left_button);
        assertEquals("Can you take 10:00-14:00?",
                ((TextView) card.findViewById(R.id.cell_confirmable_card_subtitle_textview)).getText().toString());
        // Cards show their title above its detail.
        assertTrue(card.findViewById(R.id.cell_confirmable_card_title_textview).getY() < card.findViewById(R.id.cell_confirmable_card_subtitle_textview).getY());
        assertTrue(((ImageView) card.findViewById(R.id.cell_confirmable_card_close_imageview)).getDrawable() != null);

        // The original's left button accepts. The PUT to proposal 77 must carry accept true, and a
        // toast confirms the shift.
        card.findViewById(R.id.cell_confirmable_card_left_button).performClick();
        ISAppStart.settle(null);

        JsonNode put = lastRequest(backend, "PUT", "/shopper/v2/shift_proposals/77.json");
        assertTrue(put.get("body").get("accept").asBoolean());
        assertEquals("Shift added to your schedule", ShadowToast.getTextOfLatestToast());
        // The reloaded dashboard has no confirmable card left.
        assertEquals(null, row(cards, R.id.cell_confirmable_card_left_button));
        View message = row(cards, R.id.cell_message_card_title_textview);
        assertTrue(message.findViewById(R.id.cell_message_card_title_textview).getY() < message.findViewById(R.id.cell_message_card_message_textview).getY());
        assertTrue(((ImageView) message.findViewById(R.id.cell_message_card_close_imagebutton)).getDrawable() != null);
        // Closed message cards stay closed on the reloads; the others show, each with its own prompt or none.
        assertEquals(null, row(cards, v -> texts(v).startsWith("Store update") || texts(v).startsWith("Zone busy")));
        // Each pair is a card's first text and the prompt expected in its tap label. A hidden
        // label reads as an empty string, so "" means no prompt.
        for (String[] shown : new String[][]{{"Cooler bags restocked", ""}, {"New order bags", "Got it"}, {"Holiday hours", "See hours"}}) {
            TextView tap = row(cards, v -> texts(v).startsWith(shown[0])).findViewById(R.id.cell_message_card_tap_textview);
            assertEquals(shown[0], shown[1], tap.isShown() ? tap.getText().toString() : "");
        }
    }

    @Test
    public void theCheckInCardPostsItsEndpointOnceConfirmedAndTheReloadedDashboardDropsIt() throws Exception {
        RecyclerView cards = home.findViewById(R.id.fragment_dashboard_native_card_recyclerview);
        row(cards, v -> v instanceof ISButtonCardCell && texts(v).contains("Check in for your shift")).performClick();
        // android.R.id.button1 is the dialog's positive button, so the check-in is confirmed
        // before the POST.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ISAppStart.settle(null);

        assertTrue(lastRequest(backend, "POST", "/shopper/v1/shifts/check_in.json") != null);
        // After the reload no card mentions checking in.
        assertEquals(null, row(cards, v -> texts(v).contains("Check in for your shift")));
    }

    @Test
    public void drawerEntryOpensItsScreenInTheHomeActivity() throws Exception {
        // Drawer rows are matched on their exact label text. contentEquals compares it as a
        // CharSequence, with no conversion to String.
        View profile = row(home.findViewById(R.id.is_drawer_recyclerview), v -> v.findViewById(R.id.tvLabel) != null
                && "Profile".contentEquals(((TextView) v.findViewById(R.id.tvLabel)).getText()));
        profile.performClick();
        ISAppStart.settle(null);

        // Only a resumed profile fragment counts, so a fragment kept by the manager from an
        // earlier screen is not picked.
        Fragment shown = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ISProfileFragment && f.isResumed()).findFirst().get();
        // The profile must show the driver's street from the seed.
        assertTrue(texts(shown.getView()), texts(shown.getView()).contains("5 Birch Rd"));
    }
}
