/* Stands in for FastAdapter's ModelAdapter: one run of items inside the adapter b.d.a.FastAdapter. */
package b.d.a.o;

import b.d.a.FastAdapter;
import b.d.a.IItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModelAdapter<Model, Item extends IItem> {
    public final List<Item> b = new ArrayList<>();
    /** The adapter that shows these items; it is told of every change. */
    public FastAdapter<Item> fastAdapter;

    public ModelAdapter<Model, Item> a() {
        b.clear();
        return notifyChanged();
    }

    @SafeVarargs
    public final ModelAdapter<Model, Item> a(Item... items) {
        Collections.addAll(b, items);
        return notifyChanged();
    }

    /** Puts these items in place of the old ones. */
    public ModelAdapter<Model, Item> a(List<Item> items) {
        b.clear();
        b.addAll(items);
        return notifyChanged();
    }

    /**
     * Notifies the whole adapter; FastAdapter's ModelAdapter reports ranges.
     */
    private ModelAdapter<Model, Item> notifyChanged() {
        if (fastAdapter != null) {
            fastAdapter.cacheSizes();
        }
        return this;
    }
}
