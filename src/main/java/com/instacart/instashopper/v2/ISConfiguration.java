package com.instacart.instashopper.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;

import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.library.util.ILT;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Handles configuration options for instashopper
 */
public class ISConfiguration {
    /**
     * Every value below lives in this one private preferences file; renaming a key strands
     * whatever was stored under the old name.
     */
    private static final String PREFS = "instashopper_prefs";
    private static final String PREF_ACCESS_TOKEN = "access_token";
    private static final String PREF_DEVICE_TOKEN = "device_token";
    private static final String PREF_SCAN_DELAY = "scan_delay";

    private static final String PREF_DEMO_MODE = "demo_mode";
    private static final String PREF_DISMISSED_CARDS = "dismissed_cards";
    private static final String PREF_CUSTOM_URL = "custom_url";
    private static final String PREF_CUSTOM_SHOPPER_API_URL = "custom_shopper_api_url";
    private static final String PREF_CUSTOM_CATALOG_API_URL = "custom_catalog_api_url";
    private static final String PREF_PERSONAL_URL = "personal_url";
    private static final String PREF_PERSONAL_SHOPPER_API_URL = "personal_shopper_api_url";
    private static final String PREF_PERSONAL_CATALOG_API_URL = "personal_catalog_api_url";
    private static final String PREF_ENV_TYPE = "env_type";
    private static final String PREF_SEEN_SCHEDULING_TIER_EDUCATION_MODAL = "seen_schedulint_tier_education_modal";
    private static final String PREF_BUG_REPORT_ENABLED = "bug_report_enabled";
    private static final String PREF_LAST_SHIFT_METRIC_ID = "last_shift_metric_id";
    private static final String PREF_LAST_SHIFT_FEEDBACK_ID = "last_shift_feedback_id";
    /**
     * These ports are used for a custom host given as digits only; the applicants API uses
     * LOCAL_PORT + 1.
     */
    private static final int LOCAL_PORT = 3000;
    private static final int LOCAL_SHOPPER_API_PORT = 5000;
    private static final int LOCAL_CATALOG_API_PORT = 6000;
    private static final String PREF_SHOW_CUSTOMER_NOTIFIED_OF_ORDER_CHANGE = "show_customer_notified_of_item_change";
    private static final String PREF_SHOW_ORDER_ISSUES_UPDATE = "show_order_issues_update";

    /**
     * Enum to represent the types of environments
     */
    public enum EnvType {
        /**
         * Env types are saved by constant name and restored with valueOf, so renaming or removing
         * a constant makes a stored value unreadable.
         */
        PROD("Production"),
        STAGING_BURGUNDY("Staging - Burgundy", "Burgundy"),
        STAGING_BORDEAUX("Staging - Bordeaux", "Bordeaux"),
        LOCAL("Local"),
        CUSTOM("Custom"),
        PERSONAL("Personal");

        private final String mDisplayName;
        private final String mShortDisplayName;

        /**
         * The display name doubles as the short name.
         */
        EnvType(final String displayName) {
            this(displayName, displayName);
        }

        EnvType(final String displayName, final String shortDisplayName) {
            mDisplayName = displayName;
            mShortDisplayName = shortDisplayName;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public String getShortDisplayName() {
            return mShortDisplayName;
        }
    }

    private final Resources mResources;
    private final SharedPreferences mPrefs;

    private EnvType mEnvType;

    private final Uri mLocalShopperWebUri;
    private Uri mCustomShopperWebUri;
    private Uri mPersonalShopperWebUri;

    private final Uri mLocalShopperApiUri;
    private Uri mCustomShopperApiUri;
    private Uri mPersonalShopperApiUri;

    private final Uri mLocalCatalogApiUri;
    private Uri mCustomCatalogApiUri;
    private Uri mPersonalCatalogApiUri;

