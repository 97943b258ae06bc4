/*
 * Wraps the store's in-app billing service for subscriptions: it describes result codes, reads
 * owned purchases and runs one purchase. Setup happens elsewhere: BillingServiceConnection sets
 * service and setupDone. Every asynchronous operation must pass startAsync, which allows one
 * operation at a time and only after setup. A query runs on its own thread and reports through a
 * main-looper handler. A purchase opens in launchPurchaseFlow and closes in handleActivityResult,
 * which must be handed the activity's result. dispose refuses while an operation is open and
 * unbinds the service.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.List;

/**
 * The in-app billing helper. MainActivity.onCreate binds the store's service through
 * BillingServiceConnection; this class then queries the owned subscriptions, launches a purchase
 * and reads its result. Purchases are checked on the server (PurchaseVerifier), so the public key
 * is not used here.
 */
public class ResponseCodes {

  /**
   * Indexed by the store's code, so code 3 is described as "3:Billing unavailable".
   */
  private static final String[] STORE_CODES = "OK/User cancelled/Service unavailable/Billing unavailable/Item unavailable/Developer error/Error/Item already owned/Item not owned".split("/");
  // The helper's own codes count down from -1000.
  private static final String[] HELPER_CODES = "Error/Remote exception/Bad response/Verification failed/Send intent failed/User cancelled".split("/");

  public boolean               debugLog;
  public String                debugTag = "IabHelper";
  public boolean               setupDone;
  public boolean               disposed;
  public Context               context;
  public ServiceConnection     serviceConn;
  public IInAppBillingService  service;

  /**
   * Posts query results to the main thread, whichever thread built the helper.
   */
  private final Handler                  handler = new Handler(Looper.getMainLooper());
  /**
   * Name of the running operation, or null when idle; it is only read and written under the object
   * lock.
   */
  private String                         asyncOperation;
  /**
   * Kept from launchPurchaseFlow so handleActivityResult can tell its own result from others.
   */
  private int                            requestCode;
  private OnIabPurchaseFinishedListener  purchaseListener;

  public ResponseCodes(Context context, String base64PublicKey) {
    this.context = context.getApplicationContext();
  }

  public static String getResponseDesc(int code) {
    if (code >= 0 && code < STORE_CODES.length) {
      return code + ":" + STORE_CODES[code];
    }
    // -1000 minus the code indexes HELPER_CODES, so -1002 gives index 2, "-1002:Bad response". The
    // range check admits nothing below -1005.
    if (code <= -1000 && code > -1000 - HELPER_CODES.length) {
      return code + ":" + HELPER_CODES[-1000 - code];
    }
    return code + ":Unknown";
  }

  public void checkNotDisposed() {
    if (disposed) {
      throw new IllegalStateException("IAB helper was disposed of.");
    }
  }

  /** One operation at a time, and only after setup. */
  private synchronized void startAsync(String operation) throws IabAsyncInProgressException {
    checkNotDisposed();
    if (!setupDone) {
      throw new IllegalStateException("IAB helper is not set up.");
    }
    if (asyncOperation != null) {
      throw new IabAsyncInProgressException("Can't start " + operation + " while " + asyncOperation + " is in progress.");
    }
    asyncOperation = operation;
  }

  private synchronized void endAsync() {
    asyncOperation = null;
  }

