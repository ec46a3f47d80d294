/*
 * Turns one captured location sample into a network call. The constructor only stores the sample.
 * When executeV2 runs, it flattens the sample's coordinates, accuracy, pose translation,
 * orientation angles, scan details, session and run ids, and capture time into request parameters.
 * It then hands the body built from those parameters to the endpoint's sendTangoLocations call.
 * The response type has no body, so the caller learns only whether the call succeeded.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.model.ISPose;
import com.instacart.instashopper.v2.model.ISTangoLocation;
import com.instacart.library.network.ILNetworkServer;
import com.instacart.library.util.ILDateUtil;

import java.util.Date;

import retrofit2.Call;

public class ISSendTangoLocationRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISSendTangoLocationResponse> {

    private final ISTangoLocation mTangoLocation;

    public ISSendTangoLocationRequest(ILNetworkServer server, ISTangoLocation tangoLocation) {
        super(server);
        mTangoLocation = tangoLocation;
    }

    @Override
    public Call<ISSendTangoLocationResponse> executeV2(ISRetrofitEndpoint server) {
        // The capture time is rebuilt as a Date from its millisecond value and then formatted with
        // the fixed pattern string shown.
        final String dateString = ILDateUtil.getDateAsString(new Date(mTangoLocation.getCapturedByDeviceAt().getTime()), "yyyy-MM-dd HH:mm:ss 0000");

        final ISPose poseData = mTangoLocation.getLocalizedPoseData();
        // Translation is read at indexes 0, 1 and 2 as x, y and z, so the pose must supply at
        // least three values or this method throws ArrayIndexOutOfBoundsException.
        final double[] translation = poseData.getTranslation();
        final double[] rotation = poseData.getRotation();

        // Parameters accumulate on the request through addParameter, and getBody below packages
        // them, so every addParameter call must come before the body is built.
        addParameter("latitude", mTangoLocation.getLatitude());
        addParameter("longitude", mTangoLocation.getLongitude());
        addParameter("altitude", mTangoLocation.getAltitude());
        addParameter("accuracy", mTangoLocation.getAccuracy());
        addParameter("x", translation[0]);
        addParameter("y", translation[1]);
        addParameter("z", translation[2]);
        addParameter("pitch", mTangoLocation.getPitch());
        addParameter("yaw", mTangoLocation.getYaw());
        addParameter("roll", mTangoLocation.getRoll());
        addParameter("distance", mTangoLocation.getDistance());
        addParameter("scan_code", mTangoLocation.getScanCode());
        addParameter("family", mTangoLocation.getFamily());
        addParameter("session_id", mTangoLocation.getSessionId());
        addParameter("run_id", mTangoLocation.getRunId());
        addParameter("captured_by_device_at", dateString);

        return server.sendTangoLocations(getBody());
    }

    public ISTangoLocation getTangoLocation() {
        return mTangoLocation;
    }
}
