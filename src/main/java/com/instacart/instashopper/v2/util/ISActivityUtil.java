/*
 * Collects the app's screen navigation into static helpers. Each launcher builds an Intent for a
 * target screen, fills it with extras keyed by the IntentExtras constants and starts it, for a
 * result when a request code is given. Most launchers then call one of the
 * overridePendingTransition helpers at the end of the class; that call affects only the transition
 * just requested, so it must follow startActivity. The receiving screens read the same keys back
 * through the get*Extra readers, which take the launching Intent first and fall back to the
 * saved-instance Bundle. Other helpers open system screens (settings, dialer, maps, camera,
 * document picker) or map a batch's workflow state to a screen class.
 */
package com.instacart.instashopper.v2.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.auth.ISLoginActivity;
import com.instacart.instashopper.v2.batch.ISBatchAcknowledgeActivity;
import com.instacart.instashopper.v2.batch.ISBatchMapActivity;
import com.instacart.instashopper.v2.batch.ISBatchPickActivity;
import com.instacart.instashopper.v2.batch.ISCustomerInfoActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSBagCheckActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCheckoutActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCustomerSamplesActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReceiptCheckActivity;
import com.instacart.instashopper.v2.batch.postshopping.ISPSReviewChangesActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliverOrderActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryListActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSDeliveryScanBagsActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSForceMarkBagActivity;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsActivity;
import com.instacart.instashopper.v2.communication.ISCommunicationActivity;
import com.instacart.instashopper.v2.customer.ISChatLogActivity;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.dashboard.referral.ISReferralActivity;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISScheduleFeedbackActivity;
import com.instacart.instashopper.v2.dashboard.shopperfeedback.ISShiftMetricsActivity;
import com.instacart.instashopper.v2.delivery.ISCustomerContactActivity;
import com.instacart.instashopper.v2.delivery.ISCustomerViewItemsActivity;
import com.instacart.instashopper.v2.delivery.ISMiaActivity;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISFeatureFlagsActivity;
import com.instacart.instashopper.v2.help.ISHelpActivity;
import com.instacart.instashopper.v2.help.ISLicensesActivity;
import com.instacart.instashopper.v2.help.ISMapViewActivity;
import com.instacart.instashopper.v2.help.ISStaticWebViewActivity;
import com.instacart.instashopper.v2.item.ISIncorrectItemActivity;
import com.instacart.instashopper.v2.item.ISItemAdd2Activity;
import com.instacart.instashopper.v2.item.ISItemInlineReplaceActivity;
import com.instacart.instashopper.v2.item.ISItemNotFoundActivity;
import com.instacart.instashopper.v2.item.ISItemPickActivity;
import com.instacart.instashopper.v2.item.ISItemPickDetailActivity;
import com.instacart.instashopper.v2.item.ISItemSearchActivity;
import com.instacart.instashopper.v2.item.ISOrderItemChangeActivity;
import com.instacart.instashopper.v2.item.ISOrderItemPhotoActivity;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISChatIface;
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISWorkflowStateMachine;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter;
import com.instacart.instashopper.v2.push.ISPushDbApi;
import com.instacart.instashopper.v2.scan.ISItemMultiScanActivity;
import com.instacart.instashopper.v2.scan.ISItemScanActivity;
import com.instacart.library.util.ILT;

import java.io.File;
import java.io.Serializable;

import timber.log.Timber;

// static-only, not instantiable
public final class ISActivityUtil {

    /**
     * Log tag passed to Timber for every warning and debug line written by this class; it is the
     * simple class name.
     */
    private final static String TAG = ISActivityUtil.class.getSimpleName();

    /**
     * Opens the system location-source settings screen by its action string.
     * FLAG_ACTIVITY_NEW_TASK is what Android requires for starting an activity from a Context that
     * is not an Activity, such as an application context.
     */
    public static void showLocationSystemSettings(Context context) {
        Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(locationIntent);
    }

    /**
     * Opens this app's page in system settings, with the data Uri built by fromParts as
     * package:<packageName>. Unlike startInstalledAppDetailsActivity it adds no flags to the
     * Intent.
     */
    public static void showAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Action strings that launchers set on Intents. For example, showItemAddDetailActivity sets
     * ACTION_ITEM_ADD as the Intent action. The values are plain literals, so sender and reader
     * must agree on the exact string.
     */
    public interface IntentActions {
        public static final String ACTION_REPLACE = "replace";
        public static final String ACTION_ITEM_FOUND = "item_found";
        public static final String ACTION_REFUND = "refund";
        public static final String ACTION_DRIVER_SIGNATURE = "driver_signature";
        public static final String ACTION_DRIVER_UPDATED = "driver_updated";
        public static final String ACTION_MANUAL_UPC = "manual_upc";
        public static final String ACTION_REPLACEMENT = "replacement";
        public static final String ACTION_IXREREX_ONLY = "ixrerex_only";
        public static final String ACTION_FINISH_ONBOARDING = "finish_onboarding";
        public static final String ACTION_FETCH = "fetch";
        public static final String ACTION_FORCE_PICK = "force_pick";
        public static final String ACTION_ITEM_ADD = "item_add";
        public static final String ACTION_IMAGE_SHOW = "image_show";
        public static final String ACTION_IMAGE_HIDE = "image_hide";
    }

