/* Stands in for MaterialDrawer's R.layout (the names the inlined builders use); points at the real AAR's R. */
package b.d.c;

public final class t {
    public static final int material_drawer = com.mikepenz.materialdrawer.R.layout.material_drawer;
    public static final int material_drawer_compact_header = com.mikepenz.materialdrawer.R.layout.material_drawer_compact_header;
    public static final int material_drawer_fits_not = com.mikepenz.materialdrawer.R.layout.material_drawer_fits_not;
    public static final int material_drawer_header = com.mikepenz.materialdrawer.R.layout.material_drawer_header;
    public static final int material_drawer_recycler_view = com.mikepenz.materialdrawer.R.layout.material_drawer_recycler_view;
    public static final int material_drawer_slider = com.mikepenz.materialdrawer.R.layout.material_drawer_slider;
}
