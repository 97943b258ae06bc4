/* Stands in for MaterialDrawer's DrawerImageLoader: the one loader (c) that the drawer's pictures go through. */
package b.d.c.a0;

import android.net.Uri;
import android.widget.ImageView;

public class b_2 {
    public static b_2 c;
    final a_2 a;

    /** Stands in for DrawerImageLoader.Tags. */
    public enum c_2 { PROFILE, ACCOUNT_HEADER }

    public b_2(a_2 loader) {
        a = loader;
    }

    public void a(ImageView view, Uri uri, String tag) {
        a.a(view);
        a.a(view, uri, null);
    }
}
