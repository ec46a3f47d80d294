/*
 * Carries an arbitrary Bundle alongside a view's superclass saved state, so a custom view can save
 * and restore extra values through the parcel mechanism. Writing puts the parent state first and
 * then the bundle, and the Parcel constructor reads them back in that same order.
 */
package com.instacart.library.views;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class ILBundleViewState extends View.BaseSavedState {

  private final Bundle mBundle;

  @SuppressWarnings("NullableProblems")
  public static final Parcelable.Creator<ILBundleViewState> CREATOR = new Parcelable.Creator<ILBundleViewState>() {
    public ILBundleViewState createFromParcel(Parcel in) { return new ILBundleViewState(in); }
    public ILBundleViewState[] newArray(int size) { return new ILBundleViewState[size]; }
  };

  public ILBundleViewState(Parcelable superState) {
    this(superState, new Bundle());
  }

  public ILBundleViewState(Parcelable superState, Bundle bundle) {
    super(superState);
    mBundle = bundle;
  }

  public ILBundleViewState(Parcel in) {
    super(in);
    // Must mirror the order used in writeToParcel; the bundle is read after the superclass state,
    // using the system class loader.
    mBundle = in.readParcelable(ClassLoader.getSystemClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(mBundle, 0);
  }

  public Bundle getBundle() {
    return mBundle;
  }
}
