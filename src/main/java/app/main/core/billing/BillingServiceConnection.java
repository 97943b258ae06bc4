/*
 * Completes billing setup when the store's service binds: it stores the service in the helper,
 * asks whether subscriptions are supported and reports the outcome to the listener.
 */
package app.main.core.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import app.billing.BillingResult;
import app.billing.ResponseCodes;
import app.ui.listeners.BillingStateListener;

/**
 * The connection to the store's billing service: once bound, it checks that subscriptions are
 * supported, marks the helper as set up and tells the listener.
 */
public class BillingServiceConnection implements ServiceConnection {

    public final ResponseCodes helper;
    public final BillingStateListener listener;

    public BillingServiceConnection(ResponseCodes helper, BillingStateListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A helper disposed before binding finished stays untouched, and the listener is not told.
        if (helper.disposed) {
            return;
        }
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        int response;
        try {
            // Version 3 and type subs, the same values the helper's queries use.
            response = helper.service.isBillingSupported(3, helper.context.getPackageName(), "subs");
        } catch (RemoteException e) {
            response = -1001;
        }
        // Only code 0 sets setupDone, which startAsync requires; -1001 marks a failed remote call.
        helper.setupDone = response == 0;
        listener.onIabSetupFinished(new BillingResult(response, helper.setupDone ? "Setup successful." : "Subscriptions not available."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // With service null, dispose skips unbindService.
        helper.service = null;
    }
}
