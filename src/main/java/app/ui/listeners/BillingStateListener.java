package app.ui.listeners;

import com.facebook.ccgram.activity.MainActivity;

import app.billing.BillingResult;

/**
 * Billing setup finished: once it succeeded, the owned subscriptions are read.
 */
public class BillingStateListener {

    public final MainActivity activity;

    public BillingStateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed setup returns without reading subscriptions, and nothing here tries the setup
     * again.
     */
    public void onIabSetupFinished(BillingResult result) {
        if (!result.isFailure()) {
            activity.queryInventory();
        }
    }
}