    /**
     * Build configuration for the app
     * @param application The current application
     */
    @Inject
    public ISConfiguration(final ISApplication application) {
        super();
        mResources = application.getResources();
        mPrefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        // This must be read first: the default URLs below come from getShopperWebUri, which
        // switches on mEnvType.
        mEnvType = readEnvType();
        // This is assigned before the custom and personal reads, so the null fallback in
        // getShopperWebUri has a value while those fields are still unset.
        mLocalShopperWebUri  = Uri.parse("");
        // A missing key defaults to the current environment's web URI; for CUSTOM or PERSONAL at
        // this point, that is the local URI.
        mCustomShopperWebUri = Uri.parse(readCustomUrl(getShopperWebUri().toString()));
        mPersonalShopperWebUri = Uri.parse(readPersonalUrl(getShopperWebUri().toString()));

        mLocalShopperApiUri   = Uri.parse("");
        // API defaults fall back to the current environment's web URI, which by now reflects the
        // custom and personal values read above.
        mCustomShopperApiUri  = Uri.parse(readCustomShopperApiUrl(getShopperWebUri().toString()));
        mPersonalShopperApiUri  = Uri.parse(readPersonalShopperApiUrl(getShopperWebUri().toString()));

        mLocalCatalogApiUri   = Uri.parse("");
        mCustomCatalogApiUri  = Uri.parse(readCustomCatalogApiUrl(getShopperWebUri().toString()));
        mPersonalCatalogApiUri  = Uri.parse(readPersonalCatalogApiUrl(getShopperWebUri().toString()));
    }


    /**
     * Get the default environment settings
     * @return the default environment settings
     */
    private EnvType getDefaultEnvType() {
        return EnvType.PROD;
    }

    /**
     * sets the environment (prod / dev / staging)
     * @param envType defined in EnvType
     */
    public void setEnvType(final EnvType envType) {
        // The saved value is what the constructor restores next time; apply() writes
        // asynchronously.
        mEnvType = envType;
        saveEnvType(envType);
    }

    /**
     * Setting a custom environment
     * @param ipAddress the ipaddress to find the API endpoints
     */
    public void setCustomEnvType(final String ipAddress) {
        Uri shopperUri;
        Uri shopperWebUri;
        Uri catalogApiUri;
        EnvType envType;
        String urlFormat;
        // CUSTOM is saved before the URLs are built, so a null ipAddress fails at the matcher with
        // CUSTOM already stored.
        envType = EnvType.CUSTOM;
        this.mEnvType = envType;
        saveEnvType(this.mEnvType);


        Pattern pattern = Pattern.compile("[a-zA-Z]");
        Matcher matcher = pattern.matcher(ipAddress);
        final boolean hasLetter = matcher.find();
        if (hasLetter) {
            urlFormat = "https://%s";
        } else {
            urlFormat = "http://%s" + ":" + String.valueOf(LOCAL_PORT);
        }
        shopperWebUri = Uri.parse(String.format(urlFormat, ipAddress));
        this.mCustomShopperWebUri = shopperWebUri;
        saveCustomUrl(this.mCustomShopperWebUri.toString());

        if (hasLetter) {
            urlFormat = "https://%s";
        } else {
            urlFormat = "http://%s" + ":" + String.valueOf(LOCAL_SHOPPER_API_PORT);
        }
        shopperUri = Uri.parse(String.format(urlFormat, ipAddress));
        this.mCustomShopperApiUri = shopperUri;
        saveCustomShopperApiUrl(this.mCustomShopperApiUri.toString());

        if (hasLetter) {
            urlFormat = "https://%s";
        } else {
            urlFormat = "http://%s" + ":" + String.valueOf(LOCAL_CATALOG_API_PORT);
        }
        catalogApiUri = Uri.parse(String.format(urlFormat, ipAddress));
        this.mCustomCatalogApiUri = catalogApiUri;
        saveCustomCatalogApiUrl(this.mCustomCatalogApiUri.toString());
    }

