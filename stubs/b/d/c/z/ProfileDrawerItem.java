/* Stands in for MaterialDrawer's ProfileDrawerItem: an account with name m, email n and picture l. */
package b.d.c.z;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;

public class ProfileDrawerItem extends AbstractDrawerItem<ProfileDrawerItem> implements b.d.c.z.n.IProfile<ProfileDrawerItem> {
    public b.d.c.x.ImageHolder l;
    public b.d.c.x.StringHolder m;
    public b.d.c.x.StringHolder n;

    @Override
    public b.d.c.x.StringHolder c() {
        return n;
    }

    @Override
    public b.d.c.x.ImageHolder getIcon() {
        return l;
    }

    @Override
    public b.d.c.x.StringHolder getName() {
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
        b.d.c.x.ImageHolder.a(l, (ImageView) view.findViewById(R.id.material_drawer_profileIcon), b.d.c.a0.DrawerImageLoader.Tags.PROFILE.name());
    }
}
