/*
 * Maps an app link to a route event and, through routeUri, starts the screen it names. Two static
 * tables are filled once when the class loads: fragment screens keyed by whole route, and activity
 * screens keyed by the route's first segment. getRoutingData checks in a fixed order: no link, a
 * foreign scheme, the ID verification route, the activity table, the changelog, then the fragment
 * table with a web page fallback. An earlier check therefore wins over a later one. routeUri turns
 * the event into an intent and starts it.
 */
package com.instacart.instashopper.v2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.instacart.instashopper.v2.BuildConfig;
import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.ISBatchesViewFragment;
import com.instacart.instashopper.v2.communication.ISCommunicationActivity;
import com.instacart.instashopper.v2.dashboard.ISAlcoholTrainingFragment;
import com.instacart.instashopper.v2.dashboard.ISDashboardFragment;
import com.instacart.instashopper.v2.dashboard.ISFoodSafetyFragment;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.ISMarqetaWebFragment;
import com.instacart.instashopper.v2.dashboard.ISOnBoardingFragment;
import com.instacart.instashopper.v2.dashboard.ISShoppersWebFragment;
import com.instacart.instashopper.v2.dashboard.ISWebFragment;
import com.instacart.instashopper.v2.dashboard.performance.ISReliabilityFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISCreateReimbursementFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISDirectDepositFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISPexTransactionFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISProfileFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISReimbursementListFragment;
import com.instacart.instashopper.v2.dashboard.profile.ISZonesFragment;
import com.instacart.instashopper.v2.dashboard.recognition.ISBonusActivity;
import com.instacart.instashopper.v2.dashboard.recognition.ISRecognitionFragment;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity;
import com.instacart.instashopper.v2.dashboard.schedule.ISScheduleFragment;
import com.instacart.instashopper.v2.dashboard.schedule.old.scheduled.ISPreviousShiftsFragment;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackActivity;
import com.instacart.instashopper.v2.earnings.ISEarningsLandingActivity;
import com.instacart.instashopper.v2.health.ISHealthDashboardActivity;
import com.instacart.instashopper.v2.help.ISDemoOrdersFragment;
import com.instacart.instashopper.v2.help.ISHelpActivity;
import com.instacart.instashopper.v2.help.ISStaticWebViewActivity;
import com.instacart.instashopper.v2.help.ISSettingsFragment;
import com.instacart.instashopper.v2.onboarding.ISOnboardingActivity;
import com.instacart.instashopper.v2.performance.ISCustomerRatingActivity;
import com.instacart.instashopper.v2.performance.ISPerfMetricsFeedbackDetailActivity;
import com.instacart.instashopper.v2.performance.ISPerfMetricsLandingActivity;
import com.instacart.instashopper.v2.performance.ISPerfMetricsSpeedDataActivity;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouteEvents.ISActivityRouteEvent;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouteEvents.ISBaseRouteEvent;
import com.instacart.instashopper.v2.util.ISApplicationUrlRouteEvents.ISFragmentRouteEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Turns an app link into the screen it names: a fragment shown in the home activity, or an
 * activity. Routes the app has no screen for open in the web dashboard at that route; links of
 * other schemes (tel, mailto, http) go to the system.
 */
public class ISApplicationUrlRouter {
    /**
     * Route name, without its '#', to the fragment the home activity shows; looked up with the
     * whole route, so a sub-route misses and falls to the web fragment.
     */
    private static final Map<String, Class<? extends Fragment>> FRAGMENTS = new HashMap<>();
    /**
     * Route name to activity; looked up with only the part before the first '/', so sub-routes
     * open the same activity.
     */
    private static final Map<String, Class<? extends Activity>> ACTIVITIES = new HashMap<>();

