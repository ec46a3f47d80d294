/*
 * Records one location sample for a session and run: a scan code, geographic coordinates with
 * altitude and accuracy, x, y and z values, yaw, roll and pitch angles, a distance, a family
 * string, and the time the device captured the sample. Every value is stored as given, with no
 * unit conversion or checks. An upload flag is kept only in memory, so it can track which samples
 * have been sent.
 */
package com.instacart.instashopper.v2.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Date;

public class ISTangoLocation implements Serializable {

    private long mSessionId;
    /**
     * Kept as an int, unlike the long session id.
     */
    private int mRunId;
    private String mScanCode;
    private double mLatitude;
    private double mLongitude;
    private double mAltitude;
    private double mAccuracy;
    /**
     * X, Y and Z are stored independently of latitude and longitude; nothing here converts one set
     * into the other.
     */
    private double mX;
    private double mY;
    private double mZ;
    /**
     * The three angle fields hold whatever values were set, in whatever unit the caller uses.
     */
    private double mYaw;
    private double mRoll;
    private double mPitch;
    private double mDistance;
    private String mFamily;
    /**
     * The device's capture time, kept apart from any server-side time.
     */
    private Date mCapturedByDeviceAt;

    /**
     * Excluded from JSON, so a freshly deserialized sample always starts with this flag false, and
     * it never appears in a request body.
     */
    @JsonIgnore // Non-persisted flag
    private boolean mUploaded;

    public long getSessionId() {
        return mSessionId;
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public int getRunId() {
        return mRunId;
    }

    public void setRunId(int runId) {
        mRunId = runId;
    }

    public String getScanCode() {
        return mScanCode;
    }

    public void setScanCode(String scanCode) {
        mScanCode = scanCode;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public void setAltitude(double altitude) {
        mAltitude = altitude;
    }

    public double getAccuracy() {
        return mAccuracy;
    }

    public void setAccuracy(double accuracy) {
        mAccuracy = accuracy;
    }

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        mY = y;
    }

    public double getZ() {
        return mZ;
    }

    public void setZ(double z) {
        mZ = z;
    }

    public double getYaw() {
        return mYaw;
    }

    public void setYaw(double yaw) {
        mYaw = yaw;
    }

    public double getRoll() {
        return mRoll;
    }

    public void setRoll(double roll) {
        mRoll = roll;
    }

    public double getPitch() {
        return mPitch;
    }

    public void setPitch(double pitch) {
        mPitch = pitch;
    }

    public double getDistance() {
        return mDistance;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public String getFamily() {
        return mFamily;
    }

    public void setFamily(String family) {
        mFamily = family;
    }

    public Date getCapturedByDeviceAt() {
        return mCapturedByDeviceAt;
    }

    public void setCapturedByDeviceAt(Date capturedByDeviceAt) {
        mCapturedByDeviceAt = capturedByDeviceAt;
    }

    @JsonIgnore
    public boolean isUploaded() {
        return mUploaded;
    }

    /**
     * Ignored on both accessors, so Jackson never reads or writes this property.
     */
    @JsonIgnore
    public void setUploaded(boolean uploaded) {
        mUploaded = uploaded;
    }

    @JsonIgnore
    public ISPose getLocalizedPoseData() {
        return new ISPose();
    }
}
