package app.statistics.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.EndlessScrollListener;

/**
 * When EndlessScrollListener signals that the list has reached its end, this listener asks the
 * friend list adapter to append its next page through loadMore.
 */
public class FriendListScrollListener extends EndlessScrollListener {

    public final FriendListAdapter adapter;
    public FriendListScrollListener(UserEngagementPagerAdapter pagerAdapter, LinearLayoutManager layoutManager, FriendListAdapter adapter) {
        super(layoutManager);
        this.adapter = adapter;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        adapter.loadMore(page, totalItemsCount);
    }
}
