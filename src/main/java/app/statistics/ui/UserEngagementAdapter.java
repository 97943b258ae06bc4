/*
 * Engagement list for pager pages 0 to 2. It ranks profiles by likes and comments from
 * getStatsUsers, using offset paging of 25 rows instead of the base cursor. During construction,
 * onPrepare checks whether the current account is stored and passes the result as dataReady to
 * every query. listType picks the counts shown: 0 shows all three, 1 likes only, 2 comments only.
 */
package app.statistics.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseAdFragment;
import app.listeners.LinkClickListener;
import app.model.UserProfile;
import app.purchase.AccountStore;
import app.statistics.holders.RowViewHolder;
import app.statistics.holders.UserEngagementRowHolder;
import app.util.StringUtil;

import com.facebook.ccgram.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserEngagementAdapter extends EngagementListAdapter {
    /**
     * Toggled by SortToggleClickListener; its false initializer runs after the base constructor's
     * first load, which also saw the default false.
     */
    public boolean reversed = false;
    /**
     * Set by onPrepare inside the base constructor; it has no initializer, because one would run
     * after that call and overwrite the value.
     */
    public boolean dataReady;

    public UserEngagementAdapter(BaseAdFragment f, int listType) {
        super(f, listType);
    }

    @Override
    public void onPrepare() {
        AccountStore accountStore = AccountStore.getInstance(fragment.getActivity());
        String accountId = accountStore.getCurrentUserId();
        // A missing stored account means the statistics are partial: the user gets a short toast
        // and queries run with dataReady false.
        if (accountStore.getAccount(accountId)==null){
            String text = fragment.getString(R.string.userEngagementPartiallyCalculated);
            activity.runOnUiThread(new ShortToastRunnable(this, text));
            dataReady = false;
        }else{
            dataReady = true;
        }
    }

    @Override
    public void bindRow(RowViewHolder holder, int position) {
        UserEngagementRowHolder engholder = (UserEngagementRowHolder)holder;
        UserProfile profile = (UserProfile) items.get(position);

        if(profile.pictureUrl != null && !profile.pictureUrl.isEmpty()) {
            Picasso.with(activity).load(profile.pictureUrl).into(engholder.photoView);
            engholder.photoView.setOnClickListener(new LinkClickListener(activity, profile.credentials.profileLink));
        } else {
            engholder.photoView.setImageResource(android.R.color.transparent);
            engholder.photoView.setOnClickListener(null);
        }
        engholder.nameView.setText(profile.fullName);
        engholder.usernameView.setText(StringUtil.newBuilder("@").append(profile.username).toString());
        if(listType == 0) {
            // The total is likes plus comments, so 4 likes and 1 comment show 5.
            engholder.totalView.setText(String.valueOf(profile.likesCount+profile.commentsCount));
            engholder.getLikesView().setText(String.valueOf(profile.getLikesCount()));
            engholder.getCommentsView().setText(String.valueOf(profile.getCommentsCount()));
        }
        else if(listType == 1) {
            engholder.getLikesView().setText(String.valueOf(profile.getLikesCount()));
        }
        else {
            engholder.getCommentsView().setText(String.valueOf(profile.getCommentsCount()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.user_engagement_row, viewGroup, false);
        RelativeLayout likesLayout = itemView.findViewById(R.id.rlUserEngLikes);
        RelativeLayout commentsLayout = itemView.findViewById(R.id.rlUserEngComments);
        RelativeLayout totalLayout = itemView.findViewById(R.id.rlUserEngTotal);
        if(listType == 1) {
            commentsLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        } else if(listType == 2) {
            likesLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        }
        return new UserEngagementRowHolder(itemView);
    }

    @Override
    public List<UserProfile> loadPage(int page, int pageSize) {
        // Offset paging: page n reads 25 rows starting at n * 25, so page 1 gives rows 25 to 49;
        // this override does not move lastId.
        return database.getStatsUsers(accountId, page * 25, 25, listType, reversed,dataReady);
    }
}
