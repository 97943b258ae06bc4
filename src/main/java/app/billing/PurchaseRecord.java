package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned or just bought subscription, read from the store's purchase JSON.
 */
public class PurchaseRecord {

  public String  sku;
  public String  purchaseId;
  public int     purchaseState;
  public String  token;

  public PurchaseRecord(String json) throws JSONException {
    // Malformed JSON throws JSONException. Missing fields give "" or 0, not null.
    JSONObject o  = new JSONObject(json);
    sku           = o.optString("productId");
    purchaseId    = o.optString("orderId");
    purchaseState = o.optInt("purchaseState");
    token         = o.optString("purchaseToken");
  }
}
