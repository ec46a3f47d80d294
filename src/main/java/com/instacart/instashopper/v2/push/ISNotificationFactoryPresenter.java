/*
 * Reads fields of an incoming push Bundle to classify it and pull out ids, and registers the
 * device's push token with the server. Classification uses the "type" key, compared
 * case-insensitively, or the "url" key, matched by substring, full regex or exact string. The id
 * extractors return -1 when the url is absent or does not fit its pattern. Registration passes the
 * current Firebase token through sendPushTokenToServer to a network request whose success handler
 * stores the token in the configuration. The nested parser turns the "order_delivery" JSON string
 * into an ISOrderDelivery using a supplied ObjectMapper.
 */
package com.instacart.instashopper.v2.push;

import android.os.Bundle;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.ISAbstractNetworkRequest;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.library.network.ILEmptyNetworkResponse;
import com.instacart.library.network.ILResponseListener;
import com.instacart.library.util.ILT;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

import timber.log.Timber;

public class ISNotificationFactoryPresenter {

    private static final String BUNDLE_SHOPPER_PUSH_ID = "shopper_push_id";
    private static final String BUNDLE_TYPE = "type";
    private static final String BUNDLE_MESSAGE = "message";
    protected static final String BUNDLE_URL = "url";
    private static final String BUNDLE_SILENT = "silent";
    private static final String SCHEMA_INSTASHOPPER = "instashopper";
    private static final String TAG = ISNotificationFactoryPresenter.class.getSimpleName();

    public void sendCurrentPushTokenToServer(ISConfiguration configuration, ISInstacartServer shopperWebServer) {
        sendPushTokenToServer(configuration, shopperWebServer, FirebaseInstanceId.getInstance().getToken());
    }

    public void sendPushTokenToServer(ISConfiguration configuration, ISInstacartServer shopperWebServer, String deviceToken) {
        // The stored token is read only to log its last four characters beside the new one;
        // registration runs whether or not the two differ.
        final String oldDeviceToken = configuration.readDeviceToken();

        Timber.tag(TAG)
                .d("sendPushTokenToServer old %s, new %s", getLast4(oldDeviceToken), getLast4(deviceToken));

        registerNewDeviceTokenWithServer(configuration, shopperWebServer, deviceToken);
    }

    String getShopperPushId(Bundle pushBundle) {
        return pushBundle.getString(BUNDLE_SHOPPER_PUSH_ID);
    }

    boolean isOrderDeliveryRefresh(Bundle pushBundle) {
        String type = pushBundle.getString(BUNDLE_TYPE);
        return ILT.isNotEmpty(type) && "order_delivery".equalsIgnoreCase(type);
    }

    boolean isInAppStickyAlert(Bundle pushBundle) {
        // A sticky alert is either a chat message or a batch assignment type.
        return isChatAlert(pushBundle) || isBatchAssignmentAlert(pushBundle);
    }

    boolean isChatAlert(Bundle pushBundle) {
        String type = pushBundle.getString(BUNDLE_TYPE);
        return ILT.isNotEmpty(type) && "chat_message".equalsIgnoreCase(type);
    }

    boolean isBatchAssignmentAlert(Bundle pushBundle) {
        String type = pushBundle.getString(BUNDLE_TYPE);
        return ILT.isNotEmpty(type) && "batch_assignment_message".equalsIgnoreCase(type);
    }

    boolean isLocationInstruction(Bundle pushBundle) {
        String url = pushBundle.getString(BUNDLE_URL, null);
        // This is a substring test, so any url containing "needs_location" anywhere counts.
        return ILT.isNotEmpty(url) && url.contains("needs_location");
    }

    boolean isShiftComplete(Bundle pushBundle) {
        String url = pushBundle.getString(BUNDLE_URL, null);
        return ILT.isNotEmpty(url) && url.contains("shift_complete");
    }

    boolean isSilent(Bundle pushBundle) {
        // Only "true", in any letter case, gives true; a missing key yields null, which parses as
        // false.
        return Boolean.parseBoolean(pushBundle.getString(BUNDLE_SILENT));
    }

