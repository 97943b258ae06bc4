/* Stands in for MaterialDrawer's PrimaryDrawerItem: the plain row of BaseDrawerItem. */
package b.d.c.z;

import com.mikepenz.materialdrawer.R;

public class j extends d_2<j> {
    @Override
    public int b() {
        return R.layout.material_drawer_item_primary;
    }
}
