/* Stands in for MaterialDrawer's ImageHolder: a drawable, a drawable resource or a picture address (loaded through a0.DrawerImageLoader). */
package b.d.c.x;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public class ImageHolder {
    Drawable drawable;
    int res;
    Uri uri;

    public ImageHolder(Drawable drawable) {
        this.drawable = drawable;
    }

    public ImageHolder(int res) {
        this.res = res;
    }

    public ImageHolder(String url) {
        uri = Uri.parse(url);
    }

    /** Shows the image in the view; false when the holder or the view is missing. */
    public static boolean applyTo(ImageHolder holder, ImageView view, String tag) {
        if (holder == null || view == null) {
            return false;
        }
        if (holder.uri != null) {
            b.d.c.a0.DrawerImageLoader.instance.setImage(view, holder.uri, tag);
        } else if (holder.drawable != null) {
            view.setImageDrawable(holder.drawable);
        } else {
            view.setImageResource(holder.res);
        }
        return true;
    }
}
