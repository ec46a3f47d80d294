/*
 * Collects string constants in one interface, where every field is implicitly public, static and
 * final. Classes refer to them as ISApiConsts.NAME or, by implementing the interface, by the bare
 * name. Most are PARAM_ names whose values are lowercase snake_case keys. A few hold other forms,
 * such as the capitalized topic types and the comma-joined embed lists. Each is a compile-time
 * constant String, so its value is copied into every class that reads it, and a changed value
 * takes effect only in classes rebuilt afterwards.
 */
package com.instacart.instashopper.v2.network;

public interface ISApiConsts {

    /**
     * Both of these are constant expressions that are inlined into each class reading them, so
     * replacing a value means rebuilding those classes, not just this interface.
     */
    String INSTACART_CLIENT_ID = "YOUR_CLIENT_ID";
    String INSTACART_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * TIERED and PARAM_DEMO_PERFORMANCE share no prefix with the groups below, so search for each
     * by its literal value when tracing where it is used.
     */
    String TIERED = "tiered";
    String PARAM_DEMO_PERFORMANCE = "demo_performance";

    String PARAM_USERNAME = "username";
    String PARAM_TOPIC_ID = "topic_id";
    String PARAM_TOPIC_TYPE = "topic_type";
    /**
     * The three topic-type values begin with an uppercase letter, unlike the keys around them. A
     * comparison with String.equals against them is case-sensitive, so regionfails to match
     * Region.
     */
    String PARAM_TOPIC_TYPE_REGION = "Region";
    String PARAM_TOPIC_TYPE_ORDERDELIVERY = "OrderDelivery";
    String PARAM_TOPIC_TYPE_CHAT_CONVERSATION = "ChatConversation";
    String PARAM_PASSWORD = "password";
    String PARAM_GRANT_TYPE = "grant_type";
    String PARAM_ASSERTION = "assertion";
    /**
     * PARAM_GRANT_TYPE_ASSERTION and PARAM_GRANT_TYPE_PASSWORD hold the same strings as
     * PARAM_ASSERTION and PARAM_PASSWORD. They are separate constants, so editing one of a pair
     * leaves the other unchanged.
     */
    String PARAM_GRANT_TYPE_ASSERTION = "assertion";
    String PARAM_GRANT_TYPE_PASSWORD = "password";
    String PARAM_REAL_TOKEN = "real_token";
    String PARAM_TOKEN = "token";
    String PARAM_INTENT = "intent";

    String PARAM_MATCH = "match";

    String PARAM_CLIENT_ID = "client_id";
    String PARAM_CLIENT_SECRET = "client_secret";

    String PARAM_SCOPE = "scope";
    /**
     * PARAM_SCOPE_DRIVER and PARAM_DRIVER both equal driver, so a search by value finds two
     * constants with different names.
     */
    String PARAM_SCOPE_DRIVER = "driver";

    String PARAM_SSN = "ssn";

    String PARAM_ID_NUMBER = "id_number";
    String PARAM_ID_TYPE = "id_type";
    String PARAM_IXREREX_SCAN_REFERENCE_ID = "ixrerex_scan_reference_id";

    String PARAM_PHONE_NUMBER_TO_USER = "phone_number_to_user";
    String PARAM_DRIVER = "driver";

    /**
     * Each of these three constants stands alone, so the Z, Y, X order in which they are declared
     * has no effect on their values or use.
     */
    String PARAM_Z = "z";
    String PARAM_Y = "y";
    String PARAM_X = "x";

    String PARAM_LOOKUP_CODE = "lookup_code";
    String PARAM_RECEIPT_ID = "receipt_id";
    String PARAM_Q = "q";
    String PARAM_UPC = "upc";
    String PARAM_INSURANCE = "insurance";

    String PARAM_IMAGE = "image";
    String PARAM_IN_LOCKER = "in_locker";
    String PARAM_AVATAR = "avatar";
    String PARAM_EMAIL = "email";
    String PARAM_FIRST_NAME = "first_name";
    String PARAM_LAST_NAME = "last_name";
    String PARAM_DISPLAY_NAME = "display_name";
    String PARAM_DEVICE_TOKEN = "device_token";
    String PARAM_LICENSE = "license";
    String PARAM_INVENTORY_AREA_ID = "inventory_area_id";
    String PARAM_ROLL = "roll";
    String PARAM_MODEL = "model";
    String PARAM_FAMILY = "family";

