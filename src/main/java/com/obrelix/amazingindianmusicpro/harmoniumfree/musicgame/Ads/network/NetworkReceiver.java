/*
 * Connectivity checks: a broadcast receiver that looks up the active network when a broadcast
 * arrives, and a static helper the rest of the app can call without a receiver.
 */
package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.adsconfig.AppController;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assert connectivityManager != null;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            networkInfo.isConnectedOrConnecting();
        }
    }

    /**
     * Uses AppController's application context, so that instance must exist first. Returns true
     * only when an active network is both available and connected, and false when there is no
     * ConnectivityManager or no active network.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
        }
        return false;
    }
}
