/* Stands in for MaterialDrawer's ProfileSettingDrawerItem: an entry of the profile list (name, description) that is no account. */
package b.d.c.z;

import android.view.View;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;

public class ProfileSettingDrawerItem extends AbstractDrawerItem<ProfileSettingDrawerItem> implements b.d.c.z.n.IProfile<ProfileSettingDrawerItem> {
    public b.d.c.x.StringHolder name;
    public b.d.c.x.StringHolder description;

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public b.d.c.x.StringHolder c() {
        return description;
    }

    /**
     * The icon is always null in this stub, unlike MaterialDrawer's ProfileSettingDrawerItem,
     * which returns the icon it was given.
     */
    @Override
    public b.d.c.x.ImageHolder getIcon() {
        return null;
    }

    @Override
    public b.d.c.x.StringHolder getName() {
        return name;
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_profile_setting;
    }

    @Override
    public void a(View view) {
        ((TextView) view.findViewById(R.id.material_drawer_name)).setText(name == null ? null : name.a(view.getContext()));
        ((TextView) view.findViewById(R.id.material_drawer_description)).setText(description == null ? null : description.a(view.getContext()));
    }
}
