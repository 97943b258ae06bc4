/* Stands in for FastAdapter's ISubItem; the drawer items declare it and use none of its members. */
package b.d.a;

/**
 * Empty here; FastAdapter's ISubItem declares members.
 */
public interface ISubItem<T, Parent> {
}
