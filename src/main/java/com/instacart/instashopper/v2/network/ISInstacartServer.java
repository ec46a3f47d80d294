/*
 * Configures the API server for this app: the constructor passes its Configuration to the
 * superclass along with a Retrofit 2 delegate, then registers three common headers built from the
 * environment. ConfigurationFactory is filled by injection and assembles a Configuration for a
 * given base URL, and Configuration accepts only an ISEnvironment, which the server constructor
 * reads back directly. A Configuration therefore has to go through setEnvironment with an
 * ISEnvironment before it reaches this constructor.
 */
package com.instacart.instashopper.v2.network;

import android.os.Build;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.CameraSpec;
import com.instacart.instashopper.v2.GooglePlayServices;
import com.instacart.instashopper.v2.ISEnvironment;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEnvironment;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILInstacartApiServer;
import com.instacart.library.network.ILRetrofit2ServerDelegate;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ISInstacartServer extends ILInstacartApiServer {
    private static final String HEADER_DEVICE_INFO = "Device-Info";
    private static final String HEADER_DEVICE_DATA = "Device-Data";
    /**
     * Filled as OS version then app version, so for example "9" and "5.2" give "android-9 5.2".
     */
    private static final String USER_AGENT_VALUE = "android-%s %s";

    private final Configuration mConfiguration;
    private final String mUserAgent;
    private ISEnvironment mEnvironment;

    public ISInstacartServer(Configuration configuration) {
        super(configuration, new ILRetrofit2ServerDelegate(configuration));

        mConfiguration = configuration;
        // mConfiguration is assigned first because getDeviceInfoJson, called below, reads
        // mGooglePlayServiceStatus and mCameraVideoResolution from it.
        ISDaggerUtil.inject(this);
        // mEnvironment must be set before the header code below, which calls it for versions,
        // device details and the device JSON; a Configuration whose environment was never set
        // leaves it null, and the next line then throws.
        mEnvironment = configuration.mEnvironment;
        String appVersion = mEnvironment.getFullApplicationVersion();
        String osVersion = mEnvironment.getOSVersion();
        mUserAgent = String.format(USER_AGENT_VALUE, osVersion, appVersion);
        putCommonHeader("User-Agent", mUserAgent);
        putCommonHeader(HEADER_DEVICE_INFO, getDeviceInfoJson());
        // Device-Data carries only the Build.MODEL string, while Device-Info carries the full JSON
        // from getDeviceInfoJson.
        putCommonHeader(HEADER_DEVICE_DATA, Build.MODEL);
    }

    /**
     * Builds a JSON object of device fields with a nested properties object for capability flags
     * and the two injected integers; if any put throws JSONException, output is left null and null
     * is returned.
     */
    private String getDeviceInfoJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject propertiesObject = new JSONObject();
        String output = null;

        try {
            propertiesObject.put("google_play_services_status", mConfiguration.mGooglePlayServiceStatus);
            propertiesObject.put("has_autofocus", mEnvironment.hasAutoFocus());
            propertiesObject.put("new_scanner_operational", mEnvironment.isNewScannerOperational());
            propertiesObject.put("map_app", mEnvironment.getDefaultMapApp());
            propertiesObject.put("camera_res", mConfiguration.mCameraVideoResolution);

            jsonObject.put("device_id", mEnvironment.getDeviceId());
            jsonObject.put("brand", mEnvironment.getBrand());
            jsonObject.put("model", mEnvironment.getModel());
            jsonObject.put("api_level", Build.VERSION.SDK_INT);
            jsonObject.put("os_version", mEnvironment.getOSVersion());
            jsonObject.put("properties", propertiesObject);

            output = jsonObject.toString();
        } catch (JSONException e) {
            // don't do anything...
        }

        return output;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * @param apiClass the api interface to be implemented
     * @param <T>      the api interface that the factory must implement
     * @return the api interface servicing requests to this server
     */
    @Override
    public <T> T apiFactory(Class<T> apiClass) {
        // Every lookup goes through the two-argument superclass overload with true as its second
        // argument.
        return super.apiFactory(apiClass, true);
    }

    public static class ConfigurationFactory {
        @Inject
        ExecutorService mExecutor;
        @Inject
        ILEventBus mEventBus;
        @Inject
        ISEnvironment mEnvironment;
        @GooglePlayServices
        @Inject
        int mIsGooglePlayServicesStatus;
        @CameraSpec
        @Inject
        int mCameraVideoResolution;
        @Inject
        OkHttpClient mOkHttpClient;
        @Inject
        ObjectMapper mObjectMapper;

        public ConfigurationFactory() {}

        /**
         * Returns a new Configuration on each call, copying every injected dependency into it and
         * calling setGCLoggingEnabled(false); setEnvironment throws IllegalStateException if
         * mEnvironment is null, since null fails the ISEnvironment check.
         */
        public Configuration getConfiguration(String baseUrl) {
            Configuration configuration = new Configuration();
            configuration.setBaseUrl(baseUrl);
            configuration.setClient(mOkHttpClient);
            configuration.setEnvironment(mEnvironment);
            configuration.setExecutor(mExecutor);
            configuration.setEventBus(mEventBus);

            configuration.setGooglePlayServiceStatus(mIsGooglePlayServicesStatus);
            configuration.setCameraVideoResolution(mCameraVideoResolution);
            configuration.setObjectMapper(mObjectMapper);

            configuration.setGCLoggingEnabled(false);
            return configuration;
        }
    }

    public static class Configuration extends ILInstacartApiServer.Configuration {
        private int mGooglePlayServiceStatus;
        private int mCameraVideoResolution;
        protected ISEnvironment mEnvironment;

        public void setGooglePlayServiceStatus(int status) {
            this.mGooglePlayServiceStatus = status;
        }

        public void setCameraVideoResolution(int resolution) {
            this.mCameraVideoResolution = resolution;
        }

        @Override
        public void setEnvironment(ILEnvironment environment) {
            // Checked before the superclass setter runs, so a rejected environment, null included,
            // leaves the configuration unchanged.
            if (!(environment instanceof ISEnvironment)) {
                throw new IllegalStateException("Needs ISEnvironment");
            }

            super.setEnvironment(environment);
            mEnvironment = (ISEnvironment)environment;
        }
    }
}
