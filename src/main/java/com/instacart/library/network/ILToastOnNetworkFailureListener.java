/*
 * Shows a short toast with fixed text each time a response fails, and does nothing on success,
 * cleanup or cancel.
 */
package com.instacart.library.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ILToastOnNetworkFailureListener<RESPONSE_TYPE extends ILNetworkResponse> extends ILResponseListener<RESPONSE_TYPE> implements Runnable {
        private final Context mApplicationContext;
        private final Handler mHandler;
        private final String mText;

        public ILToastOnNetworkFailureListener(Context applicationContext, String text) {
            mApplicationContext = applicationContext;
            // The handler is bound to the main looper, so the toast is shown on the main thread
            // whichever thread delivers the failure.
            mHandler = new Handler(Looper.getMainLooper());
            mText = text;
        }

        @Override
        public void onResponseFailure(RESPONSE_TYPE response) {
            super.onResponseFailure(response);

            // Posting this object queues run on the main thread, so each failure posts one toast.
            mHandler.post(this);
        }

        @Override
        public void run() {
            Toast.makeText(mApplicationContext, mText, Toast.LENGTH_SHORT).show();
        }
    }
