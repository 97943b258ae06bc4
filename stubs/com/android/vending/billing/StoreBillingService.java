// Stands in for the Play Store's in-app billing service (bound with the action
// com.android.vending.billing.InAppBillingService.BIND, package com.android.vending). It answers unpaid:
// billing is supported, nothing is owned, and a buy does not complete (StoreBuyActivity answers
// "user cancelled"). Only a test's own call to Store.grantPurchase gives it a purchase.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class StoreBillingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new Store(this);
    }

    /** The binder the app talks to; the context only makes the buy screen's PendingIntent. */
    public static class Store extends IInAppBillingService.Stub {
        private final Context context;
        private final ArrayList<String> purchases = new ArrayList<>();

        public Store(Context context) {
            this.context = context;
        }

        /** Test only: the store then owns a subscription to sku, as after a completed buy. */
        public void grantPurchase(String sku) {
            int n = purchases.size() + 1;
            purchases.add("{\"orderId\":\"GPA.TEST-" + n + "\",\"productId\":\"" + sku
                    + "\",\"purchaseState\":0,\"purchaseToken\":\"test-token-" + n + "\"}");
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                    new Intent(context, StoreBuyActivity.class), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // Only the data list comes back, whatever the type or token; the Play service also
            // sends item and signature lists.
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
            return bundle;
        }
    }
}
