/* Stands in for DrawerBuilder's row long-tap listener: a profile of the header's list goes to the header's listener. */
package b.d.c;

import android.view.View;

public class ItemLongClickListener implements b.d.a.FastAdapter.OnLongClickListener<b.d.c.z.n.IDrawerItem> {
    final DrawerBuilder a;

    public ItemLongClickListener(DrawerBuilder builder) {
        a = builder;
    }

    @Override
    public boolean onLongClick(View view, b.d.c.z.n.IDrawerItem item, int position) {
        return item instanceof b.d.c.z.n.IProfile && a.y != null && a.y.a.b(view, (b.d.c.z.n.IProfile) item);
    }
}
