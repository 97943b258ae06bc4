package app.statistics.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.sync.ListController;

/**
 * On every text change, reloads the list on the pager's current page: it stores the new search
 * text, resets the paging cursor, and replaces items with a fresh first page before redrawing. A
 * page with no ListController, such as a ghost page that was not built, is skipped.
 */
public class SearchTextWatcher implements TextWatcher {
    public final UserEngagementPagerAdapter pagerAdapter;

    public SearchTextWatcher(UserEngagementPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ListController listController = pagerAdapter.pages.get(pagerAdapter.currentPosition);
        if (listController != null) {
            EngagementListAdapter adapter = listController.adapter;
            adapter.searchQuery = s.toString();
            adapter.resetCursor();
            adapter.items = adapter.loadPage(-1, -1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
