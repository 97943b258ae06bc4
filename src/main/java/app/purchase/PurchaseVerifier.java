package app.purchase;

import com.facebook.ccgram.activity.MainActivity;
import com.google.gson.JsonObject;

import java.util.List;

import app.api.requests.ApiRequest;
import app.billing.PurchaseRecord;
import app.error.ApiException;

/**
 * Asks the API server ("verify", with the purchase's sku and token) whether each purchase is valid,
 * and tells the activity's callback for its sku on the main thread: addPurchase when it is,
 * removePurchase when the server refuses. Without an answer (no connection) nothing changes.
 */
public class PurchaseVerifier {

    public interface PurchaseCallback {
        void addPurchase(PurchaseRecord purchase);

        void removePurchase(String sku);
    }

    /** Goes on with a purchase of sku under payload, or reports a problem when proceed is false. */
    public interface PrefsAccessor {
        void onPurchaseResult(String payload, String sku, boolean proceed);
    }

    public static void verifyPurchases(final MainActivity activity, final List<PurchaseRecord> purchases) {
        // One thread checks the purchases in list order, one request at a time.
        new Thread(() -> {
            for (PurchaseRecord purchase : purchases) {
                ApiRequest request = new ApiRequest(activity, "POST", "verify", "sku", purchase.sku, "token", purchase.token);
                boolean valid;
                try {
                    JsonObject answer = request.build().getAsJsonObject();
                    // An answer without "valid" counts as invalid.
                    valid = answer.has("valid") && answer.get("valid").getAsBoolean();
                } catch (ApiException e) {
                    // A null error means no server answer, so the purchase is skipped and keeps
                    // its state.
                    if (request.error == null) {
                        continue;
                    }
                    // An error answer from the server counts as a refusal.
                    valid = false;
                }
                final boolean verified = valid;
                activity.runOnUiThread(() -> {
                    // Looked up at delivery on the UI thread. Every verified sku needs a callback.
                    PurchaseCallback callback = activity.getPurchaseListener(purchase.sku);
                    if (verified) {
                        callback.addPurchase(purchase);
                    } else {
                        callback.removePurchase(purchase.sku);
                    }
                });
            }
        }).start();
    }
}
