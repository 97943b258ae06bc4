/* Stands in for MaterialDrawer's BaseDrawerItem: a row with an icon and a name, tinted when selected. */
package b.d.c.z;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mikepenz.materialdrawer.R;

public abstract class BaseDrawerItem<T> extends AbstractDrawerItem<T> implements b.d.c.z.n.Nameable<T> {
    public b.d.c.x.ImageHolder icon;
    public b.d.c.x.StringHolder name;

    public T b(int nameRes) {
        name = new b.d.c.x.StringHolder(nameRes);
        return (T) this;
    }

    public T a(int iconRes) {
        icon = new b.d.c.x.ImageHolder(iconRes);
        return (T) this;
    }

    @Override
    public void a(View view) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { android.R.attr.state_selected },
                new ColorDrawable(a.t.UIUtils.getThemeColor(view.getContext(), R.attr.material_drawer_selected, R.color.material_drawer_selected)));
        view.setBackground(background);
        ((TextView) view.findViewById(R.id.material_drawer_name)).setText(name == null ? null : name.a(view.getContext()));
        // This stub always hides the description and the badge, unlike MaterialDrawer's
        // PrimaryDrawerItem, which shows them when they are set.
        view.findViewById(R.id.material_drawer_description).setVisibility(View.GONE);
        view.findViewById(R.id.material_drawer_badge_container).setVisibility(View.GONE);
        ImageView iconView = (ImageView) view.findViewById(R.id.material_drawer_icon);
        iconView.setVisibility(b.d.c.x.ImageHolder.applyTo(icon, iconView, null) ? View.VISIBLE : View.GONE);
    }
}
