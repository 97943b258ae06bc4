/* Stands in for MaterialDrawer's PrimaryDrawerItem: the plain row of BaseDrawerItem. */
package b.d.c.z;

import com.mikepenz.materialdrawer.R;

public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {
    @Override
    public int b() {
        return R.layout.material_drawer_item_primary;
    }
}
