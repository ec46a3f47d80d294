/*
 * Lets a shopper view and change the hours they hold on one day, then save, cancel or end them
 * through the API service. onCreate reads the day, the preselected zone, warehouse location and
 * role, and any shift-proposal callback from the arguments. onStart and pull-to-refresh send a
 * fetch, and the subscribed response handler calls refreshData, which rebuilds the three spinners,
 * fills the hours adapter, records the hour blocks, and updates the estimate footer, peak cell and
 * buttons. A spinner change aligns the other two selections with the day's pickup combinations and
 * fetches again. The save item and the cancel and end buttons either send a request at once or
 * open a confirmation dialog whose posted event sends it, and the response handlers close the
 * progress dialog and report the outcome.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISShowDashboardRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.ISRatesInfoActivity;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISCancelShiftConfirmedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEditDownShiftConfirmedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEndShiftConfirmedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISHasChangedShiftHoursEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISRatesInfoRequestEvent;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.ISRole;
import com.instacart.instashopper.v2.model.ISWarehouseLocation;
import com.instacart.instashopper.v2.model.ISZone;
import com.instacart.instashopper.v2.model.schedule.shift.ISShift;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftAvailabilityPickupDetails;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDay;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailabilities;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDayAvailability;
import com.instacart.instashopper.v2.network.ISClaimShiftsResponse;
import com.instacart.instashopper.v2.network.ISFetchShiftDayAvailabilitiesResponse;
import com.instacart.instashopper.v2.network.ISShiftActionResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISNumberUtil;
import com.instacart.instashopper.v2.util.ISScheduleUtil;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Handles three kinds of UI input: pull-to-refresh, clicks on the cancel, end and peak views, and
 * selection changes on the three spinners.
 */
