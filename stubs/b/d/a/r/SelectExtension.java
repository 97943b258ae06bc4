/* Stands in for FastAdapter's SelectExtension: the selected positions of the adapter b.d.a.FastAdapter. */
package b.d.a.r;

import b.d.a.FastAdapter;
import b.d.a.IItem;

import java.util.Set;
import java.util.TreeSet;

public class SelectExtension<Item extends IItem> {
    public boolean c;
    public boolean d;
    public boolean e = true;
    final Set<Integer> selections = new TreeSet<>();
    final FastAdapter<Item> fastAdapter;

    public SelectExtension(FastAdapter<Item> adapter) {
        fastAdapter = adapter;
    }

    /** Deselects all. */
    public void b() {
        for (int position : selections) {
            fastAdapter.notifyItemChanged(position);
        }
        selections.clear();
    }

    /** Selects the position; with considerSelectable, only a selectable item. */
    public void a(int position, boolean fireEvent, boolean considerSelectable) {
        // fireEvent is ignored here, unlike FastAdapter's SelectExtension.
        Item item = fastAdapter.getItem(position);
        if (item == null || (considerSelectable && !item.a())) {
            return;
        }
        selections.add(position);
        fastAdapter.notifyItemChanged(position);
    }

    public Set<Integer> d() {
        return selections;
    }
}
