package app.sync;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.EndlessScrollListener;

/**
 * Passes paging requests on to the controller's adapter.
 */
public class ListPagingListener extends EndlessScrollListener {

    public final ListController holder;

    public ListPagingListener(ListController holder, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.holder = holder;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        holder.adapter.loadMore(page, totalItemsCount);
    }
}
