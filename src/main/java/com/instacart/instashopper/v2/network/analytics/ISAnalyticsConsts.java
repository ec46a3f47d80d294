/*
 * Declares the string constants that name analytics events and actions, the keys of their
 * properties and a set of fixed property values, plus one shared date formatter. As interface
 * fields they are all public, static and final. Each string is a compile-time constant that javac
 * copies into every class that reads it, so a changed value reaches a caller only once that caller
 * is recompiled. Action names are mostly lowercase dot-separated paths such as
 * "batch.picking.scan_item", while property keys are mostly snake_case words such as "batch_id".
 * Some constants share one string, and code that compares only the string treats them as the same.
 */
package com.instacart.instashopper.v2.network.analytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * No methods are declared, so a class can implement this interface just to use the names
 * unqualified, or any code can write ISAnalyticsConsts.NAME; both reach the same constants.
 */
public interface ISAnalyticsConsts {

    // Shared Event Types
    String EVENT_TYPE_SCREEN = "screen";
    /**
     * EVENT_TYPE_SCREEN holds "screen", the same string as PROP_SCREEN, so comparing strings
     * cannot tell that type value from that property key.
     */
    String EVENT_TYPE_ACTION = "action";

    String PROP_URBAN_AIRSHIP_ID = "urban_airship_id";
    String PROP_INSTACART_PUSH_ID = "instacart_push_id";
    String PROP_ROLES_MASK = "roles_mask";

    // Built-Ins
    String PROP_DATETIME = "datetime";
    String PROP_PLATFORM = "platform";
    /**
     * "total_time" is a prefix of "total_time_accumulated", so a startsWith test on the first key
     * would also match the second; compare these keys with equals.
     */
    String PROP_TOTAL_TIME = "total_time";
    String PROP_TOTAL_TIME_ACCUMULATED = "total_time_accumulated";
    String PROP_APP_VERSION = "app_version";
    /**
     * PROP_DEVICE and IDENTITY_DEVICE both hold "device"; if both are put into one map of
     * properties, only the later value is kept.
     */
    String PROP_DEVICE = "device";
    String PROP_ZIP_CODE = "zip_code";
    String PROP_TYPE = "type";
    String PROP_SCREEN = "screen";
    String PROP_VIEWED_DATE = "viewed_date";
    String PROP_NETWORK_TYPE = "network_type";
    /**
     * The value spells "network_sub_type" with an underscore that the constant name does not have,
     * so any lookup by literal string must use the value as written.
     */
    String PROP_NETWORK_SUBTYPE = "network_sub_type";
    String PROP_NETWORK_OPERATOR = "network_operator";
    /**
     * "date" is also a prefix of "datetime" (PROP_DATETIME), so these keys too should be matched
     * by equality rather than by prefix.
     */
    String PROP_DATE = "date";
    String PROP_DPI = "dpi";
    String PROP_SCREEN_RESOLUTION = "screen_resolution";

    // Events Fired
    String EVENT_NAME_SHOPPER_DASHBOARD_VIEW = "shopper_dashboard_view";

    /**
     * Unlike the ACTION names, the nine referral event names use underscores only, with no dots,
     * and each one begins with "shopper_referral_".
     */
    String EVENT_NAME_SHOPPER_REFERRAL_CLICK = "shopper_referral_click";
    String EVENT_NAME_SHOPPER_REFERRAL_VIEW = "shopper_referral_view";
    String EVENT_NAME_SHOPPER_REFERRAL_SCREEN_VIEW = "shopper_referral_screen_view";
    String EVENT_NAME_SHOPPER_REFERRAL_HISTORY_VIEW = "shopper_referral_history_view";
    /**
     * The value reads "history_screen_share_click", which has a "screen" between "history" and
     * "share" that the constant name lacks.
     */
    String EVENT_NAME_SHOPPER_REFERRAL_HISTORY_SHARE_CLICK = "shopper_referral_history_screen_share_click";
    String EVENT_NAME_SHOPPER_REFERRAL_SCREEN_COPY_CODE = "shopper_referral_screen_copy_code";
    String EVENT_NAME_SHOPPER_REFERRAL_SCREEN_REFERRAL_SEND = "shopper_referral_screen_referral_send";
    String EVENT_NAME_SHOPPER_REFERRAL_SCREEN_SHARE_CLICK = "shopper_referral_screen_share_click";
    String EVENT_NAME_SHOPPER_REFERRAL_SCREEN_HISTORY_CLICK = "shopper_referral_screen_history_click";

    // PROPERTIES

    String PROP_GRANT_TYPE = "grant_type";

    /* Common Metric Properties */
    String PROP_PLACEMENT = "placement";
    String PROP_METRIC_TYPE = "metric_type";

    String IDENTITY_PROP_FEATURE_FLAGS = "feature_flags";
    String PROP_EVENT_NAME = "event_name";
    String PROP_EVENT_TYPE = "event_type";
    String PROP_IMPRESSION_PROPERTIES = "impression_properties";
    String PROP_CUSTOM_PROPERTIES = "custom_properties";

