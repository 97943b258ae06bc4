package com.facebook.ccgram.activity;

/**
 * Titles come from the activity's secondaryTitles list; an index outside it throws.
 */
public class SecondaryTitleSource extends MainActivity.TitleSource {

  public final MainActivity activity;

  public SecondaryTitleSource(MainActivity activity) {
      activity.super(null);
      this.activity = activity;
  }

  @Override
  public String getTitle(int i) {
      return this.activity.secondaryTitles.get(i);
  }
}
