/*
 * Declares a generic interface with no members, usable only as a marker type.
 */
package b.d.c.z.n;

public interface Nameable<T> {
}
