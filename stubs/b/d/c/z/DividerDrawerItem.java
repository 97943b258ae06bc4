/* Stands in for MaterialDrawer's DividerDrawerItem: a line between rows, not selectable, not tappable. */
package b.d.c.z;

import android.view.View;

import com.mikepenz.materialdrawer.R;

public class DividerDrawerItem extends AbstractDrawerItem<DividerDrawerItem> {
    public DividerDrawerItem() {
        c = false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_divider;
    }

    @Override
    public void a(View view) {
        view.findViewById(R.id.material_drawer_divider).setBackgroundColor(
                a.t.UIUtils.getThemeColor(view.getContext(), R.attr.material_drawer_divider, R.color.material_drawer_divider));
    }
}
