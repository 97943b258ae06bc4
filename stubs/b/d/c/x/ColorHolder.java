/* Stands in for MaterialDrawer's ColorHolder; the header only asks it for a theme colour, with no holder set. */
package b.d.c.x;

import android.content.Context;

public class ColorHolder {
    public static int color(ColorHolder holder, Context context, int attr, int res) {
        return a.t.UIUtils.getThemeColor(context, attr, res);
    }
}
