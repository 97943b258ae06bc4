/* Stands in for MaterialDrawer's R.drawable (the names the inlined builders use); points at the real AAR's R. */
package b.d.c;

public final class r {
    public static final int material_drawer_shadow_bottom = com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_bottom;
    public static final int material_drawer_shadow_left = com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_left;
    public static final int material_drawer_shadow_right = com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_right;
    public static final int material_drawer_shadow_top = com.mikepenz.materialdrawer.R.drawable.material_drawer_shadow_top;
}
