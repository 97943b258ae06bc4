/* Stands in for DrawerBuilder's listener of the sticky footer rows: the row's item goes to the drawer's click listener. */
package b.d.c;

import android.view.View;

public class StickyFooterClickListener implements View.OnClickListener {
    final DrawerBuilder builder;

    public StickyFooterClickListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.j0 != null) {
            builder.j0.a(view, -1, (b.d.c.z.n.IDrawerItem) view.getTag());
        }
    }
}