    /**
     * Setting a custom personal environment
     * @param personalServerId the user's username for the personal server
     */
    public void setPersonalEnvType(final String personalServerId) {
        // The env type is saved before the URLs are built, as in setCustomEnvType.
        EnvType envType = EnvType.PERSONAL;
        this.mEnvType = envType;
        saveEnvType(this.mEnvType);

        // The id is inserted as the leading host label of all three URLs.
        mPersonalShopperWebUri = Uri.parse(String.format("http://%s.web.customers.staging.example", personalServerId));
        this.savePersonalUrl(this.mPersonalShopperWebUri.toString());

        mPersonalShopperApiUri = Uri.parse(String.format("http://%s.web.shoppers.staging.example", personalServerId));
        this.savePersonalShopperApiUrl(this.mPersonalShopperApiUri.toString());

        mPersonalCatalogApiUri = Uri.parse(String.format("http://%s.api.catalog.staging.example", personalServerId));
        this.savePersonalCatalogApiUrl(this.mPersonalCatalogApiUri.toString());
    }
    /**
     * @return all the valid environments
     */
    public EnvType[] getValidEnvTypes() {
        // LOCAL is left out of this list, and a new array is built on every call.
        EnvType[] all = new EnvType[]{
            EnvType.PROD,
            EnvType.STAGING_BURGUNDY,
            EnvType.STAGING_BORDEAUX,
            EnvType.CUSTOM,
            EnvType.PERSONAL,
        };

        return all;
    }


    /**
     * This is the WebView on the phone that loads the shopper web client
     * @return the Uri for the web uri
     */
    public Uri getShopperWebUri() {
        final Uri uri;
        // This is resolved on each call, so a change of environment takes effect without
        // rebuilding this object.
        switch (mEnvType) {
            case PROD:
                uri = Uri.parse(mResources.getString(R.string.instacart_url_prod));
                break;

            case LOCAL:
                uri = mLocalShopperWebUri;
                break;

            case STAGING_BURGUNDY:
                uri = Uri.parse(mResources.getString(R.string.instacart_url_staging_burgundy));
                break;

            case STAGING_BORDEAUX:
                    uri = Uri.parse(mResources.getString(R.string.instacart_url_staging_bordeaux));
                break;

            case PERSONAL:
                // This falls back to the local URI only while the personal field is still null, as
                // during construction.
                uri = mPersonalShopperWebUri == null ? mLocalShopperWebUri : mPersonalShopperWebUri;
                break;
            case CUSTOM:
            default:
                uri = mCustomShopperWebUri == null ? mLocalShopperWebUri : mCustomShopperWebUri;
                break;
        }

        return uri;
    }

    /**
     * This is the Uri for the API's hit by the shopper web client
     * @return the Uri for the shopper API's
     */
    public Uri getShopperApiUri() {
        final Uri uri;
        switch (mEnvType) {
            case PROD:
                uri = Uri.parse(mResources.getString(R.string.instacart_url_shopper_prod));
                break;

            case LOCAL:
                uri = mLocalShopperApiUri;
                break;

            case STAGING_BURGUNDY:
            case STAGING_BORDEAUX:
                // Both staging environments share one shopper API URL, unlike the web URL.
                uri = Uri.parse(mResources.getString(R.string.instacart_url_shopper_staging));
                break;

            case PERSONAL:
                uri = mPersonalShopperApiUri == null ? mLocalShopperWebUri : mPersonalShopperApiUri;
                break;
            case CUSTOM:
            default:
                uri = mCustomShopperApiUri == null ? mLocalShopperWebUri : mCustomShopperApiUri;
                break;
        }

        return uri;
    }

    /**
     * This is the Uri for the catalog API
     * @return the Uri for the catalog API
     */
    public Uri getCatalogApiUri() {
        final Uri uri;
        switch (mEnvType) {
            case PROD:
                uri = Uri.parse(mResources.getString(R.string.instacart_url_catalog_api_prod));
                break;

            case LOCAL:
                uri = mLocalCatalogApiUri;
                break;

            case STAGING_BURGUNDY:
            case STAGING_BORDEAUX:
                uri = Uri.parse(mResources.getString(R.string.instacart_url_catalog_api_staging));
                break;

            case PERSONAL:
                uri = mPersonalCatalogApiUri == null ? mLocalCatalogApiUri : mPersonalCatalogApiUri;
                break;
            case CUSTOM:
            default:
                uri = mCustomCatalogApiUri == null ? mLocalCatalogApiUri : mCustomCatalogApiUri;
                break;
        }

        return uri;
    }