    /**
     * Keys shared by the Intent extras written here and the saved-state Bundle entries read back
     * by the get*Extra helpers. A constant's name and its string value do not always match, as
     * with ORDER_ITEM_ID_TO_REPLACE, UPC_FROM_SCAN and SHOW_POPUPS. Readers must therefore use the
     * constant rather than retype the string.
     */
    public interface IntentExtras {
        public static final String SCAN_RESULT = "scan_result";
        public static final String SCAN_RESULT_FORMAT = "scan_result_format";
        public static final String BATCH_ID = "batch_id";
        public static final String NAME = "name";
        public static final String UPC = "upc";
        public static final String ACTION = "action";
        public static final String ITEM = "item";
        public static final String ORDER_ITEM_ID = "order_item_id";
        /**
         * startAddItemActivityForResult stores the id of the item being replaced under this key.
         * The replacement order item's own id goes under ORDER_ITEM_ID.
         */
        public static final String ORDER_ITEM_ID_TO_REPLACE = "item_to_replace";
        public static final String IMAGE_STRING = "image_string";
        public static final String IMAGE_URL = "image_url";
        public static final String LARGE_IMAGE_URL = "large_image_url";
        public static final String PLACEMENT = "placement";
        public static final String ORDER_DELIVERY = "order_delivery";
        public static final String ORDER_DELIVERY_ID = "order_delivery_id";
        public static final String DYNAMIC_CONTENT = "dynamic_content";
        public static final String SHOW_PROGRESS = "show_progress";
        public static final String REIMBURSEMENT_REQUEST = "reimbursement_request";
        public static final String TRACKING_DATA = "tracking_data";
        public static final String EARNING_DAILY = "earning_daily";
        public static final String EARNING_WEEK = "earning_week";
        public static final String RATES_INFO = "rates_info";
        public static final String TITLE = "title";
        public static final String HTML_CONTENT = "html_content";
        public static final String HTML_URI = "html_uri";
        public static final String SHOW_DASHBOARD = "show_dashboard";
        public static final String HTML_EXTERNAL_URL = "html_external_url";
        public static final String INCORRECT_ITEM = "incorrect_item";
        public static final String MENU_ITEM = "menu_item";
        /**
         * showBatchPickingActivity stores false under this key for every batch screen it opens.
         */
        public static final String SHOW_POPUPS = "no_toasts";
        public static final String PAGE = "page";
        public static final String STEP = "step";
        public static final String MESSAGE_ID = "message_id";
        public static final String IMAGE_PROCESS_TARGET = "image_process_target";
        public static final String ORIENTATION_DATA = "orientation_data";
        public static final String ORIENTATION_IDENTIFIER = "orientation_identifier";
        public static final String BOTTOM_SHEET_OPEN = "bottom_sheet_open";
        public static final String HEIGHT = "height";
        public static final String WIDTH = "width";
        public static final String LEFT = "left";
        public static final String TOP = "top";
        public static final String WAREHOUSE_LOCATION = "warehouse_location";
        public static final String ANIMATE_EXIT = "animate_exit";
        public static final String UUID = "uuid";
        public static final String PRIMARY_ACTION = "primary_action";
        public static final String REPLACEMENT_ITEM = "replacement_item";
        public static final String FULL_SERVICE = "full_service";
        public static final String ATTACHMENT_REASON = "attachment_reason";
        public static final String REPLACEMENT_ITEM_QUANTITY = "replacement_item_quantity";
        public static final String COST_PRICE_PER_UNIT = "cost_price_per_unit";
        public static final String FORCE_MARK_FOUND = "force_mark_found";
        public static final String SHIFT_FEEDBACK_CATEGORIES = "shift_feedback_categories";
        public static final String FEEDBACK_TYPE = "feedback_type";
        public static final String ORDER_ITEM = "order_item";
        public static final String VIA = "via";
        /**
         * Carries a scanned UPC string to the item-not-found screen and the add-item screen.
         */
        public static final String UPC_FROM_SCAN = "from_scan";
        public static final String ROUTING_URL = "routing_url";
        public static final String COMMENT = "comment";
        public static final String COMMENT_ENABLED = "comment_enabled";
        public static final String SHIFT_TYPE = "shift_type";
        public static final String SHIFT_RATING = "shift_rating";
        public static final String NEEDS_REVIEW = "needs_review";
        public static final String EARNING_DELAYED_LIST = "earning_delayed_list";
        public static final String EARNING_DAILY_LIST = "earning_daily_list";
        public static final String LIST_OF_CBTS_AVAILABLE = "list_of_cbts_available";
        public static final String EARNING_PAYMENT_WEEK = "payment_week";
        public static final String SCHEDULE_FEEDBACK = "schedule_feedback";
        public static final String FEEDBACK_ONLY = "feedback_only";
        public static final String SHIFT_METRICS = "shift_metrics";
        public static final String FOUND_WEIGHT = "found_weight";
        public static final String FOUND_QUANTITY = "found_quantity";
    }

    /**
     * request ids
     */
    public interface RequestCodes {
        /**
         * Codes passed to startActivityForResult so that onActivityResult can tell which launch
         * returned. Every value listed here is distinct, and a new code must not reuse one of
         * them. REFRESH is used by showBatchPickingActivity and showBatchMapActivity. scanUpc
         * chooses among SCAN, SCAN_CHECK and SCAN_MULTI.
         */
        public static final int REFRESH = 23;
        public static final int RELOAD = 24;
        public static final int FINISH = 25;
        public static final int VIEWER = 26;
        public static final int SCAN = 27;
        public static final int SCAN_CHECK = 28;
        public static final int SCAN_MULTI = 29;
        public static final int SIGNATURE = 47;
        public static final int CAMERA = 43;
        public static final int GALLERY = 44;
        public static final int ADD_ITEM_CONFIRMATION = 48;
        public static final int INBOX = 49;
        public static final int OVERLAY_PERMISSION = 52;
        public static final int FIND_BAGS = 56;
        public static final int FORCE_MARK = 57;
        public static final int AGE_VERIFICATION = 58;
        public static final int IXREREX_VERIFIED = 59;
        public static final int LOCATION_CHECK = 60;
    }

    /**
     * Builds a geo URI centred on 0,0 at zoom 15, with the address as the q search query and its
     * spaces turned into plus signs. For "1 Main St" it returns geo:0,0?z=15&q=1+Main+St. The
     * address is passed to String.format as an argument, not as the pattern, so a percent sign in
     * it is kept as is. A null address throws NullPointerException from replaceAll.
     */
    public static String getAddressGeoUrl(final String orderAddress) {
        return String.format("geo:0,0?z=" + 15 + "&q=%s", orderAddress.replaceAll(" ", "+"));
    }

