package com.instacart.instashopper.v2.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import timber.log.Timber;

/**
 * Class to start listening for location updates from the fused location provider.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ISFusedLocationApi extends ISLocationApi implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Tag for both Log and Timber output from this class.
     */
    public static final String TAG = "." + ISFusedLocationApi.class.getSimpleName();

    /**
     * Main entry point into using fused location.
     */
    private final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(mApp)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .build();

    /**
     * Location request parameters.
     */
    private LocationRequest mLocationRequest;

    ISFusedLocationApi() {
        // Field initializers run before this body, so mGoogleApiClient is already built when
        // setup() runs.
        setup();
    }

    @Override
    protected synchronized void setup() {
        Log.v(TAG, "setup state " + mState  + " client " + mGoogleApiClient + " " + this);
        if (mGoogleApiClient != null) {
            if (mState != State.OFF) {
                // Connect only when neither connected nor connecting. onConnected then requests
                // updates using whatever mState holds at that moment.
                if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
                    Log.v(TAG, "connecting, client " + mGoogleApiClient + " " + Thread.currentThread());
                    mGoogleApiClient.connect();
                } else if (!mGoogleApiClient.isConnecting()) {
                    // Already connected: request again so a changed mState.freq takes effect.
                    // While still connecting nothing is done, since onConnected will request.
                    requestUpdates();
                }
            } else {
                // State OFF tears down updates and the connection instead of connecting.
                dispose();
            }
        }
    }

    /**
     * A missing permission surfaces as the SecurityException caught in requestUpdates.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        requestUpdates();
    }

    private void requestUpdates() {
        // Clears any earlier registration of this listener so only the request built below is
        // active.
        removeUpdates();
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(getPriority());
        // freq is in seconds. The cast to long comes before the multiply so large values cannot
        // overflow int; freq 10 gives 10000 ms.
        mLocationRequest.setInterval(((long) mState.freq) * DateUtils.SECOND_IN_MILLIS);
        // Fastest interval is half the normal one; freq 10 gives 5000 ms, freq 1 gives 500 ms.
        mLocationRequest.setFastestInterval(((long) mState.freq) * DateUtils.SECOND_IN_MILLIS / 2);

        Timber.tag(TAG).d("requestUpdates client " + mGoogleApiClient + " request " + mLocationRequest + " "+ this + " " + Thread.currentThread());

        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } catch (SecurityException e) {
            // No location permission: state turns OFF, and later setup() calls go to dispose().
            Timber.tag(TAG).w(e, "");
            // Cannot operate without security, turn off
            mState = State.OFF;
        }
    }

    /**
     * Called on dropped connection to the fused location provider.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // Called when the client is temporarily in a disconnected state.
    }

    /**
     * Called on failure to connect to the fused location provider.
     *
     * @param connectionResult Google Connection result data.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.tag(TAG).d("onConnectionFailed client " + mGoogleApiClient + " " + this);

        // Connection failed, so hand over to the base class setup instead.
        super.setup();
    }

    /**
     * Passes each location update on to onLocationFound.
     *
     * @param location Google Location data
     */
    @Override
    public void onLocationChanged(Location location) {
        onLocationFound(location);
    }


    /**
     * Fetch the current location depending on the api/GPS connection and provider.
     *
     * @return Last known location for app.
     */
    @SuppressLint("MissingPermission")
    @Override
    public Location getCurrentLocation() {
        // When connected, getLastLocation can return null if no fix is known yet. When not
        // connected, the base class answers.
        return mGoogleApiClient.isConnected()
                ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
                : super.getCurrentLocation();
    }

    /**
     * Disconnect from fused location.
     */
    private void dispose() {
        // Updates can only be removed and the client disconnected while connected.
        if (mGoogleApiClient.isConnected()) {
            removeUpdates();
            mGoogleApiClient.disconnect();
        }
        Timber.tag(TAG).d("dispose client "+ mGoogleApiClient);
    }

    private void removeUpdates() {
        // removeLocationUpdates needs a connected client, so this is a no-op otherwise.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    private int getPriority() {
        // Same priority for every state; only the interval depends on mState.
        return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    }

}