    static {
        FRAGMENTS.put(ISApplicationUrl.BATCHES, ISBatchesViewFragment.class);
        FRAGMENTS.put(ISApplicationUrl.DASHBOARD, ISDashboardFragment.class);
        FRAGMENTS.put(ISApplicationUrl.SHIFT_COMPLETE, ISDashboardFragment.class);
        // The two hash-form constants go through route() so that their leading '#' is dropped and
        // the keys match the bare route names used for lookup.
        FRAGMENTS.put(route(ISApplicationUrl.ISApplicationUrlFragments.FINISHED), ISDashboardFragment.class);
        FRAGMENTS.put(ISApplicationUrl.PROFILE, ISProfileFragment.class);
        // Several schedule routes share one fragment; of these, only AVAILABILITY gets an extra
        // flag in getRoutingData.
        FRAGMENTS.put(ISApplicationUrl.SCHEDULE, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.NEW_SCHEDULE, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.HOURS, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.PICKUP_HOURS, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.PICKUP_SHIFTS, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.SHIFTS_TODAY, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.SHIFTS, ISScheduleFragment.class);
        FRAGMENTS.put(ISApplicationUrl.AVAILABILITY, ISScheduleFragment.class);
        FRAGMENTS.put(route(ISApplicationUrl.ISApplicationUrlFragments.PREVIOUS_SHIFTS), ISPreviousShiftsFragment.class);
        FRAGMENTS.put(ISApplicationUrl.MENU_PEX_TRANSACTIONS, ISPexTransactionFragment.class);
        FRAGMENTS.put(ISApplicationUrl.DIRECT_DEPOSIT, ISDirectDepositFragment.class);
        FRAGMENTS.put(ISApplicationUrl.REIMBURSEMENT, ISCreateReimbursementFragment.class);
        FRAGMENTS.put(ISApplicationUrl.REIMBURSEMENTS, ISReimbursementListFragment.class);
        FRAGMENTS.put(ISApplicationUrl.RECOGNITION, ISRecognitionFragment.class);
        FRAGMENTS.put(ISApplicationUrl.RELIABILITY, ISReliabilityFragment.class);
        FRAGMENTS.put(ISApplicationUrl.ZONES, ISZonesFragment.class);
        FRAGMENTS.put(ISApplicationUrl.SETTINGS, ISSettingsFragment.class);
        FRAGMENTS.put(ISApplicationUrl.DEMO, ISDemoOrdersFragment.class);
        FRAGMENTS.put(ISApplicationUrl.ALCOHOL_TRAINING, ISAlcoholTrainingFragment.class);
        FRAGMENTS.put(ISApplicationUrl.FOOD_SAFETY, ISFoodSafetyFragment.class);
        FRAGMENTS.put(ISApplicationUrl.ONBOARDING, ISOnBoardingFragment.class);
        FRAGMENTS.put(ISApplicationUrl.MARQETA_SETUP, ISMarqetaWebFragment.class);
        // These three routes open the same web fragment.
        FRAGMENTS.put(ISApplicationUrl.TEAM, ISShoppersWebFragment.class);
        FRAGMENTS.put(ISApplicationUrl.SHOPPERS, ISShoppersWebFragment.class);
        FRAGMENTS.put(ISApplicationUrl.SHIFT_LEAD_DASHBOARD, ISShoppersWebFragment.class);

        // All messaging routes open the communication activity; only the exact inbox route also
        // adds the "inbox" flag.
        ACTIVITIES.put(ISApplicationUrl.COMMUNICATION, ISCommunicationActivity.class);
        ACTIVITIES.put(ISApplicationUrl.CONVERSATION, ISCommunicationActivity.class);
        ACTIVITIES.put(ISApplicationUrl.MESSAGES, ISCommunicationActivity.class);
        ACTIVITIES.put(ISApplicationUrl.MESSAGES_NEW, ISCommunicationActivity.class);
        ACTIVITIES.put(ISApplicationUrl.INBOX, ISCommunicationActivity.class);
        ACTIVITIES.put(ISApplicationUrl.REFER, ISReferralActivity.class);
        ACTIVITIES.put(ISApplicationUrl.REFERRAL, ISReferralActivity.class);
        ACTIVITIES.put(ISApplicationUrl.EARNINGS, ISEarningsLandingActivity.class);
        ACTIVITIES.put(ISApplicationUrl.PAYMENTS, ISEarningsLandingActivity.class);
        ACTIVITIES.put(ISApplicationUrl.PERFORMANCE, ISPerfMetricsLandingActivity.class);
        ACTIVITIES.put(ISApplicationUrl.METRICS, ISPerfMetricsLandingActivity.class);
        ACTIVITIES.put(ISApplicationUrl.SPEED, ISPerfMetricsSpeedDataActivity.class);
        ACTIVITIES.put(ISApplicationUrl.SPEED_DETAIL, ISPerfMetricsSpeedDataActivity.class);
        ACTIVITIES.put(ISApplicationUrl.CUSTOMER_RATING, ISCustomerRatingActivity.class);
        ACTIVITIES.put(ISApplicationUrl.FEEDBACK, ISScheduleFeedbackActivity.class);
        ACTIVITIES.put(ISApplicationUrl.FEEDBACK_DETAIL, ISPerfMetricsFeedbackDetailActivity.class);
        ACTIVITIES.put(ISApplicationUrl.HEALTH_DASHBOARD, ISHealthDashboardActivity.class);
        ACTIVITIES.put(ISApplicationUrl.HELP, ISHelpActivity.class);
        ACTIVITIES.put(ISApplicationUrl.FAQ, ISHelpActivity.class);
        ACTIVITIES.put(ISApplicationUrl.QUALITY_BONUS_NOTICE, ISBonusActivity.class);
    }

