/* Stands in for MaterialDrawer's ProfileDrawerItem: an account with name m, email n and picture l. */
package b.d.c.z;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;

public class k extends b_2<k> implements b.d.c.z.n.c_2<k> {
    public b.d.c.x.d_2 l;
    public b.d.c.x.e_2 m;
    public b.d.c.x.e_2 n;

    @Override
    public b.d.c.x.e_2 c() {
        return n;
    }

    @Override
    public b.d.c.x.d_2 getIcon() {
        return l;
    }

    @Override
    public b.d.c.x.e_2 getName() {
        return m;
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_profile;
    }

    @Override
    public void a(View view) {
        ((TextView) view.findViewById(R.id.material_drawer_name)).setText(m == null ? null : m.a(view.getContext()));
        ((TextView) view.findViewById(R.id.material_drawer_email)).setText(n == null ? null : n.a(view.getContext()));
        b.d.c.x.d_2.a(l, (ImageView) view.findViewById(R.id.material_drawer_profileIcon), b.d.c.a0.b_2.c_2.PROFILE.name());
    }
}