    long getOrderItemToRefresh(Bundle pushBundle) {
        final String url = pushBundle.getString(BUNDLE_URL, null);
        if (url != null) {
            Pattern pattern = Pattern.compile(String.format("%s://order_items/([\\d]+)/refresh", SCHEMA_INSTASHOPPER));
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                try {
                    // A digit run too long for a long throws here and ends as -1.
                    return Long.parseLong(matcher.group(1));

                } catch (Exception e) {
                }
            }
        }

        return -1L;
    }

    long getDeliveryIdForBagRefresh(Bundle pushBundle) {
        final String url = pushBundle.getString(BUNDLE_URL, null);
        if (url != null) {
            Pattern pattern = Pattern.compile(String.format("%s://order_deliveries/([\\d]+)/bags", SCHEMA_INSTASHOPPER));
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                try {
                    return Long.parseLong(matcher.group(1));

                } catch (Exception e) {
                }
            }
        }

        return -1L;
    }

    boolean isNukeState(Bundle pushBundle) {
        final String url = pushBundle.getString(BUNDLE_URL, null);
        // Only an exact match counts, and with the constant first a null url gives false.
        return String.format("%s://nuke", SCHEMA_INSTASHOPPER).equals(url);
    }

    String getMessage(Bundle pushBundle) {
        return pushBundle.getString(BUNDLE_MESSAGE);
    }

    private void registerNewDeviceTokenWithServer(ISConfiguration configuration, ISInstacartServer server, String deviceToken) {

        ISAbstractNetworkRequest<ISRetrofitEndpoint, ILEmptyNetworkResponse> request = new ISAbstractNetworkRequest<ISRetrofitEndpoint, ILEmptyNetworkResponse>(server) {
            @Override
            public Call<ILEmptyNetworkResponse> executeV2(ISRetrofitEndpoint api) {
                return api.registerDeviceToken(getBody());
            }
        };

        // The same token goes under both "real_token" and "device_token", tagged with the device
        // type android.
        request.addParameter("real_token", deviceToken);
        request.addParameter("device_token", deviceToken);
        request.addParameter("device_type", "android");

        request.addResponseListener(new ILResponseListener<ILEmptyNetworkResponse>() {

            @Override
            public void onResponseSuccess(ILEmptyNetworkResponse response) {
                Log.v(TAG, "registerDeviceToken onResponse " + response);
                // The token is saved only on success, so a failed call leaves the earlier stored
                // token as the "old" value logged next time.
                configuration.saveDeviceToken(deviceToken);
            }

            @Override
            public void onResponseFailure(ILEmptyNetworkResponse response) {
                Log.v(TAG, "registerDeviceToken onError " + response.getErrorMessage());
            }

        });

        // Parameters and the listener are attached before execute so the call carries them and its
        // result reaches these handlers.
        request.execute();
    }

    /**
     * @param deviceToken - the device token
     * @return the last four characters of the device token, or the value passed in if it is null or empty.
     */
    private String getLast4(String deviceToken) {
        // Example: "abcd1234wxyz" gives "wxyz"; null or empty input comes back unchanged.
        return !ILT.isEmpty(deviceToken) ? deviceToken.substring(deviceToken.length() - 4, deviceToken.length()) : deviceToken;
    }

    /**
     * Wraps a caller-supplied ObjectMapper, so delivery parsing follows that mapper's
     * configuration.
     */
    static class ISNotificationParser {

        private ObjectMapper mObjectMapper;

        ISNotificationParser(ObjectMapper objectMapper) {
            this.mObjectMapper = objectMapper;
        }

        ISOrderDelivery parseDelivery(Bundle pushBundle) throws IOException {
            final String orderDeliveryAsJson = pushBundle.getString("order_delivery");
            // Malformed JSON reaches the caller as the declared IOException.
            return mObjectMapper.readValue(orderDeliveryAsJson, ISOrderDelivery.class);

        }
    }
}
