package com.facebook.ccgram.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one per page title; the current page's tab is marked and a tap
 * on a tab opens its page.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        // Old tabs are removed first, so a second call does not append another row of tabs.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must have its adapter before this call.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied into a final local, so each click listener keeps its own
            // position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the strip equally: four tabs on 1080 px get 270 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }
        });
        // Marks the starting page at once, because onPageSelected fires only on later changes.
        markTab(pager.getCurrentItem());
    }

    /** The current tab is shown opaque and the others faded. */
    public void markTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the tabs leaves every tab at 0.6.
            getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }
}
