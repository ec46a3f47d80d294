/*
 * Stand-in for the ID-scan SDK (com.ixrerex; a renamed vendor SDK, not served; an identity-verification service is not rebuilt). It keeps the scan settings the app gives it, but this machine has no scan
 * service: create refuses without credentials, and getIntent fails because there is no scanning
 * activity to start.
 */
package com.ixrerex.nv;

import android.app.Activity;
import android.content.Intent;

import com.ixrerex.core.enums.IxrerexDataCenter;
import com.ixrerex.nv.data.document.NVDocumentType;

import java.util.ArrayList;
import java.util.List;

public class NetverifySDK {

    public static final int REQUEST_CODE = 200;

    private final IxrerexDataCenter mDataCenter;
    private boolean mRequireVerification;
    private boolean mRequireFaceMatch;
    private String mMerchantScanReference;
    private String mPreselectedCountry;
    private String mCallbackUrl;
    private String mCustomerId;
    private List<NVDocumentType> mPreselectedDocumentTypes = new ArrayList<>();

    private NetverifySDK(IxrerexDataCenter dataCenter) {
        mDataCenter = dataCenter;
    }

    /** The SDK runs on any platform the app runs on. */
    public static boolean isSupportedPlatform(Activity activity) {
        return true;
    }

    /** @throws IllegalArgumentException when the API token or secret is missing */
    public static NetverifySDK create(Activity activity, String apiToken, String apiSecret, IxrerexDataCenter dataCenter) {
        if (apiToken == null || apiToken.isEmpty() || apiSecret == null || apiSecret.isEmpty()) {
            throw new IllegalArgumentException("API token and secret are required");
        }
        return new NetverifySDK(dataCenter);
    }

    public void setRequireVerification(boolean requireVerification) {
        mRequireVerification = requireVerification;
    }

    public void setMerchantScanReference(String merchantScanReference) {
        mMerchantScanReference = merchantScanReference;
    }

    public void setPreselectedCountry(String preselectedCountry) {
        mPreselectedCountry = preselectedCountry;
    }

    public void setCallbackUrl(String callbackUrl) {
        mCallbackUrl = callbackUrl;
    }

    public void setRequireFaceMatch(boolean requireFaceMatch) {
        mRequireFaceMatch = requireFaceMatch;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public void setPreselectedDocumentTypes(List<NVDocumentType> documentTypes) {
        mPreselectedDocumentTypes = new ArrayList<>(documentTypes);
    }

    /** @throws UnsupportedOperationException always: no scan service is available here */
    public Intent getIntent() {
        throw new UnsupportedOperationException("ID scanning is not available on this device");
    }
}
