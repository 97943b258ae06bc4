/* Stands in for DrawerBuilder's drawer listener used without a toggle; the app listens to nothing there. */
package b.d.c;

import androidx.drawerlayout.widget.DrawerLayout;

public class h extends DrawerLayout.SimpleDrawerListener {
    public h(m builder) {
    }
}
