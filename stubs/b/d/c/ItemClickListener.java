/*
 * Stands in for DrawerBuilder's row tap listener: a profile of the header's list goes to the
 * header, any other enabled row to the drawer's listener j0; unless it is consumed, the drawer
 * closes.
 */
package b.d.c;

import android.view.View;

public class ItemClickListener implements b.d.a.FastAdapter.OnClickListener<b.d.c.z.n.IDrawerItem> {
    final DrawerBuilder a;

    public ItemClickListener(DrawerBuilder builder) {
        a = builder;
    }

    @Override
    public boolean onClick(View view, b.d.c.z.n.IDrawerItem item, int position) {
        if (!((b.d.c.z.AbstractDrawerItem) item).c) {
            return false;
        }
        if (item instanceof b.d.c.z.n.IProfile && a.y != null) {
            return a.y.a.a(view, (b.d.c.z.n.IProfile) item);
        }
        boolean consumed = a.j0 != null && a.j0.a(view, position, item);
        if (!consumed) {
            a.q.closeDrawer(a.r);
        }
        return consumed;
    }
}
