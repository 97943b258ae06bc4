/*
 * Wraps one SKU's JSON text. The constructor keeps the raw string, parses it and reads productId;
 * a missing productId is not an error because optString is used, while malformed JSON throws
 * JSONException. toString prints the raw JSON.
 */
package app.billing;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtil;

public class SkuDetails {
  public final String        productId;
  public final String        json;

  public SkuDetails(String productId, String jsonSku) throws JSONException {
    this.json      = jsonSku;
    JSONObject o   = new JSONObject(json);
    this.productId = o.optString("productId");
    String type    = o.optString("type");
    String price   = o.optString("price");
    long priceMicros = o.optLong("price_amount_micros");
    String priceCurrencyCode = o.optString("price_currency_code");
    String title   = o.optString("title");
    String desc    = o.optString("description");
  }

  @Override
  public String toString() {
    return StringUtil.newBuilder("SkuDetails:").append(json).toString();
  }
}
