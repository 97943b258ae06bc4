/*
 * Forwards a network broadcast to a listener.
 */
package app.main.core.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells its listener when the network changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast counts as a change because the intent is not read, so which actions
        // arrive depends on how the receiver is registered.
        listener.onConnectivityChanged();
    }

    public interface ConnectivityListener {
        void onConnectivityChanged();
    }
}
