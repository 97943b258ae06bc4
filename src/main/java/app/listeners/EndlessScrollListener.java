/*
 * Drives paging for a RecyclerView with a LinearLayoutManager. On each downward scroll it compares
 * the last visible position with the item count, and once the user is within visibleThreshold
 * items of the end it calls onLoadMore with the next page number. The loading flag blocks further
 * calls until the item count grows past previousTotal.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;
    public int startPage = 0;

    public RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            int totalItemCount = layoutManager.getItemCount();
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            // A shrinking count means the list was reset: paging restarts from startPage, and an
            // empty list sets loading so the next growth is awaited.
            if (totalItemCount < previousTotal) {
                this.currentPage = startPage;
                this.previousTotal = totalItemCount;
                if (totalItemCount == 0) {
                    this.loading = true;
                }
            }

            if (loading && (totalItemCount > previousTotal)) {
                loading = false;
                previousTotal = totalItemCount;
            }
            // Example: with 20 items and threshold 5, last visible 16 gives 21 > 20, so the page
            // increments and loading blocks again until more than 20 items exist.
            if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount) {
                currentPage++;
                onLoadMore(currentPage, totalItemCount);
                loading = true;
            }
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
