/* Stands in for MaterialDrawer's ImageHolder: a drawable, a drawable resource or a picture address (loaded through a0.b_2). */
package b.d.c.x;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class d_2 {
    Drawable a;
    int e;
    Uri c;

    public d_2(Drawable drawable) {
        a = drawable;
    }

    public d_2(int res) {
        e = res;
    }

    public d_2(String url) {
        c = Uri.parse(url);
    }

    /** Shows the image in the view; false when the holder or the view is missing. */
    public static boolean a(d_2 holder, ImageView view, String tag) {
        if (holder == null || view == null) {
            return false;
        }
        if (holder.c != null) {
            b.d.c.a0.b_2.c.a(view, holder.c, tag);
        } else if (holder.a != null) {
            view.setImageDrawable(holder.a);
        } else {
            view.setImageResource(holder.e);
        }
        return true;
    }
}
