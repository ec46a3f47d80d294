/*
 * Checks Google Play services once per instance and shows Google's error dialog over the given
 * activity when the services need an update or are disabled. The checked flag has a public setter,
 * so callers can clear it to force another check.
 */
package com.instacart.instashopper.v2.util;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.instacart.instashopper.v2.ISBaseHelperActivity;

public class ISDependencyCheckerApi {
  private boolean mCheckedDependencies = false;

  protected ISDependencyCheckerApi() {
  }

  public boolean isCheckedDependencies() {
    return mCheckedDependencies;
  }

  public void setCheckedDependencies(boolean checkedDependencies) {
    this.mCheckedDependencies = checkedDependencies;
  }

  /**
   * Need to check that the proper google play services are installed
   * on the device being used
   */
  public void checkDependencies(final ISBaseHelperActivity act) {
    if (!isCheckedDependencies()) {
      int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(act);
      // Only these two statuses lead to a dialog; any other result, including success, shows
      // nothing.
      if (status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED || status == ConnectionResult.SERVICE_DISABLED) {
        if (!act.isFinishing()) {
          GoogleApiAvailability.getInstance().getErrorDialog(act, status, -1).show();
        }
      }
    }
    // Set even when no dialog was shown or the activity was finishing, so later calls skip the
    // check until the flag is cleared.
    setCheckedDependencies(true);
  }

}
