/* Stands in for MaterialDrawer's MiniDrawer; the app never asks for one, only the header c is set. */
package b.d.c;

public class MiniDrawer {
    public AccountHeader c;
}
