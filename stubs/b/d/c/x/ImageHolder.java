/* Stands in for MaterialDrawer's ImageHolder: a drawable, a drawable resource or a picture address (loaded through a0.DrawerImageLoader). */
package b.d.c.x;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageHolder {
    Drawable a;
    int e;
    Uri c;

    public ImageHolder(Drawable drawable) {
        a = drawable;
    }

    public ImageHolder(int res) {
        e = res;
    }

    public ImageHolder(String url) {
        c = Uri.parse(url);
    }

    /** Shows the image in the view; false when the holder or the view is missing. */
    public static boolean a(ImageHolder holder, ImageView view, String tag) {
        if (holder == null || view == null) {
            return false;
        }
        if (holder.c != null) {
            b.d.c.a0.DrawerImageLoader.c.a(view, holder.c, tag);
        } else if (holder.a != null) {
            view.setImageDrawable(holder.a);
        } else {
            view.setImageResource(holder.e);
        }
        return true;
    }
}
