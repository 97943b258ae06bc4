/* Stands in for MaterialDrawer's DrawerImageLoader: the one loader (c) that the drawer's pictures go through. */
package b.d.c.a0;

import android.net.Uri;
import android.widget.ImageView;

public class DrawerImageLoader {
    public static DrawerImageLoader c;
    final AbstractDrawerImageLoader a;

    /** Stands in for DrawerImageLoader.Tags. */
    public enum Tags { PROFILE, ACCOUNT_HEADER }

    public DrawerImageLoader(AbstractDrawerImageLoader loader) {
        a = loader;
    }

    public void a(ImageView view, Uri uri, String tag) {
        a.a(view);
        a.a(view, uri, null);
    }
}
