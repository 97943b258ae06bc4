/* Stands in for MaterialDrawer's R.id (the names the inlined builders use); points at the real AAR's R. */
package b.d.c;

public final class s {
    public static final int material_drawer_account_header = com.mikepenz.materialdrawer.R.id.material_drawer_account_header;
    public static final int material_drawer_account_header_background = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_background;
    public static final int material_drawer_account_header_current = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_current;
    public static final int material_drawer_account_header_email = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_email;
    public static final int material_drawer_account_header_name = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_name;
    public static final int material_drawer_account_header_small_first = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_first;
    public static final int material_drawer_account_header_small_second = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_second;
    public static final int material_drawer_account_header_small_third = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_small_third;
    public static final int material_drawer_account_header_text_switcher = com.mikepenz.materialdrawer.R.id.material_drawer_account_header_text_switcher;
    public static final int material_drawer_inner_shadow = com.mikepenz.materialdrawer.R.id.material_drawer_inner_shadow;
    public static final int material_drawer_recycler_view = com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view;
    public static final int material_drawer_slider_layout = com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout;
    public static final int material_drawer_statusbar_guideline = com.mikepenz.materialdrawer.R.id.material_drawer_statusbar_guideline;
    public static final int material_drawer_sticky_footer = com.mikepenz.materialdrawer.R.id.material_drawer_sticky_footer;
    public static final int material_drawer_sticky_header = com.mikepenz.materialdrawer.R.id.material_drawer_sticky_header;
}