    /**
     * This is the endpoint for the applicants API
     * @return the Uri for the applicants API
     */
    public Uri getApplicantsApiUri() {
        final Uri uri;
        switch (mEnvType) {
            case PROD:
                uri = Uri.parse(mResources.getString(R.string.instacart_url_shopper_mgmt_api_prod));
                break;

            case CUSTOM:
                // The applicants API is served on the next port up, under /shoppers.
                uri = Uri.parse(mCustomShopperWebUri.toString().replace(":" + String.valueOf(LOCAL_PORT), ":" + String.valueOf((LOCAL_PORT+1))+"/shoppers"));
                break;

            case LOCAL:
            case STAGING_BORDEAUX:
            case STAGING_BURGUNDY:
            default:
                // LOCAL uses the staging applicants URL, not a local one.
                uri = Uri.parse(mResources.getString(R.string.instacart_url_shopper_mgmt_api_staging));
                break;
        }

        return uri;
    }

    /**
     * Dashboard base Uri.
     *
     * @return Dashboard base Uri.
     */
    public Uri getDashboardBaseUri() {
        // This is always the same as the shopper web URI.
        return getShopperWebUri();
    }

    /**
     * Gets the current type of environment we're in
     * @return current env used for webpage
     */
    public EnvType getEnvType() {
        return mEnvType;
    }

    public boolean isDebugBuild() {
        return false;
    }

    public static boolean isPhoenixBuild() {
        return ILT.isNotEmpty("");
    }

    public boolean isDevEnvironment() {
        // This is true for every non-production env, including CUSTOM and PERSONAL.
        return EnvType.PROD != getEnvType();
    }

    /**
     * Saves the current access token
     * @param token the access token for the user
     */
    public void saveAccessToken(final String token) {
        mPrefs.edit().putString(PREF_ACCESS_TOKEN, token).apply();
    }

    /**
     * Reads the access token from shared pref
     * @return the current access token
     */
    public String readAccessToken() {
        // This returns null when no token has been saved.
        return mPrefs.getString(PREF_ACCESS_TOKEN, null);
    }

    /**
     * Clears some of the shared prefs
     */
    public void clearSomeSharedPreferences() {
        // Only these four keys are dropped; env type, custom and personal URLs, scan delay, shift
        // ids and the show and bug-report flags survive.
        final SharedPreferences.Editor editor = mPrefs.edit();

        editor.remove(PREF_ACCESS_TOKEN);
        editor.remove(PREF_DEVICE_TOKEN);
        editor.remove(PREF_DEMO_MODE);
        editor.remove(PREF_DISMISSED_CARDS);

        editor.apply();
    }

    /**
     * Reads the scan delay from shared pref
     * @param def default value if not stored
     * @return the current scan delay
     */
    public long readScanDelay(final long def) {
        return mPrefs.getLong(PREF_SCAN_DELAY, def);
    }

    /**
     * Saves the scan delay
     * @param delay the scan delay
     */
    public void saveScanDelay(final long delay) {
        mPrefs.edit().putLong(PREF_SCAN_DELAY, delay).apply();
    }

    /**
     * Reads the device token for push notifications
     * @return the current device token
     */
    public String readDeviceToken() {
        return mPrefs.getString(PREF_DEVICE_TOKEN, "");
    }

    /**
     * Saves the current device token
     * @param token the device token for push notifications
     */
    public void saveDeviceToken(final String token) {
        mPrefs.edit().putString(PREF_DEVICE_TOKEN, token).apply();
    }

    /**
     * Saves the current env type
     */
    private void saveEnvType(final EnvType envType) {
        // EnvType doesn't override toString, so this stores the constant name that readEnvType's
        // valueOf expects.
        mPrefs.edit().putString(PREF_ENV_TYPE, envType.toString()).apply();
    }

