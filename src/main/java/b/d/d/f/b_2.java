/*
 * Declares an empty interface that has no members.
 */
package b.d.d.f;

public interface b_2 {
}
