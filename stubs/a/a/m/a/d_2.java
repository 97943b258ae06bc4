/* Stands in for appcompat's DrawerArrowDrawable under its shrunk name; it is the real one. */
package a.a.m.a;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class d_2 extends DrawerArrowDrawable {
    public d_2(Context context) {
        super(context);
    }
}
