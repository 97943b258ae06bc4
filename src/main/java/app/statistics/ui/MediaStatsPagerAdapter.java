/*
 * Three-page ViewPager adapter for media statistics, with pages titled likes and comments, just
 * likes, and just comments. Each page gets a RecyclerView with a PhotoStatsAdapter whose listType
 * equals the page position. Each page also has a reverse button, which flips that adapter's sort
 * order and reloads its first page, and an endless scroll listener, which appends further pages of
 * 25 photos. Layout managers and reverse buttons are kept in maps keyed by position.
 */
package app.statistics.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.widget.SpacingDecoration;
import app.listeners.EndlessScrollListener;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.ui.listeners.AdActivity;

import com.facebook.ccgram.R;
import com.facebook.ccgram.entitygson.Photo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStatsPagerAdapter extends PagerAdapter {

    public AdActivity activity;
    /**
     * Holds the layout manager of each instantiated page, keyed by position; an entry is replaced
     * when its page is instantiated again.
     */
    public Map<Integer, LinearLayoutManager> layoutManagers = new HashMap<>();
    public Map<Integer, Button> reverseButtons = new HashMap<>();

    public MediaStatsPagerAdapter(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position==0) return activity.getString(R.string.likesAndComments);
        else if (position==1) return activity.getString(R.string.justLikes);
        else return activity.getString(R.string.justComments);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = activity.getLayoutInflater();

        View layout = inflater.inflate(R.layout.media_statistics_layout, container, false);
        container.addView(layout);

        // load the rv and set its layout manager to linear layout
        RecyclerView recyclerView = layout.findViewById(R.id.rvMediaStats);
        recyclerView.addItemDecoration(new SpacingDecoration(activity));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManagers.put(position, layoutManager);

        // attach reverse button to its listener
        Button reverseButton = layout.findViewById(R.id.btnMediaStatsReverse);
        // A stored color3 of 0 is treated as unset and falls back to the primary color.
        int COLOR3 = AccountStore.getInstance(activity).preferences.getInt("color3", 0);
        if (COLOR3 == 0) {
            COLOR3 = AppHelper.getColor(activity, R.color.primary);
        }
        // Two equal color stops give a flat fill, and the 100 px corner radius rounds the ends of
        // the button.
        final GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{COLOR3, COLOR3});
        background.setCornerRadius(100);
        final PhotoStatsAdapter adapter = new PhotoStatsAdapter(activity, position);
        // setBackground exists from API 16 (Jelly Bean); older devices use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            reverseButton.setBackground(background);
        } else {
            reverseButton.setBackgroundDrawable(background);
        }
        reverseButton.setText(activity.getString(R.string.maximumAtTop));

        reverseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is looked up by position at click time, from the map entry stored
                // after this listener is attached.
                Button reverseButton = reverseButtons.get(position);
                // The label is chosen from the order before the flip, so after the click it names
                // the order now shown: starting unreversed, the label becomes minimumAtTop.
                if (adapter.reversed) reverseButton.setText(activity.getString(R.string.maximumAtTop));
                else reverseButton.setText(activity.getString(R.string.minimumAtTop));

                adapter.reversed = !adapter.reversed;
                // reload replaces photos with the first 25 in the new order, and
                // notifyDataSetChanged redraws every row.
                adapter.reload();
                adapter.notifyDataSetChanged();
            }
        });
        reverseButtons.put(position, reverseButton);



        recyclerView.setAdapter(adapter);

        // when scrolled down, load more
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // loadPhotos reads from offset page * 25, so page 2 starts at row 50.
                List<Photo> moreItems = adapter.loadPhotos(page);
                if(moreItems.size() > 0) {
                    int curSize = adapter.getItemCount();
                    adapter.photos.addAll(moreItems);
                    adapter.notifyItemRangeInserted(curSize, moreItems.size());
                }
            }
        });

        return layout;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the inflated layout itself as the page key.
        return obj == v;
    }
}
