package com.instacart.instashopper.v2.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

/**
 * Routes GCM broadcasts to ISGcmIntentService while holding a wake lock. The service releases that
 * lock through completeWakefulIntent.
 */
public class ISGcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("DG", "onReceive " + intent);
        // Explicitly specify that GcmIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                ISGcmIntentService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Tells the sender of an ordered broadcast that it was handled.
        setResultCode(Activity.RESULT_OK);
    }
}
