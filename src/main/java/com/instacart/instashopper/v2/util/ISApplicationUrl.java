/*
 * Route name constants for application URLs. The nested interface holds '#'-prefixed fragment
 * forms and the outer interface holds bare names, all implicitly public static final. Many entries
 * share a name across both, such as BATCHES, which is "batches" in the outer interface and
 * "#batches" in the nested one. Several constant names do not match their string values, so
 * callers should compare values, not names.
 */
package com.instacart.instashopper.v2.util;

public interface ISApplicationUrl {
    interface ISApplicationUrlFragments {
        String BATCHES = "#batches";
        String DASHBOARD = "#dashboard";
        /**
         * Singular name, plural value, matching the outer CONVERSATION.
         */
        String CONVERSATION = "#conversations";
        String PROFILE = "#profile";
        String DEMO = "#demo";
        @Deprecated String SHIFTS = "#shifts";
        String REFER = "#refer";
        String SETTINGS = "#settings";
        String INBOX = "#inbox";
        String COMMUNICATION = "#communication";
        String DIRECT_DEPOSIT = "#direct_deposit";
        String ONBOARDING = "#onboarding";
        String FINISHED = "#finished";
        String HOURS = "#hours";
        String SCANNER = "#scanner";
        String SCHEDULE = "#schedule";
        String MENU_PEX_TRANSACTIONS = "#last_transactions";
        /**
         * A multi-segment value with a slash, unlike most fragments here.
         */
        String PREVIOUS_SHIFTS = "#shifts/previous";
        String NEW_SCHEDULE = "#new_schedule";
        String PICKUP_HOURS = "#pickup_hours";
        String TEAM = "#team";
        String PICKUP_SHIFTS = "#pickup_shifts";
        String REIMBURSEMENT = "#reimbursement";
        String RECOGNITION = "#recognition";
        String PERFORMANCE = "#performance";
        String AVAILABILITY = "#availability";
        String RELIABILITY = "#reliability";
        String FAQ = "#faq";
        String ALCOHOL_TRAINING = "#alcohol_training";
        String FOOD_SAFETY = "#food_safety";
        String ZONES = "#zones";
        String PAYMENTS = "#payments";
        String EARNINGS = "#earnings";
        String METRICS = "#metrics";
    }

    String HELP = "help";
    String FAQ = "faq";
    String HOURS = "hours";

    String NEW_SCHEDULE = "new_schedule";
    String SCHEDULE = "schedule";

    String SHOPPERS = "shoppers";
    String MESSAGES = "messages";
    String TEAM = "team";

    String PROFILE = "profile";
    String RECOGNITION = "recognition";
    String SPEED = "speed";
    String SPEED_DETAIL = "speed_detail";
    String RELIABILITY = "reliability";
    String AVAILABILITY = "availability";
    String PERFORMANCE = "performance";
    /**
     * The name says customer rating, but the value is "ratings".
     */
    String CUSTOMER_RATING = "ratings";
    /**
     * The value is "last_transactions", not the constant's name.
     */
    String MENU_PEX_TRANSACTIONS = "last_transactions";
    String METRICS = "metrics";

    String PAYMENTS = "payments";
    String DIRECT_DEPOSIT = "direct_deposit";
    String EARNINGS = "earnings";
    /**
     * Distinct from REIMBURSEMENT below: one value is plural, the other singular.
     */
    String REIMBURSEMENTS = "reimbursements";

    /**
     * A two-segment path value.
     */
    String SHIFTS_TODAY = "shifts/today";

    String SHIFT_COMPLETE = "shift_complete";

    String BATCHES = "batches";
    /**
     * REFERRAL ("referral") and REFER ("refer") are separate values.
     */
    String REFERRAL = "referral";
    String ZONES = "zones";

    String SHIFT_LEAD_DASHBOARD = "shift_lead_dashboard";

    String FEEDBACK = "feedback";
    String REIMBURSEMENT = "reimbursement";
    String MESSAGES_NEW = "messages/new";
    String PICKUP_SHIFTS = "pickup_shifts";
    String PICKUP_HOURS = "pickup_hours";
    String REFER = "refer";

    String DASHBOARD = "dashboard";
    String NEW_USER_ONBOARDING = "new_user_onboarding";
    String INBOX = "inbox";
    String ONBOARDING = "onboarding";
    String COMMUNICATION = "communication";
    String CONVERSATION = "conversations";
    String QUALITY_BONUS_NOTICE = "quality_bonus_notice";
    String SCHEDULING_TIER_HELP = "scheduling_tier_help";

    String FEEDBACK_DETAIL = "feedback_detail";

    String DEMO = "demo";
    String IXREREX_VERIFICATION = "ixrerex_verification";
    String MARQETA_SETUP = "marqeta_setup";

    String SETTINGS = "settings";
    @Deprecated String SHIFTS = "shifts";
    String BATCH_ACCEPTANCE = "batch_acceptance";

    String ESTIMATED_EARNINGS_HELP = "estimated_earnings_help";
    String HEALTH_DASHBOARD = "health_dashboard";
    String CHANGELOG = "changelog";
    String FOOD_SAFETY = "food_safety";
    String ALCOHOL_TRAINING = "alcohol_training";
}
