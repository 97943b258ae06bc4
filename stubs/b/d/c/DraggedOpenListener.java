/* Stands in for DrawerBuilder's listener that notes once that the user has dragged the drawer open. */
package b.d.c;

import android.content.SharedPreferences;

import androidx.drawerlayout.widget.DrawerLayout;

public class DraggedOpenListener extends DrawerLayout.SimpleDrawerListener {
    final DrawerBuilder a;
    final SharedPreferences b;

    public DraggedOpenListener(DrawerBuilder builder, SharedPreferences preferences) {
        a = builder;
        b = preferences;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_DRAGGING) {
            b.edit().putBoolean("navigation_drawer_dragged_open", true).apply();
            a.q.removeDrawerListener(this);
        }
    }
}
