/*
 * Stands in for FastAdapter: a RecyclerView.Adapter over the items of its model adapters (o.c_2),
 * one after the other. Each item gives its row layout and fills the row; a tap selects a
 * selectable item and goes to l, a long tap to n_2.
 */
package b.d.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2<Item extends k> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Items in all model adapters. */
    public int d;
    public final b.d.a.r.a_2<Item> g = new b.d.a.r.a_2<>(this);
    public a_3<Item> l;
    public a_3<Item> n_2;
    final List<b.d.a.o.c_2<?, Item>> e;

    /** A tap or long tap on a row. */
    public interface a_3<Item> {
        boolean a(View view, Item item, int position);
    }

    @SafeVarargs
    public b_2(b.d.a.o.c_2<?, Item>... adapters) {
        e = new ArrayList<>(Arrays.asList(adapters));
        for (b.d.a.o.c_2<?, Item> adapter : adapters) {
            adapter.c = this;
        }
    }

    public Item b(int position) {
        for (b.d.a.o.c_2<?, Item> adapter : e) {
            if (position < adapter.b.size()) {
                return position < 0 ? null : adapter.b.get(position);
            }
            position -= adapter.b.size();
        }
        return null;
    }

    /** Counts the items again after a model adapter changed. */
    public void c() {
        d = 0;
        for (b.d.a.o.c_2<?, Item> adapter : e) {
            d += adapter.b.size();
        }
        notifyDataSetChanged();
    }

    /** Selects the positions saved under "bundle_selections" + prefix. */
    public b_2<Item> a(Bundle bundle, String prefix) {
        int[] positions = bundle == null ? null : bundle.getIntArray("bundle_selections" + prefix);
        if (positions != null) {
            for (int position : positions) {
                g.a(position, false, false);
            }
        }
        return this;
    }

    @Override
    public int getItemCount() {
        return d;
    }

    @Override
    public int getItemViewType(int position) {
        return b(position).b();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {};
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                Item item = b(position);
                if (item == null) {
                    return;
                }
                if (item.a() && !g.d().contains(position)) {
                    if (!g.c) {
                        g.b();
                    }
                    g.a(position, false, false);
                }
                if (l != null) {
                    l.a(view, item, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                Item item = b(position);
                return item != null && n_2 != null && n_2.a(view, item, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        b(position).a(holder.itemView);
        holder.itemView.setSelected(g.d().contains(position));
    }
}
