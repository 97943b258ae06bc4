package b.d.c.z.n;

import androidx.recyclerview.widget.RecyclerView;

import b.d.a.IItem;
import b.d.a.ISubItem;

/**
 * Combines IItem, IExpandable and ISubItem under one item type, with IDrawerItem itself as the generic argument.
 */
public interface IDrawerItem<T, VH extends RecyclerView.ViewHolder> extends IItem<T, VH>, b.d.a.IExpandable<T, IDrawerItem>, ISubItem<IDrawerItem, IDrawerItem> {
    @Override
    boolean a();

    int b();
}
