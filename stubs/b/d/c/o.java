/* Stands in for MaterialDrawer's R.attr (the names the inlined builders use); points at the real AAR's R. */
package b.d.c;

public final class o {
    public static final int material_drawer_background = com.mikepenz.materialdrawer.R.attr.material_drawer_background;
    public static final int material_drawer_divider = com.mikepenz.materialdrawer.R.attr.material_drawer_divider;
    public static final int material_drawer_header_selection_subtext = com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_subtext;
    public static final int material_drawer_header_selection_text = com.mikepenz.materialdrawer.R.attr.material_drawer_header_selection_text;
}
