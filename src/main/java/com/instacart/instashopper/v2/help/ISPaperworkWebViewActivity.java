/*
 * Static web-view screen that adds a branch on back press: it reads a deferral count from the Nux
 * preferences and either posts a PaperworkRemindMeLaterEvent on the event bus or opens the
 * dashboard.
 */
package com.instacart.instashopper.v2.help;

import com.instacart.instashopper.v2.data.ISSharedPreferences;
import com.instacart.instashopper.v2.data.Nux;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISPaperworkWebViewActivity extends ISStaticWebViewActivity {

    public static class PaperworkRemindMeLaterEvent { }

    @Inject ILEventBus mEventBus;
    @Nux @Inject ISSharedPreferences mSharedPrefs;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // A count of 0 or 1 posts the remind-later event, and 2 or more opens the dashboard;
        // either branch runs after the base back handling.
        if (mSharedPrefs.getInt("number_of_amendment_deferrals") < 2) {
            mEventBus.post(new PaperworkRemindMeLaterEvent());
        } else {
            ISActivityUtil.showDashboard(this);
        }
    }

}
