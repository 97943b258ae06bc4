/*
 * Converts a fixed 4 dp into pixels once and gives it as the bottom offset of every row.
 */
package app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small vertical space below each list row.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingDecoration(Context context) {
        // Rounded to whole pixels: at density 2.75, 4 × 2.75 gives 11.
        space = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
