/* Stands in for MaterialDrawer's R.string (the names the inlined builders use); points at the real AAR's R. */
package b.d.c;

public final class u {
    public static final int material_drawer_close = com.mikepenz.materialdrawer.R.string.material_drawer_close;
    public static final int material_drawer_open = com.mikepenz.materialdrawer.R.string.material_drawer_open;
}
