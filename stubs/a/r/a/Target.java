// Stand-in for androidx.palette.graphics.Target (a.r.a.Target): the six standard targets, their values
// read from the library's own targets, in the arrays MainActivity.applyPaletteFrom scores against.
package a.r.a;

public final class Target {
    public static final Target LIGHT_VIBRANT = new Target(androidx.palette.graphics.Target.LIGHT_VIBRANT);
    public static final Target VIBRANT = new Target(androidx.palette.graphics.Target.VIBRANT);
    public static final Target DARK_VIBRANT = new Target(androidx.palette.graphics.Target.DARK_VIBRANT);
    public static final Target LIGHT_MUTED = new Target(androidx.palette.graphics.Target.LIGHT_MUTED);
    public static final Target MUTED = new Target(androidx.palette.graphics.Target.MUTED);
    public static final Target DARK_MUTED = new Target(androidx.palette.graphics.Target.DARK_MUTED);

    /** Saturation and lightness as {min, target, max}; weights {saturation, lightness, population}. */
    public final float[] a;
    public final float[] b;
    public final float[] c;
    public final boolean d;

    Target(androidx.palette.graphics.Target target) {
        a = new float[]{target.getMinimumSaturation(), target.getTargetSaturation(), target.getMaximumSaturation()};
        b = new float[]{target.getMinimumLightness(), target.getTargetLightness(), target.getMaximumLightness()};
        c = new float[]{target.getSaturationWeight(), target.getLightnessWeight(), target.getPopulationWeight()};
        d = target.isExclusive();
    }
}