    /**
     * Reads the env type
     * @return the type of env we're pointing to
     */
    private EnvType readEnvType() {
        // valueOf throws IllegalArgumentException for a stored name that is no longer a constant;
        // PROD is used when nothing is stored.
        return EnvType.valueOf(mPrefs.getString(PREF_ENV_TYPE, getDefaultEnvType().toString()));
    }

    /**
     * Reads the custom url from shared pref
     * @param def default value being passed in
     * @return the current custom url's website
     */
    private String readCustomUrl(final String def) {
        return mPrefs.getString(PREF_CUSTOM_URL, def);
    }

    /**
     * Saves the custom url
     * @param customUrl the custom url to read
     */
    private void saveCustomUrl(final String customUrl) {
        mPrefs.edit().putString(PREF_CUSTOM_URL, customUrl).apply();
    }

    /**
     * Reads the custom shopper api url from shared pref
     * @param def default value being passed in
     * @return the current shopper api url's website
     */
    private String readCustomShopperApiUrl(final String def) {
        return mPrefs.getString(PREF_CUSTOM_SHOPPER_API_URL, def);
    }

    /**
     * Saves the custom shopper api url
     * @param customUrl the custom url to read
     */
    private void saveCustomShopperApiUrl(final String customUrl) {
        mPrefs.edit().putString(PREF_CUSTOM_SHOPPER_API_URL, customUrl).apply();
    }

    /**
     * Reads the catalog api url from shared pref
     * @param def default value being passed in
     * @return the current catalog api url's website
     */
    private String readCustomCatalogApiUrl(final String def) {
        return mPrefs.getString(PREF_CUSTOM_CATALOG_API_URL, def);
    }

    /**
     * Saves the catalog api url
     * @param customUrl the custom url to read
     */
    private void saveCustomCatalogApiUrl(final String customUrl) {
        mPrefs.edit().putString(PREF_CUSTOM_CATALOG_API_URL, customUrl).apply();
    }

    /**
     * Reads the personal url from shared pref
     * @param def default value being passed in
     * @return the current personal url's website
     */
    private String readPersonalUrl(final String def) {
        return mPrefs.getString(PREF_PERSONAL_URL, def);
    }

    /**
     * Saves the personal url
     * @param personalUrl the personal url to read
     */
    private void savePersonalUrl(final String personalUrl) {
        mPrefs.edit().putString(PREF_PERSONAL_URL, personalUrl).apply();
    }

    /**
     * Reads the personal shopper api url from shared pref
     * @param def default value being passed in
     * @return the current personal shopper api url's website
     */
    private String readPersonalShopperApiUrl(final String def) {
        return mPrefs.getString(PREF_PERSONAL_SHOPPER_API_URL, def);
    }

    /**
     * Saves the personal shopper api url
     * @param personalUrl the personal url to read
     */
    private void savePersonalShopperApiUrl(final String personalUrl) {
        mPrefs.edit().putString(PREF_PERSONAL_SHOPPER_API_URL, personalUrl).apply();
    }

    /**
     * Reads the personal catalog api url from shared pref
     * @param def default value being passed in
     * @return the current personal catalog api url's website
     */
    private String readPersonalCatalogApiUrl(final String def) {
        return mPrefs.getString(PREF_PERSONAL_CATALOG_API_URL, def);
    }

    /**
     * Saves the personal catalog api url
     * @param personalUrl the personal url to read
     */
    private void savePersonalCatalogApiUrl(final String personalUrl) {
        mPrefs.edit().putString(PREF_PERSONAL_CATALOG_API_URL, personalUrl).apply();
    }

    /**
     * A set of hosts that an api request can hit to have a access token added to it
     * @return the hosts
     */
    private Set<String> getHosts() {
        // The set is rebuilt from the current environment on each call. The catalog API host isn't
        // added, so needsAccessToken is false for a catalog URI unless its host equals one of
        // these.
        final Set<String> hosts = new HashSet<String>();
        hosts.add(getApplicantsApiUri().getHost());
        hosts.add(getShopperWebUri().getHost());
        hosts.add(getShopperApiUri().getHost());

        return hosts;
    }

