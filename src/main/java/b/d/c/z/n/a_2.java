/*
 * Declares an empty generic interface that has no members.
 */
package b.d.c.z.n;

public interface a_2<T> {
}
