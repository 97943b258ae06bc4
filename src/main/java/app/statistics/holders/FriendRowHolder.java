/*
 * Looks up the picture and text views of a friend row once, when the holder is created, so binding
 * can fill them directly. The click handler and row number come from RowViewHolder.
 */
package app.statistics.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ccgram.R;

/**
 * Views of friend_list_row.
 */
public class FriendRowHolder extends RowViewHolder {

    public ImageView photoView;
    public TextView nameView;
    public TextView usernameView;
    public TextView dateView;
    public TextView timeView;

    public FriendRowHolder(View itemView) {
        // RecyclerView.ViewHolder rejects a null itemView.
        super(itemView);
        photoView = itemView.findViewById(R.id.ivFriendPhoto);
        nameView = itemView.findViewById(R.id.tvFriendName);
        usernameView = itemView.findViewById(R.id.tvFriendUsername);
        dateView = itemView.findViewById(R.id.tvFriendDate);
        timeView = itemView.findViewById(R.id.tvFriendTime);
    }

    public ImageView getPhotoView() {
        return photoView;
    }
}