    String PROP_SHOPPER_RESPONSE = "shopper_response";
    /**
     * PROP_BACKGROUND and PROP_NOTIFICATION_BG both hold "background", so either name produces the
     * same key.
     */
    String PROP_BACKGROUND = "background";

    // TRUETIME
    String ACTION_TRUETIME_FAILURE = "true_time.unavailable";
    /**
     * The expected and actual names each add one more dot segment to this value, so a prefix test
     * on "true_time.fail.property" matches all three at once.
     */
    String ACTION_TRUETIME_FAILURE_PROP = "true_time.fail.property"; // name | expected | actual
    String ACTION_TRUETIME_FAILURE_PROP_EXPECTED = "true_time.fail.property.expected";
    String ACTION_TRUETIME_FAILURE_PROP_ACTUAL = "true_time.fail.property.actual";

    /**
     * The two offset keys differ only in their last segment, "sec" against "ms"; because the
     * strings are distinct, both can appear in one map of properties without overwriting each
     * other.
     */
    String PROP_DEVICE_OFFSET = "device_offset_sec";
    String PROP_DEVICE_OFFSET_MS = "device_offset_ms";

    /**
     * One formatter instance is shared by every user of this interface. The quoted 'Z' is a
     * literal letter, not a zone pattern, so the text always ends in Z; the formatter is set to UTC
     * so that the time matches that marker whatever the device's zone. Output stops at the
     * minute, so seconds and milliseconds are dropped. Locale.US keeps the digits ASCII on devices
     * whose default locale uses other numerals.
     */
    DateFormat DATEFORMAT_DATETIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US) {{ setTimeZone(TimeZone.getTimeZone("UTC")); }};

    String PROP_DEVICE_TIME = "device_time";
    String PROP_TRUE_TIME = "true_time";
    /**
     * These names share the "true_time." prefix with ACTION_TRUETIME_FAILURE and the failure names
     * above, while PROP_DEVICE_TIME and PROP_TRUE_TIME just before them are plain keys with no
     * dot.
     */
    String ACTION_TRUETIME_TIMEOFFSET = "true_time.time_offset";
    String ACTION_TRUETIME_STATE_TRANSITION = "true_time.state_transition";
    String ACTION_TRUETIME_FAIL_ACKNOWLEDGE = "true_time.fail.acknowledge";

    /**
     * ACTION_REQUEST_QUEUE_BLOCKED shares the "request_queue." prefix with the ACTION_Q_JOBS_
     * names and ACTION_SETTINGS_CLEAR_BATCH_STATE further down, even though it is declared apart
     * from them.
     */
    String ACTION_REQUEST_QUEUE_BLOCKED = "request_queue.blocked";
    String ACTION_BATCH_STEP_COMPLETED = "batch_step.completed";
    String ACTION_BATCH_METRICS_EVENT_SHOWN = "batch_metrics.shown";
    /**
     * Although the name contains SHIFT_METRICS, the value lies under "shopper_metrics.", not
     * "shift_metrics.", so a prefix test for the shift_metrics family will not include it.
     */
    String ACTION_SHIFT_METRICS_EVENT_METRIC_TYPE_SHOWN = "shopper_metrics.shift_feedback";

    /**
     * This name and the five after it all start with "shift_metrics." and differ only in their
     * final segment.
     */
    String ACTION_SHIFT_METRICS_EVENT_CARDSHOWN = "shift_metrics.cardshown";

    String ACTION_SHIFT_METRICS_EVENT_BACKGROUND = "shift_metrics.background";
    String ACTION_SHIFT_METRICS_EVENT_FOREGROUND = "shift_metrics.foreground";
    String ACTION_SHIFT_METRICS_EVENT_DISMISSED = "shift_metrics.dismissed";
    String ACTION_SHIFT_METRICS_EVENT_MORE_TIPS = "shift_metrics.more_tips";
    String ACTION_SHIFT_METRICS_EVENT_PUSH_NOTIFICATION = "shift_metrics.push_notification";

    /**
     * The two conversion names are bare snake_case words, with no dotted prefix.
     */
    String CONVERSION_SHIFT_HOURS_PICKED_UP = "hours_picked_up";
    String CONVERSION_SHIFT_RATING_COMPLETED = "shift_rating_completed";

    String PROP_TIP_ID = "tip_id"; // tip ID
    String PROP_FLAMES = "flames";
    /**
     * VALUE_FLAME_RATES holds "flames_rates", a different string from the key PROP_FLAMES
     * ("flames"), so the two never collide in an equality test.
     */
    String VALUE_FLAME_RATES = "flames_rates";

    /**
     * The source type values must be matched exactly: four of them contain spaces and all are
     * lower case, so trimming, joining with underscores or changing case gives a different string.
     */
    String VALUE_SOURCE_TYPE_REFUND = "refund";
    String VALUE_SOURCE_TYPE_SUGGESTED_REPLACEMENT = "view suggested replacements";
    String VALUE_SOURCE_TYPE_SCAN_REPLACEMENT = "scan replacement";
    String VALUE_SOURCE_TYPE_SCAN_OTHER_REPLACEMENT = "scan other replacement";
    String VALUE_SOURCE_TYPE_FOUND_REQUESTED_CHANGE = "found requested change";

    String ACTION_APP_LAUNCH = "app.launch";
    String ACTION_CHANGELOG_START = "changelog.activity.start";

    // APP_UPGRADE
    String ACTION_APP_UPGRADE_COMPLETED = "app.upgrade.completed";
    /**
     * The three upgrade names share "app.upgrade.", while ACTION_APP_LAUNCH above sits directly
     * under "app."; PROP_APP_UPGRADE_TO is the one key among them.
     */
    String ACTION_APP_UPGRADE_FAILED = "app.upgrade.failed";
    String ACTION_APP_UPGRADE_BTN_CLICKED = "app.upgrade.button_clicked";
    String PROP_APP_UPGRADE_TO = "upgrade_to";

    // RequestQueue
    String ACTION_Q_JOBS_FLUSHING = "request_queue.flushing";
    String ACTION_Q_JOBS_FLUSHED = "request_queue.flushed";
    String ACTION_Q_JOBS_SUCCESS = "request_queue.success";
    String ACTION_Q_JOBS_RETRY = "request_queue.retry";

    String PROP_Q_JOBS_REQ_COUNT = "request_count";
    String PROP_Q_JOBS_REMAINING_COUNT = "remaining_request_count";
    String PROP_Q_JOBS_RETRY_DELAY = "retry_delay";
    String PROP_Q_JOBS_RETRIES = "retries";
    /**
     * The IDENTITY_ strings are ordinary snake_case keys like the PROP_ ones; "device" here is the
     * same string as PROP_DEVICE.
     */
    String IDENTITY_EMAIL = "email";
    String IDENTITY_USERNAME = "username";
    String IDENTITY_DEVICE = "device";
    String IDENTITY_BATTERY_LEVEL = "battery_level";
    String IDENTITY_BATTERY_STATUS = "battery_status";
    String IDENTITY_IS_ADMIN = "is_admin";

    /**
     * IDENTITY_PRIMARY_ZONE_ID and PROP_PRIMARY_ZONE_ID below both hold "primary_zone_id", so
     * using one name rather than the other never changes the key.
     */
    String IDENTITY_PRIMARY_ZONE_ID = "primary_zone_id";

    String PROP_PRIMARY_ZONE_ID = "primary_zone_id";


    /**
     * The batch id, step section and step row keys are three separate strings, none containing a
     * dot.
     */
    String PROP_BATCH_ID = "batch_id";
    String PROP_STEP_SECTION = "step_section";
    String PROP_STEP_ROW = "step_row";
    String ACTION_BATCH_SCREENSHOT = "batch.screenshot";
    /**
     * The three authenticate names share the "authenticate." prefix and differ only in success,
     * failure or started.
     */
    String ACTION_AUTHENTICATE_EVENT_SUCCESS = "authenticate.success";
    String ACTION_AUTHENTICATE_EVENT_FAILURE = "authenticate.failure";
    String ACTION_AUTHENTICATE_EVENT_STARTED = "authenticate.started";
    /**
     * Four location values, each a single snake_case word with no prefix.
     */
    String VALUE_CORRECT = "correct";
    String VALUE_DIFFERENT_LOCATION = "different_location";
    String VALUE_OTHER_LOCATIONS = "other_locations";
    String VALUE_POWERED_LOCATION = "powered_location";

    String ACTION_STAGING_LOCATION = "client.staging_location";

    /**
     * These ten names, together with ACTION_STAGING_LOCATION above, all start with "client.".
     * "client.item_search" is itself a prefix of three others, so match these by equality.
     */
    String ACTION_ITEM_SEARCH = "client.item_search";
    String ACTION_MAP_VIEW = "client.map_view";
    String ACTION_MAP_ZOOM = "client.map_zoom";
    String ACTION_MAP_DOWNLOADED = "client.map_downloaded";
    String ACTION_MAP_ITEM_FOUND = "client.map_item_found";
    String ACTION_MAP_PIN = "client.map_pin";
    String ACTION_ITEM_SEARCH_NO_RESULTS = "client.item_search_no_results";
    String ACTION_ITEM_SEARCH_RESULTS_SELECTED = "client.item_search_results_selected";
    String ACTION_ITEM_SEARCH_EXIT = "client.item_search_exit";
    String ACTION_ITEM_NOTE_VIEWED = "client.item_note_viewed";

    /**
     * Bag, license, receipt and the generic scanner each have a time_to_first and a time_to_exit
     * name, all ending in ".item.time_to_first" or ".item.time_to_exit".
     */
    String ACTION_BAG_SCANNER_TIME_TO_FIRST = "bag_scanner.item.time_to_first";
    String ACTION_BAG_SCANNER_TIME_TO_EXIT = "bag_scanner.item.time_to_exit";

    String ACTION_LICENSE_SCANNER_TIME_TO_FIRST = "license_scanner.item.time_to_first";
    String ACTION_LICENSE_SCANNER_TIME_TO_EXIT = "license_scanner.item.time_to_exit";

    String ACTION_RECEIPT_SCANNER_TIME_TO_FIRST = "receipt_scanner.item.time_to_first";
    String ACTION_RECEIPT_SCANNER_TIME_TO_EXIT = "receipt_scanner.item.time_to_exit";

    /**
     * Each prefixed scanner value, such as "bag_scanner.item.time_to_first", ends with the whole
     * of this generic value, so an endsWith test on it would match all four scanners at once.
     */
    String ACTION_SCANNER_TIME_TO_FIRST = "scanner.item.time_to_first";
    String ACTION_SCANNER_TIME_TO_EXIT = "scanner.item.time_to_exit";
    /**
     * "warehouse_location_id" and "warehouse_id" are distinct keys, and neither is a prefix of the
     * other.
     */
    String PROP_WAREHOUSE_LOC_ID = "warehouse_location_id";
    String PROP_WAREHOUSE_ID = "warehouse_id";


    /* User Identity Props */
    String IDENTITY_ID = "id";
    /**
     * IDENTITY_ID ("id") and IDENTITY_USER_ID ("user_id") are separate keys, so both can be set in
     * the same map.
     */
    String IDENTITY_USER_ID = "user_id";
    String IDENTITY_FIRST_NAME = "first_name";
    String IDENTITY_LAST_NAME = "last_name";
    String IDENTITY_PHONE = "phone";
    String IDENTITY_ROLES = "roles";

    /* Common Events Values */
    String VALUE_OKAY = "okay";
    /**
     * VALUE_OKAY and VALUE_CANCEL are plain lower-case words, with no prefix tying them to any
     * action.
     */
    String VALUE_CANCEL = "cancel";

    /* Common Property Keys */
    String PROP_BATCH_STATE = "batch_state";


    /**
     * PROP_AVAILABILITY_STATUS and PROP_AVAILABLE are two different keys. Of the five values
     * below, four pair available or unavailable with claimed or unclaimed, and the fifth is
     * vacation.
     */
    String PROP_AVAILABILITY_STATUS = "availability_status";
    String PROP_AVAILABLE = "available";
    String VALUE_AVAILABLE_CLAIMED = "available_claimed";
    String VALUE_AVAILABLE_UNCLAIMED = "available_unclaimed";
    String VALUE_UNAVAILABLE_CLAIMED = "unavailable_claimed";
    String VALUE_UNAVAILABLE_UNCLAIMED = "unavailable_unclaimed";
    String VALUE_VACATION = "vacation";

    String PROP_BATCH_TYPE = "batch_type";

    String PROP_SHIFT_ID = "shift_id";
    /**
     * Unlike most keys here, the five delivered_location keys contain a dot and share the
     * "delivered_location." prefix: two for the address position, two for the shopper position and
     * one for the shopper distance.
     */
    String PROP_DELIVERED_LOCATION_ADDRESS_LAT = "delivered_location.address_lat";
    String PROP_DELIVERED_LOCATION_ADDRESS_LON = "delivered_location.address_lon";
    String PROP_DELIVERED_LOCATION_SHOPPER_DISTANCE = "delivered_location.shopper_distance";
    String PROP_DELIVERED_LOCATION_SHOPPER_LAT = "delivered_location.shopper_lat";
    String PROP_DELIVERED_LOCATION_SHOPPER_LON = "delivered_location.shopper_lon";
    String PROP_FROM_STEP = "from_step";
    String PROP_NOTIFICATION_DATA = "notification_data";
    String PROP_NOTIFICATION_URL = "notification_url";
    /**
     * Holds the same string as PROP_BACKGROUND.
     */
    String PROP_NOTIFICATION_BG = "background";

    /**
     * Unlike most ACTION values, "google_play_services" has no dot;
     * ACTION_COMPETITIVE_APPS_INSTALLED is the same in this respect.
     */
    String ACTION_PLAY_SERVICES = "google_play_services";

    /**
     * This name and the three communications names further down all start with "communications.".
     */
    String ACTION_COMM_WRONGPREF_WARNING = "communications.wrong_preference_warning_shown";
    String PROP_DELIVERY_ID = "delivery_id";

    String PROP_ERROR_MESSSAGE = "error_message";
    String PROP_CARD_ID = "card_id";
    String PROP_SOURCE_TYPE = "source_type";
    String PROP_SOURCE_VALUE = "source_value";
    String PROP_ZONE_ID = "zone_id";
    String PROP_DRIVER_ID = "driver_id";
    String ACTION_SCREEN_SPINNER_BLOCKING = "screen.spinner_blocking";
    /**
     * "view_disappear" and "view_appear" are keys here, and the same words also end many ACTION
     * values below; as whole strings, though, they never equal those values.
     */
    String PROP_DISSAPPEAR = "view_disappear";
    String PROP_APPEAR = "view_appear";
    String PROP_ORDER_ID = "order_id";
    String PROP_ORDER_ITEM_ID = "order_item_id";
    String PROP_STATUS = "status";
    String PROP_SUBSTITUTE_ITEM_ID = "substitute_item_id";
    /**
     * The four customitem names share the "customitem." prefix. PROP_CUSTOMITEM_WARNING_MESSAGE is
     * the key "warning_message", which is distinct from "error_message".
     */
    String ACTION_CUSTOMITEM_WARNING_SHOWN = "customitem.warning_shown";
    String ACTION_CUSTOMITEM_OPEN = "customitem.open";
    String ACTION_CUSTOMITEM_SCAN = "customitem.scan";
    String ACTION_CUSTOMITEM_SUBMIT = "customitem.submit";
    String PROP_CUSTOMITEM_WARNING_MESSAGE = "warning_message";
    String ACTION_COMM_WRONGPREF_BTN = "communications.wrong_preference_button";
    String ACTION_COMM_WRONGPREF_CANCEL_BTN = "communications.wrong_preference_cancel_button";
    String ACTION_COMM_CHAT = "communications.chat";
    String PROP_PROPERTY_NAME = "property_name";
    String PROP_PROPERTY_VALUE = "property_value";
    /**
     * Despite SETTINGS in the name, the value sits under the "request_queue." prefix.
     */
    String ACTION_SETTINGS_CLEAR_BATCH_STATE = "request_queue.clear_batch_state_btn";
    String PROP_NUKED_BATCH_IDS = "nuked_batch_ids";
    String PROP_FONT_SCALE = "font_scale";

    /**
     * The VALUE_EVENT_STATE_ strings here and in the refund block are values, not keys; the
     * matching key, PROP_EVENT_STATE, is declared with the refund names.
     */
    String ACTION_SCANNER_OPEN = "scanner.open_scanner";
    String VALUE_EVENT_STATE_SCANNER = "scanner";
    String VALUE_EVENT_STATE_MANUAL = "manual";
    String VALUE_EVENT_STATE_FOUND = "found";
    // SCAN NO BARCODE_BTN
    String ACTION_SCANNER_NO_BARCODE_BTN = "scanner.item.no_barcode_button";
    String VALUE_EVENT_STATE_EXIT = "exit";
    String ACTION_DELIVERED_PROMPT_SHOWN = "delivered_prompt.shown";


    /**
     * The three push notification names share the prefix "pushnotification.", written as one word
     * with no separator.
     */
    String ACTION_PUSH_NOTIFICATION_RECEIVED = "pushnotification.received";
    String ACTION_PUSH_NOTIFICATION_SHOWN = "pushnotification.shown";
    String ACTION_PUSH_NOTIFICATION_DISMISSED = "pushnotification.dismissed";

    /* Batch Action Ids */
    String ACTION_BATCH_STEP_CBT_MANUAL_SKIP = "batch_step.cbt_manual_skip";
    /**
     * These names share "batch_step." with ACTION_BATCH_STEP_COMPLETED and
     * ACTION_BATCH_STEP_CBT_MANUAL_SKIP.
     */
    String ACTION_BATCH_STEP_CHECKOUT_MANUAL_OVERRIDE = "batch_step.checkout_manual_override";
    String ACTION_BATCH_STEP_CHECKOUT_SWIPE_PAYMENT_HELP = "batch_step.checkout_swipe_payment_help_alert";
    String ACTION_BATCH_STEP_CHECKOUT_SUCCESS = "batch_step.checkout_success";

    /**
     * "call_shopper_happiness_confirmed" ends this value and two batch.delivering values, so only
     * the prefix tells them apart.
     */
    String ACTION_MISSING_BAG_CALL_SHOPPER_HAPPINESS_CONFIRMED = "missing_bag.call_shopper_happiness_confirmed";

    String ACTION_FORCE_MARK_BAG_ERROR_BAGNUMBER = "force_mark_bag.error_bagnumber";
    String ACTION_FORCE_MARK_BAG_ERROR_LABEL = "force_mark_bag.error_label";
    String ACTION_FORCE_MARK_BAG_HELP = "force_mark_bag.help";

    /**
     * The four refund friction names share "batch.picking.refund_friction."; six state values
     * follow under PROP_EVENT_STATE.
     */
    String ACTION_REFUND_FRICTION_REFUND_ONLY = "batch.picking.refund_friction.refund_only";
    String ACTION_REFUND_FRICTION_SUGGESTED = "batch.picking.refund_friction.suggested";
    String ACTION_REFUND_FRICTION_SHOPPERS_CHOICE = "batch.picking.refund_friction.shoppers_choice";
    String ACTION_REFUND_FRICTION_CUSTOMER_CHOICE = "batch.picking.refund_friction.customer_choice";
    String PROP_EVENT_STATE = "event_state";
    String VALUE_EVENT_STATE_INSTACART_SUGGESTED = "instacart_suggested";
    /**
     * "shoppers_choice" is also the last segment of ACTION_REFUND_FRICTION_SHOPPERS_CHOICE, but
     * the two full strings differ.
     */
    String VALUE_EVENT_STATE_SHOPPERS_CHOICE = "shoppers_choice";
    String VALUE_EVENT_STATE_USERS_CHOICE = "users_choice";
    String VALUE_EVENT_STATE_REFUND_REQUESTED = "refund_requested";
    String VALUE_EVENT_STATE_REPLACED = "replaced";
    String VALUE_EVENT_STATE_SPECIAL_REQUEST = "special_request";

    String ACTION_COMPETITIVE_APPS_INSTALLED = "competitive_app_installed";

    String ACTION_ORDER_CHANGES_CHANGE_REQUEST = "order_changes.change_request";
    String ACTION_ORDER_CHANGES_CALL = "order_changes.call";
    String ACTION_ORDER_CHANGES_ORIGINAL_ITEM = "order_changes.original_item";
    /********************** PICKING PROPS ***********************/
    String VALUE_PLACEMENT_DASHBOARD = "dashboard";
    /**
     * The three placement values are single words and carry no "batch.picking." prefix, even
     * though they are declared under the picking header.
     */
    String VALUE_PLACEMENT_END_SHIFT = "end_shift";
    String VALUE_PLACEMENT_WAGES = "wages";
    /**
     * All names here start with "batch.picking."; "batch.picking.item_detail" is a prefix of the
     * view_location name, so match these by equality.
     */
    String ACTION_BATCH_PICKING_SCAN_ITEM = "batch.picking.scan_item";
    String ACTION_BATCH_PICKING_SCAN_ITEM_FORCE_MARKED = "batch.picking.scan_item_forced_marked";
    String ACTION_BATCH_PICKING_ORDER_INTRO = "batch.picking.order_intro";
    String ACTION_BATCH_PICKING_ITEM_DETAIL = "batch.picking.item_detail";
    String ACTION_BATCH_PICKING_ITEM_DETAIL_VIEW_LOCATION = "batch.picking.item_detail.view_location";
    String ACTION_BATCH_PICKING_ITEM_QTY_WEIGHT_VALIDATION = "batch.picking.item_qty_weight_validation";

    /**
     * Five names share "batch.picking.item_replacement_search". The MANUAL_ENTRY value ends in
     * ".manual_entry", while MANUAL_ENTRY_SELECTED ends in ".manual_entry_selected".
     */
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_SEARCH = "batch.picking.item_replacement_search";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_SEARCH_MANUAL_ENTRY_SELECTED = "batch.picking.item_replacement_search.manual_entry_selected";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_SEARCH_SEARCH_FOUND = "batch.picking.item_replacement_search.search_found";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_SEARCH_SCAN_ITEM_INSTEAD = "batch.picking.item_replacement_search.scan_item_instead";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_MANUAL_ENTRY = "batch.picking.item_replacement_search.manual_entry";


    /**
     * The base refund name is a prefix of the four names below, each of which adds one final
     * segment.
     */
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_REFUND = "batch.picking.item_replacement_refund";

    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_REFUND_REFUNDED = "batch.picking.item_replacement_refund.refunded";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_REFUND_REPLACED_WITH_INSTACART_SUGGESTION = "batch.picking.item_replacement_refund.replaced_with_instacart_suggestion";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_REFUND_REPLACED_WITH_SHOPPERS_CHOICE = "batch.picking.item_replacement_refund.replaced_with_shoppers_choice";
    String ACTION_BATCH_PICKING_ITEM_REPLACEMENT_REFUND_REPLACED_WITH_CUSTOMER_CHOICE = "batch.picking.item_replacement_refund.replaced_with_customer_choice";

    /********************** END PICKING PROPS ***********************/

    /********************** CHECKOUT PROPS ***********************/

    /**************************DELIVERING PROPS************************/
    String ACTION_BATCH_DELIVERING_DELIVERY_START_VIEW_DISAPPEAR = "batch.delivering.delivery_start.view_disappear";

    /**
     * Three customer_missing_instructions names, two of which share a prefix and differ in
     * initiated or confirmed.
     */
    String ACTION_BATCH_DELIVERING_CUSTOMER_MISSING_INSTRUCTIONS_CALL_SHOPPER_HAPPINESS_INITIATED = "batch.delivering.customer_missing_instructions.call_shopper_happiness_initiated";
    String ACTION_BATCH_DELIVERING_CUSTOMER_MISSING_INSTRUCTIONS_CALL_SHOPPER_HAPPINESS_CONFIRMED = "batch.delivering.customer_missing_instructions.call_shopper_happiness_confirmed";
    String ACTION_BATCH_DELIVERING_CUSTOMER_MISSING_INSTRUCTIONS_SEND_NOTIFICATION_INITIATED = "batch.delivering.customer_missing_instructions.send_notification_initiated";

    String ACTION_BATCH_DELIVERING_DELIVERING_TO_CUSTOMER_VIEW_DISAPPEAR = "batch.delivering.delivering_to_customer.view_disappear";

    String ACTION_BATCH_DELIVERING_CUSTOMER_INFO_CALL_SHOPPER_HAPPINESS_CONFIRMED = "batch.delivering.customer_info.call_shopper_happiness_confirmed";
    /**
     * "customer_MIA" has upper-case letters, the only ones in any value here, so lowercasing this
     * value would produce a different string.
     */
    String ACTION_BATCH_DELIVERING_CUSTOMER_INFO_CUSTOMER_MIA = "batch.delivering.customer_info.customer_MIA";

    String ACTION_BATCH_DELIVERING_DELIVERY_COMPLETED_SWIPED = "batch.delivering.delivery_completed.swiped";
    String ACTION_BATCH_DELIVERING_DELIVERY_COMPLETED_CONFIRMED = "batch.delivering.delivery_completed.confirmed";

    /**************************END DELIVERING PROPS************************/
    /********************** END CHECKOUT PROPS ***********************/

    /********************** Start Shopping PROPS ***********************/
    String ACTION_BATCH_BRAND_NEW_START_SHOPPING = "batch.brand_new.start_shopping";

    /**
     * ACTION_BATCH_BRAND_NEW_START_SHOPPING is a prefix of these three values, each of which adds
     * one segment.
     */
    String ACTION_BATCH_BRAND_NEW_CUSTOMER_VIEW_MAP = "batch.brand_new.start_shopping.customer_view_map";
    String ACTION_BATCH_BRAND_NEW_STORE_VIEW_MAP = "batch.brand_new.start_shopping.store_view_map";
    String ACTION_BATCH_BRAND_NEW_HOLD_START_SHOPPING = "batch.brand_new.start_shopping.hold_start_shopping";

    /**
     * These two names sit under "batch.acknowledged.", a separate prefix from "batch.brand_new.".
     */
    String ACTION_BATCH_ACKNOWLEDGE_START_SHOPPING_LOCATION_CHECK_SHOW = "batch.acknowledged.start_shopping_location_check.show";
    String ACTION_BATCH_ACKNOWLEDGE_START_SHOPPING_LOCATION_CHECK_BUTTON_CLICK = "batch.acknowledged.start_shopping_location_check.button_click";

    /********************** END Start Shopping PROPS ***********************/

    /********************** SHOPPER ORIENTATION PROPS ***********************/

    String ACTION_ORIENTATION_ZONE_SELECTION_MODULE_VIEW_APPEAR = "shopper_orientation.tooltip_zone_selection.view_appear";
    /**
     * Each orientation tooltip has a view_appear and a view_disappear name under
     * "shopper_orientation.", but the delivery tooltip pair is under "delivery." instead.
     */
    String ACTION_ORIENTATION_ZONE_SELECTION_MODULE_VIEW_DISAPPEAR = "shopper_orientation.tooltip_zone_selection.view_disappear";

    String ACTION_ORIENTATION_SCAN_MODULE_VIEW_APPEAR = "shopper_orientation.tooltip_scan_item.view_appear";
    String ACTION_ORIENTATION_SCAN_MODULE_VIEW_DISAPPEAR = "shopper_orientation.tooltip_scan_item.view_disappear";

    String ACTION_ORIENTATION_ITEM_FOUND_MODULE_VIEW_APPEAR = "shopper_orientation.tooltip_found_item.view_appear";
    String ACTION_ORIENTATION_ITEM_FOUND_MODULE_VIEW_DISAPPEAR = "shopper_orientation.tooltip_found_item.view_disappear";

    String ACTION_ORIENTATION_TOOLTIP_SCAN_BAG_VIEW_APPEAR = "shopper_orientation.tooltip_scan_bag.view_appear";
    String ACTION_ORIENTATION_TOOLTIP_SCAN_BAG_VIEW_DISAPPEAR = "shopper_orientation.tooltip_scan_bag.view_disappear";

    String ACTION_ORIENTATION_TOOLTIP_DELIVERY_NAVIGATE_VIEW_APPEAR = "delivery.delivery_tooltip_navigate.view_appear";
    String ACTION_ORIENTATION_TOOLTIP_DELIVERY_NAVIGATE_VIEW_DISAPPEAR = "delivery.delivery_tooltip_navigate.view_disappear";


    /********************** END SHOPPER ORIENTATION PROPS ***********************/

    /********************** APPLICANT ONBOARDING **********************/
    String ACTION_APPLICANT_ONBOARDING_START_SUBMIT = "applicant.paperwork.start.submit";
    /**
     * The six paperwork steps each have a submit and a view_disappear name, and
     * shopper_info_verification also has an edit name; all thirteen start with
     * "applicant.paperwork.".
     */
    String ACTION_APPLICANT_ONBOARDING_START_VIEW_DISAPPEAR = "applicant.paperwork.start.view_disappear";
    String ACTION_APPLICANT_ONBOARDING_VERIFY_ID_SUBMIT = "applicant.paperwork.verify_id.submit";
    String ACTION_APPLICANT_ONBOARDING_VERIFY_ID_VIEW_DISAPPEAR = "applicant.paperwork.verify_id.view_disappear";
    String ACTION_APPLICANT_ONBOARDING_SHOPPER_INFO_VERIFICATION_EDIT = "applicant.paperwork.shopper_info_verification.edit";
    String ACTION_APPLICANT_ONBOARDING_SHOPPER_INFO_VERIFICATION_SUBMIT = "applicant.paperwork.shopper_info_verification.submit";
    String ACTION_APPLICANT_ONBOARDING_SHOPPER_INFO_VERIFICATION_VIEW_DISAPPEAR = "applicant.paperwork.shopper_info_verification.view_disappear";
    String ACTION_APPLICANT_ONBOARDING_BACKGROUND_CONSENT_SUBMIT = "applicant.paperwork.background_consent.submit";
    String ACTION_APPLICANT_ONBOARDING_BACKGROUND_CONSENT_VIEW_DISAPPEAR = "applicant.paperwork.background_consent.view_disappear";
    String ACTION_APPLICANT_ONBOARDING_DIRECT_DEPOSIT_SETUP_SUBMIT = "applicant.paperwork.direct_deposit_setup.submit";
    String ACTION_APPLICANT_ONBOARDING_DIRECT_DEPOSIT_SETUP_VIEW_DISAPPEAR = "applicant.paperwork.direct_deposit_setup.view_disappear";
    String ACTION_APPLICANT_ONBOARDING_SIGN_PAPERWORK_SUBMIT = "applicant.paperwork.sign_paperwork.submit";
    String ACTION_APPLICANT_ONBOARDING_SIGN_PAPERWORK_VIEW_DISAPPEAR = "applicant.paperwork.sign_paperwork.view_disappear";

    /********************** SHOPPER EARNINGS LANDING **********************/

    // shopper.earnings_landing.view_disappear
    String ACTION_SHOPPER_EARNINGS_LANDING_VIEW_DISAPPEAR = "shopper.earnings_landing.view_disappear";
    /**
     * The earnings and metrics names all start with "shopper."; the shift ones add "shift.", so
     * "shopper.earnings_day" and "shopper.shift.earnings_day_rate" are unrelated by prefix.
     */
    String ACTION_SHOPPER_EARNINGS_DAY_VIEW_DISAPPEAR = "shopper.earnings_day.view_disappear";

    // shopper.shift.earnings_day_rate.view_disappear
    String ACTION_SHOPPER_SHIFT_EARNINGS_DAY_RATE_VIEW_DISAPPEAR = "shopper.shift.earnings_day_rate.view_disappear";

    // shopper.earnings_week.view_disappear
    String ACTION_SHOPPER_EARNINGS_WEEK_VIEW_DISAPPEAR = "shopper.earnings_week.view_disappear";

    // shopper.shift.pickup_day_hours.save
    String ACTION_SHOPPER_SHIFT_PICKUP_DAY_HOURS_SAVE = "shopper.shift.pickup_day_hours.save";

    // shopper.shift.pickup_day_hours.view_appear
    String ACTION_SHOPPER_SHIFT_PICKUP_DAY_HOURS_VIEW_APPEAR = "shopper.shift.pickup_day_hours.view_appear";

    // shopper.shift.pickup_day_hours.view_load
    String ACTION_SHOPPER_SHIFT_PICKUP_DAY_HOURS_VIEW_LOAD = "shopper.shift.pickup_day_hours.view_load";

    // shopper.shift.pickup_day.view_load
    String ACTION_SHOPPER_SHIFT_PICKUP_DAY_VIEW_LOAD = "shopper.shift.pickup_day.view_load";

    // shopper.metrics_ratings.view_disappear
    String ACTION_SHOPPER_METRICS_RATINGS_VIEW_DISAPPEAR = "shopper.metrics_ratings.view_disappear";

    // shopper.metrics.view_disappear
    String ACTION_SHOPPER_METRICS_VIEW_DISAPPEAR = "shopper.metrics.view_disappear";

    // shopper.shift.pickup_day.tab_change
    String ACTION_SHOPPER_SHIFT_PICKUP_DAY_TAB_CHANGE = "shopper.shift.pickup_day.tab_change";
    /***************************************************************************/
}
