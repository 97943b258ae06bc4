package b.d.c.z.n;

import androidx.recyclerview.widget.RecyclerView;

import b.d.a.k;
import b.d.a.m;

/**
 * Combines k, g_2 and m under one item type, with b_2 itself as the generic argument.
 */
public interface b_2<T, VH extends RecyclerView.ViewHolder> extends k<T, VH>, b.d.a.g_2<T, b_2>, m<b_2, b_2> {
    @Override
    boolean a();

    int b();
}
