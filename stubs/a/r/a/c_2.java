// Stand-in for androidx.palette.graphics.Target (a.r.a.c_2): the six standard targets, their values
// read from the library's own targets, in the arrays MainActivity.applyPaletteFrom scores against.
package a.r.a;

import androidx.palette.graphics.Target;

public final class c_2 {
    public static final c_2 LIGHT_VIBRANT = new c_2(Target.LIGHT_VIBRANT);
    public static final c_2 VIBRANT = new c_2(Target.VIBRANT);
    public static final c_2 DARK_VIBRANT = new c_2(Target.DARK_VIBRANT);
    public static final c_2 LIGHT_MUTED = new c_2(Target.LIGHT_MUTED);
    public static final c_2 MUTED = new c_2(Target.MUTED);
    public static final c_2 DARK_MUTED = new c_2(Target.DARK_MUTED);

    /** Saturation and lightness as {min, target, max}; weights {saturation, lightness, population}. */
    public final float[] a;
    public final float[] b;
    public final float[] c;
    public final boolean d;

    c_2(Target target) {
        a = new float[]{target.getMinimumSaturation(), target.getTargetSaturation(), target.getMaximumSaturation()};
        b = new float[]{target.getMinimumLightness(), target.getTargetLightness(), target.getMaximumLightness()};
        c = new float[]{target.getSaturationWeight(), target.getLightnessWeight(), target.getPopulationWeight()};
        d = target.isExclusive();
    }
}
