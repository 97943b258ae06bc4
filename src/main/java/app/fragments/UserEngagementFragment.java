/*
 * Shows user engagement pages in a ViewPager under a sliding tab strip, colored from the account's
 * stored color. Item clicks that arrive in onItemClicked go to the ListController of the page the
 * adapter reports as current, which toggles that row's selection.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.statistics.ui.UserEngagementPagerAdapter;
import app.sync.ListController;

import com.facebook.ccgram.R;
import com.facebook.ccgram.view.PagerSlidingTabStrip;

public class UserEngagementFragment extends BaseAdFragment {

    public ViewPager viewPager;

    public PagerSlidingTabStrip tabStrip;

    public UserEngagementPagerAdapter pagerAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.user_engagement_fragment, container, false);

        viewPager = result.findViewById(R.id.vpUserEng);
        pagerAdapter = new UserEngagementPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = result.findViewById(R.id.userEngSlidingTab);
        // Called after setAdapter, so the strip is bound to a pager that already has its adapter.
        tabStrip.setViewPager(viewPager);

        int primaryColor = AccountStore.getInstance(getActivity()).getColor2();
        // getColor2 returning 0 means no stored color, so R.color.primary is used instead.
        if (primaryColor == 0) {
            primaryColor = AppHelper.getColor(getActivity(), R.color.primary);
        }
        tabStrip.setBackgroundColor(primaryColor);

        return result;
    }

    @Override
    public void onItemClicked(View view, int position) {
        ListController currentHolder = pagerAdapter.currentPage();
        // No current page controller yet, so the click is ignored.
        if (currentHolder == null) {
            return;
        }

        currentHolder.toggleSelection(view);
    }

    @Override
    public boolean showAds() {
        return true;
    }
}
