package app.statistics.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.EndlessScrollListener;

/**
 * When EndlessScrollListener reports the end of an engagement list, this listener calls loadMore
 * so the next offset page of 25 profiles is appended.
 */
public class UserEngagementScrollListener extends EndlessScrollListener {

    public final UserEngagementAdapter adapter;
    public UserEngagementScrollListener(UserEngagementPagerAdapter pagerAdapter, LinearLayoutManager layoutManager, UserEngagementAdapter adapter) {
        super(layoutManager);
        this.adapter = adapter;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        adapter.loadMore(page, totalItemsCount);
    }
}
