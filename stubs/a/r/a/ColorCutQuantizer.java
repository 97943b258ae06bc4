// Stand-in for the palette library's colour quantizer (a.r.a.ColorCutQuantizer): hands the pixels on
// to androidx.palette's Palette.Builder and keeps the swatches it finds.
package a.r.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ColorCutQuantizer {
    public final List<Palette.Swatch> quantizedColors = new ArrayList<>();

    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
        // One row of all pixels, with an area limit of its own size so it is not scaled again.
        androidx.palette.graphics.Palette.Builder builder = new androidx.palette.graphics.Palette.Builder(
                Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888))
                .maximumColorCount(maxColors)
                .resizeBitmapArea(pixels.length);
        // The library's builder starts with its default filter, the only one Palette.Filter names.
        if (filters == null) {
            // An empty filters array keeps the default filter here; the real quantizer would then
            // filter no colour.
            builder.clearFilters();
        }
        for (androidx.palette.graphics.Palette.Swatch swatch : builder.generate().getSwatches()) {
            quantizedColors.add(new Palette.Swatch(swatch));
        }
    }
}
