/*
 * Collects key/value pairs into a single Android Bundle through chained calls. Instances come only
 * from create() or the single-pair from() factories, because the constructor is private. Each
 * with() overload writes into the same held Bundle and returns the builder, and build() hands back
 * that Bundle.
 */
package com.instacart.instashopper.v2.util;

import android.os.Bundle;
import android.support.design.internal.ParcelableSparseArray;

import java.io.Serializable;

public class ISBundleBuilder {
  private final Bundle mBundle = new Bundle();

  private ISBundleBuilder() {
  }

  public static ISBundleBuilder create() {
    return new ISBundleBuilder();
  }

  /**
   * Each from() overload is shorthand for create() followed by one with() call, so more pairs can
   * be chained onto the result.
   */
  public static ISBundleBuilder from(String key, String value) {
    ISBundleBuilder bundler = new ISBundleBuilder();
    bundler.with(key, value);
    return bundler;
  }

  public static ISBundleBuilder from(String key, String[] value) {
    ISBundleBuilder bundler = new ISBundleBuilder();
    bundler.with(key, value);
    return bundler;
  }

  public static ISBundleBuilder from(String key, boolean value) {
    ISBundleBuilder bundler = new ISBundleBuilder();
    bundler.with(key, value);
    return bundler;
  }

  public static ISBundleBuilder from(String key, Integer value) {
    ISBundleBuilder bundler = new ISBundleBuilder();
    bundler.with(key, value);
    return bundler;
  }

  public ISBundleBuilder with(String key, String value) {
    mBundle.putString(key, value);
    return this;
  }

  /**
   * A String or String[] argument binds to its own more specific overload rather than this one, so
   * it is stored with putString or putStringArray.
   */
  public ISBundleBuilder with(String key, Serializable value) {
    mBundle.putSerializable(key, value);
    return this;
  }

  public ISBundleBuilder with(String key, Integer value) {
    // A null Integer writes nothing, so the key stays absent, or keeps any earlier value, instead
    // of being stored as null.
    if (value != null) {
      mBundle.putInt(key, value);
    }
    return this;
  }

  public ISBundleBuilder with(String key, long value) {
    mBundle.putLong(key, value);
    return this;
  }

  public ISBundleBuilder with(String key, String[] value) {
    mBundle.putStringArray(key, value);
    return this;
  }

  public ISBundleBuilder with(String key, int[] value) {
    mBundle.putIntArray(key, value);
    return this;
  }

  public ISBundleBuilder with(String key, boolean value) {
    mBundle.putBoolean(key, value);
    return this;
  }

  public ISBundleBuilder with(String key, ParcelableSparseArray value) {
    mBundle.putParcelable(key, value);
    return this;
  }

  /**
   * Returns the builder's own Bundle rather than a copy, so with() calls made after build() still
   * change it.
   */
  public Bundle build() {
    return mBundle;
  }
}
