package app.statistics.ui;

import app.statistics.holders.RowViewHolder;

/**
 * Forwards a row click to the owning adapter's fragment through onItemClicked, together with the
 * position captured when the row was bound.
 */
public class ItemClickListener implements RowViewHolder.ClickHandler {
    public final EngagementListAdapter adapter;
    public final int position;
    public ItemClickListener(EngagementListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(android.view.View view) {
        adapter.fragment.onItemClicked(view, position);
    }
}
