/*
 * Describes an app release and picks the download URL for the device's CPU ABIs.
 * getAbiSpecificDownloadUrl asks getAllowedAbis for the device's ABIs and
 * getApplicableReleaseVariant for the first matching variant. It falls back to the general
 * download URL when there are no variants, no ABIs or no match.
 */
package com.instacart.instashopper.v2.model.dashboard;

import android.os.Build;

import com.instacart.library.util.ILT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ISCurrentRelease implements Serializable {

    /**
     * Set to the simple class name and used as the log tag.
     */
    public final String TAG = getClass().getSimpleName();

    private int mAppId;
    private String mAppVersion;
    private String mChangelog;
    private Date mReleaseAt;
    private String mDownloadUrl;
    private List<ISReleaseVariant> mReleaseVariants = new ArrayList<>();

    public int getAppId() {
        return mAppId;
    }

    public void setAppId(int appId) {
        this.mAppId = appId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public String getChangelog() {
        return mChangelog;
    }

    public void setChangelog(String changelog) {
        mChangelog = changelog;
    }

    public Date getReleaseAt() {
        return mReleaseAt;
    }

    public void setReleaseAt(Date releaseAt) {
        this.mReleaseAt = releaseAt;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public List<ISReleaseVariant> getReleaseVariants() {
        return mReleaseVariants;
    }

    public void setReleaseVariants(List<ISReleaseVariant> releaseVariants) {
        this.mReleaseVariants = releaseVariants;
    }


    /**
     * Loops over ABIs first and variants second, so the device's order decides: with ABIs
     * [arm64-v8a, armeabi-v7a] and variants A {armeabi-v7a} then B {arm64-v8a}, B is returned even
     * though A comes first. Returns null when no variant lists any allowed ABI.
     */
    public ISReleaseVariant getApplicableReleaseVariant(ArrayList<String> allowedAbis) {

        for (String abi : allowedAbis) {
            for (ISReleaseVariant variant : getReleaseVariants()) {
                if (variant.getVariantIds().contains(abi)) {
                    return variant;
                }
            }
        }

        return null;
    }

    public String getAbiSpecificDownloadUrl() {

        String downloadUrl;
        if (ILT.isEmpty(getReleaseVariants())) {
            downloadUrl = getDownloadUrl();
        } else {
            ArrayList<String> allowedAbis = getAllowedAbis();
            // Logs the ABI list, comma-separated, before matching.
            Timber.tag(TAG).i("allowedAbis " + ILT.join(", ", allowedAbis.toArray(new String[0])));
            if (ILT.isEmpty(allowedAbis)) {
                downloadUrl = getDownloadUrl();
            } else {
                // A null result means no variant fits, which leads to the general URL below.
                ISReleaseVariant validVariant = getApplicableReleaseVariant(allowedAbis);
                if (validVariant != null) {
                    Timber.tag(TAG).i("variant chosen " + ILT.join(", ", validVariant.getVariantIds().toArray(new String[0])));
                    downloadUrl = validVariant.getDownloadUrl();
                } else {
                    downloadUrl = getDownloadUrl();
                }
            }
        }


        return downloadUrl;

    }

    public ArrayList<String> getAllowedAbis() {
        ArrayList<String> allowedAbis = new ArrayList<>();
        // From Lollipop on, SUPPORTED_ABIS lists every ABI the device runs, most preferred first;
        // before that only the single CPU_ABI value is available, so the list has one entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Collections.addAll(allowedAbis, Build.SUPPORTED_ABIS);
        } else {
            allowedAbis.add(Build.CPU_ABI);
        }
        return allowedAbis;
    }
}
