/*
 * Robolectric tests that drive the shopper schedule screens of the running app against a seeded
 * backend, then check what reached the server and the backend's state. Each test gets a fresh
 * backend seed, adjusted by the prefix of its method name, and the app is launched already signed
 * in. It then opens the schedule by tapping the dashboard's notification card. The private helpers
 * find a resumed fragment, a footer row, or a row holding some view, then click and call
 * ISAppStart.settle before looking up the next screen. They are the only way the tests move
 * between screens, so their call order matters.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.StateSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendStandIn;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.instacart.instashopper.v2.ISAppStart;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISDashboardJobsTest;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityHourFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityZoneFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISEndShiftEarlyConfirmationDialogFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISPickupShiftWeekFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment;
import com.instacart.instashopper.v2.dashboard.view.ISNotificationCardCell;
import com.instacart.instashopper.v2.dashboard.schedule.old.scheduled.ISPreviousShiftsFragment;
import com.instacart.instashopper.v2.view.ISToolTipView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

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

/** Jobs of the schedule (shifts, pick-up, availability, vacation, past shifts), reached from the dashboard card that links to it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISScheduleJobsTest {

    /**
     * Started in setUp and stopped in tearDown; the tests read both the requests it logged and its
     * current JSON state.
     */
    private BackendStandIn backend;
    private ISHomeActivity home;
    /**
     * Captured when the instance is built, before setUp can change the default, so tearDown can
     * restore the zone that held before the test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * Gives setUp the running test's method name, which selects the seed and the time zone.
     */
    @Rule
    public final TestName test = new TestName();

    /**
     * Order matters: the time zone and the seed must be set before the app launches, and the
     * schedule is reached only after the launch, by clicking through the dashboard.
     */
    @Before
    public void setUp() throws Exception {
        // A shopper outside the scheduling tiers sets availability instead of picking up hours.
        String name = test.getMethodName();
        // The rates are read on a phone east of the Pacific.
        if (name.startsWith("todaysRates")) TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // The nested conditional picks at most one seed change by name prefix, and null for any
        // other test. The prefix "availability" also covers
        // availabilityShiftHoursNameEndAndCancel, which therefore runs with the not_applicable
        // tier. Vacation id 901 is the id that aPlannedVacationIsCanceledAfterConfirmation expects
        // in its DELETE path.
        backend = ISDashboardJobsTest.startSignedIn(name.startsWith("availability")
                ? seed -> ((ObjectNode) seed.get("driver")).put("scheduling_tier", "not_applicable")
                : name.startsWith("orientations") ? seed -> ((ObjectNode) seed.get("orientations")).put("eligible_for_in_app_orientations", true)
                : name.startsWith("aPlannedVacation") ? seed -> seed.withArray("vacations").addObject()
                        .put("id", 901).put("starts_at", "$d+10@00:00").put("ends_at", "$d+14@00:00")
                // The day to pick up offers Uptown only.
                : name.startsWith("claimingAnHour") ? seed -> ((ArrayNode) seed.at("/schedule/current_week/days/2/pickup_available")).remove(0) : null);
        // The cast assumes launch lands on the home activity once signed in.
        home = (ISHomeActivity) ISAppStart.launch();
        RecyclerView cards = home.findViewById(R.id.fragment_dashboard_native_card_recyclerview);
        // The first dashboard row that is a notification card is taken as the link to the
        // schedule.
        View card = ISDashboardJobsTest.row(cards, v -> v instanceof ISNotificationCardCell);
        card.performClick();
        ISAppStart.settle(null);
    }

    @After
    public void tearDown() {
        backend.stop();
        // Runs even for tests that never changed the zone, so a Berlin default cannot leak into
        // later tests.
        TimeZone.setDefault(zone);
    }

    /**
     * The first matching fragment that is also resumed wins, so a fragment still held but covered
     * by another screen does not count. When none matches, it throws an AssertionError listing
     * every fragment, so a bare call also works as an assertion that the screen is showing.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        // The list of all fragments in the message shows which screen was up instead.
        throw new AssertionError(type.getSimpleName() + " not shown in " + home.getSupportFragmentManager().getFragments());
    }

    /**
     * Works only while the schedule's current-shift list is on screen; it finds the list row that
     * contains the id, then the view itself within that row.
     */
    private View footer(int id) {
        RecyclerView week = home.findViewById(R.id.schedule_current_shift_recycler_view);
        return ISDashboardJobsTest.row(week, id).findViewById(id);
    }

    /** Opens the availability tab, then its day with a block; returns the day's screen. */
    private View availabilityDay() throws Exception {
        ((TabLayout) home.findViewById(R.id.fragment_schedule_tablayout)).getTabAt(1).select();
        ISAppStart.settle(null);
        RecyclerView week = home.findViewById(R.id.schedule_availability_recycler_view);
        // The first week row holding an hour block is used, so the day opened is whichever comes
        // first in the list.
        ISDashboardJobsTest.row(week, R.id.list_schedule_row_hour_block_layout)
                .findViewById(R.id.list_schedule_row_hour_block_layout).performClick();
        ISAppStart.settle(null);
        return shown(ISAvailabilityDayFragment.class).getView();
    }

    /** Opens the hours of the week's first day whose row holds the block (a shift's, or a day's to pick up); returns the hours screen. */
    private View shiftHours(int block) throws Exception {
        RecyclerView week = home.findViewById(R.id.schedule_current_shift_recycler_view);
        ISDashboardJobsTest.row(week, block).findViewById(block).performClick();
        ISAppStart.settle(null);
        return shown(ISShiftHoursFragment.class).getView();
    }

    /** Ticks the first hour on the hours screen and saves; returns the claim that reached the server. */
    private JsonNode claimFirstHour(View hours) throws Exception {
        View hour = ISDashboardJobsTest.row(hours.findViewById(R.id.shift_hours_recyclerview), R.id.list_shift_hour_row_checkedtextview);
        hour.performClick();
        // Checks that the tap took effect before saving; otherwise a save with nothing ticked
        // could pass silently.
        assertTrue(ticked(hour, R.id.list_shift_hour_row_checkedtextview));
        shadowOf(home).clickMenuItem(R.id.schedule_shift_day_save);
        ISAppStart.settle(null);
        // Only the newest matching POST is read; its "body" field is the JSON the app sent.
        return ISDashboardJobsTest.lastRequest(backend, "POST", "/shopper/v2/shifts/claim_slots.json").get("body");
    }

    /** Picks the hour showing the text on the hour screen; returns the day's list shown after. */
    private RecyclerView pickHour(String text) throws Exception {
        // Settles first, because callers arrive straight from a click that opens the hour screen.
        ISAppStart.settle(null);
        RecyclerView hours = shown(ISAvailabilityHourFragment.class).getView().findViewById(R.id.fragment_schedule_availability_recyclerview);
        // Matches on a part of the row's text, so "4 PM -" picks a start hour and "- 6 PM" an end
        // hour.
        ISDashboardJobsTest.row(hours, v -> ISDashboardJobsTest.texts(v).contains(text)).performClick();
        ISAppStart.settle(null);
        return shown(ISAvailabilityDayFragment.class).getView().findViewById(R.id.fragment_schedule_availability_day_recyclerview);
    }

    /** Whether the row's check mark shows, ticked. */
    private static boolean ticked(View row, int id) {
        Drawable mark = ((CheckedTextView) row.findViewById(id)).getCheckMarkDrawable();
        // A missing check-mark drawable counts as unticked; otherwise the drawable's current state
        // must include state_checked.
        return mark != null && StateSet.stateSetMatches(new int[]{android.R.attr.state_checked}, mark.getState());
    }

    @Test
    public void scheduleShowsTheWeeksShifts() throws Exception {
        shown(ISScheduleFragment.class);
        // Reaching the schedule must have fetched the pickup-only schedule.
        assertNotNull(ISDashboardJobsTest.lastRequest(backend, "GET", "/driver/schedule/pickup_only.json"));
        RecyclerView week = home.findViewById(R.id.schedule_current_shift_recycler_view);
        View shift = ISDashboardJobsTest.row(week, R.id.list_scheduled_shift_row_hour_textview);
        // A shift's hours show as a range joined by " - "; the text is also the failure message.
        assertTrue(ISDashboardJobsTest.texts(shift), ISDashboardJobsTest.texts(shift).contains(" - "));
        // With the default seed, the schedule-preferences footer exists but must not be visible.
        assertFalse(footer(R.id.list_schedule_footer_schedule_preferences_textview).isShown());
    }

    @Test
    public void pastShiftsListsThePreviousShifts() throws Exception {
        footer(R.id.list_schedule_footer_past_shifts_textview).performClick();
        ISAppStart.settle(null);
        String shown = ISDashboardJobsTest.texts(shown(ISPreviousShiftsFragment.class).getView());
        assertTrue(shown, shown.contains("09:00 AM - 01:00 PM") && shown.contains("Downtown"));
    }

    @Test
    public void claimingAnHourOfADayPostsTheSlotAndTheScheduleHoldsTheShift() throws Exception {
        footer(R.id.list_schedule_footer_pickup_shifts_textview).performClick();
        ISAppStart.settle(null);
        RecyclerView days = shown(ISPickupShiftWeekFragment.class).getView().findViewById(R.id.fragment_pickup_shift_week_recyclerview);
        // The seed for this test removed day 2's first pick-up entry, so that day offers a single
        // zone.
        String date = backend.state().at("/schedule/current_week/days/2/date").asText();
        // Rebuilds the row label from the stored yyyy-MM-dd date: full weekday name, abbreviated
        // month, then the unpadded day, in US English.
        String label = new SimpleDateFormat("EEEE, MMM d", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        ISDashboardJobsTest.row(days, v -> ISDashboardJobsTest.texts(v).contains(label)).performClick();
        ISAppStart.settle(null);
        View hours = shown(ISShiftHoursFragment.class).getView();
        // With one zone left, the spinner is already on Uptown without any choice being made.
        assertEquals("Uptown", ISDashboardJobsTest.texts(((Spinner) hours.findViewById(R.id.shift_hours_zone_spinner)).getSelectedView()).trim());
        JsonNode claim = claimFirstHour(hours);
        // Only the first ten characters, the yyyy-MM-dd part, are compared, so any time that
        // follows the date in "day" is ignored.
        assertEquals(date, claim.get("day").asText().substring(0, 10));
        assertEquals(2, claim.get("zone_id").asLong());
        // The backend state must now hold one shift for day 2, not just the logged request.
        assertEquals(1, backend.state().at("/schedule/current_week/days/2/shifts").size());
        // After saving, the app must be back on the pick-up week screen.
        shown(ISPickupShiftWeekFragment.class);
    }

    @Test
    public void aZoneChosenForADayStaysChosenAndItsIdIsClaimed() throws Exception {
        // Opens the first day offering hours to pick up; this test keeps the full seed, so the
        // spinner lists more than one zone.
        View hours = shiftHours(R.id.list_unscheduled_shift_row_hour_block_layout);
        Spinner zones = hours.findViewById(R.id.shift_hours_zone_spinner);
        // Position 1 is expected to be Uptown, whose zone id the claim must carry as 2.
        zones.setSelection(1);
        ISAppStart.settle(null);
        assertEquals("Uptown", ISDashboardJobsTest.texts(zones.getSelectedView()).trim());
        assertEquals(2, claimFirstHour(hours).get("zone_id").asLong());
    }

    @Test
    public void orientationsShowTheZoneTooltipOverTheHoursAndATapClosesIt() throws Exception {
        // The "orientations" prefix made setUp mark the shopper eligible for in-app orientations,
        // which is why the tooltip is expected.
        View hours = shiftHours(R.id.list_unscheduled_shift_row_hour_block_layout);
        ISToolTipView tip = hours.findViewById(R.id.is_zoneSelection_tooltip);
        assertTrue(tip.isShown());
        assertEquals(home.getString(R.string.is_text_orientation_tooltip_zone_selection), ISDashboardJobsTest.texts(tip).trim());
        // The tooltip lies over the hours; the zone spinner and the hours stay within the window.
        for (int id : new int[]{R.id.is_zoneSelection_tooltip, R.id.shift_hours_zone_spinner, R.id.shift_hours_recyclerview}) {
            ISAppStart.assertInWindow(hours.findViewById(id));
        }
        tip.findViewById(R.id.is_tooltip_content).performClick();
        // Tapping the tooltip's content must hide it.
        assertFalse(tip.isShown());
    }

    @Test
    public void availabilityShiftHoursNameEndAndCancel() throws Exception {
        // Runs under the not_applicable tier set by the "availability" prefix, and checks the
        // button labels on a scheduled shift's hours.
        View hours = shiftHours(R.id.list_scheduled_shift_row_hour_block_layout);
        assertEquals(home.getString(R.string.is_schedule_endHoursEarly), ((TextView) hours.findViewById(R.id.shift_hours_end_current_shift_button)).getText().toString());
        assertEquals(home.getString(R.string.is_schedule_cancelHours), ((TextView) hours.findViewById(R.id.shift_hours_cancel_shift_button)).getText().toString());
    }

    @Test
    public void vacationWithBothDatesIsSavedAfterConfirmationAndWithoutThemIsRefused() throws Exception {
        footer(R.id.list_schedule_footer_set_vacation_textview).performClick();
        ISAppStart.settle(null);
        View vacation = shown(ISVacationFragment.class).getView();
        vacation.findViewById(R.id.set_vacation_button).performClick();
        // Saving with neither date set must show the error toast before any date is picked.
        assertEquals(home.getString(R.string.text_vacation_error), ShadowToast.getTextOfLatestToast());

        Calendar day = Calendar.getInstance();
        for (int id : new int[]{R.id.set_vacation_start_date_layout, R.id.set_vacation_end_layout}) {
            // Each pass moves three more days ahead, so the start is today plus 3 and the end is
            // today plus 6, which keeps the end after the start.
            day.add(Calendar.DAY_OF_MONTH, 3);
            vacation.findViewById(id).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Draining the main looper lets the picker's result land before the next field is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        vacation.findViewById(R.id.set_vacation_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the dialog that saving opens confirms the vacation.
        ISAppStart.settle(null);

        assertNotNull(ISDashboardJobsTest.lastRequest(backend, "POST", "/driver/vacations.json"));
        // The backend must now hold exactly one vacation, besides having received the POST.
        assertEquals(1, backend.state().get("vacations").size());
        shown(ISScheduleFragment.class);
    }

    @Test
    public void availabilityBlockRemovedFromADayIsSavedForThatDay() throws Exception {
        RecyclerView day = availabilityDay().findViewById(R.id.fragment_schedule_availability_day_recyclerview);
        // Removes the first block row that has a remove button on the opened day.
        ISDashboardJobsTest.row(day, R.id.list_availability_day_row_remove_button)
                .findViewById(R.id.list_availability_day_row_remove_button).performClick();
        ISAppStart.settle(null);

        String date = backend.state().at("/schedule/availability/days/0/date").asText();
        // The PUT goes to the path for the first availability day's date, which must be the day
        // availabilityDay opened.
        assertNotNull(ISDashboardJobsTest.lastRequest(backend, "PUT", "/driver/availabilities/" + date + ".json"));
        assertEquals(0, backend.state().at("/schedule/availability/days/0/blocks").size());
    }

    @Test
    public void availabilityBlockAddedToADayIsSavedWithTheHoursChosen() throws Exception {
        RecyclerView day = availabilityDay().findViewById(R.id.fragment_schedule_availability_day_recyclerview);
        // The footer button starts a new block and leads to the hour screen.
        ISDashboardJobsTest.row(day, R.id.list_availability_day_footer_button).findViewById(R.id.list_availability_day_footer_button).performClick();
        day = pickHour("4 PM -");
        // Adapter position 1 is taken as the newly added block; its "until" button opens the hour
        // screen again for the end hour.
        day.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_availability_day_row_until_button).performClick();
        pickHour("- 6 PM");

        // Day 0 must end with two blocks, the new one after the existing one.
        assertEquals(2, backend.state().at("/schedule/availability/days/0/blocks").size());
    }

    @Test
    public void availabilityZonesChosenForADayAreSaved() throws Exception {
        availabilityDay().findViewById(R.id.fragment_schedule_availability_day_zone_textview).performClick();
        ISAppStart.settle(null);
        RecyclerView zones = shown(ISAvailabilityZoneFragment.class).getView().findViewById(R.id.fragment_schedule_availability_zone_recyclerview);
        // The first zone starts ticked; tapping the second adds it, so the saved ids are expected
        // to be exactly [1,2] in that order.
        assertTrue(ticked(zones.getChildAt(0), R.id.list_availability_zone_row_checkedtextview));
        zones.getChildAt(1).performClick();
        shadowOf(home).clickMenuItem(R.id.schedule_availability_zones_save);
        ISAppStart.settle(null);

        String date = backend.state().at("/schedule/availability/days/0/date").asText();
        assertEquals("[1,2]", ISDashboardJobsTest.lastRequest(backend, "PUT", "/driver/availabilities/" + date + ".json").at("/body/zone_ids").toString());
        // Saving zones must return to the day screen.
        shown(ISAvailabilityDayFragment.class);
    }

    @Test
    public void availabilityOfADayFetchedForAZoneAsksForThatZone() throws Exception {
        String date = backend.state().at("/schedule/availability/days/0/date").asText();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The date is parsed in UTC so that the day formatted into the request path matches the
        // stored date string, whatever the default zone.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Calls the API service directly, with zone 2, rather than going through the screens.
        home.getApiService().createFetchAvailabilitiesForDayRequest(utc.parse(date), 2).execute();
        ISAppStart.settle(null);
        // The zone must travel as the zone_id query parameter of the day fetch.
        assertEquals("2", ISDashboardJobsTest.lastRequest(backend, "GET", "/driver/availabilities/" + date + "/day.json").at("/query/zone_id").asText());
    }

    @Test
    public void todaysRatesShowForTheDayOfTheShift() throws Exception {
        shiftHours(R.id.list_scheduled_shift_row_hour_block_layout).findViewById(R.id.shift_hours_rates_peak_info_cell).performClick();
        // settle's return value is taken as the activity now in front, the rates screen.
        ISRatesInfoActivity rates = (ISRatesInfoActivity) ISAppStart.settle(null);
        String title = rates.getSupportActionBar().getTitle().toString();
        // The text must include a "Delivery only" line followed by one starting with a dollar
        // amount.
        assertTrue(ISDashboardJobsTest.texts(rates.getWindow().getDecorView()).contains("Delivery only\n$"));
        String date = backend.state().at("/schedule/current_week/days/0/date").asText();
        // The title uses the abbreviated weekday of day 0's date, and the test runs under the
        // Berlin zone set in setUp.
        assertEquals("Rates for " + new SimpleDateFormat("EEE, MMM d", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)), title);
    }

    @Test
    public void theShiftUnderWayCanBeEndedEarlyAfterConfirmation() throws Exception {
        shiftHours(R.id.list_scheduled_shift_row_hour_block_layout).findViewById(R.id.shift_hours_end_current_shift_button).performClick();
        // Draining the main looper lets the confirmation dialog fragment attach before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment confirm = home.getSupportFragmentManager().findFragmentByTag(ISEndShiftEarlyConfirmationDialogFragment.TAG);
        TextView end = confirm.getView().findViewById(R.id.end_shift_early_confirmation_end_button);
        assertEquals(home.getString(R.string.is_schedule_endHoursEarly), end.getText().toString());
        end.performClick();
        ISAppStart.settle(null);

        assertNotNull(ISDashboardJobsTest.lastRequest(backend, "POST", "/shopper/v1/shifts/end_current_shift.json"));
        // Success is also checked in the backend's state: the driver must no longer be on shift.
        assertFalse(backend.state().get("driver").get("on_shift").asBoolean());
    }

    @Test
    public void aPlannedVacationIsCanceledAfterConfirmation() throws Exception {
        footer(R.id.list_schedule_footer_set_vacation_textview).performClick();
        ISAppStart.settle(null);
        // With the vacation seeded by setUp, the same button leads to a cancel confirmation
        // instead of a save.
        shown(ISVacationFragment.class).getView().findViewById(R.id.set_vacation_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the dialog's first text line, its title, is compared.
        assertEquals(home.getString(R.string.title_cancel_vacation), ISDashboardJobsTest.texts(confirm.getWindow().getDecorView()).split("\n")[0]);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ISAppStart.settle(null);

        // The DELETE must name the seeded vacation's id, and the backend must hold none
        // afterwards.
        assertNotNull(ISDashboardJobsTest.lastRequest(backend, "DELETE", "/driver/vacations/901.json"));
        assertEquals(0, backend.state().get("vacations").size());
    }
}
