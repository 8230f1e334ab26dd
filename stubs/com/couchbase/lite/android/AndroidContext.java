/*
 * Supplies the app's files directory and a reachability manager that listens for connectivity
 * broadcasts while it has listeners, reporting reachable only when the active network is
 * connected.
 */
package com.couchbase.lite.android;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.couchbase.lite.Context;
import com.couchbase.lite.NetworkReachabilityManager;

import java.io.File;

/**
 * Stand-in for Couchbase Lite 1.x's AndroidContext: databases go under the app's files directory;
 * reachability listeners hear of the connectivity broadcasts that the app receives.
 */
public class AndroidContext implements Context {

    private final android.content.Context wrapped;
    private final NetworkReachabilityManager reachability = new ConnectivityReachability();

    public AndroidContext(android.content.Context context) {
        this.wrapped = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public File getFilesDir() {
        return wrapped.getFilesDir();
    }

    @Override
    public NetworkReachabilityManager getNetworkReachabilityManager() {
        return reachability;
    }

    private class ConnectivityReachability extends NetworkReachabilityManager {

        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                ConnectivityManager connectivity =
                        (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
                notifyListeners(network != null && network.isConnected());
            }
        };

        @Override
        protected void startListening() {
            wrapped.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        @Override
        protected void stopListening() {
            wrapped.unregisterReceiver(receiver);
        }
    }
}