  /** Reads the owned subscriptions on a worker thread and reports on the main thread. */
  public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
    startAsync("refresh inventory");
    new Thread(new Runnable() {
      public void run() {
        final Inventory inv = new Inventory();
        final BillingResult result = queryPurchases(inv);
        // Closed before the post, so the listener may start another operation at once.
        endAsync();
        handler.post(new Runnable() {
          public void run() {
            // If the helper was disposed while the query ran, the result is dropped without a
            // call.
            if (!disposed) {
              listener.onQueryInventoryFinished(result, inv);
            }
          }
        });
      }
    }).start();
  }

  private BillingResult queryPurchases(Inventory inv) {
    try {
      // API version 3, subscriptions only; the null continuation token asks for the first page,
      // and no further page is requested.
      Bundle owned = service.getPurchases(3, context.getPackageName(), "subs", null);
      int response = owned.getInt("RESPONSE_CODE");
      if (response != 0) {
        return new BillingResult(response, "Error refreshing inventory.");
      }
      for (String json : owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
        PurchaseRecord purchase = new PurchaseRecord(json);
        // Keyed by sku, so a later purchase of the same sku replaces an earlier one.
        inv.purchases.put(purchase.sku, purchase);
      }
      return new BillingResult(0, "Inventory refresh successful.");
    } catch (RemoteException e) {
      // -1001 and -1002 are the helper's Remote exception and Bad response codes.
      return new BillingResult(-1001, e.toString());
    } catch (JSONException e) {
      return new BillingResult(-1002, e.toString());
    }
  }

  /** Starts the store's buy screen; its answer comes back through handleActivityResult. */
  public void launchPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
                                 OnIabPurchaseFinishedListener listener, String payload) throws IabAsyncInProgressException {
    startAsync("launchPurchaseFlow");
    try {
      Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, itemType, payload);
      int response = buy.getInt("RESPONSE_CODE");
      if (response != 0) {
        // The operation is closed before the listener is told, so the listener can retry from the
        // callback.
        endAsync();
        listener.onIabPurchaseFinished(new BillingResult(response, "Unable to buy item"), null);
        return;
      }
      PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
      // On success the operation stays open until handleActivityResult matches this request code.
      this.requestCode = requestCode;
      purchaseListener = listener;
      act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    } catch (RemoteException | IntentSender.SendIntentException e) {
      endAsync();
      listener.onIabPurchaseFinished(new BillingResult(-1004, e.toString()), null);
    }
  }

  /** Hands the buy screen's result to the purchase listener; false if it was not ours. */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode != this.requestCode || purchaseListener == null) {
      return false;
    }
    endAsync();
    OnIabPurchaseFinishedListener listener = purchaseListener;
    purchaseListener = null;
    // A missing extra reads as 0 (OK), and a null intent counts as a bad response.
    int response = data == null ? -1002 : data.getIntExtra("RESPONSE_CODE", 0);
    if (resultCode != Activity.RESULT_OK || response != 0) {
      // RESULT_CANCELED maps to -1005, User cancelled; otherwise the store's code is passed on,
      // e.g. 7, Item already owned.
      listener.onIabPurchaseFinished(new BillingResult(resultCode == Activity.RESULT_CANCELED ? -1005 : response, null), null);
      return true;
    }
    try {
      PurchaseRecord purchase = new PurchaseRecord(data.getStringExtra("INAPP_PURCHASE_DATA"));
      listener.onIabPurchaseFinished(new BillingResult(0, "Success"), purchase);
    } catch (JSONException e) {
      listener.onIabPurchaseFinished(new BillingResult(-1002, e.toString()), null);
    }
    return true;
  }

  /**
   * Synchronized with startAsync, so no operation can begin between the check and the teardown.
   */
  public synchronized void dispose() throws IabAsyncInProgressException {
    if (asyncOperation != null) {
      throw new IabAsyncInProgressException("Can't dispose while " + asyncOperation + " is in progress.");
    }
    setupDone = false;
    // Unbound only once connected: without a store the connection was never bound.
    if (service != null) {
      // Must run before service and serviceConn are cleared below.
      context.unbindService(serviceConn);
    }
    disposed = true;
    service = null;
    serviceConn = null;
    purchaseListener = null;
  }

  public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inv);
  }

  public interface OnIabPurchaseFinishedListener {
    void onIabPurchaseFinished(BillingResult result, PurchaseRecord purchase);
  }

  public static class IabAsyncInProgressException extends Exception {
    public IabAsyncInProgressException(String message) {
      super(message);
    }
  }
}
