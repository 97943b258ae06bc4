/* Stands in for FastAdapter's IExpandable; the drawer items declare it and use none of its members. */
package b.d.a;

/**
 * Empty here; FastAdapter's IExpandable declares members.
 */
public interface IExpandable<T, SubItem> {
}
