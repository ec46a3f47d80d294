package com.instacart.library.content;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * Compares the preferred order of resolve info's to be used in sorting a list of resolve info's.
 */
public class ILResolveInfoComparator implements Comparator<ResolveInfo> {

  @Override
  public int compare(ResolveInfo lhs, ResolveInfo rhs) {
    // Higher preferredOrder sorts first (descending order).
    return rhs.preferredOrder - lhs.preferredOrder;
  }
}
