// Stand-in for androidx.palette.graphics.Palette (a.r.a.Palette) with its Builder, Swatch and Filter:
// the fields that MainActivity.applyPaletteFrom, an inlined Palette.Builder.generate(),
// fills and reads, and the three colour getters it calls.
package a.r.a;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Palette {
    /** Swatches, targets, the swatch chosen per target, the colours taken, the dominant swatch. */
    public final List<Swatch> a_5;
    public final List<Target> b;
    public final Map<Target, Swatch> selectedSwatches = new HashMap<>();
    public final SparseBooleanArray d = new SparseBooleanArray();
    public final Swatch dominantSwatch;

    public Palette(List<Swatch> swatches, List<Target> targets) {
        a_5 = swatches;
        b = targets;
        Swatch dominant = null;
        for (Swatch swatch : swatches) {
            if (dominant == null || swatch.e > dominant.e) {
                dominant = swatch;
            }
        }
        dominantSwatch = dominant;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public int getDarkVibrantColor(int defaultColor) {
        return color(Target.DARK_VIBRANT, defaultColor);
    }

    public int getLightVibrantColor(int defaultColor) {
        return color(Target.LIGHT_VIBRANT, defaultColor);
    }

    public int getVibrantColor(int defaultColor) {
        return color(Target.VIBRANT, defaultColor);
    }

    private int color(Target target, int defaultColor) {
        Swatch swatch = selectedSwatches.get(target);
        return swatch != null ? swatch.d : defaultColor;
    }

    /** Palette.Builder with the library's defaults (values as javap shows them in Palette). */
    public static final class Builder {
        public List<Swatch> a_5;
        public final Bitmap b;
        public final List<Target> targets = new ArrayList<>(Arrays.asList(Target.LIGHT_VIBRANT,
                Target.VIBRANT, Target.DARK_VIBRANT, Target.LIGHT_MUTED, Target.MUTED,
                Target.DARK_MUTED));
        public int d = 16;
        public int e = 12544;
        public int f = -1;
        public final List<Filter> g = new ArrayList<>(Arrays.asList(Filter.DEFAULT));
        public Rect h;

        Builder(Bitmap bitmap) {
            b = bitmap;
        }
    }

    /** Palette.Swatch, taken from the library's swatch. */
    public static final class Swatch {
        public final int d;
        public final int e;
        private final androidx.palette.graphics.Palette.Swatch swatch;

        Swatch(androidx.palette.graphics.Palette.Swatch swatch) {
            this.swatch = swatch;
            d = swatch.getRgb();
            e = swatch.getPopulation();
        }

        public float[] b() {
            return swatch.getHsl();
        }
    }

    /** Palette.Filter. DEFAULT stands for the library's default filter, which the quantizer applies. */
    public interface Filter {
        /**
         * Unlike the library's Filter, this one has no isAllowed, so DEFAULT filters nothing by
         * itself; it only stands for the library's default filter.
         */
        Filter DEFAULT = new Filter() {
        };
    }
}
