/*
 * Stands in for DrawerBuilder's row tap listener: a profile of the header's list goes to the
 * header, any other enabled row to the drawer's listener j0; unless it is consumed, the drawer
 * closes.
 */
package b.d.c;

import android.view.View;

public class k implements b.d.a.b_2.a_3<b.d.c.z.n.b_2> {
    final m a;

    public k(m builder) {
        a = builder;
    }

    @Override
    public boolean a(View view, b.d.c.z.n.b_2 item, int position) {
        if (!((b.d.c.z.b_2) item).c) {
            return false;
        }
        if (item instanceof b.d.c.z.n.c_2 && a.y != null) {
            return a.y.a.a(view, (b.d.c.z.n.c_2) item);
        }
        boolean consumed = a.j0 != null && a.j0.a(view, position, item);
        if (!consumed) {
            a.q.closeDrawer(a.r);
        }
        return consumed;
    }
}
