/* Stands in for MaterialDrawer's DrawerImageLoader: the one loader (instance) that the drawer's pictures go through. */
package b.d.c.a0;

import android.net.Uri;
import android.widget.ImageView;

public class DrawerImageLoader {
    public static DrawerImageLoader instance;
    final AbstractDrawerImageLoader loader;

    /** Stands in for DrawerImageLoader.Tags. */
    public enum Tags { PROFILE, ACCOUNT_HEADER }

    public DrawerImageLoader(AbstractDrawerImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Tag ignored, no placeholder; MaterialDrawer picks a placeholder by tag.
     */
    public void setImage(ImageView view, Uri uri, String tag) {
        loader.a(view);
        loader.a(view, uri, null);
    }
}
