/* Stands in for MaterialDrawer's ContainerDrawerItem: a row holding a given view l (the account header), with a divider n on the side m. */
package b.d.c.z;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.R;

public class ContainerDrawerItem extends AbstractDrawerItem<ContainerDrawerItem> {
    public b.d.c.x.DimenHolder k;
    public View l;
    public Position m = Position.NONE;
    public boolean n;

    /** Stands in for ContainerDrawerItem.Position. */
    public enum Position { TOP, BOTTOM, NONE }

    public ContainerDrawerItem() {
        c = false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public int b() {
        return R.layout.material_drawer_item_container;
    }

    @Override
    public void a(View view) {
        LinearLayout row = (LinearLayout) view;
        row.removeAllViews();
        if (l.getParent() != null) {
            ((ViewGroup) l.getParent()).removeView(l);
        }
        if (k != null) {
            row.addView(l, ViewGroup.LayoutParams.MATCH_PARENT, k.a(row.getContext()));
        } else {
            row.addView(l);
        }
        if (n && m != Position.NONE) {
            View divider = new View(row.getContext());
            divider.setBackgroundColor(a.t.UIUtils.getThemeColor(row.getContext(), R.attr.material_drawer_divider, R.color.material_drawer_divider));
            row.addView(divider, m == Position.TOP ? -1 : 0, new LinearLayout.LayoutParams(-1, (int) a.t.UIUtils.convertDpToPixel(1.0F, row.getContext())));
        }
    }
}
