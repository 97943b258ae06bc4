/* Stands in for DrawerBuilder's toolbar button listener: opens the drawer, or closes it when open. */
package b.d.c;

import android.view.View;

public class ToolbarNavigationListener implements View.OnClickListener {
    final DrawerBuilder builder;

    public ToolbarNavigationListener(DrawerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        if (builder.q.isDrawerOpen(builder.x)) {
            builder.q.closeDrawer(builder.x);
        } else {
            builder.q.openDrawer(builder.x);
        }
    }
}
