/*
 * Binds friend_list_row rows for lists that are loaded and paged by the base adapter, showing each
 * profile's photo, full name, @username, and join date and time.
 */
package app.statistics.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseAdFragment;
import app.listeners.LinkClickListener;
import app.model.UserProfile;
import app.purchase.AppHelper;
import app.statistics.holders.FriendRowHolder;
import app.statistics.holders.RowViewHolder;
import app.util.StringUtil;

import com.facebook.ccgram.R;
import com.squareup.picasso.Picasso;

public class FriendListAdapter extends EngagementListAdapter {

    public LayoutInflater inflater;
    public Context context;

    /**
     * context and inflater are assigned only after the base constructor has already loaded the
     * first page, so they are not set yet while onPrepare or that first loadPage runs.
     */
    public FriendListAdapter(BaseAdFragment fragment, boolean friends, int listType) {

        super(fragment, listType);

        this.context = fragment.getActivity();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindRow(RowViewHolder holder, int position) {
        FriendRowHolder friendHolder = (FriendRowHolder)holder;
        // The cast is needed because extending the raw base type erases the element type of items.
        UserProfile profile = (UserProfile) items.get(position);

        // set user profile photo
        Picasso.with(context).load(profile.pictureUrl).into(friendHolder.getPhotoView());
        friendHolder.nameView.setText(profile.fullName);
        friendHolder.usernameView.setText(StringUtil.newBuilder("@").append(profile.username).toString());
        // Tapping the photo opens the profile link through LinkClickListener.
        friendHolder.getPhotoView().setOnClickListener(new LinkClickListener(activity, profile.credentials.profileLink));
        // The same joinDate is shown as a date and as a time in two separate views.
        friendHolder.dateView.setText(AppHelper.formatDate(profile.joinDate, "yyyy-MM-dd"));
        friendHolder.timeView.setText(AppHelper.formatDate(profile.joinDate, "HH:mm:ss"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.friend_list_row, viewGroup, false);

        return new FriendRowHolder(itemView);
    }
}
