/* Stands in for MaterialDrawer's Drawer: the built drawer (its builder a), its rows and their selection. */
package b.d.c;

import android.view.View;

import java.util.List;

public class Drawer {
    public final DrawerBuilder a;
    /** Identifier of the selected row, kept while the profile list stands in for the rows. */
    long selectedIdentifier = -1L;

    /** A tap on a drawer row. */
    public interface OnDrawerItemClickListener {
        boolean a(View view, int position, b.d.c.z.n.IDrawerItem drawerItem);
    }

    public Drawer(DrawerBuilder builder) {
        a = builder;
    }

    /** Sets the rows; switched ones (the profile list) leave the selection to be restored after. */
    public void a(List<b.d.c.z.n.IDrawerItem> items, boolean switched) {
        a.Y.a(items);
        a.W.g.b();
        if (!switched && selectedIdentifier != -1L) {
            a(selectedIdentifier, false);
        }
    }

    /** Selects the row with the identifier; with fire, the click listener hears of it. */
    public void a(long identifier, boolean fire) {
        b.d.a.FastAdapter<b.d.c.z.n.IDrawerItem> adapter = a.b();
        for (int position = 0; position < adapter.d; position++) {
            b.d.c.z.n.IDrawerItem item = adapter.getItem(position);
            if (((b.d.c.z.AbstractDrawerItem) item).a_5 == identifier) {
                selectedIdentifier = identifier;
                adapter.g.b();
                adapter.g.a(position, false, false);
                if (fire && a.j0 != null) {
                    a.j0.a(null, position, item);
                }
                return;
            }
        }
    }
}
