/*
 * Abstract base for id-keyed models. Two instances are equal when they have the exact same runtime
 * class and the same getId value, and the hash code is derived from that id. syncArray relies on
 * this equality to pair each incoming element with its old counterpart before replacing a list's
 * contents.
 */
package com.instacart.instashopper.v2.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public abstract class ISModel<T extends ISModel> implements Serializable {
    protected static final String TAG = ISModel.class.getSimpleName();

    /** Syncs each value in src with the equal (same id) value found in dest, then replaces dest's contents with src.
     */
    public static <T extends ISModel> void syncArray(List<T> dest, List<T> src, Collection<Long> idsToIgnoreFromSrc) {
        // When both arguments are the same list, clearing dest would also empty src, so nothing is
        // done.
        if (dest != src) {
            for (T srcVal : src) {
                if (dest.contains(srcVal)) {
                    // indexOf uses the id-based equals, so with several same-id entries in dest
                    // only the first one is synced.
                    T oldVal = dest.get(dest.indexOf(srcVal));
                    srcVal.syncElem(oldVal, idsToIgnoreFromSrc);
                }
            }
            dest.clear();
            // After syncing, dest holds exactly src's elements in src's order.
            dest.addAll(src);
        }
    }

    public abstract void syncElem(T oldVal, Collection<Long> idsToIgnoreFromSrc);

	public abstract long getId();

	@Override
	public int hashCode() {
		return Long.valueOf(getId()).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !this.getClass().equals(obj.getClass())) {
			return false;
		}
		return this.getId() == ((ISModel) obj).getId();
	}
}
