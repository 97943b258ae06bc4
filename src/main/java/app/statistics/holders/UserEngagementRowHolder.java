/*
 * Caches the views of one user engagement row, found once in the constructor so binding fills them
 * without searching the layout. Through RowViewHolder it shares the row-click handler and number
 * label with the other user rows. It adds a per-user picture, names, and like, comment and total
 * counts.
 */
package app.statistics.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ccgram.R;

/**
 * Views of user_engagement_row.
 */
public class UserEngagementRowHolder extends RowViewHolder {

    public ImageView photoView;
    public TextView nameView;
    public TextView usernameView;
    public TextView likesView;
    public TextView commentsView;
    public TextView totalView;

    public UserEngagementRowHolder(View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.ivUserEngPhoto);
        nameView = itemView.findViewById(R.id.tvUserEngName);
        usernameView = itemView.findViewById(R.id.tvUserEngUsername);
        likesView = itemView.findViewById(R.id.tvUserEngLikes);
        commentsView = itemView.findViewById(R.id.tvUserEngComments);
        totalView = itemView.findViewById(R.id.tvUserEngTotal);
    }

    public TextView getLikesView() {
        return likesView;
    }

    public TextView getCommentsView() {
        return commentsView;
    }
}