    /**
     * Turns the delivery's address into a navigation string through
     * ISOrderDeliveryAddressPresenter and passes it to the String overload, which returns quietly
     * when that string is null.
     */
    public static void openMap(final Context context, ISOrderDelivery delivery) {
        openMap(context, new ISOrderDeliveryAddressPresenter(delivery.getAddress()).getNavigationAddress());
    }

    public static void openMap(final Context context, @Nullable final String orderAddress) {
        // A null address opens nothing and shows no message.
        if (orderAddress == null) {
            return;
        }

        String geo = getAddressGeoUrl(orderAddress);

        // ACTION_VIEW on a geo: URI lets any installed map app handle it. When none is installed,
        // startActivity throws ActivityNotFoundException and a short text_no_map_app toast is
        // shown instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(context, context.getString(R.string.text_no_map_app), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the in-app map screen for one batch rather than an external map app, passing only
     * BATCH_ID. The slide-in-from-bottom transition follows startActivity so that it applies to
     * this launch.
     */
    public static void openMap(Activity activity, long batchId) {
        Intent intent = new Intent(activity, ISMapViewActivity.class);
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.do_nothing);
    }

    /**
     * Returns true when either the dialer or the direct call screen started. It returns false only
     * when both attempts threw ActivityNotFoundException, after showing a long toast. The phone
     * string is appended to tel: as given.
     */
    public static boolean callPhone(final Context context, final String phone) {
        boolean result = true;
        // ACTION_DIAL first, ACTION_CALL as fallback
        final Uri parse = Uri.parse("tel:" + phone);

        try {
            // ACTION_DIAL only opens the dialer with the number filled in and needs no call
            // permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(parse);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Timber.tag(TAG).w(anfe, "");

            try {
                // ACTION_CALL places the call directly, which Android allows only when the app
                // holds the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(parse);
                context.startActivity(intent);

            } catch (ActivityNotFoundException anfe1) {
                Toast.makeText(context, R.string.text_cannot_perform_call, Toast.LENGTH_LONG).show();
                Timber.tag(TAG).w(anfe1, "");
                result = false;
            }
        }

        return result;
    }

    /**
     * Opens the home screen with no submenu selected; this is the same as passing null to the
     * two-argument overload.
     */
    public static void showDashboard(final Context context) {
        showDashboard(context, null);
    }

    /**
     * MENU_ITEM is added only for a non-null entry; otherwise the key is absent. When
     * ISHomeActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every screen above
     * it instead of stacking a second home screen on top.
     */
    public static void showDashboard(final Context context, ISDriverSubmenuEntry menuItemType) {
        final Intent intent = new Intent(context, ISHomeActivity.class);

        if (menuItemType != null) {
            intent.putExtra(IntentExtras.MENU_ITEM, menuItemType);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Three launchers open ISStaticWebViewActivity with the same TITLE key but different content
     * keys. HTML_CONTENT holds the markup itself, HTML_URI (startStaticWebView) holds a path to
     * load, and HTML_EXTERNAL_URL (startStaticWebViewExternal) holds an outside address. Each
     * launcher sets only its own content key, and this one requires an ISHomeActivity as the
     * caller.
     */
    public static void showHtmlContentStaticWebView(ISHomeActivity activity, String title, final String htmlContent) {
        Intent intent = new Intent(activity, ISStaticWebViewActivity.class);
        intent.putExtra(IntentExtras.TITLE, title);
        intent.putExtra(IntentExtras.HTML_CONTENT, htmlContent);
        activity.startActivity(intent);
        setAnimRightAndNothing(activity);
    }

    /**
     * Only the first element of the varargs path is sent, under the literal key path, and any
     * further elements are dropped. A call with no path sends no key at all. ILT.isNotEmpty
     * decides whether the array counts as empty.
     */
    public static void showHelpActivity(Activity activity, String... path) {
        Intent intent = new Intent(activity, ISHelpActivity.class);
        if (ILT.isNotEmpty(path)) {
            intent.putExtra("path", path[0]);
        }
        activity.startActivity(intent);
        setAnimRightAndNothing(activity);
    }

    /**
     * The html argument is stored under HTML_URI, so it names a page to load rather than markup,
     * in the same way startMiaActivity passes html/help/mia.html.
     */
    public static void startStaticWebView(Activity activity, String title, String html) {
        Intent intent = new Intent(activity, ISStaticWebViewActivity.class);
        intent.putExtra(IntentExtras.TITLE, title);
        intent.putExtra(IntentExtras.HTML_URI, html);
        activity.startActivity(intent);
        setAnimRightAndNothing(activity);
    }

    /**
     * Same as startStaticWebView, except that the address goes under HTML_EXTERNAL_URL.
     */
    public static void startStaticWebViewExternal(Activity activity, String title, String external_url) {
        Intent intent = new Intent(activity, ISStaticWebViewActivity.class);
        intent.putExtra(IntentExtras.TITLE, title);
        intent.putExtra(IntentExtras.HTML_EXTERNAL_URL, external_url);
        activity.startActivity(intent);
        setAnimRightAndNothing(activity);
    }

    /**
     * Picks the screen for one order item. ISOrderItemChangeActivity is used when the item has
     * recorded changes and its view model reports a pending response; otherwise ISItemPickActivity
     * is used. For example, an item with one change still awaiting a reply opens the change
     * screen, while the same item with no changes opens the pick screen. Both screens receive
     * batch, delivery and item ids, not the item object.
     */
    public static void showItemPickActivity(final Activity activity, final long batchId, final ISOrderItem orderItem) {
        final ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);

        Class<? extends Activity> clazz = ISItemPickActivity.class;

        // Both conditions must hold: an empty change list leads to the pick screen even when
        // isPendingResponse is true.
        if (!ILT.isEmpty(orderItem.getOrderItemChanges()) && orderItemViewModel.isPendingResponse()) {
            clazz = ISOrderItemChangeActivity.class;
        }
        Bundle extras = ISBundleBuilder.create()
                .with(IntentExtras.BATCH_ID, batchId)
                .with(IntentExtras.ORDER_DELIVERY_ID, orderItem.getOrderDeliveryId())
                .with(IntentExtras.ORDER_ITEM_ID, orderItem.getId())
                .build();

        Intent intent = new Intent(activity, clazz);
        intent.putExtras(extras);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.do_nothing);
    }

