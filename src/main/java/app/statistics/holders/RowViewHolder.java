package app.statistics.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base row of the user lists: holds the row number view and hands a click on the row to its
 * ClickHandler.
 */
public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ClickHandler clickListener;
    public TextView numberView;

    public RowViewHolder(View itemView) {
        // Neither numberView nor clickListener is set here, and the view is not given this holder
        // as its click listener.
        super(itemView);
    }

    public TextView getNumberLabel() {
        return numberView;
    }

    @Override
    public void onClick(View view) {
        // clickListener must be set before the first click, or this throws.
        clickListener.onItemClick(view);
    }

    public interface ClickHandler {
        void onItemClick(View view);
    }
}
