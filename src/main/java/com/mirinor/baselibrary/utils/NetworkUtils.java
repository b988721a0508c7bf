package com.mirinor.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirinor.baselibrary.application.GlobalApplication;

/**
 * Network state checks.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the active network is connected, using the application context.
     */
    public static boolean isConnected() {
        // If GlobalApplication has no context, the result is false.
        return isConnected(GlobalApplication.getContext());
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Connected means a link exists, not that the internet is reachable.
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // Missing ACCESS_NETWORK_STATE.
            return false;
        }
    }
}
