/*
 * Four-page ViewPager adapter for user engagement. Pages 0 to 2 show UserEngagementAdapter lists
 * whose listType equals the position. Page 3 shows, through a FriendListAdapter of type 3, the
 * profiles of the current list that have no engagement statistics. Each built page is registered
 * as a ListController in pages, keyed by position, and setPrimaryItem records currentPosition so
 * that currentPage and SearchTextWatcher act on the visible page. Page 3 is built only when the
 * current account is stored; otherwise it shows a long toast and registers no controller.
 */
package app.statistics.ui;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.analytics.db.AnalyzerDatabase;
import app.fragments.BaseAdFragment;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.sync.ListController;
import app.ui.listeners.AdActivity;

import com.facebook.ccgram.R;

import java.util.HashMap;
import java.util.Map;

public class UserEngagementPagerAdapter extends PagerAdapter {

    public BaseAdFragment fragment;
    public String accountId;

    /**
     * ListControllers keyed by page position; an entry can be missing, either for page 3 when the
     * account was not found or for a page not yet instantiated.
     */
    public HashMap<Integer, ListController> pages;
    public Map<Integer, Button> reverseButtons = new HashMap<>();

    public Activity activity;

    /**
     * Position of the page that ViewPager last set as primary; it stays 0 until the first
     * setPrimaryItem call.
     */
    public int currentPosition;

    public UserEngagementPagerAdapter(BaseAdFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        AnalyzerDatabase.getInstance(activity);
        accountId = AccountStore.getInstance(activity).getCurrentUserId();
        this.pages = new HashMap<>();
    }

    /**
     * Returns null when the current page has no controller.
     */
    public final ListController currentPage() {
        return pages.get(currentPosition);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Recorded after the super call so that search and other lookups target the page the user
        // sees.
        currentPosition = position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position==0) return fragment.getString(R.string.likesAndComments);
        else if (position==1) return fragment.getString(R.string.justLikes);
        else if (position==2) return fragment.getString(R.string.justComments);
        else return fragment.getString(R.string.ghostFriends);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View v;
        // Any position other than 3 builds an engagement list; with getCount at 4, that means
        // positions 0, 1 and 2.
        if (position != 3) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.user_engagement_layout, container, false);
            v = layout;
            container.addView(layout);
            final RecyclerView rv = layout.findViewById(R.id.rvUserEng);

            // attach reverse button to its listener
            Button rb = layout.findViewById(R.id.btnUserEngReverse);
            // A color3 of 0 means unset and falls back to the primary color; the equal gradient
            // stops give a flat, rounded fill.
            int COLOR3 = AccountStore.getInstance(activity).preferences.getInt("color3", 0);
            if (COLOR3 == 0) {
                COLOR3 = AppHelper.getColor(activity, R.color.primary);
            }
            final GradientDrawable git = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{COLOR3, COLOR3});
            git.setCornerRadius(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rb.setBackground(git);
            } else {
                rb.setBackgroundDrawable(git);
            }
            reverseButtons.put(position, rb);

            // The page position doubles as listType: 0 for likes and comments, 1 for likes, 2 for
            // comments.
            final UserEngagementAdapter adapter = new UserEngagementAdapter(fragment, position);
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);

            // when scrolled down, load more
            rv.addOnScrollListener(new UserEngagementScrollListener(this, layoutManager, adapter));

            // Starts with the maximum-at-top label, which matches reversed being false in the new
            // adapter.
            rb.setText(fragment.getString(R.string.maximumSupporterAtTop));

            rb.setOnClickListener(new SortToggleClickListener(this, adapter, rb));

            pages.put(position, new ListController(R.id.rvUserEng, (AdActivity) activity, v, false, adapter));
        } else {
            // list of friends who don't have updates (never liked/commented your photos)
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.friend_list_layout, container, false);
            v = layout;
            container.addView(layout);

            TextView titleView = layout.findViewById(R.id.tvUserListTitle);
            // The list's title and description views are hidden on this page.
            titleView.setVisibility(View.GONE);
            TextView descView = layout.findViewById(R.id.tvUserListDescription);
            descView.setVisibility(View.GONE);


            // The ghost friends list needs the stored account; without it, the empty layout is
            // returned and only a toast is shown.
            if (AccountStore.getInstance(activity).getAccount(accountId) != null) {
                final RecyclerView rv = layout.findViewById(R.id.rvUserList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                rv.setLayoutManager(layoutManager);
                // List type 3 runs the base adapter's query for list members with no matching
                // statistics row, paged upward by A.ID.
                final FriendListAdapter adapter = new FriendListAdapter(fragment, true, 3);
                rv.setAdapter(adapter);
                // when scrolled down, load more
                rv.addOnScrollListener(new FriendListScrollListener(this, layoutManager, adapter));
                EditText etSearch = layout.findViewById(R.id.etSearch);
                if (etSearch != null) {
                    // Search text reloads whichever page is current, found through
                    // currentPosition.
                    etSearch.addTextChangedListener(new SearchTextWatcher(this));

                }
                RelativeLayout searchLayout = layout.findViewById(R.id.rlTitle);
                if (searchLayout != null) {
                    int color = AppHelper.getPrimaryColor(activity);
                    searchLayout.setBackgroundColor(color);
                    ImageButton ivSearch = layout.findViewById(R.id.ivSearch);
                    if (ivSearch != null) {
                        ivSearch.setBackgroundColor(color);
                    }
                }


                pages.put(position, new ListController(R.id.rvUserList, (AdActivity) activity, v, false, adapter));
            }else{
                String text = fragment.getString(R.string.ghostNotReady);
                // runOnUiThread posts the long toast saying the list is not ready.
                activity.runOnUiThread(new LongToastRunnable(this, text));
            }
        }

        // The returned view is also the key that isViewFromObject compares against.
        return v;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
