package app.statistics.ui;

import android.view.View;
import android.widget.Button;

import com.facebook.ccgram.R;

/**
 * Flips an engagement list's sort order, relabels its button with the order now shown, and
 * replaces the items with the first page (offset 0) in the new order before redrawing.
 */
public class SortToggleClickListener implements View.OnClickListener {
    public final UserEngagementPagerAdapter pagerAdapter;
    public final UserEngagementAdapter adapter;
    public final Button button;

    public SortToggleClickListener(UserEngagementPagerAdapter pagerAdapter, UserEngagementAdapter adapter, Button button) {
        this.pagerAdapter = pagerAdapter;
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Starting unreversed with the maximum label, one click sets the label to
        // minimumSupporterAtTop and reversed to true.
        if(adapter.reversed) {
            button.setText(pagerAdapter.fragment.getString(R.string.maximumSupporterAtTop));
        }
        else {
            button.setText(pagerAdapter.fragment.getString(R.string.minimumSupporterAtTop));
        }

        adapter.reversed = !adapter.reversed;
        adapter.items = adapter.loadPage(0, 25);
        adapter.notifyDataSetChanged();
    }
}
