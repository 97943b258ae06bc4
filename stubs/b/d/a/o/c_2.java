/* Stands in for FastAdapter's ModelAdapter: one run of items inside the adapter b.d.a.b_2. */
package b.d.a.o;

import b.d.a.b_2;
import b.d.a.k;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2<Model, Item extends k> {
    public final List<Item> b = new ArrayList<>();
    /** The adapter that shows these items; it is told of every change. */
    public b_2<Item> c;

    public c_2<Model, Item> a() {
        b.clear();
        return d();
    }

    @SafeVarargs
    public final c_2<Model, Item> a(Item... items) {
        Collections.addAll(b, items);
        return d();
    }

    /** Puts these items in place of the old ones. */
    public c_2<Model, Item> a(List<Item> items) {
        b.clear();
        b.addAll(items);
        return d();
    }

    private c_2<Model, Item> d() {
        if (c != null) {
            c.c();
        }
        return this;
    }
}
