/*
 * Maps connectivity broadcasts to the two callback methods. onAvailable is chosen when an active
 * network is connected, and onLost otherwise. The receiver registers itself in the constructor, so
 * the same context must later be passed to unRegister.
 */
package com.evrivex.biodynamics.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态：构造时立即报告当前状态，之后监听变化直到 unRegister。
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface NetworkCallback {
        void onAvailable();

        void onLost();
    }

    private final NetworkCallback callback;

    public NetworkReceiver(Context context, NetworkCallback callback) {
        this.callback = callback;
        // The intent is never read, so passing null reports the state at construction, before any
        // broadcast arrives.
        onReceive(context, null);
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            callback.onAvailable();
        } else {
            callback.onLost();
        }
    }

    public void unRegister(Context context) {
        // Android throws IllegalArgumentException when this receiver is not registered with the
        // context, for example on a second call.
        context.unregisterReceiver(this);
    }
}
