/*
 * Stands in for a merged static helper: screen sizes and theme colours of the drawer (Materialize
 * and MaterialDrawer utils), and the app's per-user picture files.
 */
package a.t;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UIUtils {
    /** Height of the status bar. */
    public static int getStatusBarHeight(Context context, boolean force) {
        return dimen(context, "status_bar_height");
    }

    /** Height of the navigation bar. */
    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Sets or clears a window flag. */
    public static void setWindowFlag(Activity activity, int bits, boolean on) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags = on ? params.flags | bits : params.flags & ~bits;
        activity.getWindow().setAttributes(params);
    }

    /** The theme's colour for attr, or the colour resource res when the theme has none. */
    public static int getThemeColor(Context context, int attr, int res) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // A theme colour of 0 is returned as it is here, while Materialize's
            // getThemeColorFromAttrOrRes falls back to res for 0 too.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, res);
    }

    /** Drawer width: the screen width less a toolbar's height, at most material_drawer_width. */
    public static int getDrawerWidth(Context context) {
        // A fixed 56dp stands in for the toolbar height, where MaterialDrawer's width helper reads
        // the theme's action bar size.
        int width = context.getResources().getDisplayMetrics().widthPixels - (int) convertDpToPixel(56.0F, context);
        return Math.min(width, context.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_width));
    }

    /** The side padding of a drawer row. */
    public static void setDrawerVerticalPadding(View view) {
        int padding = view.getResources().getDimensionPixelSize(com.mikepenz.materialdrawer.R.dimen.material_drawer_vertical_padding);
        view.setPaddingRelative(padding, 0, padding, 0);
    }

    /** Marks the row at position of the sticky footer selected; with fire, the drawer's listener hears of it. */
    public static void setStickyFooterSelection(b.d.c.DrawerBuilder builder, int position, Boolean fire) {
        if (position < 0 || builder.M == null) {
            return;
        }
        LinearLayout footer = (LinearLayout) builder.M;
        int offset = builder.N ? 1 : 0;
        for (int i = offset; i < footer.getChildCount(); i++) {
            footer.getChildAt(i).setSelected(i - offset == position);
        }
        View row = footer.getChildAt(position + offset);
        if (row != null && fire != null && fire && builder.j0 != null) {
            builder.j0.a(row, position, (b.d.c.z.n.IDrawerItem) row.getTag());
        }
    }

    /** The file of a user's profile picture. */
    public static File profilePictureFile(Context context, String userId) {
        return new File(context.getFilesDir(), "profile_" + userId + ".png");
    }

    /** The file of a user's header picture. */
    public static File headerPictureFile(Context context, String userId) {
        return new File(context.getFilesDir(), "header_" + userId + ".png");
    }

    /** The picture in the file, or null. */
    public static Bitmap readBitmap(File file) {
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static void writeBitmap(File file, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
