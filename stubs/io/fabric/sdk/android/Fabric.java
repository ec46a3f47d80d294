/*
 * Stand-in for Fabric (io.fabric.sdk.android; not served): starts the kits it is given once and
 * lets them be looked up by class.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {

    private static Fabric sInstance;

    private final Map<Class<? extends Kit>, Kit> mKits = new LinkedHashMap<>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
            for (Kit kit : kits) {
                sInstance.mKits.put(kit.getClass(), kit);
                kit.onStart(context.getApplicationContext());
            }
        }
        return sInstance;
    }

    /** The started kit of that class, or null. */
    public static synchronized <T extends Kit> T getKit(Class<T> kitClass) {
        return sInstance == null ? null : kitClass.cast(sInstance.mKits.get(kitClass));
    }
}
