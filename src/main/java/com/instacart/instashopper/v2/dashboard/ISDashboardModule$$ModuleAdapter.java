/*
 * Describes ISDashboardModule to Dagger 1 at runtime: the constructor hands the superclass the
 * module class, the members-injection keys it accepts, its static-injection classes, its included
 * modules and its three flags. newModule creates the module instance through its no-argument
 * constructor. The arrays here and the @Module annotation on ISDashboardModule describe the same
 * module, so a type added to one list must also be added to the other.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.internal.ModuleAdapter;

public final class ISDashboardModule$$ModuleAdapter extends ModuleAdapter<ISDashboardModule> {
  /**
   * Each entry is "members/" followed by a binary class name, which is the key form Dagger 1 uses
   * for members-injection bindings. Nested view holders use '$' as in their binary names, for
   * example ISScheduledShiftAdapter$FooterViewHolder. ObjectGraph.inject accepts an instance only
   * when its members key appears in the injects of some module in the graph. Otherwise it throws
   * IllegalArgumentException.
   */
  private static final String[] INJECTS = { "members/com.instacart.instashopper.v2.dashboard.ISHomeActivity", "members/com.instacart.instashopper.v2.communication.ISInboxMessageActivity", "members/com.instacart.instashopper.v2.dashboard.ISAlcoholTrainingFragment", "members/com.instacart.instashopper.v2.dashboard.view.ISBatchCardCell", "members/com.instacart.instashopper.v2.dashboard.recognition.ISBonusActivity", "members/com.instacart.instashopper.v2.communication.ISCommunicationActivity", "members/com.instacart.instashopper.v2.dashboard.profile.ISCreateReimbursementFragment", "members/com.instacart.instashopper.v2.dashboard.ISWebFragment", "members/com.instacart.instashopper.v2.view.ISWebView", "members/com.instacart.instashopper.v2.dashboard.ISDashboardFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISDirectDepositFragment", "members/com.instacart.instashopper.v2.dashboard.ISOnBoardingFragment", "members/com.instacart.instashopper.v2.dashboard.ISFoodSafetyFragment", "members/com.instacart.instashopper.v2.dashboard.ISMarqetaWebFragment", "members/com.instacart.instashopper.v2.dashboard.performance.ISOrderIssueFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISPexTransactionFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.old.scheduled.ISPreviousShiftsFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISProfileOldFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment", "members/com.instacart.instashopper.v2.dashboard.recognition.ISRecognitionFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISReimbursementListFragment", "members/com.instacart.instashopper.v2.dashboard.performance.ISReliabilityFragment", "members/com.instacart.instashopper.v2.dashboard.ISShoppersWebFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISViewReimbursementFragment", "members/com.instacart.instashopper.v2.dashboard.profile.ISZonesFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISCancelShiftConfirmationDialogFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISEndShiftEarlyConfirmationDialogFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISEditDownShiftConfirmationDialogFragment", "members/com.instacart.instashopper.v2.batch.ISPaperworkDialogFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$ScheduledShiftViewHolder", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$UnscheduledShiftViewHolder", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$EstimateHeaderViewHolder", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$FooterViewHolder", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter$CurrentlyOnVacationViewHolder", "members/com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISPickupShiftWeekFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISPastShiftFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.ISVacationFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.ISRatesInfoActivity", "members/com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityWeekFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityHourAdapter", "members/com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityHourFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityZoneFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayFragment", "members/com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilitySettingsFragment", "members/com.instacart.instashopper.v2.dashboard.view.ISButtonCardCell", "members/com.instacart.instashopper.v2.dashboard.schedule.old.ISShiftCellButton", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackActivity", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackButtonsFragment", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCheckboxFragment", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackFormFragment", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCompleteFragment", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsActivity", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsPickingPageView", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsTipPageView", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackActivity", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackButtonsFragment", "members/com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackFormFragment", "members/com.instacart.instashopper.v2.dashboard.view.ISShiftBreakCardCell", "members/com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity", "members/com.instacart.instashopper.v2.dashboard.referral.ISReferralHistoryActivity", "members/com.instacart.instashopper.v2.dashboard.view.ISMessageCardCell", "members/com.instacart.instashopper.v2.dashboard.view.ISCalloutCardCell", "members/com.instacart.instashopper.v2.batch.drawer.ISDrawerDriverMenuHolder", "members/com.instacart.instashopper.v2.batch.drawer.ISDrawerAdapter", };
  /**
   * Empty, so no class gets static fields injected through this module. ObjectGraph.injectStatics
   * has nothing to do here.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Including ISRootModule brings the root module's bindings into any graph built from this
   * module. Those bindings count when the complete=true check resolves the listed types.
   */
  private static final Class<?>[] INCLUDES = {
      ISRootModule.class,
  };

  public ISDashboardModule$$ModuleAdapter() {
    // The arguments follow ModuleAdapter's parameter order. overrides=false means this module's
    // bindings may not replace bindings already in the graph. complete=true means every dependency
    // of the listed types must resolve within this module and its includes. library=false means
    // the bindings it provides are expected to be used.
    super(ISDashboardModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public ISDashboardModule newModule() {
    // The module holds no fields, so every instance created here is equivalent.
    return new ISDashboardModule();
  }
}
