/* Stands in for MaterialDrawer's ProfileSettingDrawerItem: an entry of the profile list (name l_2, description m) that is no account. */
package b.d.c.z;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;

public class ProfileSettingDrawerItem extends AbstractDrawerItem<ProfileSettingDrawerItem> implements b.d.c.z.n.IProfile<ProfileSettingDrawerItem> {
    public b.d.c.x.StringHolder l_2;
    public b.d.c.x.StringHolder m;

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public b.d.c.x.StringHolder c() {
        return m;
    }

    @Override
    public b.d.c.x.ImageHolder getIcon() {
        return null;
    }

    @Override
    public b.d.c.x.StringHolder getName() {
        return l_2;
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_profile_setting;
    }

    @Override
    public void a(View view) {
        ((TextView) view.findViewById(R.id.material_drawer_name)).setText(l_2 == null ? null : l_2.a(view.getContext()));
        ((TextView) view.findViewById(R.id.material_drawer_description)).setText(m == null ? null : m.a(view.getContext()));
    }
}