    /**
     * Saves the current demo mode
     * @param type the type of demo mode
     */
    public void saveDemoMode(final ISDemoModeApi.DemoModeType type) {
        // The value is stored by enum name, and readDemoMode parses it back with valueOf.
        mPrefs.edit().putString(PREF_DEMO_MODE, type.toString()).apply();
    }

    /**
     * @return The current demo mode.
     */
    public ISDemoModeApi.DemoModeType readDemoMode() {
        final String type =
                mPrefs.getString(PREF_DEMO_MODE, ISDemoModeApi.DemoModeType.NONE.toString());
        // This throws IllegalArgumentException if the stored name isn't a DemoModeType constant;
        // NONE is used when nothing is stored.
        return ISDemoModeApi.DemoModeType.valueOf(type);
    }

    /**
     * Reads the set of dashboard cards previously dismissed by the shopper.
     * @return Set of dismissed dashboard card ids.
     */
    public Set<String> readDismissedDashboardCards() {
        // The set returned by SharedPreferences must not be modified; copy it before editing.
        return mPrefs.getStringSet(PREF_DISMISSED_CARDS, new HashSet<String>());
    }


    /**
     * Persists the set of dismissed dashboard card IDs.
     * @param dismissed Set of dismissed dashboard card IDs.
     */
    public void saveDismissedDashboardCards(final Set<String> dismissed) {
        // Pass a new set rather than the instance read back, so the change is written.
        mPrefs.edit().putStringSet(PREF_DISMISSED_CARDS, dismissed).apply();
    }

    /**
     * whether or not we should show the customer notified of order change event to the shopper, true
     * by default
     */
    public boolean readShowCustomerNotifiedOfOrderChange() {
        return mPrefs.getBoolean(PREF_SHOW_CUSTOMER_NOTIFIED_OF_ORDER_CHANGE,true);
    }

    /**
     * saves whether or not we should show the customer notified of order change event to the shopper
     */
    public void saveShowCustomerNotifiedOfOrderChange(final boolean showWarning) {
        mPrefs.edit().putBoolean(PREF_SHOW_CUSTOMER_NOTIFIED_OF_ORDER_CHANGE,showWarning).apply();
    }

    public long readLastShiftMetricId() {
        // This returns 0 when no id has been saved.
        return mPrefs.getLong(PREF_LAST_SHIFT_METRIC_ID, 0L);
    }

    public void saveLastShiftMetricId(final long id) {
        mPrefs.edit().putLong(PREF_LAST_SHIFT_METRIC_ID, id).apply();
    }

    public void saveLastShiftFeedbackId(final long shiftId) {
        mPrefs.edit().putLong(PREF_LAST_SHIFT_FEEDBACK_ID, shiftId).apply();
    }

    public long readLastShiftFeedbackId() {
        // This returns 0 when no id has been saved.
        return mPrefs.getLong(PREF_LAST_SHIFT_FEEDBACK_ID, 0L);
    }

    public boolean readShowOrderIssuesUpdate() {
        return mPrefs.getBoolean(PREF_SHOW_ORDER_ISSUES_UPDATE, true);
    }

    public void saveShowOrderIssuesUpdate(final boolean show) {
        mPrefs.edit().putBoolean(PREF_SHOW_ORDER_ISSUES_UPDATE, show).apply();
    }

    /**
     * Defaults to true unless the user has opted out
     * @return True if bug reporting is enabled
     */
    public boolean hasBugReportEnabled() {
        return mPrefs.getBoolean(PREF_BUG_REPORT_ENABLED, true);
    }

    public void setBugReportEnabled(boolean enabled) {
        mPrefs.edit().putBoolean(PREF_BUG_REPORT_ENABLED, enabled).apply();
    }

    /**
     * Goes through all the hosts and see if the current url needs an access token for authentication
     * @param current the uri to test against
     * @return true if access token from shared pref is needed
     */
    public boolean needsAccessToken(final Uri current) {
        // Only the host is compared, so scheme and port are ignored: http, https and any port on a
        // listed host all match.
        return getHosts().contains(current.getHost());
    }
}
