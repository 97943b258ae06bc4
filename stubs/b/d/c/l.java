/* Stands in for DrawerBuilder's row long-tap listener: a profile of the header's list goes to the header's listener. */
package b.d.c;

import android.view.View;

public class l implements b.d.a.b_2.a_3<b.d.c.z.n.b_2> {
    final m a;

    public l(m builder) {
        a = builder;
    }

    @Override
    public boolean a(View view, b.d.c.z.n.b_2 item, int position) {
        return item instanceof b.d.c.z.n.c_2 && a.y != null && a.y.a.b(view, (b.d.c.z.n.c_2) item);
    }
}
