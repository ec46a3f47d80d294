package com.instacart.instashopper.v2.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * App links have the form "instashopper://#route" (the drawer's and dashboard cards' links) or
 * "instashopper://route/sub?query" (push and deep links). Both name the same routes of
 * {@link ISApplicationUrl}.
 */
public final class ISApplicationUrlUtil {
    public static final String SCHEME_INSTASHOPPER = "instashopper";

    private ISApplicationUrlUtil() {
    }

    /**
     * A route such as "#demo" becomes "instashopper://#demo"; a link that already has a scheme is
     * kept as it is.
     */
    public static String toInstashopperUrl(String path) {
        if (path == null || Uri.parse(path).getScheme() != null) {
            return path;
        }
        return SCHEME_INSTASHOPPER + "://" + path;
    }

    /**
     * The route of a link, in its "#route" form: "instashopper://#finished" and
     * "instashopper://finished" both give "#finished". With isPath, url is already a route name
     * ("scheduling_tier_help" gives "#scheduling_tier_help").
     */
    public static String getPathForRouting(String url, boolean isPath) {
        if (url == null) {
            return null;
        }
        String route;
        if (isPath) {
            route = url;
        } else {
            Uri uri = Uri.parse(url);
            if (!TextUtils.isEmpty(uri.getFragment())) {
                route = uri.getFragment();
            } else {
                String path = uri.getPath();
                route = (uri.getHost() == null ? "" : uri.getHost()) + (path == null ? "" : path);
            }
        }
        while (route.startsWith("#") || route.startsWith("/")) {
            route = route.substring(1);
        }
        if (route.endsWith("/")) {
            route = route.substring(0, route.length() - 1);
        }
        return "#" + route;
    }
}
