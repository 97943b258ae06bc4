package com.facebook.ccgram.activity;

/**
 * Titles come from the activity's premiumSkuByIndex map; an index outside it gives null.
 */
public class SecondaryTitleSource extends MainActivity.PurchaseChoiceListener {

  public final MainActivity activity;

  public SecondaryTitleSource(MainActivity activity) {
      activity.super();
      this.activity = activity;
  }

  @Override
  public String getSku(int i) {
      return this.activity.premiumSkuByIndex.get(i);
  }
}
