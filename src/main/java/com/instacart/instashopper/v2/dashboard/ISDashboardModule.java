/*
 * Declares the Dagger 1 module for the dashboard screens and the views, adapters and dialogs they
 * host, listing each type that may be passed to ObjectGraph.inject. The class body is empty, so
 * the module provides no bindings of its own. The listed types' dependencies resolve from
 * ISRootModule, pulled in through includes, and from each type's own inject adapter. For example,
 * ISFoodSafetyFragment's adapter sets its configuration field and then injects the ISWebFragment
 * members through a supertype binding. Dagger reads this module through
 * ISDashboardModule$$ModuleAdapter, whose INJECTS and INCLUDES mirror the lists here.
 */
package com.instacart.instashopper.v2.dashboard;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.batch.ISPaperworkDialogFragment;
import com.instacart.instashopper.v2.batch.drawer.ISDrawerAdapter;
import com.instacart.instashopper.v2.batch.drawer.ISDrawerDriverMenuHolder;
import com.instacart.instashopper.v2.communication.ISCommunicationActivity;
import com.instacart.instashopper.v2.communication.ISInboxMessageActivity;
import com.instacart.instashopper.v2.dashboard.performance.ISOrderIssueFragment;
import com.instacart.instashopper.v2.dashboard.performance.ISReliabilityFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISCreateReimbursementFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISDirectDepositFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISPexTransactionFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISProfileOldFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISReimbursementListFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISViewReimbursementFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISZonesFragment;
import com.instacart.instashopper.v2.dashboard.recognition.ISBonusActivity;
import com.instacart.instashopper.v2.dashboard.recognition.ISRecognitionFragment;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralHistoryActivity;
import com.instacart.instashopper.v2.dashboard.schedule.ISRatesInfoActivity;
import com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment;
import com.instacart.instashopper.v2.dashboard.schedule.ISVacationFragment;
import com.instacart.instashopper.v2.dashboard.schedule.VacationViewHolder;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityHourAdapter;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityHourFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilitySettingsFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityWeekFragment;
import com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityZoneFragment;
import com.instacart.instashopper.v2.dashboard.schedule.old.ISShiftCellButton;
import com.instacart.instashopper.v2.dashboard.schedule.old.scheduled.ISPreviousShiftsFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISCancelShiftConfirmationDialogFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISEditDownShiftConfirmationDialogFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISEndShiftEarlyConfirmationDialogFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISPastShiftFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISPickupShiftWeekFragment;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISScheduledShiftAdapter;
import com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackActivity;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackButtonsFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackFormFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackActivity;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackButtonsFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCheckboxFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackCompleteFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftFeedbackFormFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsActivity;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsPickingPageView;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsTipPageView;
import com.instacart.instashopper.v2.dashboard.view.ISBatchCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISButtonCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISCalloutCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISMessageCardCell;
import com.instacart.instashopper.v2.dashboard.view.ISShiftBreakCardCell;
import com.instacart.instashopper.v2.view.ISWebView;

import dagger.Module;

@Module(
    injects = {
        ISHomeActivity.class,
        ISInboxMessageActivity.class,
        ISAlcoholTrainingFragment.class,
        ISBatchCardCell.class,
        ISBonusActivity.class,
        ISCommunicationActivity.class,
        ISCreateReimbursementFragment.class,
        ISWebFragment.class,
        ISWebView.class,
        ISDashboardFragment.class,
        ISDirectDepositFragment.class,
        ISOnBoardingFragment.class,
        ISFoodSafetyFragment.class,
        ISMarqetaWebFragment.class,
        ISOrderIssueFragment.class,
        ISPexTransactionFragment.class,
        ISPreviousShiftsFragment.class,
        ISProfileOldFragment.class,
        ISProfileFragment.class,
        ISRecognitionFragment.class,
        ISReimbursementListFragment.class,
        ISReliabilityFragment.class,
        ISShoppersWebFragment.class,
        ISViewReimbursementFragment.class,
        ISZonesFragment.class,
        ISCancelShiftConfirmationDialogFragment.class,
        ISEndShiftEarlyConfirmationDialogFragment.class,
        ISEditDownShiftConfirmationDialogFragment.class,
        ISPaperworkDialogFragment.class,
        ISScheduleFragment.class,
        ISScheduledShiftAdapter.class,
        ISScheduledShiftAdapter.ScheduledShiftViewHolder.class,
        ISScheduledShiftAdapter.UnscheduledShiftViewHolder.class,
        ISScheduledShiftAdapter.EstimateHeaderViewHolder.class,
        ISScheduledShiftAdapter.FooterViewHolder.class,
        ISScheduledShiftAdapter.CurrentlyOnVacationViewHolder.class,
        VacationViewHolder.class,
        ISPickupShiftWeekFragment.class,
        ISPastShiftFragment.class,
        ISVacationFragment.class,
        ISShiftHoursFragment.class,
        ISRatesInfoActivity.class,
        ISAvailabilityWeekFragment.class,
        ISAvailabilityHourAdapter.class,
        ISAvailabilityHourFragment.class,
        ISAvailabilityZoneFragment.class,
        ISAvailabilityDayFragment.class,
        ISAvailabilitySettingsFragment.class,
        ISButtonCardCell.class,
        ISShiftCellButton.class,
        ISShiftFeedbackActivity.class,
        ISShiftFeedbackButtonsFragment.class,
        ISShiftFeedbackCheckboxFragment.class,
        ISShiftFeedbackFormFragment.class,
        ISShiftFeedbackCompleteFragment.class,
        ISShiftMetricsActivity.class,
        ISShiftMetricsPickingPageView.class,
        ISShiftMetricsTipPageView.class,
        ISScheduleFeedbackActivity.class,
        ISScheduleFeedbackButtonsFragment.class,
        ISScheduleFeedbackFormFragment.class,
        ISShiftBreakCardCell.class,
        ISReferralActivity.class,
        ISReferralHistoryActivity.class,
        ISMessageCardCell.class,
        ISCalloutCardCell.class,
        ISDrawerDriverMenuHolder.class,
        ISDrawerAdapter.class,
    },
    includes = {
        ISRootModule.class
    }
)
public class ISDashboardModule {

}
