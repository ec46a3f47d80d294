/*
 * Shows the shopper's schedule as a ViewPager of RecyclerView pages, with a TabLayout above it and
 * pull-to-refresh around it. hookInControls picks the mode from a feature flag: pickup mode shows
 * current-week and upcoming-week pages, scheduled mode shows schedule and availability pages.
 * onStart sends a fetch request, and onFetchScheduleResponse stores the result in mSchedule, hands
 * it to SchedulePagerAdapter, updates the tabs, logs an impression and may start an orientation
 * flow. The other @Subscribe handlers open follow-up screens. Tab and list positions are saved
 * into the arguments bundle and restored when the view is rebuilt, while setRetainInstance keeps
 * mSchedule across activity recreation.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityAdapter;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilitySettingsFragment;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISDaySelectedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISEstimatedEarningsHelpRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISPastShiftsRequestedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISPickupShiftRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISScheduleHelpRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSchedulePreferencesRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSchedulingTierLearnMoreRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISSetVacationRequestEvent;
import com.instacart.instashopper.v2.dashboard.schedule.event.ISShiftSelectedEvent;
import com.instacart.instashopper.v2.dashboard.schedule.old.scheduled.ISPreviousShiftsFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISPickupShiftWeekFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.fragments.ISFragmentBuilder;
import com.instacart.instashopper.v2.fragments.ISFragmentFactory;
import com.instacart.instashopper.v2.help.ISHelpFragment;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.schedule.ISSchedule;
import com.instacart.instashopper.v2.model.schedule.availability.ISScheduledAvailabilityDay;
import com.instacart.instashopper.v2.model.schedule.shift.ISScheduledShifts;
import com.instacart.instashopper.v2.model.schedule.shift.ISShift;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftAvailabilityPickupDetails;
import com.instacart.instashopper.v2.model.schedule.shift.ISShiftDay;
import com.instacart.instashopper.v2.network.ISFetchScheduleResponse;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISApplicationUrlUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ISScheduleFragment extends ISBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
  private static final String PREFS = "schedule_prefs";

  /**
   * Key under which the saved-state bundle is nested inside the fragment's arguments; the keys
   * below are used inside that nested bundle.
   */
  private static final String EXTRA_STATE = "state";
  private static final String EXTRA_SELECTED_TAB = "selected_tab";

  private static final String EXTRA_CURRENT_SHIFT_VIEW_POSITION = "shift_list_position";
  private static final String EXTRA_UPCOMING_SHIFT_VIEW_POSITION = "upcoming_shift_list_position";
  private static final String EXTRA_AVAILABILITY_VIEW_POSITION = "availability_list_position";
  /**
   * Argument read only when there is no saved state; when true, the first successful fetch
   * switches the pager to page 1.
   */
  public static final String EXTRA_SHOW_AVAILABILITY = "show_availability";

  @Inject ISFeatureApi mFeatureApi;
  @ServerShopperApi @Inject ISInstacartServer mShopperApiServer;
  @Inject ISAnalyticsApi mAnalyticsApi;
  @Inject ISDbApi mDbApi;
  @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;

  /**
   * These three views are set by ButterKnife in hookInControls and may be null outside the view's
   * lifetime, which is why the callbacks check mRefreshLayout before using it.
   */
  @Bind(R.id.fragment_schedule_tablayout) TabLayout mTabLayout;
  @Bind(R.id.fragment_schedule_swiperefreshlayout) SwipeRefreshLayout mRefreshLayout;
  @Bind(R.id.fragment_schedule_viewpager) ViewPager mViewPager;

  /**
   * Null until a fetch succeeds; many paths check it before reading schedule data.
   */
  private ISSchedule mSchedule;
  private SchedulePagerAdapter mAdapter;
  /**
   * Latest snapshot of tab and list positions, kept so it can still be written to the arguments
   * after the view is gone.
   */
  private Bundle mSavedState;

  private boolean mShowAvailability;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_schedule;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps mSchedule when the activity is recreated, so hookInControls can
    // rebuild the pager from existing data before the next fetch returns.
    setRetainInstance(true);
  }

  /**
   * The mode must be set before the adapter is built, because the adapter keeps its own copy.
   * Saved state is restored last, after setupWithViewPager has created the tabs, so a saved tab
   * index can be selected; with a retained schedule and a saved tab of 1, both pages exist and tab
   * 1 is selected.
   */
  @Override
  protected void hookInControls(View view, Bundle savedInstanceState) {
    if (mFeatureApi.showPickupSchedule()) {
      mCurrentMode = ScheduleMode.PICKUP_ONLY;
      getActivity().setTitle(R.string.is_schedule_titleHours);
    } else {
      mCurrentMode = ScheduleMode.SCHEDULED;
      getActivity().setTitle(R.string.is_schedule_titleSchedule);
    }

    ButterKnife.bind(this, view);

    mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
    mRefreshLayout.setOnRefreshListener(this);

    mAdapter = new SchedulePagerAdapter(getInstaShopperApplication(), mSchedule, mCurrentMode);
    mViewPager.setAdapter(mAdapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do Nothing;
      }

      @Override public void onPageSelected(int position) {
        trackPageSelected("shopper.shift.pickup_day.tab_change", position);
      }

      @Override public void onPageScrollStateChanged(int state) {
        // Turns refresh off during a horizontal drag, so a sideways swipe is not taken as a
        // pull-to-refresh.
        if (mRefreshLayout != null) {
          mRefreshLayout.setEnabled(state != ViewPager.SCROLL_STATE_DRAGGING);
        }
      }
    });

    int selected = getResources().getColor(R.color.is_carrot_green);
    int unselected = getResources().getColor(R.color.text_gray_disabled);
    mTabLayout.setTabTextColors(unselected, selected);
    mTabLayout.setupWithViewPager(mViewPager);

    // Saved state takes priority, so the show-availability argument only applies the first time
    // the fragment is shown.
    if (!restoreStateFromArguments()) {
      mShowAvailability = getArguments().getBoolean(EXTRA_SHOW_AVAILABILITY, false);
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // The blocking dialog appears only when there is no data to show; the schedule is fetched
    // again on every start either way.
    if (mSchedule == null) {
      showProgressDialog();
    }

    sendFetchScheduleRequests();

    setupTabTitles();
  }

  @Override public void onPause() {
    super.onPause();
    ISV.clearSwipeRefreshLayout(mRefreshLayout);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    saveStateToArguments();
  }

  /**
   * The state is saved before super.onDestroyView while getView is still non-null, so saveState
   * reads the live pager instead of reusing an older snapshot.
   */
  @Override public void onDestroyView() {
    saveStateToArguments();
    super.onDestroyView();
  }

  @Override public void onRefresh() {
    sendFetchScheduleRequests();
  }

  /**
   * The refresh spinner and progress dialog are cleared on both success and failure. On success,
   * setSchedule makes the pager rebuild its pages, and setupTabTitles then matches the tabs to the
   * new page count.
   */
  @Subscribe
  public void onFetchScheduleResponse(ISFetchScheduleResponse response) {
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(false);
    }

    hideProgressDialog();

    if (response.isSuccess()) {
      mSchedule = response.getData();
      mAdapter.setSchedule(mSchedule);
      setupTabTitles();

      if (mShowAvailability) {
        // The pager page and the tab indicator are both moved, and the flag is cleared so later
        // refreshes stay on the tab the user picked.
        mViewPager.setCurrentItem(1);
        mTabLayout.setScrollPosition(1, 0, true);
        mShowAvailability = false;
      }

      trackPageSelected("shopper.shift.pickup_day.view_load", mTabLayout.getSelectedTabPosition());
    } else {
      handleError(response);
    }
    // Runs after failures too; in that case it works from the last schedule that loaded, if there
    // is one.
    launchOrientationMaybe();
  }

  /**
   * Starts at most one orientation per response. Because of the else-if and the shared
   * full_service check, hours_accessibility is offered only once fs_role_intro is already
   * complete. The host activity must be an ISHomeActivity, or the cast throws ClassCastException.
   */
  private void launchOrientationMaybe() {
    // both orientations need schedule data, which is missing if no fetch has succeeded yet
    if (mSchedule == null) {
      return;
    }
    ISDriver driver = mDbApi.getDriver();
    if (!orientationCompletedRepoApi.hasCompletedOrientation("fs_role_intro") &&
        driver.getRoles().contains("full_service")) {
      HashMap<String, Object> dynamicContent = new HashMap<>();
      dynamicContent.put("hourlyPayDescription", mSchedule.getHourlyPayDescription());
      dynamicContent.put("hourlyPayHelpUrl", mSchedule.getHourlyPayHelpUrl());
      dynamicContent.put("FSRoleIntro5SubTitleLink", getString(R.string.is_orientation_FSRoleIntro5_subTitleLink));

      ((ISHomeActivity)getActivity()).bsPresenter.start((ISBaseActivity) getActivity(), "fs_role_intro", ISAnalyticsDataBuilder.forTracking("--only used for passing---").build(), dynamicContent);
    } else if (!orientationCompletedRepoApi.hasCompletedOrientation("hours_accessibility") &&
        mSchedule.getSchedulingTierPeriodAfterFirstWeek() &&
        driver.getRoles().contains("full_service")) {

      HashMap<String, Object> dynamicContent = new HashMap<>();
      dynamicContent.put("earlyAccessHoursStep1Title", getString(R.string.is_orientation_earlyAccessHoursStep1_title, driver.getFirstName()));
      dynamicContent.put("earlyAccessHoursStep1SubTitle", getString(R.string.is_orientation_earlyAccessHoursStep1_subTitle, mSchedule.getSchedulingTierSecondWeekStartDate()));

      ((ISHomeActivity)getActivity()).bsPresenter.start((ISBaseActivity) getActivity(), "hours_accessibility", ISAnalyticsDataBuilder.forTracking("--only used for passing---").build(), dynamicContent);
    }
  }

  @Subscribe
  public void onDaySelectedEvent(ISDaySelectedEvent e) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("day_date", e.getAvailabilityDay().getDate());

    ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISAvailabilityDayFragment.class, bundle);
    getBaseActivity().pushFragment(builder);
  }

  /**
   * Finds the zone, warehouse location and role from the day's first shift, or from its first
   * pickup-availability entry if there are no shifts. Zero ids and a null role are left out of the
   * bundle: a day with only a pickup entry for zone 7 and warehouse 0 sends zone_id 7 and no
   * warehouse_location_id.
   */
  @Subscribe
  public void onShiftSelectedEvent(ISShiftSelectedEvent e) {
    Bundle bundle = new Bundle();

    long zoneId = 0;
    long warehouseLocationId = 0;
    String roleKey = null;

    List<ISShift> shifts = e.getShiftDay().getShifts();
    if (ILT.isNotEmpty(shifts)) {
      ISShift shift = shifts.get(0);
      zoneId = shift.getZone() == null ? 0 : shift.getZone().getId();
      warehouseLocationId = shift.getWarehouseLocation() == null ? 0 : shift.getWarehouseLocation().getId();
      roleKey = shift.getRole() == null ? null : shift.getRole().getKey();
    } else {
      List<ISShiftAvailabilityPickupDetails> details = e.getShiftDay().getPickupAvailable();
      if (ILT.isNotEmpty(details)) {
        ISShiftAvailabilityPickupDetails detail = details.get(0);
        zoneId = detail.getZoneId();
        warehouseLocationId = detail.getWarehouseLocationId();
        roleKey = detail.getRoleType();
      }
    }

    // A missing role is logged as a warning and replaced with the schedule's first role instead of
    // stopping the screen from opening.
    if (roleKey == null && ILT.isNotEmpty(mSchedule.getRoles())) {
      Timber.tag(TAG).w(new NullPointerException("roleKey is NULL"), "");
      roleKey = mSchedule.getRoles().get(0).getKey();
    }

    bundle.putSerializable("day date", e.getShiftDay().getDate());
    if (zoneId > 0) {
      bundle.putLong("zone_id", zoneId);
    }

    if (warehouseLocationId > 0) {
      bundle.putLong("warehouse_location_id", warehouseLocationId);
    }

    if (roleKey != null) {
      bundle.putString("role_key", roleKey);
    }

    bundle.putSerializable("shift_day", e.getShiftDay());

    ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISShiftHoursFragment.class, bundle);
    getBaseActivity().pushFragment(builder);
  }

  @Subscribe public void onPickupShiftRequestEvent(ISPickupShiftRequestEvent e) {
    ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISPickupShiftWeekFragment.class);
    getBaseActivity().pushFragment(builder);
  }

  @Subscribe
  public void onPastShiftsRequestedEvent(ISPastShiftsRequestedEvent e) {
    ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISPreviousShiftsFragment.class);
    getBaseActivity().pushFragment(builder);
  }

  @Subscribe public void onSetVacationRequestEvent(ISSetVacationRequestEvent e) {
    ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISVacationFragment.class);
    getBaseActivity().pushFragment(builder);
  }

  /**
   * Does nothing until a schedule has loaded, since the settings come from it.
   */
  @Subscribe public void onSchedulePreferencesRequestEvent(ISSchedulePreferencesRequestEvent e) {
    if (mSchedule != null) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("settings", mSchedule.getAvailability().getSettings());

      ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISAvailabilitySettingsFragment.class, bundle);
      getBaseActivity().pushFragment(builder);
    }
  }

  @Subscribe public void onSchedulingTierLearnMoreRequestEvent(ISSchedulingTierLearnMoreRequestEvent e) {
    showSchedulingTierHelp();
  }

  @Subscribe public void onEstimatedEarningsHelpRequestEvent(ISEstimatedEarningsHelpRequestEvent e) {
    Uri estimatedEarningsHelpUri = Uri.parse("instashopper://estimated_earnings_help");
    // Date query parameters are added only when the event has dates; otherwise the bare link is
    // routed.
    if (e.hasDates()) {
      estimatedEarningsHelpUri = estimatedEarningsHelpUri.buildUpon()
          .appendQueryParameter("start_date", e.getStartDateForServerCall())
          .appendQueryParameter("end_date", e.getEndDateForServerCall())
          .build();
    }
    getBaseActivity().routeEvent(estimatedEarningsHelpUri);
  }

  @Subscribe public void onScheduleHelpRequestEvent(ISScheduleHelpRequestEvent e) {
    ISFragmentBuilder builder = ISFragmentFactory.getFragmentBuilder(ISHelpFragment.class);
    Bundle bundle = new Bundle();
    bundle.putString("path", "/section/scheduling#215034438");
    builder.addToBundle(bundle);
    getBaseActivity().pushFragment(builder);
  }

  /**
   * Returns nothing; the screen updates only when onFetchScheduleResponse receives the result.
   */
  private void sendFetchScheduleRequests() {
    getApiService().createFetchScheduleRequest().execute();
  }

  /**
   * Links the tabs to the pager again only when the tab count differs from the page count. For
   * example, before any data there are 0 pages and 0 tabs, so the tabs stay hidden; after a
   * pickup-mode fetch there are 2 pages, so the tabs are relinked, titled and shown. In scheduled
   * mode with availability off there is 1 page, so the tabs stay hidden.
   */
  private void setupTabTitles() {
    int nbTabs = mTabLayout.getTabCount();
    if (nbTabs != mAdapter.getCount()) {
      mTabLayout.setupWithViewPager(mViewPager); // update number of tabs
      nbTabs = mTabLayout.getTabCount();
      if (nbTabs <= 1) {
        ILV.setVisibility(mTabLayout, false);
      } else {
        ILV.setVisibility(mTabLayout, true);
        for (int i = 0; i < nbTabs; i++) {
          mTabLayout.getTabAt(i).setText(mAdapter.getPageTitle(i));
        }
      }
    }

    // Sets visibility again even when the counts already matched.
    ILV.setVisibility(mTabLayout, nbTabs > 1);
  }

  /**
   * Takes a new snapshot only while the view exists; otherwise the previous snapshot is written,
   * so saving after onDestroyView keeps the last positions. The fragment must have been created
   * with arguments, because the snapshot is stored in that bundle.
   */
  private void saveStateToArguments() {
    if (getView() != null) {
      mSavedState = saveState();
    }

    if (mSavedState != null) {
      Bundle bundle = getArguments();
      bundle.putBundle(EXTRA_STATE, mSavedState);
    }
  }

  private Bundle saveState() {
    Bundle state = new Bundle();

    state.putInt(EXTRA_SELECTED_TAB, mViewPager.getCurrentItem());

    // Page 1 holds the availability list in scheduled mode and the upcoming-week list in pickup
    // mode, so the upcoming and availability entries both come from that same list.
    state.putInt(EXTRA_CURRENT_SHIFT_VIEW_POSITION, mAdapter.getCurrentShiftPosition());
    state.putInt(EXTRA_UPCOMING_SHIFT_VIEW_POSITION, mAdapter.getUpcomingShiftPosition());
    state.putInt(EXTRA_AVAILABILITY_VIEW_POSITION, mAdapter.getAvailabilityPosition());

    return state;
  }

  private boolean restoreStateFromArguments() {
    Bundle bundle = getArguments();
    mSavedState = bundle.getBundle(EXTRA_STATE);

    if (mSavedState != null) {
      restoreState();
      return true;
    }

    return false;
  }

  /**
   * setAvailabilityPosition and setUpcomingShiftPosition both write the same pending field, so the
   * upcoming value, set last, is the one kept. The list positions are stored as pending values
   * because the pages may not exist yet.
   */
  private void restoreState() {
    if (mSavedState != null) {
      int currentShiftListPosition = mSavedState.getInt(EXTRA_CURRENT_SHIFT_VIEW_POSITION);
      int upcomingShiftListPosition = mSavedState.getInt(EXTRA_UPCOMING_SHIFT_VIEW_POSITION);
      int availabilityListPosition = mSavedState.getInt(EXTRA_AVAILABILITY_VIEW_POSITION);

      mAdapter.setCurrentShiftPosition(currentShiftListPosition);
      mAdapter.setAvailabilityPosition(availabilityListPosition);
      mAdapter.setUpcomingShiftPosition(upcomingShiftListPosition);

      int currentTabPosition = mSavedState.getInt(EXTRA_SELECTED_TAB);
      int tabCount = mTabLayout == null ? 0 : mTabLayout.getTabCount();
      // Skips selection when the saved index is out of range, for example a saved tab 1 when only
      // one tab exists or no schedule has loaded.
      if (tabCount > currentTabPosition) {
        mTabLayout.getTabAt(currentTabPosition).select();
      }
    }
  }

  @Override public void onClick(View v) {}

  private void showSchedulingTierHelp() {
    getBaseActivity().routeEvent(Uri.parse(ISApplicationUrlUtil.toInstashopperUrl(ISApplicationUrlUtil.getPathForRouting("scheduling_tier_help", true))));
  }

  /**
   * Set once in hookInControls; changing it later has no effect on an existing adapter, which
   * keeps the value it was given.
   */
  private ScheduleMode mCurrentMode;

  enum ScheduleMode {
    SCHEDULED,

    PICKUP_ONLY
  }

  /**
   * Every instantiate call creates a new RecyclerView, but the three list adapters last as long as
   * this pager adapter and are attached to whichever page shows them. Scroll positions wait in the
   * pending fields until a page is built.
   */
  private class SchedulePagerAdapter extends PagerAdapter {
    private ISSchedule mSchedule;
    private ISScheduledShiftAdapter mCurrentShiftAdapter, mUpcomingShiftAdapter;
    private ISAvailabilityAdapter mAvailabilityAdapter;
    private ScheduleMode mCurrentMode;

    private RecyclerView mCurrentWeekRecyclerView, mUpcomingWeekRecyclerView;

    /**
     * -1 is RecyclerView.NO_POSITION, so scrolling to it while nothing is pending does nothing.
     */
    private int mCurrentWeekRecyclerViewPosition = -1;
    private int mUpcomingWeekRecyclerViewPosition = -1;

    public SchedulePagerAdapter(ISApplication app, ISSchedule schedule, ScheduleMode currentMode) {
      mSchedule = schedule;
      mCurrentShiftAdapter = new ISScheduledShiftAdapter(app);
      mUpcomingShiftAdapter = new ISScheduledShiftAdapter(app);
      mAvailabilityAdapter = new ISAvailabilityAdapter(app);

      mCurrentMode = currentMode;
    }

    /**
     * No schedule means 0 pages. Scheduled mode with availability turned off means 1 page. Every
     * other case gives 2 pages.
     */
    @Override public int getCount() {
      int count = 0;
      if (mSchedule != null) {
        count = 2;
        switch (mCurrentMode) {
          case SCHEDULED:
            if (mSchedule.getAvailabilityEnabled() == false) {
              count = 1;
            }
            break;
          case PICKUP_ONLY:
          default:
            break;
        }
      }

      return count;
    }

    @Override public int getItemPosition(Object object) {
      // Makes the ViewPager destroy and rebuild every page on notifyDataSetChanged, so setSchedule
      // refreshes all lists with the new data.
      return POSITION_NONE;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      View view = getView(container, position);
      container.addView(view);
      return view;
    }

    /**
     * The cast is valid because getView always returns a RecyclerView. The layout is frozen before
     * the view is removed.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      ((RecyclerView) object).setLayoutFrozen(true);

      container.removeView((RecyclerView) object);
    }

    @Override public CharSequence getPageTitle(int position) {
      String title = "";
      switch (mCurrentMode) {
        case SCHEDULED:
          title = position == 0 ? getString(R.string.text_my_schedule) : getString(R.string.text_my_availability);
          break;
        case PICKUP_ONLY:
          title = position == 0 ? getString(R.string.is_schedule_currentWeek) : getString(R.string.is_schedule_upcomingWeek);
          break;
      }

      return title;
    }

    /**
     * Keeps a reference to each new list so its scroll position can be read or set later. In both
     * modes page 1 is stored in mUpcomingWeekRecyclerView.
     */
    private View getView(ViewGroup container, int position) {
      RecyclerView recyclerView = new RecyclerView(container.getContext());
      final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      recyclerView.setLayoutManager(manager);

      switch (position) {
        case 0:
          mCurrentWeekRecyclerView = recyclerView;
          mCurrentWeekRecyclerView.setAdapter(mCurrentShiftAdapter);
          mCurrentWeekRecyclerView.setId(R.id.schedule_current_shift_recycler_view);

          // Page 0 shows the full shift list in scheduled mode and the current week in pickup
          // mode; when there is no schedule it gets null.
          ISScheduledShifts scheduledShifts = null;
          if (mSchedule != null) {
            if (mCurrentMode == ScheduleMode.SCHEDULED) {
              scheduledShifts = mSchedule.getShifts();
            } else if (mCurrentMode == ScheduleMode.PICKUP_ONLY) {
              scheduledShifts = mSchedule.getCurrentWeek();
            }
          }
          setupCurrentShiftAdapter(scheduledShifts);

          break;
        case 1:
          if (mCurrentMode == ScheduleMode.SCHEDULED) {
            mUpcomingWeekRecyclerView = recyclerView;
            mUpcomingWeekRecyclerView.setAdapter(mAvailabilityAdapter);
            mUpcomingWeekRecyclerView.setId(R.id.schedule_availability_recycler_view);

            setupAvailabilityAdapter();
          } else if (mCurrentMode == ScheduleMode.PICKUP_ONLY) {
            mUpcomingWeekRecyclerView = recyclerView;
            mUpcomingWeekRecyclerView.setAdapter(mUpcomingShiftAdapter);
            mUpcomingWeekRecyclerView.setId(R.id.schedule_upcoming_shift_recycler_view);

            setupUpcomingShiftAdapter();
          }
          break;
      }

      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          // Pull-to-refresh is allowed only when the list is at its top or empty: a first fully
          // visible position of 0 or -1 turns it on, and 3 turns it off.
          int firstPos = manager.findFirstCompletelyVisibleItemPosition();
          if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(firstPos <= 0);
          }
        }
      });
      return recyclerView;
    }

    public void setSchedule(ISSchedule schedule) {
      this.mSchedule = schedule;
      notifyDataSetChanged();
    }

    public int getUpcomingShiftPosition() {
      return ISV.getRecyclerViewPosition(mUpcomingWeekRecyclerView);
    }

    /**
     * Stores the position for the next page build and also scrolls the list at once if it already
     * exists.
     */
    public void setUpcomingShiftPosition(int position) {
      this.mUpcomingWeekRecyclerViewPosition = position;

      if (mUpcomingWeekRecyclerView != null) {
        mUpcomingWeekRecyclerView.scrollToPosition(mUpcomingWeekRecyclerViewPosition);
      }

    }

    public int getCurrentShiftPosition() {
      return ISV.getRecyclerViewPosition(mCurrentWeekRecyclerView);
    }

    public void setCurrentShiftPosition(int position) {
      this.mCurrentWeekRecyclerViewPosition = position;

      if (mCurrentWeekRecyclerView != null) {
        mCurrentWeekRecyclerView.scrollToPosition(mCurrentWeekRecyclerViewPosition);
      }
    }

    public int getAvailabilityPosition() {
      return ISV.getRecyclerViewPosition(mUpcomingWeekRecyclerView);
    }

    public void setAvailabilityPosition(int position) {
      this.mUpcomingWeekRecyclerViewPosition = position;

      if (mUpcomingWeekRecyclerView != null) {
        mUpcomingWeekRecyclerView.scrollToPosition(mUpcomingWeekRecyclerViewPosition);
      }
    }

    /**
     * The pending position is reset after it is used, so the next rebuild from
     * notifyDataSetChanged does not jump back to it. Vacation is reported as false when there is
     * no schedule.
     */
    private void setupCurrentShiftAdapter(ISScheduledShifts scheduledShifts) {
      boolean onVacation = mSchedule != null && mSchedule.getCurrentlyOnVacation();
      mCurrentShiftAdapter.setScheduledShifts(scheduledShifts, onVacation);
      mCurrentWeekRecyclerView.scrollToPosition(mCurrentWeekRecyclerViewPosition);
      mCurrentWeekRecyclerViewPosition = -1;
    }

    private void setupUpcomingShiftAdapter() {
      ISScheduledShifts scheduledShifts = mSchedule == null ? null : mSchedule.getUpcomingWeek();
      boolean onVacation = mSchedule != null && mSchedule.getCurrentlyOnVacation();
      mUpcomingShiftAdapter.setScheduledShifts(scheduledShifts, onVacation);
      mUpcomingWeekRecyclerView.scrollToPosition(mUpcomingWeekRecyclerViewPosition);
      mUpcomingWeekRecyclerViewPosition = -1;
    }

    private void setupAvailabilityAdapter() {
      List<ISScheduledAvailabilityDay> availabilityDays = mSchedule == null ? null : mSchedule.getAvailability().getDays();
      // Zone details are displayed only when the schedule lists at least one zone.
      boolean displayZones = ILT.isNotEmpty(mSchedule == null ? null : mSchedule.getZones());
      mAvailabilityAdapter.setAvailabilityDays(availabilityDays, displayZones);
      mUpcomingWeekRecyclerView.scrollToPosition(mUpcomingWeekRecyclerViewPosition);
      mUpcomingWeekRecyclerViewPosition = -1;
    }

  }

  /**
   * Builds one analytics object per day of the current or upcoming week, or an empty array when
   * there is no schedule or no such week. Each branch overwrites the first boolean
   * availability_status, in this order: vacation, then a claimed shift, then unclaimed pickup
   * availability, then nothing. A day with a shift and pickup availability records the first
   * shift's zone as available_claimed. A day whose object fails to build is logged and left out.
   */
  private JSONArray formatImpressionProperties(boolean tabIsCurrentWeek) {
    JSONArray ja = new JSONArray();

    if (mSchedule == null) {
      return ja;
    }

    ISScheduledShifts week = tabIsCurrentWeek ? mSchedule.getCurrentWeek() : mSchedule.getUpcomingWeek();
    if (week == null) {
      return ja;
    }

    for (ISShiftDay day : week.getDays()) {
      JSONObject jo = new JSONObject();
      try {
        jo.put("availability_status", !ILT.isEmpty(day.getPickupAvailable()));
        jo.put("datetime", ISAnalyticsConsts.DATEFORMAT_DATETIME.format(day.getDate()));
        jo.put("flames", day.getPeakLevel());

        if (day.isOnVacation()) {
          jo.put("zone_id", mDbApi.getDriver().getPrimaryZoneId());
          jo.put("availability_status", "vacation");
        } else if (ILT.isNotEmpty(day.getShifts())) {
          ISShift shift = day.getShifts().get(0);
          jo.put("zone_id", shift.getZone() == null ? 0 : shift.getZone().getId());
          jo.put("availability_status", ILT.isNotEmpty(day.getPickupAvailable()) ? "available_claimed" : "unavailable_claimed");
        } else if (ILT.isNotEmpty(day.getPickupAvailable())) {
          ISShiftAvailabilityPickupDetails details = day.getPickupAvailable().get(0);
          jo.put("zone_id", details.getZoneId());
          jo.put("availability_status", "available_unclaimed");
        } else {
          jo.put("zone_id", mDbApi.getDriver().getPrimaryZoneId());
          jo.put("availability_status", "unavailable_unclaimed");
        }

        ja.put(jo);
      } catch (JSONException e) {
        Timber.tag(TAG).w(e, "could not format event %s", ja);
      }
    }

    return ja;
  }

  private void trackPageSelected(String event, int page) {
    // Page 0 reports the current week and any other page reports the upcoming week, in both modes.
    mAnalyticsApi.trackScreen(ISAnalyticsDataBuilder.forTracking(event).with("impression_properties", formatImpressionProperties(page == 0)));
  }

  /**
   * Returns null until a fetch has succeeded.
   */
  public ISSchedule getSchedule() {
    return mSchedule;
  }
}
