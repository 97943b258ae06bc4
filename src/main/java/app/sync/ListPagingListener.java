/*
 * Connects EndlessScrollListener to a ListController: each page request goes to the controller's
 * adapter through loadMore, with the page number and current item count.
 */
package app.sync;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.EndlessScrollListener;

public class ListPagingListener extends EndlessScrollListener {

    public final ListController controller;

    public ListPagingListener(ListController controller, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.controller = controller;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        controller.adapter.loadMore(page, totalItemsCount);
    }
}