    // Android
    String PARAM_DEVICE_TYPE = "device_type";
    /**
     * The value is the lowercase word android, and a String.equals comparison against a
     * differently cased value would not match it.
     */
    String PARAM_ANDROID = "android";

    String PARAM_OS_VERSION = "os_version";
    String PARAM_API_LEVEL = "api_level";
    String PARAM_CAMERA_RES = "camera_res";
    String PARAM_BRAND = "brand";
    String PARAM_ALL = "all";
    String PARAM_GOOGLE_PLAY_SERVICES_STATUS = "google_play_services_status";

    String PARAM_WAREHOUSE_ID = "warehouse_id";
    String PARAM_WAREHOUSE_LOCATION_ID = "warehouse_location_id";
    String PARAM_ITEM_LOCATION_ID = "item_location_id";
    String PARAM_DEPARTMENT_ID = "department_id";
    String PARAM_SPECIAL_REQUESTS = "special_requests";

    String PARAM_CARD_NUMBER = "card_number";
    String PARAM_SHOPPER_SCAN = "shopper_scan";
    String PARAM_SCANS = "scans";

    /**
     * PARAM_BODY and PARAM_DATA are generic keys. Several keys here differ only by a trailing s,
     * such as PARAM_ITEM and PARAM_ITEMS, so use the exact constant rather than retyping the
     * value.
     */
    String PARAM_BODY = "body";
    String PARAM_DATA = "data";
    String PARAM_SCANNED_STRING = "scanned_string";
    String PARAM_SCANNED_STRING_TYPE = "scanned_string_type";

    String PARAM_ACCURACY = "accuracy";
    String PARAM_ALTITUDE = "altitude";
    String PARAM_SPEED = "speed";


    String PARAM_READ_AT = "read_at";

    String PARAM_FOUND_AT = "found_at";
    String PARAM_MIA_COMMENT = "mia_comment";
    String PARAM_SUBSTITUTE_ID = "substitute_id";

    String PARAM_TOS = "tos";

    String PARAM_CODE = "code";
    String PARAM_NOTES = "notes";

    String PARAM_NUM_OF_BAGS = "num_of_bags";

    String PARAM_ADDRESS_ID = "address_id";
    String PARAM_CHAT_MESSAGE = "chat_message";

    String PARAM_REMOTE_LICENSE_URL = "remote_license_url";
    String PARAM_BIRTHDAY = "birthday";

    String PARAM_UNIT = "unit";
    String PARAM_UNLISTED = "unlisted";
    String PARAM_DESCRIPTION = "description";
    String PARAM_AMOUNT = "amount";
    String PARAM_PRICE = "price";
    String PARAM_COST_PRICE_PER_UNIT = "cost_price_per_unit";
    String PARAM_COST_UNIT = "cost_unit";
    String PARAM_TAGS = "tags";
    String PARAM_CREATE = "create";
    String PARAM_ZONE_IDS = "zone_ids";

    /**
     * Longitude and latitude are two separate keys, and this interface implies no order between
     * them.
     */
    String PARAM_LONGITUDE = "longitude";
    String PARAM_LATITUDE = "latitude";

    String PARAM_DEVICE_ID = "device_id";
    String PARAM_DRIVERS_LICENSE = "drivers_license";
    String PARAM_LICENSE_DATE_OF_BIRTH = "license_date_of_birth";
    String PARAM_LICENSE_EXPIRATION = "license_expiration";
    String PARAM_COUNTRY = "country";

    String PARAM_SHOPPER_MESSAGE = "shopper_message";

    String PARAM_PROVIDER = "provider";
    String PARAM_SOURCE = "source";

    String PARAM_DATE_OF_BIRTH = "date_of_birth";

    String PARAM_REMOTE_INSURANCE_URL = "remote_insurance_url";
    String PARAM_REMOTE_AVATAR_URL = "remote_avatar_url";
    String PARAM_SIGNATURE = "signature";
    String PARAM_REMOTE_IMAGE_URL = "remote_image_url";

    /**
     * The PARAM_EMBED_*_VALUE constants further down share this key's name as their prefix.
     */
    String PARAM_EMBED = "embed";
    String PARAM_FILTERS = "filters";

    String PARAM_ID = "id";
    String PARAM_PRODUCT_CODES = "product_codes";

