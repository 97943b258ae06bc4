/*
 * Caches the views of one photo statistics row, found once in the constructor so binding need not
 * search the layout again. It extends RecyclerView.ViewHolder directly rather than RowViewHolder,
 * so it carries no click handler or shared number label. Its position goes to a view of its own.
 */
package app.statistics.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ccgram.R;

/**
 * Views of media_statistics_row.
 */
public class PhotoRowHolder extends RecyclerView.ViewHolder {

    public ImageView photoView;
    public TextView positionView;
    public TextView captionView;
    public TextView dateView;
    public TextView timeView;
    public TextView likesView;
    public TextView commentsView;
    public TextView totalView;

    public PhotoRowHolder(View itemView) {
        super(itemView);
        photoView = itemView.findViewById(R.id.ivMediaPhoto);
        positionView = itemView.findViewById(R.id.tvMediaPosition);
        captionView = itemView.findViewById(R.id.tvMediaCaption);
        dateView = itemView.findViewById(R.id.tvMediaDate);
        timeView = itemView.findViewById(R.id.tvMediaTime);
        likesView = itemView.findViewById(R.id.tvMediaLikes);
        commentsView = itemView.findViewById(R.id.tvMediaComments);
        totalView = itemView.findViewById(R.id.tvMediaTotal);
    }

    public ImageView getPhotoView() {
        return photoView;
    }

    /**
     * The likes and comments getters expose only the two count views.
     */
    public TextView getLikesView() {
        return likesView;
    }

    public TextView getCommentsView() {
        return commentsView;
    }
}
