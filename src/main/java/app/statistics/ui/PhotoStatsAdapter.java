/*
 * RecyclerView adapter that lists the current account's photos sorted by engagement, 25 per query
 * from getMediaSorted. listType selects which counts appear: 0 shows the total, likes and
 * comments, 1 shows only likes, and 2 shows only comments. onCreateViewHolder hides the other
 * sections and onBindViewHolder fills only the visible ones. reversed flips the sort; after
 * changing it, callers run reload and then notify the adapter.
 */
package app.statistics.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.db.AnalyzerDatabase;
import app.purchase.AccountStore;
import app.purchase.AppHelper;
import app.statistics.holders.PhotoRowHolder;

import com.facebook.ccgram.R;
import com.facebook.ccgram.entitygson.Photo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoStatsAdapter extends RecyclerView.Adapter {
    public AnalyzerDatabase database;
    public List<Photo> photos;
    public String accountId;
    public Context context;
    public int listType;
    /**
     * Sort direction passed to getMediaSorted; the media pager's reverse button toggles it.
     */
    public boolean reversed = false;

    public PhotoStatsAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
        this.database = AnalyzerDatabase.getInstance(context);
        this.accountId = AccountStore.getInstance(context).getCurrentUserId();
        // Loads the first page so that photos is set before getItemCount is first called.
        reload();
    }

    /**
     * Reads 25 rows from offset page * 25 in the current sort order; page 0 gives the same rows as
     * reload.
     */
    public final List<Photo> loadPhotos(int page) {
        return database.getMediaSorted(accountId, page * 25, 25, reversed, listType);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoRowHolder photoHolder = (PhotoRowHolder) holder;
        final Photo item = photos.get(position);

        Picasso.with(context).load(item.getSrc_small()).into(photoHolder.getPhotoView());
        // A tap opens the full-size image URL, not the small one shown in the row.
        photoHolder.getPhotoView().setOnClickListener(new FullSizePhotoClickListener(this, context, item.getSrc_big()));

        if(listType == 0) {
            // The total is likes plus comments, so 12 likes and 3 comments show 15.
            photoHolder.totalView.setText(String.valueOf(item.getLikesCount() + item.getCommentsCount()));
            photoHolder.getLikesView().setText(String.valueOf(item.getLikesCount()));
            photoHolder.getCommentsView().setText(String.valueOf(item.getCommentsCount()));
        }
        else if(listType == 1) {
            photoHolder.getLikesView().setText(String.valueOf(item.getLikesCount()));
        }
        else {
            photoHolder.getCommentsView().setText(String.valueOf(item.getCommentsCount()));
        }

        // The rank is shown counting from 1.
        photoHolder.positionView.setText(String.valueOf(position + 1));
        // A missing date or caption clears its views, so a recycled row does not keep the
        // previous item's text.
        if (item.getCreatedDate()!=null) {
            photoHolder.dateView.setText(AppHelper.formatDate(item.getCreatedDate(), "yyyy-MM-dd"));
            photoHolder.timeView.setText(AppHelper.formatDate(item.getCreatedDate(), "HH:mm:ss"));
        } else {
            photoHolder.dateView.setText("");
            photoHolder.timeView.setText("");
        }
        if (item.getCaption()!=null) {
            photoHolder.captionView.setText(item.getCaption());
        } else {
            photoHolder.captionView.setText("");
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.media_statistics_row, viewGroup, false);
        RelativeLayout likesLayout = itemView.findViewById(R.id.llMediaStatsLikesRow);
        RelativeLayout commentsLayout = itemView.findViewById(R.id.llMediaStatsCommentsRow);
        RelativeLayout totalLayout = itemView.findViewById(R.id.llMediaStatsTotalRow);
        // Sections are hidden once per row view, when it is created; type 0 keeps all three.
        if(listType == 1) {
            commentsLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        } else if(listType == 2) {
            likesLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        }
        return new PhotoRowHolder(itemView);
    }

    public void reload() {
        // Replaces the list with the first 25 rows in the current order; callers must notify the
        // adapter afterwards.
        photos = database.getMediaSorted(accountId, 0, 25, reversed, listType);
    }
}
