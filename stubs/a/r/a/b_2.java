// Stand-in for androidx.palette.graphics.Palette (a.r.a.b_2) with its Builder (b_3), Swatch (d_2)
// and Filter (c_2): the fields that MainActivity.applyPaletteFrom, an inlined Palette.Builder.generate(),
// fills and reads, and the three colour getters it calls.
package a.r.a;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseBooleanArray;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class b_2 {
    /** Swatches, targets, the swatch chosen per target, the colours taken, the dominant swatch. */
    public final List<d_2> a_5;
    public final List<a.r.a.c_2> b;
    public final Map<a.r.a.c_2, d_2> c = new HashMap<>();
    public final SparseBooleanArray d = new SparseBooleanArray();
    public final d_2 e;

    public b_2(List<d_2> swatches, List<a.r.a.c_2> targets) {
        a_5 = swatches;
        b = targets;
        d_2 dominant = null;
        for (d_2 swatch : swatches) {
            if (dominant == null || swatch.e > dominant.e) {
                dominant = swatch;
            }
        }
        e = dominant;
    }

    /** Palette.from(bitmap). */
    public static b_3 a(Bitmap bitmap) {
        return new b_3(bitmap);
    }

    /** getDarkVibrantColor. */
    public int a(int defaultColor) {
        return color(a.r.a.c_2.DARK_VIBRANT, defaultColor);
    }

    /** getLightVibrantColor. */
    public int b(int defaultColor) {
        return color(a.r.a.c_2.LIGHT_VIBRANT, defaultColor);
    }

    /** getVibrantColor. */
    public int c(int defaultColor) {
        return color(a.r.a.c_2.VIBRANT, defaultColor);
    }

    private int color(a.r.a.c_2 target, int defaultColor) {
        d_2 swatch = c.get(target);
        return swatch != null ? swatch.d : defaultColor;
    }

    /** Palette.Builder with the library's defaults (values as javap shows them in Palette). */
    public static final class b_3 {
        public List<d_2> a_5;
        public final Bitmap b;
        public final List<a.r.a.c_2> c = new ArrayList<>(Arrays.asList(a.r.a.c_2.LIGHT_VIBRANT,
                a.r.a.c_2.VIBRANT, a.r.a.c_2.DARK_VIBRANT, a.r.a.c_2.LIGHT_MUTED, a.r.a.c_2.MUTED,
                a.r.a.c_2.DARK_MUTED));
        public int d = 16;
        public int e = 12544;
        public int f = -1;
        public final List<c_2> g = new ArrayList<>(Arrays.asList(c_2.DEFAULT));
        public Rect h;

        b_3(Bitmap bitmap) {
            b = bitmap;
        }
    }

    /** Palette.Swatch, taken from the library's swatch. */
    public static final class d_2 {
        public final int d;
        public final int e;
        private final Palette.Swatch swatch;

        d_2(Palette.Swatch swatch) {
            this.swatch = swatch;
            d = swatch.getRgb();
            e = swatch.getPopulation();
        }

        public float[] b() {
            return swatch.getHsl();
        }
    }

    /** Palette.Filter. DEFAULT stands for the library's default filter, which the quantizer applies. */
    public interface c_2 {
        c_2 DEFAULT = new c_2() {
        };
    }
}