    /**
     * Read only for the changelog page's title and server address.
     */
    @Inject ISApplication mApplication;

    public ISApplicationUrlRouter() {
        // The router injects itself, so mApplication is set before any routing call.
        ISDaggerUtil.inject(this);
    }

    /**
     * Drops the first character unconditionally. Callers pass a string that starts with '#', as
     * getPathForRouting always returns; an empty string would throw.
     */
    private static String route(String hashRoute) {
        return hashRoute.substring(1);
    }

    /**
     * The route event for a link, or null when there is no link.
     */
    public ISBaseRouteEvent getRoutingData(Uri uri) {
        // A null event makes routeUri return without starting anything.
        if (uri == null) {
            return null;
        }
        final String scheme = uri.getScheme();
        // A link without a scheme, such as a card's "#metrics/feedback", is a route of the app.
        if (scheme != null && !ISApplicationUrlUtil.SCHEME_INSTASHOPPER.equals(scheme)) {
            // The scheme picks the action: "tel" gives dial, "mailto" gives send-to, and any other
            // scheme gives view. With no class, the system chooses the app that handles the link.
            final String action = "tel".equals(scheme) ? Intent.ACTION_DIAL
                    : "mailto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW;
            return new ISActivityRouteEvent(null, action, uri, null);
        }

        final String route = route(ISApplicationUrlUtil.getPathForRouting(uri.toString(), false));
        final Bundle bundle = new Bundle();
        // Uri throws on query access for an opaque URI, so only hierarchical links have their
        // parameters copied.
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // Each query parameter becomes a string extra; for a repeated name,
                // getQueryParameter gives the first value.
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }

        // The ID scan alone: onboarding shows only its verify step and saves nothing.
        if (ISApplicationUrl.IXREREX_VERIFICATION.equals(route)) {
            // Checked before both tables, so this route takes precedence over any table entry with
            // the same key.
            return new ISActivityRouteEvent(ISOnboardingActivity.class, ISActivityUtil.IntentActions.ACTION_IXREREX_ONLY, null, bundle);
        }

