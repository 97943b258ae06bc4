/* Stands in for MaterialDrawer's ProfileDrawerItem: an account with name, email and icon. */
package b.d.c.z;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;

public class ProfileDrawerItem extends AbstractDrawerItem<ProfileDrawerItem> implements b.d.c.z.n.IProfile<ProfileDrawerItem> {
    public b.d.c.x.ImageHolder icon;
    public b.d.c.x.StringHolder name;
    public b.d.c.x.StringHolder email;

    @Override
    public b.d.c.x.StringHolder c() {
        return email;
    }

    @Override
    public b.d.c.x.ImageHolder getIcon() {
        return icon;
    }

    @Override
    public b.d.c.x.StringHolder getName() {
        return name;
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_profile;
    }

    @Override
    public void a(View view) {
        ((TextView) view.findViewById(R.id.material_drawer_name)).setText(name == null ? null : name.a(view.getContext()));
        ((TextView) view.findViewById(R.id.material_drawer_email)).setText(email == null ? null : email.a(view.getContext()));
        b.d.c.x.ImageHolder.applyTo(icon, (ImageView) view.findViewById(R.id.material_drawer_profileIcon), b.d.c.a0.DrawerImageLoader.Tags.PROFILE.name());
    }
}
