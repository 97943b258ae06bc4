/*
 * Shows media statistics as pages in a ViewPager with a sliding tab strip. The pager adapter
 * receives the host activity cast to AdActivity, so the host must be one. The tab strip color
 * comes from the account store's getColor2, or from the theme color when that value is 0.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ccgram.R;
import com.facebook.ccgram.view.PagerSlidingTabStrip;

import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.statistics.ui.MediaStatsPagerAdapter;
import app.ui.listeners.AdActivity;

public class MediaStatsFragment extends BaseAdFragment {

  public ViewPager            pager;
  public PagerSlidingTabStrip tabStrip;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View              rootView                  = inflater.inflate(R.layout.media_statistics_fragment, container, false);
    MediaStatsPagerAdapter statsPagerAdapter    = new MediaStatsPagerAdapter((AdActivity)getActivity());
    pager                                       = rootView.findViewById(R.id.vpMediaStats);
    pager.setAdapter(statsPagerAdapter);
    tabStrip                                    = rootView.findViewById(R.id.mediaStatsSlidingTab);
    tabStrip.setViewPager(pager);

    AccountStore  store   = AccountStore.getInstance(getActivity());
    int                   color   = store.getColor2();

    // A primary color of 0 means none is stored, so the theme primary color is used.
    if (color != 0) {
      tabStrip.setBackgroundColor(color);
    } else {
      tabStrip.setBackgroundColor(AppHelper.getColor(getActivity(), R.color.primary));
    }

    return rootView;
  }

  /**
   * Returning true lets loadAd add a banner unless P5 or P10 is stored.
   */
  @Override
  public boolean showAds() {
    return true;
  }
}