    String PARAM_STATUS = "status";

    String PARAM_ORDER_ID = "order_id";
    String PARAM_BATCH_ID = "batch_id";
    String PARAM_PRODUCT_ID = "product_id";
    String PARAM_WAREHOUSE_LOCATION_COMMENT = "warehouse_location_comment";
    String PARAM_ORDER_ISSUE = "order_issue";
    String PARAM_RATING = "rating";
    String PARAM_PICKED_VIA = "picked_via";
    String PARAM_QTY = "qty";
    String PARAM_ORDER_DELIVERY_ID = "order_delivery_id";
    String PARAM_SENDER_NAME = "sender_name";
    String PARAM_SENDER_AVATAR_URL = "sender_avatar_url";

    String PARAM_TAKE_10_MIN_BREAK = "take_10_min_break";

    String PARAM_ZONE_ID = "zone_id";

    /**
     * This is one string of comma-separated names with no spaces. To add a name, append a comma
     * and then the name. A stray space would become part of the next name for any reader that
     * splits on commas alone.
     */
    String PARAM_EMBED_BATCH_VALUE = "order_deliveries,warehouse,warehouse_location,suggested_warehouse_location,warehouse_locations,zone,shopper";
    /**
     * This and the next constant both begin with item,substitute. The first ends with
     * order_item_changes and the second with replacement_choice,picking_replacements, so a change
     * to the shared start must be made in both strings.
     */
    String PARAM_EMBED_ORDER_ITEM_VALUE = "item,substitute,order_item_changes";
    String PARAM_EMBED_ORDER_ITEM_REPLACEMENTS_VALUE = "item,substitute,replacement_choice,picking_replacements";

    String PARAM_STARTS_AT = "starts_at";
    String PARAM_ENDS_AT = "ends_at";
    String PARAM_AVAILABLE_HOURS = "available_hours";

    String PARAM_DATE = "date";
    String PARAM_THIS_WEEK = "this_week";
    String PARAM_PAY_PERIOD_ID = "pay_period_id";

    String PARAM_IS_HOME = "is_home";
    String PARAM_PRIMARY_ZONE_ID = "primary_zone_id";
    String PARAM_ZONES = "zones";
    String PARAM_ITEMS = "items";
    String PARAM_SLOTS = "slots";
    String PARAM_DAY = "day";
    String PARAM_NEW_ITEM = "new_item";
    String PARAM_PRODUCT_TYPE = "product_type";
    String PARAM_SUBSTITUTE_REASON = "substitute_reason";
    String PARAM_QTY_PICKED = "qty_picked";
    String PARAM_STATE = "state";
    String PARAM_HAS_AUTOFOCUS = "has_autofocus";
    String PARAM_NEW_SCANNER_OPERATIONAL = "new_scanner_operational";
    String PARAM_MIDDLE_NAME = "middle_name";
    String PARAM_ADDRESS = "address";
    String PARAM_ACCOUNT_NUMBER = "account_number";
    String PARAM_STRIPE_TOKEN_ID = "stripe_token_id";
    String PARAM_SESSION_ID = "session_id";

    String PARAM_GROUP_BY = "group_by";

    /**
     * The constant's name and its value disagree: the value is canceled_because_sick, so match it
     * elsewhere by that literal, not by the constant's name.
     */
    String PARAM_CANCELATION_IS_SICK_LEAVE = "canceled_because_sick";
    /**
     * PARAM_BAGS and the three bags_in_ keys, together with PARAM_NUM_OF_BAGS, PARAM_BAGS_EXPECTED
     * and PARAM_BAGS_FOUND, are six separate literals, and none is built from another.
     */
    String PARAM_BAGS = "bags";
    String PARAM_BAGS_IN_FRIDGE = "bags_in_fridge";
    String PARAM_BAGS_IN_FREEZER = "bags_in_freezer";
    String PARAM_BAGS_IN_SHELVES = "bags_in_shelves";

    String PARAM_DATE_OF_EXPIRATION = "date_of_expiration";
    String PARAM_MAP_APP = "map_app";

    String PARAM_ATTACHMENTS = "attachments";
    String PARAM_ATTACHMENT_REASON = "attachment_reason";

    String PARAM_BAGS_EXPECTED = "bags_expected";
    String PARAM_BAGS_FOUND = "bags_found";

