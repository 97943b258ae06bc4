/*
 * Stands in for FastAdapter: a RecyclerView.Adapter over the items of its model adapters (o.ModelAdapter),
 * one after the other. Each item gives its row layout and fills the row; a tap selects a
 * selectable item and goes to onClickListener, a long tap to onLongClickListener.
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

public class FastAdapter<Item extends IItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Items in all model adapters. */
    public int d;
    public final b.d.a.r.SelectExtension<Item> g = new b.d.a.r.SelectExtension<>(this);
    public OnClickListener<Item> onClickListener;
    public OnLongClickListener<Item> onLongClickListener;
    final List<b.d.a.o.ModelAdapter<?, Item>> adapters;

    /** A tap on a row. */
    public interface OnClickListener<Item> {
        boolean onClick(View view, Item item, int position);
    }

    /** A long tap on a row. */
    public interface OnLongClickListener<Item> {
        boolean onLongClick(View view, Item item, int position);
    }

    @SafeVarargs
    public FastAdapter(b.d.a.o.ModelAdapter<?, Item>... adapters) {
        this.adapters = new ArrayList<>(Arrays.asList(adapters));
        for (b.d.a.o.ModelAdapter<?, Item> adapter : adapters) {
            adapter.fastAdapter = this;
        }
    }

    public Item getItem(int position) {
        for (b.d.a.o.ModelAdapter<?, Item> adapter : adapters) {
            if (position < adapter.b.size()) {
                return position < 0 ? null : adapter.b.get(position);
            }
            position -= adapter.b.size();
        }
        return null;
    }

    /** Counts the items again after a model adapter changed. */
    public void cacheSizes() {
        d = 0;
        for (b.d.a.o.ModelAdapter<?, Item> adapter : adapters) {
            d += adapter.b.size();
        }
        notifyDataSetChanged();
    }

    /** Selects the positions saved under "bundle_selections" + prefix. */
    public FastAdapter<Item> a(Bundle bundle, String prefix) {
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
        return getItem(position).b();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This inflates viewType directly as a layout id and wraps it in a bare holder, whereas
        // the library asks the item registered for that view type to create its own ViewHolder.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {};
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                Item item = getItem(position);
                if (item == null) {
                    return;
                }
                if (item.a() && !g.d().contains(position)) {
                    if (!g.c) {
                        g.b();
                    }
                    g.a(position, false, false);
                }
                if (onClickListener != null) {
                    onClickListener.onClick(view, item, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getAdapterPosition();
                Item item = getItem(position);
                return item != null && onLongClickListener != null && onLongClickListener.onLongClick(view, item, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getItem(position).a(holder.itemView);
        holder.itemView.setSelected(g.d().contains(position));
    }
}
