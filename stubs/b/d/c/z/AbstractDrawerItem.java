/* Stands in for MaterialDrawer's AbstractDrawerItem: identifier a_5 and enabled flag c of a drawer row. */
package b.d.c.z;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractDrawerItem<T> implements b.d.c.z.n.IDrawerItem<T, RecyclerView.ViewHolder> {
    public long a_5 = -1L;
    public boolean c = true;

    @Override
    public boolean a() {
        return true;
    }

    /** The row as a plain view (for the sticky footer). */
    public View a(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(b(), parent, false);
        a(view);
        return view;
    }
}