public class ISShiftHoursFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View
        .OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * BUNDLE_DAY carries a Date, while BUNDLE_DAY_STRING carries the same day as text and is read
     * only when BUNDLE_DAY is absent. The zone, location and proposal ids may be stored either as
     * Long or as String.
     */
    public final static String BUNDLE_DAY = "day date";
    public final static String BUNDLE_DAY_STRING = "date";
    public final static String BUNDLE_ZONE_ID = "zone_id";
    public final static String BUNDLE_WAREHOUSE_LOCATION_ID = "warehouse_location_id";
    public final static String BUNDLE_ROLE_KEY = "role_key";
    public final static String BUNDLE_SHIFT_PROPOSAL_ID = "shift_proposal_id";
    /**
     * When both callback values are non-empty, the screen edits a shift proposal instead of the
     * shopper's own claim (see isShiftProposal).
     */
    public final static String BUNDLE_CALLBACK_METHOD = "callback_method";
    public final static String BUNDLE_CALLBACK_URL = "callback_url";
    public final static String BUNDLE_SHIFT_DAY = "shift_day";

    @Inject ISApplication mApplication;
    @Inject ISFeatureApi mFeatureApi;
    @Inject ILEventBus mEventBus;

    @Bind(R.id.shift_hours_swiperefreshlayout) SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.shift_hours_recyclerview) RecyclerView mRecyclerView;
    @Bind(R.id.shift_hours_cancel_shift_button) Button mCancelShiftButton;
    @Bind(R.id.shift_hours_end_current_shift_button) Button mEndShiftButton;
    @Bind(R.id.is_shiftHours_estimateFooter) LinearLayout mEstimateFooterLayout;
    @Bind(R.id.is_shiftHours_estimateTitle) TextView mEstimateTitleTextView;
    @Bind(R.id.is_shiftHours_estimateSubtitle) TextView mEstimateSubtitleTextView;
    @Bind(R.id.is_shiftHours_estimateDescription) TextView mEstimateDescriptionTextView;
    @Bind(R.id.shift_hours_warehouse_location_spinner) Spinner mWarehouseLocationSpinner;
    @Bind(R.id.shift_hours_role_spinner) Spinner mRoleSpinner;
    @Bind(R.id.shift_hours_zone_spinner) Spinner mZoneSpinner;
    @Bind(R.id.shift_hours_rates_peak_info_cell) TextView mPeakCell;
    @Bind(R.id.is_shiftHours_buttonsContainer) LinearLayout mButtonsContainer;
    @Bind(R.id.is_zoneSelection_tooltip) public ISToolTipView toolTip;

    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;

    private ISShiftHoursAdapter mAdapter;
    private Date mDayDate;
    /**
     * Hour blocks computed in refreshData from the last fetch. hasCancelledShift,
     * needsEditDownWarning and the reliability check walk these blocks.
     */
    private List<List<ISShiftDayAvailability>> mInitialShiftBlocks;
    /**
     * Fallback selections that the spinner getters return when a spinner has no adapter. They are
     * seeded from the arguments (0 or null when absent) and rewritten when a sibling spinner
     * changes.
     */
    private long mSelectedWarehouseLocationId;
    private long mSelectedZoneId;

    /**
     * Holds -1 when the argument is missing or not a number, and is only used when isShiftProposal
     * is true.
     */
    private long mShiftProposalId;
    private String mCallBackUrl;
    private String mCallBackMethod;
    private String mSelectedRoleKey;
    private enum ShiftAction { END_SHIFT_EARLY }
    /**
     * Set just before an end-shift-early request so onShiftActionResponse can choose its message,
     * and cleared after every response.
     */
    private ShiftAction mCurrentShiftAction;
    private ISShiftDay mShiftDay;
    private ISShiftDayAvailabilities mShiftDayAvailabilities;
    /**
     * Null until the options menu is created. It is hidden after each fetch and shown once the
     * hours change, so saving is only offered after an edit.
     */
    private MenuItem mSaveMenuItem;
    /**
     * Started in onStart and stopped in trackSave, so the save event carries the interval since
     * the fragment last started.
     */
    private ISAnalyticsDataBuilder.TimeInterval mInterval;
    /**
     * Keeps the view_load event to one per fragment instance, sent on the first successful fetch.
     */
    private boolean mTrackedViewAppear;

    /**
     * A shift without a zone maps to 0, the same value an unset zone selection holds, so the two
     * compare equal.
     */
    private static long getZoneId(final ISShift shift) {
        return shift.getZone() == null ? 0 : shift.getZone().getId();
    }

    private static long getWarehouseLocationId(final ISShift shift) {
        return shift.getWarehouseLocation() == null ? 0 : shift.getWarehouseLocation().getId();
    }

    /**
     * Returns null when the shift has no role; callers compare with selectedRoleKey.equals(...),
     * so a null key never matches.
     */
    private static String getRoleKey(final ISShift shift) {
        return shift.getRole() == null ? null : shift.getRole().getKey();
    }

    /**
     * Accepts a value stored as a Long or as a decimal String. For example "42" yields 42, while
     * "abc", an Integer value or a missing key all return defaultValue.
     */
    private static long parseLong(final Bundle bundle, final String key, final long defaultValue) {
        long value = defaultValue;
        final Object storedValue = bundle.get(key);
        if (storedValue instanceof Long) {
            value = (Long) storedValue;
        } else if (storedValue instanceof String) {
            final String stringValue = (String) storedValue;
            try {
                value = Long.parseLong(stringValue);
            } catch (NumberFormatException ex) {
            }
        }
        return value;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The day may be passed as a serializable Date object
        mDayDate = (Date) getArguments().getSerializable(BUNDLE_DAY);

        // Otherwise it is passed as a string in yyyy-MM-dd format
        if (mDayDate == null) {
            final String date = getArguments().getString(BUNDLE_DAY_STRING);
            // Locale.US keeps digit and pattern parsing independent of the device locale. On a
            // ParseException mDayDate stays null.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                mDayDate = dateFormat.parse(date);
            } catch (ParseException e) {
                Timber.tag(getClass().getSimpleName()).d(".onViewCreated, couldn't parse date=" + date);
            }
        }

        mShiftProposalId = parseLong(getArguments(), BUNDLE_SHIFT_PROPOSAL_ID, -1);
        mCallBackMethod = getArguments().getString(BUNDLE_CALLBACK_METHOD);
        mCallBackUrl = getArguments().getString(BUNDLE_CALLBACK_URL);
        mSelectedZoneId = parseLong(getArguments(), BUNDLE_ZONE_ID, 0);
        mSelectedWarehouseLocationId = parseLong(getArguments(), BUNDLE_WAREHOUSE_LOCATION_ID, 0);
        mSelectedRoleKey = getArguments().getString(BUNDLE_ROLE_KEY);
        // When present, mShiftDay supplies the pickup combinations and held shifts that decide
        // which spinner entries are enabled. When it is null, the spinner builders collect no
        // enabled entries.
        mShiftDay = (ISShiftDay) getArguments().getSerializable(BUNDLE_SHIFT_DAY);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shift_hours;
    }

    @Override
    protected void hookInControls(View view, Bundle savedInstanceState) {
        // Uses the day parsed in onCreate. The pattern gives the weekday, the abbreviated month
        // and the day of the month, with English names because of Locale.US.
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d", Locale.US);
        String dateString = df.format(mDayDate);
        getActivity().setTitle(dateString);

        // Every @Bind field is null until this call, so the listeners, layout manager and adapter
        // below must come after it.
        ButterKnife.bind(this, view);

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        // The adapter is told up front whether this is a proposal, and refreshData fills it
        // through setAvailabilityHours after each fetch.
        mAdapter = new ISShiftHoursAdapter(isShiftProposal());

        mRecyclerView.setAdapter(mAdapter);

        if (mFeatureApi.showPickupSchedule()) {
            // With the pickup schedule feature on, the buttons use the hours wording instead of
            // the layout's text.
            mCancelShiftButton.setText(mApplication.getString(R.string.is_schedule_cancelHours));
            mEndShiftButton.setText(mApplication.getString(R.string.is_schedule_endHoursEarly));
        }

        // Runs before any fetch, while mShiftDayAvailabilities is still null, so the footer is
        // hidden and setButtonsVisibility hides every button until data arrives.
        updateEstimateFooter();

        mCancelShiftButton.setOnClickListener(this);
        mEndShiftButton.setOnClickListener(this);
        setButtonsVisibility();
        setHasOptionsMenu(true);

        // view_appear is tracked each time the view is created, while view_load in refreshData
        // fires once per instance.
        mAnalyticsApi.track("shopper.shift.pickup_day_hours.view_appear");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches on every start, so returning to the screen reloads the hours. The timer also
        // restarts, so trackSave measures from the latest start.
        sendFetchShiftAvailabilityRequest();
        mInterval = new ISAnalyticsDataBuilder.TimeInterval();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.schedule_shift_day, menu);
        mSaveMenuItem = menu.findItem(R.id.schedule_shift_day_save);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.schedule_shift_day_save:
                // Choose next dialog
                if (!isShiftProposal() && hasCancelledShift()) {
                    showCancellationConfirmationDialog(false);
                } else if (needsEditDownWarning()) {
                    showEditDownShiftConfirmationDialog();
                } else {
                    sendSaveRequest(false);
                }
                // Tracked on every save tap, including taps that only open a dialog the shopper
                // may then dismiss.
                mAnalyticsApi.trackConversionEvent("hours_picked_up");
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }


    @Override
    public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onRefresh() {
        sendFetchShiftAvailabilityRequest();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.shift_hours_rates_peak_info_cell:
                // setupPeakCell registers this listener only after data has loaded, so
                // mShiftDayAvailabilities is set when this runs. The posted event is handled by
                // onRatesInfoRequestEvent.
                mEventBus.post(new ISRatesInfoRequestEvent(mShiftDayAvailabilities.getRatesInfo()));
                break;
            case R.id.shift_hours_cancel_shift_button:
                // Cancel runs the edit-down check first. Only when no upcoming hour near the
                // deadline is unclaimed does it open the cancel dialog, with cancellingAllHours
                // true so the confirmed event unclaims every hour.
                if (needsEditDownWarning()) {
                    showEditDownShiftConfirmationDialog();
                } else {
                    showCancellationConfirmationDialog(true);
                }
                break;
            case R.id.shift_hours_end_current_shift_button:
                showEndShiftConfirmationDialog();
                break;
        }
    }

    @Override protected void addCustomTracking(ISAnalyticsDataBuilder builder) {
        // Impression properties list each fetched hour. The viewed date and peak level are added
        // only when a shift day was passed in, and the zone id only once data has loaded.
        builder.with("impression_properties", formatImpressionProperties());

        if (mShiftDay != null) {
            builder
                    .with("viewed_date", ISAnalyticsConsts.DATEFORMAT_DATETIME.format(mShiftDay.getDate()))
                    .with("property_name", "flames_rates")
                    .with("property_value", mShiftDay.getPeakLevel());
        }
        if (mShiftDayAvailabilities != null)
            builder.with("zone_id", mShiftDayAvailabilities.getGivenZoneId());

    }

    @Subscribe
    public void onRatesInfoRequestEvent(ISRatesInfoRequestEvent event) {
        final Bundle bundle = new Bundle();
        // The rates info travels as a Serializable extra under rates_info. A negative request code
        // starts the activity without expecting a result back.
        bundle.putSerializable("rates_info", event.getRatesInfo());
        final Intent intent = new Intent(getActivity(), ISRatesInfoActivity.class);
        intent.putExtras(bundle);
        this.getActivity().startActivityForResult(intent, -1);
    }

    /**
     * Called when one of the spinners is selected. Looks up values for the other spinners that match the one that
     * changed, then fetches the data again.
     */
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, int position, long id) {
        // Detect if the current selection is different from the one present in the adapter. The tag holds last
        // item position.
        final Integer tag = (Integer) parent.getTag();
        // The tag holds the position set by setupSpinner or by the last change, so the initial
        // programmatic selection and reselecting the same item send no fetch.
        if (tag != position) {
            parent.setTag(position);

            // Available pickup combinations for the day
            final List<ISShiftAvailabilityPickupDetails> pickupAvailableDetails =
                    mShiftDay == null ? null : mShiftDay.getPickupAvailable();
            // Each branch tries the day's pickup combinations first, then falls back to shifts
            // already held that day. The first match wins and supplies the other two selections;
            // with no match they stay as they were.
            if (parent == mZoneSpinner) {
                boolean itemMatched = false;
                // Reading through getSelectedZoneId also stores the spinner's zone in
                // mSelectedZoneId.
                final long selectedZoneId = getSelectedZoneId();
                if (ILT.isNotEmpty(pickupAvailableDetails)) {
                    for (ISShiftAvailabilityPickupDetails item : pickupAvailableDetails) {
                        // For example, picking zone 7 when a pickup entry holds zone 7, location
                        // 12 and role picker sets location 12 and role picker before the refetch.
                        if (item.getZoneId() == selectedZoneId) {
                            mSelectedWarehouseLocationId = item.getWarehouseLocationId();
                            mSelectedRoleKey = item.getRoleType();
                            itemMatched = true;
                            break;
                        }
                    }
                }
                if (!itemMatched) {
                    if (mShiftDay != null && ILT.isNotEmpty(mShiftDay.getShifts())) {
                        for (ISShift shift : mShiftDay.getShifts()) {
                            if (getZoneId(shift) == selectedZoneId) {
                                mSelectedWarehouseLocationId = getWarehouseLocationId(shift);
                                mSelectedRoleKey = getRoleKey(shift);
                                break;
                            }
                        }
                    }
                }
            } else if (parent == mRoleSpinner) {
                boolean itemMatched = false;
                final String selectedRoleKey = getSelectedRoleKey();
                if (ILT.isNotEmpty(pickupAvailableDetails)) {
                    for (ISShiftAvailabilityPickupDetails item : pickupAvailableDetails) {
                        // A null role key matches nothing here or in the shift fallback, so zone
                        // and location stay unchanged.
                        if (selectedRoleKey != null && selectedRoleKey.equals(item.getRoleType())) {
                            mSelectedZoneId = item.getZoneId();
                            mSelectedWarehouseLocationId = item.getWarehouseLocationId();
                            itemMatched = true;
                            break;
                        }
                    }
                }
                if (!itemMatched) {
                    if (mShiftDay != null && ILT.isNotEmpty(mShiftDay.getShifts())) {
                        for (ISShift shift : mShiftDay.getShifts()) {
                            if (selectedRoleKey != null && selectedRoleKey.equals(getRoleKey(shift))) {
                                mSelectedZoneId = getZoneId(shift);
                                mSelectedWarehouseLocationId = getWarehouseLocationId(shift);
                                break;
                            }
                        }
                    }
                }
            } else if (parent == mWarehouseLocationSpinner) {
                boolean itemMatched = false;
                final long selectedWarehouseLocationId = getSelectedWarehouseLocationId();
                if (ILT.isNotEmpty(pickupAvailableDetails)) {
                    for (ISShiftAvailabilityPickupDetails item : pickupAvailableDetails) {
                        if (item.getWarehouseLocationId() == selectedWarehouseLocationId) {
                            mSelectedZoneId = item.getZoneId();
                            mSelectedRoleKey = item.getRoleType();
                            itemMatched = true;
                            break;
                        }
                    }
                }
                if (!itemMatched) {
                    if (mShiftDay != null && ILT.isNotEmpty(mShiftDay.getShifts())) {
                        for (ISShift shift : mShiftDay.getShifts()) {
                            if (getWarehouseLocationId(shift) == selectedWarehouseLocationId) {
                                mSelectedZoneId = getZoneId(shift);
                                mSelectedRoleKey = getRoleKey(shift);
                                break;
                            }
                        }
                    }
                }
            }

            // Sends the fetch with the aligned selections. refreshData then rebuilds the spinners,
            // which resets their tags and selections.
            sendFetchShiftAvailabilityRequest();
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) { }

    @Subscribe
    public void onFetchShiftAvailabilityResponse(ISFetchShiftDayAvailabilitiesResponse response) {
        // The refresh indicator stops whether the fetch succeeded or failed.
        mRefreshLayout.setRefreshing(false);
        if (response.isSuccess()) {
            refreshData(response.getData());
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onClaimShiftsResponse(ISClaimShiftsResponse response) {
        // The activity's bus is read before the dialog is hidden. A successful proposal save asks
        // the dashboard to show through that bus. Otherwise, or when there is no activity, a
        // snackbar confirms the change and this screen is popped, provided the view still exists.
        ILEventBus eventBus = getBaseActivity() == null ? null : getBaseActivity().getEventBus();
        hideProgressDialog();
        if (response.isSuccess()) {
            if (eventBus != null && isShiftProposal()) {
                eventBus.post(new ISShowDashboardRequestEvent());
            } else if (getView() != null) {
                Snackbar.make(getView(), R.string.text_changes_have_been_applied, Snackbar.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
            }
        } else {
            handleError(response);
        }
    }

    @Subscribe
    public void onCancelShiftConfirmedEvent(ISCancelShiftConfirmedEvent event) {
        if (event.isCancelAllHours()) {
            // Cancelling all hours unclaims every fetched hour and hands them back to the adapter
            // before the save request is built.
            for (ISShiftDayAvailability availability : mShiftDayAvailabilities.getShiftAvailability()) {
                availability.claim(false);
            }
            mAdapter.setAvailabilityHours(mShiftDayAvailabilities);
        }
        // Only the claim request uses the sick leave flag; the proposal request does not send it.
        sendSaveRequest(event.isSickLeave());
    }

    @Subscribe
    public void onEndShiftConfirmedEvent(ISEndShiftConfirmedEvent event) {
        // Ending early sends only the sick leave choice, with no day or selections.
        sendEndShiftEarlyRequest(event.isSickLeave());
    }

    @Subscribe
    public void onEditDownShiftConfirmedEvent(ISEditDownShiftConfirmedEvent event) {
        // Confirming an edit-down always saves without sick leave.
        sendSaveRequest(false);
    }

    @Subscribe
    public void onShiftActionResponse(ISShiftActionResponse response) {
        hideProgressDialog();
        if (response.isSuccess()) {
            // The snackbar and refetch need both a view and a recorded action. A success with
            // either one missing only clears the action.
            if (getView() != null && mCurrentShiftAction != null) {
                int snackTextResourceId = 0;
                switch (mCurrentShiftAction) {
                    case END_SHIFT_EARLY:
                        snackTextResourceId = R.string.is_schedule_hoursStopped;
                        break;
                }
                Snackbar.make(getView(), snackTextResourceId, Snackbar.LENGTH_SHORT).show();
                sendFetchShiftAvailabilityRequest();
            }
        } else {
            this.handleError(response);
        }
        // Cleared on every response, so a later response without a pending action shows no
        // message.
        mCurrentShiftAction = null;
    }

    @Subscribe
    public void onHasChangedShiftHoursEvent(ISHasChangedShiftHoursEvent event) {
        // Any change to the hours makes saving available and recomputes the footer from the
        // current claimed count.
        if (mSaveMenuItem != null) {
            mSaveMenuItem.setVisible(true);
        }
        updateEstimateFooter();
    }

    private void sendFetchShiftAvailabilityRequest() {
        ILNetworkRequest request;
        // A proposal is fetched by its id alone. Otherwise the day and the three current
        // selections are sent, and the getters first refresh the stored fields from the spinners.
        if (isShiftProposal())
            request = getApiService().getShiftProposalHours(mShiftProposalId);
        else
            request = getApiService().createFetchShiftAvailabilitiesRequest(
                    mDayDate, getSelectedRoleKey(), getSelectedZoneId(), getSelectedWarehouseLocationId());
        request.execute();
    }

    private void refreshData(ISShiftDayAvailabilities shiftDayAvailabilities) {
        mShiftDayAvailabilities = shiftDayAvailabilities;
        mInitialShiftBlocks = ISScheduleUtil.getShiftBlocksWithin24Hours(mShiftDayAvailabilities);
        // The spinners are rebuilt before the adapter is filled. Each rebuild detaches its
        // listener first, so the programmatic selections do not reach onItemSelected.
        setupZoneSpinner();
        setupWarehouseSpinner();
        setupRoleSpinner();
        if (isShiftProposal()) {
            // For a proposal, every offered hour starts claimed.
            for (ISShiftDayAvailability availability : mShiftDayAvailabilities.getShiftAvailability()) {
                availability.setClaimed(true);
            }
        }
        mAdapter.setAvailabilityHours(mShiftDayAvailabilities);
        mRecyclerView.scrollToPosition(mAdapter.getFirstHourAvailable());
        if (mSaveMenuItem != null) {
            // Fresh data has no unsaved edits, so the save item stays hidden until
            // ISHasChangedShiftHoursEvent arrives.
            mSaveMenuItem.setVisible(false);
        }
        updateEstimateFooter();
        setupPeakCell();
        setButtonsVisibility();

        if (!mTrackedViewAppear) {
            final ISAnalyticsDataBuilder builder = ISAnalyticsDataBuilder.forTracking("shopper.shift.pickup_day_hours.view_load");
            addCustomTracking(builder);
            mAnalyticsApi.track(builder);
            mTrackedViewAppear = true;
        }

        // Runs last, after setupZoneSpinner has set the zone spinner's adapter, because the
        // tooltip check counts its entries.
        hookToolTipMaybe();
    }

    private void setupPeakCell() {
        // The cell shows only when rates info is enabled. Its icon is built by
        // ISV.getRepeatingImage from the peak level and the flame drawable, and its text is set
        // only for levels 0, 1 and 2; any other level keeps the current text.
        if (mShiftDayAvailabilities != null && mShiftDayAvailabilities.getRatesInfo().isEnabled()) {
            ILV.setVisibility(mPeakCell, true);
            mPeakCell.setOnClickListener(this);

            final int peakLevel = mShiftDayAvailabilities.getRatesInfo().getPeakLevel();
            final Drawable indicator = new BitmapDrawable(mPeakCell.getResources(),
                    ISV.getRepeatingImage(mPeakCell.getContext(), peakLevel, R.drawable.ic_flame, R.dimen.is_corner_radius));
            mPeakCell.setCompoundDrawablesWithIntrinsicBounds(indicator, null, null, null);

            if (peakLevel == 0)
                mPeakCell.setText(R.string.text_see_todays_rates);
            else if (peakLevel == 1)
                mPeakCell.setText(R.string.is_ratesInfo_peakEarningsDay);
            else if (peakLevel == 2)
                mPeakCell.setText(R.string.is_ratesInfo_peakEarningsDay);
        } else {
            ILV.setVisibility(mPeakCell, false);
        }
    }

    /**
     * With no data, every button and the container are hidden. Otherwise cancel shows when some
     * claimed hour is cancelable, end shows when the current shift can end, and the container
     * shows when either does. For example, no cancelable hours but an endable current shift shows
     * only the end button inside a visible container.
     */
    private void setButtonsVisibility() {
        if (mShiftDayAvailabilities == null) {
            ILV.setVisibility(false, mCancelShiftButton, mEndShiftButton, mButtonsContainer);
        } else {
            ILV.setVisibility(mShiftDayAvailabilities.hasCancelableClaimedAvailabilities(), mCancelShiftButton, mButtonsContainer);
            final ISShift currentShift = mShiftDayAvailabilities.getCurrentShift();
            if (currentShift == null) {
                ILV.setVisibility(false, mEndShiftButton);
            } else {
                ILV.setVisibility(currentShift.getCanEnd(), mEndShiftButton);
                ILV.setVisibility(currentShift.getCanEnd()
                        || mShiftDayAvailabilities.hasCancelableClaimedAvailabilities(), mButtonsContainer);
            }
        }
    }

    /**
     * With two or more zones, the spinner lists all of them but enables only zones found in the
     * day's pickup combinations or held shifts. With exactly one zone, the spinner stays hidden
     * and that zone becomes the selection. With none, the previous selection is kept.
     */
    private void setupZoneSpinner() {
        clearSpinner(mZoneSpinner);
        final int zoneCount = mShiftDayAvailabilities.getZones().size();
        if (zoneCount > 1) {
            // The selection stays at index 0 unless the zone the server reports as given is itself
            // enabled.
            int selection = 0;
            List<Long> enabledZoneIds = new ArrayList<>();
            for (int i = 0; i < zoneCount; i++) {
                final ISZone zone = mShiftDayAvailabilities.getZones().get(i);
                if (mShiftDay != null) {
                    // The enabled list depends on the current matrix of (zone, roleKey, warehouseLocation)
                    if (ILT.isNotEmpty(mShiftDay.getPickupAvailable())) {
                        for (ISShiftAvailabilityPickupDetails item: mShiftDay.getPickupAvailable()) {
                            if (item.getZoneId() == zone.getId()) {
                                enabledZoneIds.add(zone.getId());
                                if (zone.getId() == mShiftDayAvailabilities.getGivenZoneId())
                                    selection = i;
                                break;
                            }
                        }
                    }
                    if (ILT.isNotEmpty(mShiftDay.getShifts())) {
                        for (ISShift shift : mShiftDay.getShifts()) {
                            if (getZoneId(shift) == zone.getId() &&
                                    !enabledZoneIds.contains(getZoneId(shift))) {
                                enabledZoneIds.add(zone.getId());
                                if (zone.getId() == mShiftDayAvailabilities.getGivenZoneId())
                                    selection = i;
                            }
                        }
                    }
                }
            }
            ArrayAdapter<ISZone> adapter = new ISZoneSpinnerAdapter(
                    getActivity(), mShiftDayAvailabilities.getZones(), enabledZoneIds);
            setupSpinner(mZoneSpinner, adapter, selection);
        } else if (zoneCount == 1) {
            mSelectedZoneId = mShiftDayAvailabilities.getZones().get(0).getId();
        }
    }

    /**
     * Shown only when some role is picker or cbt and there are two or more locations. Unlike the
     * zone spinner, it lists only the matching locations. With exactly one location, that id is
     * selected whether or not a picker role exists. With several locations and no such role, the
     * spinner stays hidden and the previous id is kept.
     */
    private void setupWarehouseSpinner() {
        clearSpinner(mWarehouseLocationSpinner);
        boolean hasPicker = false;
        for (ISRole role : mShiftDayAvailabilities.getRoles()) {
            if ("picker".equals(role.getKey()) ||
                    "cbt".equals(role.getKey()) ) {
                hasPicker = true;
                break;
            }
        }

        final int warehouseLocationCount = mShiftDayAvailabilities.getWarehouseLocations().size();
        if (hasPicker && warehouseLocationCount > 1) {
            // index counts only the locations added to the list. For example, with locations A, B
            // and C, where only B and C match and C is the given location, the list is [B, C] and
            // the selection is 1.
            int index = 0;
            int selection = 0;
            // LinkedHashMap keeps response order and holds a location once even when both a pickup
            // entry and a held shift match it.
            Map<Long, ISWarehouseLocation> zoneOfStores = new LinkedHashMap<>();
            for (ISWarehouseLocation warehouseLocation :
                    mShiftDayAvailabilities.getWarehouseLocations()) {
                if (mShiftDay != null) {
                    // The enabled list depends on the current matrix of (zone, roleKey, warehouseLocation)
                    if (ILT.isNotEmpty(mShiftDay.getPickupAvailable())) {
                        for (ISShiftAvailabilityPickupDetails item : mShiftDay.getPickupAvailable()) {
                            if (item.getWarehouseLocationId() == warehouseLocation.getId()) {
                                zoneOfStores.put(warehouseLocation.getId(), warehouseLocation);
                                if (warehouseLocation.getId() ==
                                        mShiftDayAvailabilities.getGivenWarehouseLocationId())
                                    selection = index;
                                index++;
                                break;
                            }
                        }
                    }
                    if (ILT.isNotEmpty(mShiftDay.getShifts())) {
                        for (ISShift shift : mShiftDay.getShifts()) {
                            if (getWarehouseLocationId(shift) == warehouseLocation.getId() &&
                                    !zoneOfStores.keySet().contains(getWarehouseLocationId(shift))) {
                                zoneOfStores.put(warehouseLocation.getId(), warehouseLocation);
                                if (warehouseLocation.getId() ==
                                        mShiftDayAvailabilities.getGivenWarehouseLocationId())
                                    selection = index;
                                // The contains check means index rises once per added location, so
                                // it stays equal to that entry's position in the list.
                                index++;
                            }
                        }
                    }
                }
            }
            final List<ISWarehouseLocation> list = new ArrayList<>(zoneOfStores.values());
            final List<Long> enabledIds = new ArrayList<>(zoneOfStores.keySet());

            ArrayAdapter<ISWarehouseLocation> adapter =
                    new ISWarehouseLocationSpinnerAdapter(getActivity(), list, enabledIds);
            setupSpinner(mWarehouseLocationSpinner, adapter, selection);
        } else if (warehouseLocationCount == 1) {
            mSelectedWarehouseLocationId =
                    mShiftDayAvailabilities.getWarehouseLocations().get(0).getId();
        }
    }

    /**
     * Lists only roles found in the pickup combinations or held shifts, in response order, and
     * preselects the role type the server reports as given. A single role becomes the selection
     * without showing the spinner.
     */
    private void setupRoleSpinner() {
        clearSpinner(mRoleSpinner);
        final int roleCount = mShiftDayAvailabilities.getRoles().size();
        if (roleCount > 1) {
            int index = 0;
            int selection = 0;
            LinkedHashMap<String, ISRole> roles = new LinkedHashMap<>();
            for (ISRole role : mShiftDayAvailabilities.getRoles()) {
                if (mShiftDay != null) {
                    if (ILT.isNotEmpty(mShiftDay.getPickupAvailable())) {
                        for (ISShiftAvailabilityPickupDetails item : mShiftDay.getPickupAvailable()) {
                            if (item.getRoleType().equals(role.getKey())) {
                                roles.put(role.getKey(), role);
                                if (role.getKey().equals(mShiftDayAvailabilities.getGivenRoleType()))
                                    selection = index;
                                index++;
                                break;
                            }
                        }
                    }
                    if (ILT.isNotEmpty(mShiftDay.getShifts())) {
                        for (ISShift shift : mShiftDay.getShifts()) {
                            if (role.getKey().equals(getRoleKey(shift)) &&
                                    // Don't repeat role
                                    !roles.keySet().contains(getRoleKey(shift))) {
                                roles.put(role.getKey(), role);
                                if (role.getKey().equals(mShiftDayAvailabilities.getGivenRoleType()))
                                    selection = index;
                                index++;
                            }
                        }
                    }
                }
            }
            final List<ISRole> list = new ArrayList<>(roles.values());
            // No enabled list is passed, because every listed role is one that already matched.
            final ArrayAdapter<ISRole> adapter = new ISRoleSpinnerAdapter(getActivity(), list);
            setupSpinner(mRoleSpinner, adapter, selection);
        } else if (roleCount == 1) {
            mSelectedRoleKey = mShiftDayAvailabilities.getRoles().get(0).getKey();
        }
    }

    /**
     * Detaching the listener before swapping the adapter keeps the reset from firing
     * onItemSelected. The spinner becomes visible again only through setupSpinner.
     */
    private void clearSpinner(Spinner spinner) {
        spinner.setOnItemSelectedListener(null);
        spinner.setAdapter(null);
        ILV.setVisibility(false, spinner);
    }

    /**
     * When the spinner has an adapter and a selected item, that zone is written back to
     * mSelectedZoneId and returned. Otherwise the stored id is returned, for example the single
     * zone set by setupZoneSpinner while the spinner is hidden.
     */
    private long getSelectedZoneId() {
        long zoneId = this.mSelectedZoneId;
        if (mZoneSpinner != null && mZoneSpinner.getAdapter() != null) {
            final ISZone zoneStore = (ISZone) mZoneSpinner.getSelectedItem();
            if (zoneStore != null)
                this.mSelectedZoneId = zoneStore.getId();
            zoneId = this.mSelectedZoneId;
        }
        return zoneId;
    }

    /**
     * Follows the same fallback rule as getSelectedZoneId, for the role key.
     */
    private String getSelectedRoleKey() {
        String roleKey = this.mSelectedRoleKey;
        if (mRoleSpinner != null && mRoleSpinner.getAdapter() != null) {
            final ISRole role = (ISRole) mRoleSpinner.getSelectedItem();
            if (role != null)
                this.mSelectedRoleKey = role.getKey();
            roleKey = this.mSelectedRoleKey;
        }
        return roleKey;
    }

    /**
     * Follows the same fallback rule as getSelectedZoneId, for the warehouse location id.
     */
    private long getSelectedWarehouseLocationId() {
        long warehouseLocationId = this.mSelectedWarehouseLocationId;
        if (mWarehouseLocationSpinner != null && mWarehouseLocationSpinner.getAdapter() != null) {
            final ISWarehouseLocation zoneOfStore = (ISWarehouseLocation) mWarehouseLocationSpinner.getSelectedItem();
            if (zoneOfStore != null)
                this.mSelectedWarehouseLocationId = zoneOfStore.getId();
            warehouseLocationId = this.mSelectedWarehouseLocationId;
        }
        return warehouseLocationId;
    }

    @SuppressWarnings("unchecked")
    private void setupSpinner(Spinner spinner, ArrayAdapter adapter, int selection) {
        ILV.setVisibility(spinner, true);
        spinner.setAdapter(adapter);
        spinner.setTag(selection);
        spinner.setSelection(selection, false);
        spinner.setEnabled(!isShiftProposal());
        spinner.setOnItemSelectedListener(this);
    }

    private boolean isShiftProposal() {
        // True only when both the callback URL and the method are non-empty; having just one of
        // them counts as a normal claim.
        return (!TextUtils.isEmpty(mCallBackUrl) && !TextUtils.isEmpty(mCallBackMethod));
    }

    /**
     * Builds one map of start and end strings for each claimed hour in the adapter. The list's
     * size also serves as the claimed-hour count in the estimate.
     */
    private List<Map> getSlots() {
        final List<Map> slots = new ArrayList<>();
        for (int index = 0; index < mAdapter.getShiftDayAvailability().size(); index++) {
            final ISShiftDayAvailability hour = mAdapter.getShiftDayAvailability().get(index);
            if (hour.isClaimed()) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("starts_at", hour.getStartsAtString());
                map.put("ends_at", hour.getEndsAtString());
                slots.add(map);
            }
        }
        return slots;
    }

    /**
     * Warns when a block that starts inside the late-cancel window has a future hour left
     * unclaimed; hours that have already started are ignored. With a 24-hour threshold, a block
     * starting in 5 hours with one later hour unclaimed needs the warning, while a block starting
     * in 30 hours never does.
     */
    private boolean needsEditDownWarning() {
        boolean needsWarning = false;
        if (mInitialShiftBlocks != null) {
            for (final List<ISShiftDayAvailability> block : mInitialShiftBlocks) {
                // The threshold hours are converted to milliseconds (x3600x1000) and added to now
                // before being compared with the block's first start.
                final boolean isDeadlineReached = block.get(0).getStartsAt().getTime()
                        < (new Date().getTime() + ISShiftDayAvailability.getLateCancelThresholdHours(mFeatureApi) * 3600 * 1000);
                if (!block.isEmpty() && isDeadlineReached) {
                    for (final ISShiftDayAvailability hour : block) {
                        if (hour.getStartsAt().getTime() > new Date().getTime()) {
                            needsWarning |= !hour.isClaimed();
                        }
                    }
                }
            }
        }
        return needsWarning;
    }

    /**
     * Returns as soon as the request is sent, and trackSave fires without waiting for the
     * response. The proposal request reads mSelectedZoneId directly and sends neither the location
     * nor sick leave, while the claim request sends every current selection.
     */
    private void sendSaveRequest(final boolean isSickLeave) {
        showProgressDialog();
        ILNetworkRequest request;
        if (isShiftProposal()) {
            request = getApiService().createShiftProposalRequest(
                    mShiftProposalId, getDateString(), mSelectedZoneId, getSelectedRoleKey(), getSlots());
        } else {
            request = getApiService().createClaimShiftsRequest(
                    getDateString(), getSelectedZoneId(), getSelectedRoleKey(),
                    getSelectedWarehouseLocationId(), isSickLeave, getSlots());
        }
        request.execute();
        trackSave();
    }

    /**
     * Records the action before sending, so the response handler can choose the message.
     */
    private void sendEndShiftEarlyRequest(final boolean isSickLeave) {
        this.showProgressDialog();
        mCurrentShiftAction = ShiftAction.END_SHIFT_EARLY;
        ILNetworkRequest request = getApiService().createEndShiftEarlyRequest(isSickLeave);
        request.execute();
    }

    private void showEditDownShiftConfirmationDialog() {
        final DialogFragment dialog = ISEditDownShiftConfirmationDialogFragment.newInstance();
        dialog.show(getFragmentManager(), ISEditDownShiftConfirmationDialogFragment.TAG);
    }

    private void showEndShiftConfirmationDialog() {
        final DialogFragment dialog = ISEndShiftEarlyConfirmationDialogFragment.newInstance(
                mShiftDayAvailabilities.getCurrentShift());
        dialog.show(getFragmentManager(), ISEndShiftEarlyConfirmationDialogFragment.TAG);
    }

    private void showCancellationConfirmationDialog(final boolean cancellingAllHours) {
        final DialogFragment dialog = ISCancelShiftConfirmationDialogFragment.newInstance(
                doesShiftCancellationAffectsReliability(), canUseSickTime(), cancellingAllHours);
        dialog.show(getFragmentManager(), ISCancelShiftConfirmationDialogFragment.TAG);
    }

    private boolean doesShiftCancellationAffectsReliability() {
        return doesShiftCancellationAffectsReliability(
                ISShiftDayAvailability.getLateCancelThresholdHours(mFeatureApi));
    }

    /**
     * True when any hour in the blocks has an adjusted start before now plus hoursOfDelay. For
     * example, with 24 hours of delay, an hour starting 10 hours from now makes it true.
     */
    private boolean doesShiftCancellationAffectsReliability(long hoursOfDelay) {
        boolean doesAffectScore = false;
        final long minTimeWithoutScoreImpact = new Date().getTime() + (3600 * hoursOfDelay * 1000);
        for (final List<ISShiftDayAvailability> block : mInitialShiftBlocks) {
            for (final ISShiftDayAvailability hour : block) {
                if (hour.getAdjustedStartsAt().getTime() < minTimeWithoutScoreImpact) {
                    doesAffectScore = true;
                    break;
                }
            }
        }
        return doesAffectScore;
    }

    /**
     * True if any shift held that day allows sick time, and false when there is no shift day.
     */
    private boolean canUseSickTime() {
        if (mShiftDay != null) {
            for (final ISShift shift : mShiftDay.getShifts()) {
                if (shift.getCanUseSickTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when some initial block has no claimed hour left, meaning a whole block was unclaimed.
     * An empty block also counts.
     */
    private boolean hasCancelledShift() {
        boolean hasCancelledShift = false;
        if (mInitialShiftBlocks != null) {
            for (final List<ISShiftDayAvailability> block : mInitialShiftBlocks) {
                boolean hasAtLeast1HourLeft = false;
                for (final ISShiftDayAvailability hour : block) {
                    if (hour.isClaimed()) {
                        hasAtLeast1HourLeft = true;
                        break;
                    }
                }
                if (!hasAtLeast1HourLeft) {
                    hasCancelledShift = true;
                    break;
                }
            }
        }
        return hasCancelledShift;
    }

    /**
     * Uses the same pattern onCreate uses to parse the string argument.
     */
    private String getDateString() {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(mDayDate);
    }

    /**
     * The footer needs both estimates, an hourly estimate above zero, a positive threshold, and
     * enough hours: claimed hours here plus hours on other days must reach the threshold. For
     * example, a threshold of 20 with 15 other hours needs at least 5 claimed here.
     */
    private boolean hasEstimate() {
        return mShiftDayAvailabilities != null
                && mShiftDayAvailabilities.getOtherDaysZonesEstimate() != null
                && mShiftDayAvailabilities.getHourlyEstimate() != null
                && mShiftDayAvailabilities.getHourlyEstimate().isAboveZero()
                && mShiftDayAvailabilities.getTotalHoursThreshold() > 0
                && getSlots().size() + mShiftDayAvailabilities.getOtherDaysZonesTotalHours()
                >= mShiftDayAvailabilities.getTotalHoursThreshold();
    }

    private String getLowRoundedEstimate() {
        final double otherZonesLow = mShiftDayAvailabilities.getOtherDaysZonesEstimate().mLowCents;
        final long currentZoneHourlyLow = mShiftDayAvailabilities.getHourlyEstimate().mLowCents;
        // Cents are summed before conversion. For example, 30000 other-zone cents plus 1500 per
        // hour for 4 slots gives (30000 + 6000) / 100 = 360.
        final double estimate = ISNumberUtil.round((otherZonesLow + currentZoneHourlyLow * getSlots().size()) / 100.0, 0);
        return getString(R.string.is_format_moneyCurrencyNoCents, estimate);
    }

    private String getHighRoundedEstimate() {
        final double otherZonesHigh = mShiftDayAvailabilities.getOtherDaysZonesEstimate().mHighCents;
        final long currentZoneHourlyHigh = mShiftDayAvailabilities.getHourlyEstimate().mHighCents;
        // Applies the same sum to the high bounds.
        final double estimate = ISNumberUtil.round((otherZonesHigh + currentZoneHourlyHigh * getSlots().size()) / 100.0, 0);
        return getString(R.string.is_format_moneyCurrencyNoCents, estimate);
    }

    private double getCurrentTotalHours() {
        return mShiftDayAvailabilities.getOtherDaysZonesTotalHours() + getSlots().size();
    }

    private void updateEstimateFooter() {
        if (hasEstimate()) {
            mEstimateTitleTextView.setText(getString(R.string.is_hoursEstimate_footerTitle,
                    Integer.toString((int) getCurrentTotalHours())));
            mEstimateSubtitleTextView.setText(
                    getString(R.string.is_estimateRange, getLowRoundedEstimate(), getHighRoundedEstimate()));
            mEstimateDescriptionTextView.setText(R.string.is_text_estimatedEarnings);
            // Visibility changes only when it differs from the current state.
            if (!ILV.isVisible(mEstimateFooterLayout)) {
                ILV.setVisibility(mEstimateFooterLayout, true);
            }
        } else {
            if (ILV.isVisible(mEstimateFooterLayout)) {
                ILV.setVisibility(mEstimateFooterLayout, false);
            }
        }
    }

    /**
     * Each fetched hour becomes a JSON object holding its adjusted start time and localized status
     * text. An hour whose put throws is left out of the array.
     */
    private JSONArray formatImpressionProperties() {
        final JSONArray array = new JSONArray();

        if (mShiftDayAvailabilities != null && ILT.isNotEmpty(mShiftDayAvailabilities.getShiftAvailability())) {
            for (ISShiftDayAvailability availability : mShiftDayAvailabilities.getShiftAvailability()) {
                final JSONObject json = new JSONObject();
                try {
                    json.put("datetime", ISAnalyticsConsts.DATEFORMAT_DATETIME.format(availability.getAdjustedStartsAt()));
                    json.put("status", getString(availability.getStatusResId()));
                    array.put(json);
                } catch (JSONException e) {
                }
            }
        }

        return array;
    }

    private void trackSave() {
        // Stops the interval started in onStart and adds the same custom properties that view_load
        // carries.
        final ISAnalyticsDataBuilder builder = ISAnalyticsDataBuilder
                .forTracking("shopper.shift.pickup_day_hours.save")
                .with(mInterval.stop());
        addCustomTracking(builder);
        mAnalyticsApi.track(builder);
    }

    /**
     * Acts only for a shopper who has not completed the zone selection tooltip, and only when the
     * zone spinner has at least two entries.
     */
    void hookToolTipMaybe() {
        boolean completed = orientationCompletedRepoApi.hasCompletedOrientation("tooltip_zone_selection");

        if (!completed
                && mZoneSpinner != null
                && mZoneSpinner.getAdapter() != null
                && mZoneSpinner.getAdapter().getCount() >= 2) {

            // A press closes the tooltip and a release is forwarded as a click, so the spinner
            // still opens. Returning true consumes every touch event, so the click is all the
            // spinner receives.
            mZoneSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            toolTip.close("tooltip_zone_selection", "shopper_orientation.tooltip_zone_selection.view_disappear", "via_spinner");
                            break;
                        case MotionEvent.ACTION_UP:
                            v.performClick();
                            break;
                        default:
                            break;
                    }

                    return true;
                }
            });

            // The tooltip is tracked, marked seen, set up and animated only when it is hooked in.
            // Otherwise only the touch listener is installed.
            if (toolTip.isHookedIn()) {
                mAnalyticsApi.track("shopper_orientation.tooltip_zone_selection.view_appear");
                toolTip.setSeen(true);
                toolTip.setup();
                toolTip.addClose("tooltip_zone_selection", "shopper_orientation.tooltip_zone_selection.view_disappear");
                toolTip.bounce();
            }
        }
    }
}
