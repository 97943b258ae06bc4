/* Stands in for MaterialDrawer's MaterialDrawerFont; only the name of its drop-down arrow is used. */
package b.d.c.y;

public class a_2 {
    /** Stands in for MaterialDrawerFont.Icon. */
    public enum a_3 { mdf_arrow_drop_down }
}
