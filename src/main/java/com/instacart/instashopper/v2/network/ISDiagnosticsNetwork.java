/*
 * Static helpers that read the device's active network from ConnectivityManager. They report
 * whether it is connected, whether it is Wi-Fi or mobile, and whether it counts as fast, and they
 * give text labels for type, subtype and carrier. Each check fetches the active NetworkInfo afresh
 * and treats null as not connected, and still connecting counts as connected. The label methods
 * chain several checks, so one call may query the system more than once.
 */
package com.instacart.instashopper.v2.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ISDiagnosticsNetwork {

    /**
     * Returns null when there is no active network, and the callers below null-check before using
     * it.
     */
    public static NetworkInfo getNetworkInfo(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context){
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isConnectedWifi(Context context){
        NetworkInfo networkInfo = getNetworkInfo(context);
        // The null check runs first and short-circuits, so getType() is never read on a null
        // NetworkInfo.
        return networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Same as the Wi-Fi check but requires TYPE_MOBILE, so any other connected type gives false.
     */
    public static boolean isConnectedMobile(Context context){
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Adds the connection check to isConnectionFast on the network's type and subtype: a connected
     * mobile network on LTE gives true, and one on EDGE gives false.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnectedOrConnecting() && isConnectionFast(networkInfo.getType(), networkInfo.getSubtype());
    }

    // Wi-Fi is fast; mobile is fast only for the subtypes listed as true below.
    public static boolean isConnectionFast(int type, int subType){
        // b starts false, so any type other than Wi-Fi or mobile, and any unlisted mobile subtype,
        // is reported as slow.
        boolean b = false;
        if(type==ConnectivityManager.TYPE_WIFI){
            b = true;
        }else if(type==ConnectivityManager.TYPE_MOBILE){
            switch(subType){
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    b = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    b = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    b = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    b = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    b = true;
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    b = false;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    b = true;
                    break;
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                // Falls through with b still false.
                default:
                    break;
            }
        }
        return b;
    }

    public static String getCurrentNetworkType(Context context){
        // Checks in order for offline, Wi-Fi, then mobile; a connected network of any other type
        // gives "unknown".
        return !isConnected(context) ? "offline" : isConnectedWifi(context) ? "wifi" : isConnectedMobile(context) ? "mobile": "unknown";
    }

    public static String getCurrentNetworkSubType(Context context){
        // This default survives only when the non-Wi-Fi branch finds no active network.
        String networkTypeStr = "unknown";
        if(!isConnected(context))
            networkTypeStr = "offline";
        else if(isConnectedWifi(context)){
            networkTypeStr = "wifi";
        }
        else{
            // Re-reads the active network rather than reusing an earlier result; if it has gone
            // since the isConnected call this returns "unknown", otherwise the system's subtype
            // name for the active non-Wi-Fi network.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if(null==activeNetwork){
                networkTypeStr = "unknown";
            }else{
                networkTypeStr = activeNetwork.getSubtypeName();
            }
        }
        return networkTypeStr;
    }

    public static String getNetworkOperatorName(Context context){
        // Reads the operator name from the telephony service without checking connectivity first.
        TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr.getNetworkOperatorName();
    }

}
