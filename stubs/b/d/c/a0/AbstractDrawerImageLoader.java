/* Stands in for MaterialDrawer's AbstractDrawerImageLoader: loads a picture address into a view (a) or stops loading it (a(ImageView)). */
package b.d.c.a0;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public abstract class AbstractDrawerImageLoader {
    public abstract void a(ImageView view);

    public abstract void a(ImageView view, Uri uri, Drawable placeholder);
}
