package app.purchase;

/**
 * The setting key a subscription unlocks: "P5" for the premium skus, "P10" for the remove-ads
 * skus (MainActivity's premiumSkus and removeAdsSkus), null for anything else.
 */
public class ProductCatalog {

    public static String getTier(String sku) {
        if (sku == null) {
            return null;
        }
        // Matched by prefix, so any sku with either prefix unlocks that tier.
        if (sku.startsWith("facebook_premium_")) {
            return "P5";
        }
        return sku.startsWith("facebook_remove_ads_") ? "P10" : null;
    }
}
