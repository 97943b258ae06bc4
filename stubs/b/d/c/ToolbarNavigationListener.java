/* Stands in for DrawerBuilder's toolbar button listener: opens the drawer, or closes it when open. */
package b.d.c;

import android.view.View;

public class ToolbarNavigationListener implements View.OnClickListener {
    final DrawerBuilder a;

    public ToolbarNavigationListener(DrawerBuilder builder) {
        a = builder;
    }

    @Override
    public void onClick(View view) {
        if (a.q.isDrawerOpen(a.x)) {
            a.q.closeDrawer(a.x);
        } else {
            a.q.openDrawer(a.x);
        }
    }
}
