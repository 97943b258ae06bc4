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
    final Set<Integer> f = new TreeSet<>();
    final FastAdapter<Item> a;

    public SelectExtension(FastAdapter<Item> adapter) {
        a = adapter;
    }

    /** Deselects all. */
    public void b() {
        for (int position : f) {
            a.notifyItemChanged(position);
        }
        f.clear();
    }

    /** Selects the position; with considerSelectable, only a selectable item. */
    public void a(int position, boolean fireEvent, boolean considerSelectable) {
        Item item = a.b(position);
        if (item == null || (considerSelectable && !item.a())) {
            return;
        }
        f.add(position);
        a.notifyItemChanged(position);
    }

    public Set<Integer> d() {
        return f;
    }
}
