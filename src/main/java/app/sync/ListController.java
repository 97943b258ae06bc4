/*
 * Sets up one engagement list. It finds the RecyclerView by id under the given root view and gives
 * it spacing, a vertical LinearLayoutManager and a paging listener that asks the adapter for more
 * rows. It keeps the adapter, whose selectedItems map records selected rows. toggleSelection flips
 * a row's entry in that map and redraws only that row.
 */
package app.sync;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.db.AnalyzerDatabase;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.statistics.ui.EngagementListAdapter;
import app.ui.listeners.AdActivity;
import app.widget.SpacingDecoration;

public class ListController {

    public AnalyzerDatabase database;

    public EngagementListAdapter adapter;

    public LinearLayoutManager layoutManager;

    public RecyclerView recyclerView;

    public AdActivity activity;

    public String userId;

    public ListController(int viewId,
                          AdActivity activity,
                          View rootView,
                          boolean updateStatistics,
                          EngagementListAdapter adapter) {
        database = AnalyzerDatabase.getInstance(activity);
        this.adapter = adapter;

        this.activity = activity;
        this.userId = AccountStore.getInstance(this.activity).getCurrentUserId();
        database.getUser(this.userId);

        recyclerView = rootView.findViewById(viewId);
        recyclerView.addItemDecoration(new SpacingDecoration(rootView.getContext()));
        layoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(layoutManager);

        AppHelper.getPrimaryColor(this.activity);
        // The listener gets this controller so onLoadMore can reach the adapter, and the same
        // layout manager so its counts match this list.
        RecyclerView.OnScrollListener pagingListener = new ListPagingListener(this, layoutManager);
        recyclerView.addOnScrollListener(pagingListener);
    }

    public void toggleSelection(View view) {
        int rowPosition = recyclerView.getChildLayoutPosition(view);
        // Selected rows are stored as true, and deselecting deletes the key instead of storing
        // false, so the map holds only selected positions.
        if (adapter.selectedItems.get(rowPosition, false)) {
            adapter.selectedItems.delete(rowPosition);
        } else {
            adapter.selectedItems.put(rowPosition, true);
        }
        adapter.notifyItemChanged(rowPosition);
    }

}
