/* Stands in for FastAdapter's SelectExtension: the selected positions of the adapter b.d.a.b_2. */
package b.d.a.r;

import b.d.a.b_2;
import b.d.a.k;

import java.util.Set;
import java.util.TreeSet;

public class a_2<Item extends k> {
    public boolean c;
    public boolean d;
    public boolean e = true;
    final Set<Integer> f = new TreeSet<>();
    final b_2<Item> a;

    public a_2(b_2<Item> adapter) {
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