    /**
     * Opens the pick detail screen for an existing order item by its ids, built through
     * ISBundleBuilder. REPLACEMENT_ITEM carries the optional substitute and VIA carries the
     * OrderItemSetVia value. No transition is applied.
     */
    public static void showItemPickDetailActivity(final Activity activity, final long batchId, final long orderDeliveryId, final long orderItemId, final ISItem replacementItem, final ISOrderItem.OrderItemSetVia via, final int requestCode) {
        Bundle extras = ISBundleBuilder.create()
                .with(IntentExtras.BATCH_ID, batchId)
                .with(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId)
                .with(IntentExtras.ORDER_ITEM_ID, orderItemId)
                .with(IntentExtras.REPLACEMENT_ITEM, replacementItem)
                .with(IntentExtras.VIA, via)
                .build();

        Intent intent = new Intent(activity, ISItemPickDetailActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the pick detail launcher, this sends the whole ISOrderItem under ORDER_ITEM rather
     * than its id. It also sends the candidate replacement, its quantity and the UPC string from a
     * scan, so the target receives the item itself.
     */
    public static void showItemNotFoundActivity(final Activity activity, final long batchId, final long orderDeliveryId, final ISOrderItem orderItem, final ISItem replacementItem, final double replacementItemQuantity, final String upcFromScan, final int requestCode) {
        Bundle extras = ISBundleBuilder.create()
                .with(IntentExtras.BATCH_ID, batchId)
                .with(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId)
                .with(IntentExtras.ORDER_ITEM, orderItem)
                .with(IntentExtras.REPLACEMENT_ITEM, replacementItem)
                .with(IntentExtras.REPLACEMENT_ITEM_QUANTITY, replacementItemQuantity)
                .with(IntentExtras.UPC_FROM_SCAN, upcFromScan)
                .build();

        Intent intent = new Intent(activity, ISItemNotFoundActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.do_nothing);
    }

    /**
     * Sends two ISItem objects rather than ids: the expected item under ITEM and the other item
     * under INCORRECT_ITEM. The screen slides in from the bottom.
     */
    public static void showIncorrectItemActivity(Activity activity, long batchId, long orderDeliveryId, ISItem item, ISItem incorrectItem, int requestCode) {
        Intent intent = new Intent(activity, ISIncorrectItemActivity.class);
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        intent.putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId);
        intent.putExtra(IntentExtras.ITEM, item);
        intent.putExtra(IntentExtras.INCORRECT_ITEM, incorrectItem);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.do_nothing);
    }

    /**
     * Starts the scan Upc process.
     */
    public static void scanUpc(ISBaseHelperActivity helperActivity,
                              String extraAction, long batchId, long deliveryId, ISOrderItem orderItem,
                              @Nullable ISItem replacementItem, final ISFeatureApi featureApi) {
        // A quantity of -1.0 marks the replacement quantity as not given; getDoubleExtra uses the
        // same -1.0 when a key is missing.
        scanUpc(helperActivity, extraAction, batchId, deliveryId, orderItem, replacementItem, -1.0, featureApi);
    }

