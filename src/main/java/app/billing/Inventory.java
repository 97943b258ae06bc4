package app.billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and owned purchases in those SKUs.
 */
public class Inventory {

  public Map<String, SkuDetails>         skuDetails;
  public Map<String, PurchaseRecord>     purchases;

  public Inventory() {
    skuDetails   = new HashMap<>();
    purchases    = new HashMap<>();
  }

  /** Returns the ids of the owned purchases whose sku equals the given value. */
  public List<String> getPurchaseIds(String itemType) {
    // An empty list, never null, comes back when nothing matches or there are no purchases.
    List<String> result = new ArrayList<String>();

    Collection<PurchaseRecord> collection = purchases.values();
    Iterator                   iter        = collection.iterator();

    while (iter.hasNext()) {
      PurchaseRecord p = (PurchaseRecord) iter.next();
      // Despite the parameter name, this compares against each purchase's sku, not a type. A
      // purchase with a null sku throws here.
      if ( p.sku.equals(itemType) ) {
        result.add(p.purchaseId);
      }
    }

    return result;
  }
}