    String PARAM_BOOST_WHERE = "boost_where";

    /**
     * These differ from PARAM_STARTS_AT and PARAM_ENDS_AT only in tense, ended_at versus ends_at,
     * so the two pairs are four distinct keys.
     */
    String PARAM_ENDED_AT = "ended_at";
    String PARAM_STARTED_AT = "started_at";
    String PARAM_LOCATION_NAME = "location_name";
    String PARAM_LOCATION_TYPE = "location_type";

    String PARAM_MEASURED_AT = "measured_at";
    /**
     * The name puts TRUETIME last, but the value puts true first, so this value cannot be derived
     * from the name.
     */
    String PARAM_MEASURED_AT_TRUETIME = "true_measured_at";
    String PARAM_DESTROY_BATCHES = "destroy_batches";

    String PARAM_FIXED_QTY = "fixed_qty";

    String PARAM_FOUND_PRICE_PER_UNIT = "found_price_per_unit";
    String PARAM_FOUND_VIA = "found_via";
    String PARAM_ORDERED_WEIGHT = "ordered_weight";
    String PARAM_DELIVERED_WEIGHT = "delivered_weight";
    String PARAM_QUANTITY_FOUND = "quantity_found";
    String PARAM_BATCH_TYPE = "batch_type";
    /**
     * PARAM_ORDER_ITEM_IDS, PARAM_ORDER_ITEM_ID, PARAM_ITEM_ID and PARAM_ITEM_IDS each differ from
     * another by one word or one letter, so a slip in the constant picks a different key without
     * any compile error.
     */
    String PARAM_ORDER_ITEM_IDS = "order_item_ids";
    String PARAM_ORDER_ITEM_ID = "order_item_id";
    String PARAM_ITEM_ID = "item_id";
    String PARAM_ALCOHOLIC = "alcoholic";
    String PARAM_ITEM = "item";
    String PARAM_SCAN_CODE = "scan_code";
    String PARAM_NAME = "name";
    String PARAM_DELIVERY_ID = "delivery_id";
    String PARAM_PROPERTIES = "properties";
    String PARAM_ITEM_IMAGE = "item_image";
    String PARAM_PROJECTS = "projects";

    String PARAM_RATING_CATEGORY = "rating_category";
    String PARAM_FEEDBACK = "feedback";
    String PARAM_REFUND_REASON = "refund_reason";
    String PARAM_COMMENT = "comment";
    String PARAM_BATCH_ASSIGNMENT_MESSAGE = "batch_assignment_message";
    String PARAM_IN_STORE_SALES_TAX = "in_store_sales_tax";
    String PARAM_IN_STORE_TOTAL = "in_store_total";
    String PARAM_FOUND_PRICE_TOTAL = "found_price_total";
    String PARAM_CORRECT_SIZE = "correct_size";
    String PARAM_CORRECT_PRICE = "correct_price";

    String PARAM_RUN_ID = "run_id";

    String PARAM_FLAGGABLE_ID = "flaggable_id";
    String PARAM_ROLE_TYPE = "role_type";
    String PARAM_RECEIPT_IMAGE = "receipt_image";
    String PARAM_ORDER_DELIVERY = "order_delivery";
    String PARAM_ITEM_IDS = "item_ids";
    String PARAM_REASON = "reason";
    String PARAM_ORDER_ITEM = "order_item";
    String PARAM_ORDER_ITEMS = "order_items";
    String PARAM_DISTANCE = "distance";
    /**
     * PARAM_AMOUNT_CENTS differs from PARAM_AMOUNT only by the _cents suffix. The two are separate
     * keys with separate values.
     */
    String PARAM_AMOUNT_CENTS = "amount_cents";
    String PARAM_PITCH = "pitch";
    String PARAM_YAW = "yaw";
    String PARAM_DIRECTION = "direction";
    String PARAM_CAPTURED_BY_DEVICE_AT = "captured_by_device_at";
    String PARAM_ADDED_BY_DRIVER_ID = "added_by_driver_id";

    /**
     * Both of these keys begin with delivery_. PARAM_DELIVERY_ID further up is the bare
     * delivery_id, a third distinct value.
     */
    String PARAM_DELIVERY_ID_TO_ADDRESS = "delivery_id_to_address";
    String PARAM_DELIVERY_RECIPIENT_NAME = "delivery_recipient_name";
}
