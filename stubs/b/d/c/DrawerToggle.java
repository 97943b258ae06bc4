/* Stands in for DrawerBuilder's own ActionBarDrawerToggle; it adds nothing to the toggle. */
package b.d.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggle extends a.a.k.ActionBarDrawerToggle {
    public DrawerToggle(DrawerBuilder builder, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
    }
}
