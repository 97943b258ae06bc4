/* Stands in for DrawerBuilder's listener that notes once that the user has dragged the drawer open. */
package b.d.c;

import android.content.SharedPreferences;

import androidx.drawerlayout.widget.DrawerLayout;

public class DraggedOpenListener extends DrawerLayout.SimpleDrawerListener {
    final DrawerBuilder builder;
    final SharedPreferences preferences;

    public DraggedOpenListener(DrawerBuilder builder, SharedPreferences preferences) {
        this.builder = builder;
        this.preferences = preferences;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (newState == DrawerLayout.STATE_DRAGGING) {
            preferences.edit().putBoolean("navigation_drawer_dragged_open", true).apply();
            builder.q.removeDrawerListener(this);
        }
    }
}
