/* Stands in for MaterialDrawer's MaterialDrawerFont; only the name of its drop-down arrow is used. */
package b.d.c.y;

public class MaterialDrawerFont {
    /** Stands in for MaterialDrawerFont.Icon. */
    public enum Icon { mdf_arrow_drop_down }
}
