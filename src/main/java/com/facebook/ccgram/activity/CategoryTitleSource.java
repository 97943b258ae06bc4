package com.facebook.ccgram.activity;

/**
 * Titles come from the activity's categoryTitles list; an index outside it throws.
 */
public class CategoryTitleSource extends MainActivity.TitleSource {

  public final MainActivity activity;

  public CategoryTitleSource(MainActivity activity) {
      activity.super(null);
      this.activity = activity;
  }

  @Override
  public String getTitle(int i) {
      return this.activity.categoryTitles.get(i);
  }
}