        // A sub-route such as "metrics/feedback" opens the screen of its first segment.
        final Class<? extends Activity> activityClass = ACTIVITIES.get(route.split("/")[0]);
        // A route without '/' is looked up whole. When the first segment is absent, control falls
        // through to the changelog and fragment checks.
        if (activityClass != null) {
            // Only the performance landing screen gets the full sub-route, and only when there is
            // one; other activities lose the part after the first segment.
            if (activityClass == ISPerfMetricsLandingActivity.class && route.contains("/")) {
                bundle.putString(ISActivityUtil.IntentExtras.ROUTING_URL, route);
            }
            // Exact match: a sub-route of the inbox opens the same activity without this flag.
            if (ISApplicationUrl.INBOX.equals(route)) {
                bundle.putBoolean("inbox", true);
            }
            if (activityClass == ISReferralActivity.class) {
                // The placement is the route that was used, including any sub-path after the
                // referral segment.
                bundle.putString(ISActivityUtil.IntentExtras.PLACEMENT, route);
            }
            // No data: the started activity would route its own link again in onPostCreate.
            return new ISActivityRouteEvent(activityClass, null, null, bundle);
        }

        // The changelog page of this version, as ISBaseActivity.onStartChangeLogEvent opens it.
        if (ISApplicationUrl.CHANGELOG.equals(route)) {
            bundle.putString(ISActivityUtil.IntentExtras.TITLE, mApplication.getString(R.string.title_changelog));
            // The page address is the shopper api uri followed by "/changelog/android/" and the
            // build's version name.
            bundle.putString(ISActivityUtil.IntentExtras.HTML_EXTERNAL_URL, String.format("%s/changelog/android/%s",
                    mApplication.getConfiguration().getShopperApiUri(), BuildConfig.VERSION_NAME));
            return new ISActivityRouteEvent(ISStaticWebViewActivity.class, null, null, bundle);
        }

        // Exact lookup: "schedule/x" misses here even though "schedule" would match.
        Class<? extends Fragment> fragmentClass = FRAGMENTS.get(route);
        if (fragmentClass == null) {
            fragmentClass = ISWebFragment.class;
            // Unknown routes load in the web fragment with the '#' restored, e.g.
            // "scheduling_tier_help" becomes "#scheduling_tier_help".
            bundle.putString(ISWebFragment.EXTRA_HTML_PATH, "#" + route);
        }
        if (ISApplicationUrl.AVAILABILITY.equals(route)) {
            // Same fragment as the other schedule routes, told to open on its availability view.
            bundle.putBoolean(ISScheduleFragment.EXTRA_SHOW_AVAILABILITY, true);
        }
        // The original uri travels with the event, and routeUri hands only that uri to the home
        // activity.
        return new ISFragmentRouteEvent(fragmentClass, bundle, uri);
    }

    /**
     * Opens the screen of a link from any context: an activity route starts its activity, a
     * fragment route opens the home activity at that link.
     */
    public void routeUri(Context context, Uri uri) {
        final ISBaseRouteEvent routeEvent = getRoutingData(uri);
        final Intent intent;
        if (routeEvent instanceof ISActivityRouteEvent) {
            final ISActivityRouteEvent activityRouteEvent = (ISActivityRouteEvent) routeEvent;
            intent = new Intent(activityRouteEvent.action);
            // With a null class, as for a foreign scheme, the intent stays implicit and the system
            // resolves it.
            if (activityRouteEvent.routeClass != null) {
                intent.setClass(context, activityRouteEvent.routeClass);
            }
            intent.setData(activityRouteEvent.data);
            intent.putExtras(activityRouteEvent.bundle);
        } else if (routeEvent instanceof ISFragmentRouteEvent) {
            // The home activity reads the route back from the uri; the event's bundle is not
            // passed. CLEAR_TOP closes activities above an existing home activity and brings it
            // back.
            intent = new Intent(context, ISHomeActivity.class)
                    .setData(((ISFragmentRouteEvent) routeEvent).uri)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // No event, from a null uri, means nothing is started.
            return;
        }
        if (!(context instanceof Activity)) {
            // Android needs a new task when an activity is started from a non-activity context,
            // such as a service or the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
