/* Stands in for FastAdapter's IItem: an item of the adapter FastAdapter, which renders it as one row. */
package b.d.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Far fewer members than FastAdapter's IItem declares.
 */
public interface IItem<T, VH extends RecyclerView.ViewHolder> {
    /** Whether the item can be selected. */
    boolean a();

    /** The row's layout, also its view type. */
    int b();

    /** Fills a row inflated from b(). */
    void a(View view);
}
