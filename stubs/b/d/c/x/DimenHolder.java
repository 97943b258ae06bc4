/* Stands in for MaterialDrawer's DimenHolder: a size in pixels (a_5). */
package b.d.c.x;

import android.content.Context;

public class DimenHolder {
    public int a_5 = -1;

    /**
     * Pixels only; MaterialDrawer also converts dp and resources.
     */
    public int a(Context context) {
        return a_5;
    }
}
