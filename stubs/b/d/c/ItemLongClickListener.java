/* Stands in for DrawerBuilder's row long-tap listener: a profile of the header's list goes to the header's listener. */
package b.d.c;

import android.view.View;

public class ItemLongClickListener implements b.d.a.FastAdapter.OnLongClickListener<b.d.c.z.n.IDrawerItem> {
    final DrawerBuilder builder;

    public ItemLongClickListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onLongClick(View view, b.d.c.z.n.IDrawerItem item, int position) {
        return item instanceof b.d.c.z.n.IProfile && builder.y != null && builder.y.a.onProfileLongClick(view, (b.d.c.z.n.IProfile) item);
    }
}
