package com.facebook.ccgram.activity;

/**
 * Titles come from the activity's removeAdsSkuByIndex map; an index outside it gives null.
 */
public class CategoryTitleSource extends MainActivity.PurchaseChoiceListener {

  public final MainActivity activity;

  public CategoryTitleSource(MainActivity activity) {
      activity.super();
      this.activity = activity;
  }

  @Override
  public String getSku(int i) {
      return this.activity.removeAdsSkuByIndex.get(i);
  }
}