    /**
     * Starts the scan Upc process.
     */
    public static void scanUpc(ISBaseHelperActivity helperActivity,
                              String extraAction, long batchId, long deliveryId, ISOrderItem orderItem,
                              @Nullable ISItem replacementItem, double replacementItemQuantity,
                              final ISFeatureApi featureApi) {
        // Default choice is the single-item scan screen with SCAN, or SCAN_CHECK when the action
        // is the literal check.
        Class<? extends Activity> scanActivityClass = getItemScanActivityClass(helperActivity, false);
        int requestCode = RequestCodes.SCAN;
        if ("check".equals(extraAction)) {
            requestCode = RequestCodes.SCAN_CHECK;
        }

        // The flag is read once per call, so a change to it takes effect on the next scan launch.
        final boolean isMultiScanEnabled = featureApi.isMultiScanEnabled();

        // weighted items use the multi-scan screen unless adding or replacing
        if (orderItem != null && isMultiScanEnabled) {
            // A replacement, when present, decides the weight type instead of the original item,
            // because it is the item being scanned.
            final ISItem itemToScan = replacementItem != null ? replacementItem : orderItem.getItem();
            final ISItemViewModel itemViewModel = new ISItemViewModel(itemToScan);

            // Example: a loose-weight original item with action check and multi-scan on starts
            // with SCAN_CHECK, which is then overwritten by SCAN_MULTI, and goes to the multi-scan
            // screen. The same item with action replace stays on the single scan screen with SCAN.
            // A null orderItem always uses the single scan screen.
            if ((itemViewModel.isLooseWeight() || itemViewModel.isVariableWeight())
                    && !"add".equals(extraAction)
                    && !"replace".equals(extraAction)) {
                scanActivityClass = getItemMultiScanActivityClass(helperActivity);
                requestCode = RequestCodes.SCAN_MULTI;
            }
        }

        Intent intent = new Intent(helperActivity, scanActivityClass);

        // FORCE_MARK_FOUND is true for every calling screen except ISPSCustomerSamplesActivity.
        final boolean forceMarkFound = !(helperActivity instanceof ISPSCustomerSamplesActivity);

        // The replacement item is put even when null, and the quantity even when it is -1.0, so
        // hasExtra reports both keys. getSerializableExtra then returns the Intent's null without
        // consulting saved state. ORDER_ITEM_ID is the only extra that depends on a condition.
        intent.putExtra(IntentExtras.ACTION, extraAction)
                .putExtra(IntentExtras.BATCH_ID, batchId)
                .putExtra(IntentExtras.REPLACEMENT_ITEM, replacementItem)
                .putExtra(IntentExtras.REPLACEMENT_ITEM_QUANTITY, replacementItemQuantity)
                .putExtra(IntentExtras.FORCE_MARK_FOUND, forceMarkFound)
                .putExtra(IntentExtras.ORDER_DELIVERY_ID, deliveryId);

        if (orderItem != null) {
            intent.putExtra(IntentExtras.ORDER_ITEM_ID, orderItem.getId());
        }

        helperActivity.startActivityForResult(intent, requestCode);
        helperActivity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.do_nothing);
    }

    /**
     * Overload with no replacement item. It goes through the seven-argument scanUpc and so also
     * sends -1.0 as the quantity.
     */
    public static void scanUpc(ISBaseHelperActivity activity, String itemPickAction, long batchId, long deliveryId, ISOrderItem orderItem, ISFeatureApi featureApi) {
        scanUpc(activity, itemPickAction, batchId, deliveryId, orderItem, null, featureApi);
    }

    /**
     * Uses ISItemPickDetailActivity for both replacing and adding. A positive orderItemToReplaceId
     * means replace; zero or a negative id also sets ACTION_ITEM_ADD as the Intent action. The id
     * is stored under ORDER_ITEM_ID in both cases.
     */
    public static void showItemAddDetailActivity(Activity activity, long batchId, long orderDeliveryId, long orderItemToReplaceId,
                                                 ISItem item, ISOrderItem.OrderItemSetVia via, int requestCode) {
        Bundle extras = ISBundleBuilder.create()
                .with(IntentExtras.BATCH_ID, batchId)
                .with(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId)
                .with(IntentExtras.ORDER_ITEM_ID, orderItemToReplaceId)
                .with(IntentExtras.REPLACEMENT_ITEM, item)
                .with(IntentExtras.VIA, via)
                .build();

        Intent intent = new Intent(activity, ISItemPickDetailActivity.class);
        intent.putExtras(extras);
        if (orderItemToReplaceId <= 0) {
            intent.setAction(IntentActions.ACTION_ITEM_ADD);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * BATCH_ID is sent only when batchId is 0 or more, so -1 leaves the key out. showComment is a
     * nullable Boolean: null leaves COMMENT_ENABLED absent, in which case getBooleanExtra returns
     * the reader's default.
     */
    public static void showAddPhotoActivity(Activity activity, long batchId, ISOrderItem orderItem, ISItem replacementItem, double replacementItemQuantity, String actionName, Boolean showComment, int requestCode) {
        Intent intent = new Intent(activity, ISOrderItemPhotoActivity.class);
        if (batchId > -1) {
            intent.putExtra(IntentExtras.BATCH_ID, batchId);
        }
        intent.putExtra(IntentExtras.ORDER_ITEM, orderItem);
        intent.putExtra(IntentExtras.REPLACEMENT_ITEM, replacementItem);
        intent.putExtra(IntentExtras.ATTACHMENT_REASON, actionName);
        intent.putExtra(IntentExtras.REPLACEMENT_ITEM_QUANTITY, replacementItemQuantity);
        if (showComment != null) {
            intent.putExtra(IntentExtras.COMMENT_ENABLED, showComment);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The conversation is marked read in the push database before the chat screen starts. Topic
     * type and id go under the literal keys topic_type and topic_id rather than under IntentExtras
     * constants.
     */
    public static void startChatLogActivity(Context fromActivity, ISChatIface chatIface, ISPushDbApi pushDbApi) {
        pushDbApi.markChatConversationRead(chatIface);

        final Intent intent = new Intent(fromActivity, ISChatLogActivity.class);

        final Bundle extras = ISBundleBuilder.create()
                .with("topic_type", chatIface.getTopicType())
                .with("topic_id", chatIface.getTopicId())
                .build();
        intent.putExtras(extras);

        fromActivity.startActivity(intent);

        // overridePendingTransition needs an Activity, so a launch from any other kind of Context
        // keeps the default animation.
        if (fromActivity instanceof Activity) {
            setAnimRightAndNothing((Activity) fromActivity);
        }
    }

    /**
     * The inbox flag travels under the literal key inbox, and no transition is applied.
     */
    public static void startCommunicationActivity(Context fromActivity, boolean showInbox) {
        final Intent intent = new Intent(fromActivity, ISCommunicationActivity.class);

        final Bundle extras = ISBundleBuilder.create()
                .with("inbox", showInbox)
                .build();
        intent.putExtras(extras);

        fromActivity.startActivity(intent);
    }

    /**
     * Starts the login screen with no flags and no extras.
     */
    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, ISLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * The workflow state machine picks the target screen for the batch's current state. This
     * method then adds the batch id, stores false under SHOW_POPUPS and adds CLEAR_TOP. Caller
     * extras are merged last, so a caller bundle containing BATCH_ID or SHOW_POPUPS overrides
     * those values. The result comes back under REFRESH.
     */
    public static void showBatchPickingActivity(ISBaseActivity activity, ISBatch batch, ISWorkflowStateMachine workflowStateMachine, Bundle extras) {
        try {
            Intent intent = workflowStateMachine.getTargetIntent(activity, batch, false, 0L);
            intent.putExtra(IntentExtras.BATCH_ID, batch.getId());
            intent.putExtra(IntentExtras.SHOW_POPUPS, false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivityForResult(intent, ISActivityUtil.RequestCodes.REFRESH);
        } catch (ISWorkflowStateMachine.ISBatchStateIllegalBackStateException throwable) {
            new ISErrorController<>().handleError(activity, throwable, activity.mDisposables);
        }
    }

    /**
     * Looks the batch up in the local database first. When the batch is missing, nothing opens and
     * nothing is reported. The id sent is the one read back from the stored batch.
     */
    public static void showBatchMapActivity(ISBaseActivity activity, long batchId) {
        final ISBatch batch = activity.getDbApi().getBatchForId(batchId);

        if (batch != null) {
            Intent intent = new Intent(activity, ISBatchMapActivity.class);
            intent.putExtra(IntentExtras.BATCH_ID, batch.getId());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, ISActivityUtil.RequestCodes.REFRESH);

            setAnimBottomAndNothing(activity);
        }
    }

    /**
     * ORDER_DELIVERY_ID is included only for ids of 0 or more. The two-argument overload passes -1
     * to leave it out, which getLongExtra would then read back as -1.
     */
    public static void startCustomerInfoActivity(Activity activity, long batchId, long orderDeliveryId) {
        Intent intent = new Intent(activity, ISCustomerInfoActivity.class);
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        if (orderDeliveryId >= 0) {
            intent.putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId);
        }
        activity.startActivity(intent);
        setAnimBottomAndNothing(activity);
    }

    public static void startCustomerInfoActivity(Activity activity, long batchId) {
        startCustomerInfoActivity(activity, batchId, -1);
    }

    /**
     * Batch and delivery ids are both always sent here, unlike in startCustomerInfoActivity.
     */
    public static void showCustomerContactActivity(final Activity activity, final long batchId, final long orderDeliveryId) {
        final Intent intent = new Intent(activity, ISCustomerContactActivity.class);
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        intent.putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId);
        activity.startActivity(intent);
        setAnimBottomAndNothing(activity);
    }

    /**
     * Same extras as showCustomerContactActivity, with both ids always sent and a
     * slide-in-from-bottom transition.
     */
    public static void showCustomerViewItemsActivity(final Activity activity, long batchId, long orderDeliveryId) {
        final Intent intent = new Intent(activity, ISCustomerViewItemsActivity.class);
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        intent.putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId);
        activity.startActivity(intent);
        setAnimBottomAndNothing(activity);
    }

    /**
     * Same as the six-argument form with a null action.
     */
    public static void startItemSearchActivityForResult(Activity activity, long batchId, long orderDeliveryId, long orderItemId, int requestCode) {
        startItemSearchActivityForResult(activity, batchId, orderDeliveryId, orderItemId, requestCode, null);
    }

    /**
     * A null actionType leaves the Intent without an action. setFlags replaces earlier flags with
     * CLEAR_TOP alone; no flags are set before it in this chain.
     */
    public static void startItemSearchActivityForResult(Activity activity, long batchId, long orderDeliveryId, long orderItemId, int requestCode, final String actionType) {
        activity.startActivityForResult(new Intent(activity, ISItemSearchActivity.class)
                .setAction(actionType)
                .putExtra(IntentExtras.BATCH_ID, batchId)
                .putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId)
                .putExtra(IntentExtras.ORDER_ITEM_ID, orderItemId)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), requestCode);
        setAnimBottomAndNothing(activity);
    }

    /**
     * Two ids travel together: itemToReplaceId under ORDER_ITEM_ID_TO_REPLACE and
     * replacementOrderItemId under ORDER_ITEM_ID. Swapping the two arguments swaps their roles on
     * the add screen. upc and name go under UPC_FROM_SCAN and NAME.
     */
    public static void startAddItemActivityForResult(Activity fromActivity, long batchId, long orderDeliveryId, long replacementOrderItemId, long itemToReplaceId, final String upc, final String name, final int requestCode) {

        final Bundle extras = ISBundleBuilder.create()
                .with(IntentExtras.BATCH_ID, batchId)
                .with(IntentExtras.ORDER_DELIVERY_ID, orderDeliveryId)
                .with(IntentExtras.ORDER_ITEM_ID_TO_REPLACE, itemToReplaceId)
                .with(IntentExtras.ORDER_ITEM_ID, replacementOrderItemId)
                .with(IntentExtras.UPC_FROM_SCAN, upc)
                .with(IntentExtras.NAME, name)
                .build();

        startItemAddActivity(fromActivity, requestCode, extras);
    }

    /**
     * Starts ISItemAdd2Activity for a result with the given extras and applies no transition.
     */
    private static void startItemAddActivity(final Activity fromActivity, int requestCode, Bundle extras) {
        final Intent intent = new Intent(fromActivity, ISItemAdd2Activity.class);
        intent.putExtras(extras);
        fromActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * The title comes from text_customer_missing and the page from the bundled path
     * html/help/mia.html under HTML_URI. Batch and delivery ids are added alongside them.
     */
    public static void startMiaActivity(ISBaseActivity activity, long batchId, long deliveryId) {
        Intent intent = new Intent(activity, ISMiaActivity.class);
        intent.putExtra(IntentExtras.TITLE, activity.getString(R.string.text_customer_missing));
        intent.putExtra(IntentExtras.HTML_URI, "html/help/mia.html");
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        intent.putExtra(IntentExtras.ORDER_DELIVERY_ID, deliveryId);
        activity.startActivity(intent);
        setAnimRightAndNothing(activity);
    }

    /**
     * Opens the feature flag screen with no extras and no transition.
     */
    public static void startFeatureFlagsActivity(Activity activity) {
        Intent intent = new Intent(activity, ISFeatureFlagsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the licenses screen with no extras and no transition.
     */
    public static void startLicensesActivity(Activity activity) {
        Intent intent = new Intent(activity, ISLicensesActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes sendFeedbackOnly under FEEDBACK_ONLY and slides the screen in from the bottom.
     */
    public static void showScheduleFeedbackActivity(Activity activity, boolean sendFeedbackOnly) {
        activity.startActivity(new Intent(activity, ISScheduleFeedbackActivity.class)
                .putExtra(IntentExtras.FEEDBACK_ONLY, sendFeedbackOnly));
        setAnimBottomAndNothing(activity);
    }

    /**
     * Sends the metrics object itself under SHIFT_METRICS and the scheduleFeedback flag under
     * SCHEDULE_FEEDBACK.
     */
    public static void showShiftMetricsActivity(Activity activity, ISShiftMetrics shiftMetrics, boolean scheduleFeedback) {
        activity.startActivity(new Intent(activity, ISShiftMetricsActivity.class)
                .putExtra(IntentExtras.SHIFT_METRICS, shiftMetrics)
                .putExtra(IntentExtras.SCHEDULE_FEEDBACK, scheduleFeedback));
        setAnimBottomAndNothing(activity);
    }

    /**
     * Plain start with delivery and batch ids; no result is expected back.
     */
    public static void startMissingBagsActivity(Activity activity, long batchId, long deliveryId) {
        activity.startActivity(new Intent(activity, ISPSMissingBagsActivity.class)
                .putExtra(IntentExtras.ORDER_DELIVERY_ID, deliveryId)
                .putExtra(IntentExtras.BATCH_ID, batchId));
        setAnimBottomAndNothing(activity);
    }

    /**
     * Same extras as startMissingBagsActivity, but started for a result under the caller's request
     * code.
     */
    public static void startForceMarkBagActivity(Activity activity, long batchId, long deliveryId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ISPSForceMarkBagActivity.class)
                .putExtra(IntentExtras.ORDER_DELIVERY_ID, deliveryId)
                .putExtra(IntentExtras.BATCH_ID, batchId), requestCode);
        setAnimBottomAndNothing(activity);
    }

    /**
     * Starts the dashboard and then finishes the calling activity. Because showDashboard uses
     * CLEAR_TOP, when the dashboard is already in the task every screen above it is finished too.
     */
    public static void logout(Activity activity) {
        ISActivityUtil.showDashboard(activity);
        activity.finish();
    }

    /**
     * Sends the placement string under PLACEMENT and slides the screen in from the right.
     */
    public static void startReferralActivity(Activity activity, String placement) {
        activity.startActivity(new Intent(activity, ISReferralActivity.class).putExtra(IntentExtras.PLACEMENT, placement));
        setAnimRightAndNothing(activity);
    }

    /**
     * When a bundle is given, ORDER_ITEM_ID and BATCH_ID are written into that same Bundle object,
     * overwriting any entries already under those keys. A null bundle is replaced by a fresh one.
     */
    public static void startActivityForResult(Activity activity, Class<? extends ISBaseActivity> targetActivity, long batchId, long itemId, int requestCode, Bundle extras) {
        final Bundle bundle = extras != null ? extras : new Bundle();

        bundle.putLong(IntentExtras.ORDER_ITEM_ID, itemId);
        bundle.putLong(IntentExtras.BATCH_ID, batchId);
        final Intent anIntent = new Intent(activity, targetActivity);
        anIntent.putExtras(bundle);
        activity.startActivityForResult(anIntent, requestCode);
    }

    /**
     * Five-argument form with no extra bundle.
     */
    public static void startActivityForResult(Activity activity, Class<? extends ISBaseActivity> targetActivity, long batchId, long orderItemId, int requestCode) {
        startActivityForResult(activity, targetActivity, batchId, orderItemId, requestCode, null);
    }

    /**
     * The readers below share one order: the launching Intent wins when it holds the key, the
     * saved-instance Bundle is used only when the Intent lacks the key, and a fallback applies
     * when neither has it. For serializables the fallback is null.
     */
    public static Serializable getSerializableExtra(final Intent intent, final Bundle savedInstanceState, final String key) {
        return intent.hasExtra(key) ? intent.getSerializableExtra(key) : savedInstanceState != null ? savedInstanceState.getSerializable(key) : null;
    }

    /**
     * Returns -1 when neither source has the key, and also when the Intent holds the key with a
     * non-long value, since Android's getLongExtra then yields its default. A stored -1 cannot be
     * told apart from a missing key.
     */
    public static long getLongExtra(final Intent intent, final Bundle savedInstanceState, final String key) {
        long defaultValue = -1L;

        if (intent.hasExtra(key)) {
            defaultValue = intent.getLongExtra(key, -1L);
        } else if (savedInstanceState != null) {
            defaultValue = savedInstanceState.getLong(key, -1L);
        }

        return defaultValue;
    }

    /**
     * Same order, with -1.0 as the missing value. This matches the -1.0 quantity that scanUpc
     * sends when no replacement quantity is given, so a reader cannot tell the two cases apart.
     */
    public static double getDoubleExtra(final Intent intent, final Bundle savedInstanceState, final String key) {
        double defaultValue = -1.0;

        if (intent.hasExtra(key)) {
            defaultValue = intent.getDoubleExtra(key, -1.0);
        } else if (savedInstanceState != null) {
            defaultValue = savedInstanceState.getDouble(key, -1.0);
        }

        return defaultValue;
    }

    /**
     * Returns null when neither source has the key. An Intent entry whose value is null also
     * yields null, without checking saved state.
     */
    protected static String getStringExtra(final Intent intent, final Bundle savedInstanceState, final String key) {
        return intent.hasExtra(key) ? intent.getStringExtra(key) : savedInstanceState != null ? savedInstanceState.getString(key) : null;
    }

    /**
     * The caller's defaultValue serves both as the final fallback and as the default for each
     * lookup; the parameter is reassigned and returned.
     */
    public static boolean getBooleanExtra(final Intent intent, final Bundle savedInstanceState, final String key, boolean defaultValue) {
        if (intent.hasExtra(key)) {
            defaultValue = intent.getBooleanExtra(key, defaultValue);
        } else if (savedInstanceState != null) {
            defaultValue = savedInstanceState.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Returns ISItemInlineReplaceActivity whatever arguments are passed.
     */
    public static Class<? extends ISBaseActivity> getItemReplacementActivity(final ISBaseActivity activity, final ISOrderItem orderItem, final long batchId) {
        Class<? extends ISBaseActivity> fallbackClass = ISItemInlineReplaceActivity.class;
        return fallbackClass;
    }

    /**
     * Returns the single-item scan screen class that scanUpc uses by default.
     */
    private static Class<? extends Activity> getItemScanActivityClass(ISBaseHelperActivity activity, boolean preferOldScanner) {
        return ISItemScanActivity.class;
    }

    /**
     * Returns the screen class that scanUpc uses for loose-weight and variable-weight items.
     */
    private static Class<? extends Activity> getItemMultiScanActivityClass(ISBaseHelperActivity helperActivity) {
        return ISItemMultiScanActivity.class;
    }

    private ISActivityUtil() {
    }

    /**
     * Targets the activity by a class-name string through ComponentName, so this class needs no
     * compile-time reference to it. When the installed build lacks that activity, startActivity
     * throws and a long text_inappropriate_build toast is shown. Any Exception is caught, not only
     * ActivityNotFoundException.
     */
    public static void startTango(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, "com.instacart.instashopper.v2.tango.ISAreaLearningActivity"));

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.text_inappropriate_build, Toast.LENGTH_LONG).show();
            Timber.tag(TAG).w(e, "");
        }
    }

    @Deprecated
    @Nullable
    public static Class<? extends ISBaseHelperActivity> getTargetActivity(final ISFeatureApi featureApi, final ISBatch aBatch) {
        final Class<? extends ISBaseHelperActivity> targetActivity;

        // The null check must come first, because a switch on a null enum throws
        // NullPointerException.
        if (aBatch.getWorkflowState() == null) {
            targetActivity = ISBatchAcknowledgeActivity.class;
        } else {
            switch (aBatch.getWorkflowState()) {
                case picking:
                    targetActivity = ISBatchPickActivity.class;
                    break;

                case verifying_replacements:
                    targetActivity = ISPSReviewChangesActivity.class;
                    break;

                case delivering:
                    targetActivity = ISPSDeliveryListActivity.class;
                    break;

                // These four states share the acknowledge screen with the null state.
                case acknowledged:
                case brand_new:
                case acknowledged_for_delivery:
                case waiting_for_delivery:
                    targetActivity = ISBatchAcknowledgeActivity.class;
                    break;

                case at_store:
                    targetActivity = ISPSFindBagsActivity.class;
                    break;

                case receipt_sanity_check:
                    targetActivity = ISPSReceiptCheckActivity.class;
                    break;

                case checkout:
                    targetActivity = ISPSCheckoutActivity.class;
                    break;

                case bags_check:
                    targetActivity = ISPSBagCheckActivity.class;
                    break;

                case bags_verified:
                    targetActivity = ISPSDeliveryListActivity.class;
                    break;

                // Any state not listed is logged as a warning wrapped in an IllegalStateException
                // naming the state. The exception is only logged, not thrown, and the home screen
                // is returned.
                default:
                    Timber.tag(TAG).w(new IllegalStateException("getTargetActivity: unsupported state: " + aBatch.getWorkflowState().name()), "");
                    targetActivity = ISHomeActivity.class;
                    break;
            }
        }

        return targetActivity;
    }

    /**
     * A null delivery is logged at debug level and nothing starts, so onActivityResult is never
     * called for this request code. CLEAR_TOP finishes the screens above an existing scan-bags
     * screen instead of stacking another.
     */
    public static void startDeliveryScanBagsActivity(final Activity fromActivity, final long batchId, final ISOrderDelivery orderDelivery, final int requestCode) {
        if (orderDelivery == null) {
            Timber.tag(TAG).d("startDeliveryScanBagsActivity: orderDelivery IS NULL !");
            return;
        }

        Intent intent = new Intent(fromActivity, ISPSDeliveryScanBagsActivity.class);
        intent.putExtra(IntentExtras.BATCH_ID, batchId);
        intent.putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDelivery.getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fromActivity.startActivityForResult(intent, requestCode);
        setAnimBottomAndNothing(fromActivity);
    }

    /**
     * Requires a non-null batch and delivery, since both ids are read with getId before the screen
     * starts.
     */
    public static void showDeliverOrderActivity(Activity fromActivity, final ISBatch aBatch, final ISOrderDelivery orderDelivery, final int requestCode) {
        final Class<? extends Activity> targetActivity = ISPSDeliverOrderActivity.class;

        fromActivity.startActivityForResult(new Intent(fromActivity, targetActivity)
                .putExtra(IntentExtras.BATCH_ID, aBatch.getId())
                .putExtra(IntentExtras.ORDER_DELIVERY_ID, orderDelivery.getId()), requestCode);
        setAnimBottomAndNothing(fromActivity);
    }

    /**
     * Opens the app's system details page like showAppSettings, but with flags. NEW_TASK allows a
     * Context that is not an Activity, NO_HISTORY drops the page once the user leaves it, and
     * EXCLUDE_FROM_RECENTS keeps it out of the recents list.
     */
    public static void startInstalledAppDetailsActivity(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Asks the system camera to write the full-size photo into the given file through
     * EXTRA_OUTPUT, using a file Uri built by Uri.fromFile. The outcome arrives in the activity's
     * onActivityResult under requestCode.
     */
    public static void showSystemCamera(final Activity activity, File photo, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: the outcome is delivered to the fragment's onActivityResult rather than
     * the host activity's.
     */
    public static void showSystemCamera(final Fragment fragment, final File photo, final int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        fragment.startActivityForResult(intent, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void showGalleryActivity(final Fragment fragment, @StringRes int title, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Each transition helper pairs an enter animation for the incoming screen with an exit
     * animation for the outgoing one, with do_nothing holding one side still.
     * overridePendingTransition affects only the transition just started or finished, so these
     * must be called right after startActivity or finish.
     */
    public static void setAnimBottomAndNothing(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.do_nothing);
    }

    public static void setAnimNothingAndBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_bottom);
    }

    public static void setAnimRightAndNothing(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.do_nothing);
    }

    public static void setAnimNothingAndRight(Activity activity) {
        activity.overridePendingTransition(R.anim.do_nothing, R.anim.slide_out_right);
    }

    /**
     * Zero for both animation ids turns the transition animation off entirely.
     */
    public static void setNoAnimation(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

}
