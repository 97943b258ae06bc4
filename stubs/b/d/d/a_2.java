/* Stands in for Materialize's R.attr; points at the attribute its header background asks for. */
package b.d.d;

public final class a_2 {
    public static final int selectableItemBackground = com.mikepenz.materialize.R.attr.selectableItemBackground;
}
