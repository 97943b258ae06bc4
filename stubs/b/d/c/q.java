/* Stands in for MaterialDrawer's R.dimen (the names the inlined builders use); points at the real AAR's R. */
package b.d.c;

public final class q {
    public static final int material_drawer_account_header_dropdown = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown;
    public static final int material_drawer_account_header_dropdown_padding = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_dropdown_padding;
    public static final int material_drawer_account_header_height = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height;
    public static final int material_drawer_account_header_height_compact = com.mikepenz.materialdrawer.R.dimen.material_drawer_account_header_height_compact;
    public static final int material_drawer_margin = com.mikepenz.materialdrawer.R.dimen.material_drawer_margin;
    public static final int material_drawer_padding = com.mikepenz.materialdrawer.R.dimen.material_drawer_padding;
    public static final int material_drawer_sticky_footer_elevation = com.mikepenz.materialdrawer.R.dimen.material_drawer_sticky_footer_elevation;
}
