// Stand-in for the palette library's colour quantizer (a.r.a.a_2, ColorCutQuantizer): hands the
// pixels on to androidx.palette's Palette.Builder and keeps the swatches it finds.
package a.r.a;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public final List<b_2.d_2> c = new ArrayList<>();

    public a_2(int[] pixels, int maxColors, b_2.c_2[] filters) {
        // One row of all pixels, with an area limit of its own size so it is not scaled again.
        Palette.Builder builder = new Palette.Builder(Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888))
                .maximumColorCount(maxColors)
                .resizeBitmapArea(pixels.length);
        // The library's builder starts with its default filter, the only one b_2.c_2 names.
        if (filters == null) {
            builder.clearFilters();
        }
        for (Palette.Swatch swatch : builder.generate().getSwatches()) {
            c.add(new b_2.d_2(swatch));
        }
    }
}
