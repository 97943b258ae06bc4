/*
 * Stands in for DrawerBuilder's row tap listener: a profile of the header's list goes to the
 * header, any other enabled row to the drawer's listener j0; unless it is consumed, the drawer
 * closes.
 */
package b.d.c;

import android.view.View;

public class ItemClickListener implements b.d.a.FastAdapter.OnClickListener<b.d.c.z.n.IDrawerItem> {
    final DrawerBuilder builder;

    public ItemClickListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onClick(View view, b.d.c.z.n.IDrawerItem item, int position) {
        if (!((b.d.c.z.AbstractDrawerItem) item).c) {
            return false;
        }
        if (item instanceof b.d.c.z.n.IProfile && builder.y != null) {
            return builder.y.a.onProfileClick(view, (b.d.c.z.n.IProfile) item);
        }
        boolean consumed = builder.j0 != null && builder.j0.a(view, position, item);
        if (!consumed) {
            builder.q.closeDrawer(builder.r);
        }
        return consumed;
    }
}
