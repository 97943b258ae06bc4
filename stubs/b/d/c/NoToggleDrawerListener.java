/* Stands in for DrawerBuilder's drawer listener used without a toggle; the app listens to nothing there. */
package b.d.c;

import androidx.drawerlayout.widget.DrawerLayout;

public class NoToggleDrawerListener extends DrawerLayout.SimpleDrawerListener {
    public NoToggleDrawerListener(DrawerBuilder builder) {
    }
}
