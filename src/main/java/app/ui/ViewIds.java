/*
 * Holds fixed integer ids for views, one public static final int per name, for uses such as
 * finding a view by its id. As with the drawable ids, these are compile-time constants that javac
 * inlines into callers, so a changed value reaches other classes only when they are rebuilt. No
 * value here equals any value in the drawable id class, since each set lies in its own numeric
 * range.
 */
package app.ui;

/**
 * Generated ids for the views.
 */
public final class ViewIds {

    /**
     * Values start at 2131296263 and climb with gaps, and no two entries share a value, so each
     * name maps to exactly one id.
     */
    public static final int action_bar = 2131296263;
    public static final int action_bar_activity_content = 2131296264;
    public static final int action_bar_container = 2131296265;
    public static final int action_bar_root = 2131296266;
    public static final int action_bar_spinner = 2131296267;
    public static final int action_bar_subtitle = 2131296268;
    public static final int action_bar_title = 2131296269;
    public static final int action_context_bar = 2131296271;
    public static final int action_menu_divider = 2131296274;
    public static final int action_menu_presenter = 2131296275;
    public static final int action_mode_bar = 2131296276;
    public static final int action_mode_bar_stub = 2131296277;
    public static final int action_mode_close_button = 2131296278;
    public static final int activity_chooser_view_content = 2131296281;
    public static final int always = 2131296289;
    public static final int beginning = 2131296293;
    public static final int checkbox = 2131296317;
    public static final int collapseActionView = 2131296321;
    public static final int decor_content_parent = 2131296339;
    public static final int default_activity_button = 2131296340;
    /**
     * Entries are ordered by name, not by value: dar_close, dar_container and dar_rate_element
     * hold 2131296334 to 2131296336, lower than default_activity_button above them, so code must
     * not assume this list is numerically sorted.
     */
    public static final int dar_close = 2131296334;
    public static final int dar_container = 2131296335;
    public static final int dar_rate_element = 2131296336;
    public static final int disableHome = 2131296348;
    public static final int edit_query = 2131296350;
    public static final int end = 2131296351;
    public static final int expand_activities_button = 2131296359;
    public static final int expanded_menu = 2131296360;
    public static final int home = 2131296377;
    public static final int homeAsUp = 2131296378;
    public static final int icon = 2131296379;
    public static final int ifRoom = 2131296383;
    public static final int image = 2131296384;
    public static final int listMode = 2131296408;
    public static final int list_item = 2131296409;
    public static final int middle = 2131296473;
    /**
     * never, none and normal are plain view ids here, not enum constants; their values 2131296479
     * to 2131296481 are consecutive, as are search_badge through search_voice_btn further down.
     */
    public static final int never = 2131296479;
    public static final int none = 2131296480;
    public static final int normal = 2131296481;
    public static final int progress_circular = 2131296495;
    public static final int progress_horizontal = 2131296496;
    public static final int radio = 2131296498;
    public static final int search_badge = 2131296525;
    public static final int search_bar = 2131296526;
    public static final int search_button = 2131296527;
    public static final int search_close_btn = 2131296528;
    public static final int search_edit_frame = 2131296529;
    public static final int search_go_btn = 2131296530;
    public static final int search_mag_icon = 2131296531;
    public static final int search_plate = 2131296532;
    public static final int search_src_text = 2131296533;
    public static final int search_voice_btn = 2131296534;
    public static final int shortcut = 2131296541;
    public static final int showCustom = 2131296542;
    public static final int showHome = 2131296543;
    public static final int showTitle = 2131296544;
    public static final int split_action_bar = 2131296551;
    public static final int submit_area = 2131296562;
    public static final int tabMode = 2131296565;
    public static final int title = 2131296583;
    public static final int up = 2131296635;
    public static final int useLogo = 2131296636;
    public static final int withText = 2131296644;
    /**
     * wrap_content holds the largest value in this class, 2131296646; it is an id and not a layout
     * size, so it differs from ViewGroup.LayoutParams.WRAP_CONTENT, which is -2.
     */
    public static final int wrap_content = 2131296646;
}
