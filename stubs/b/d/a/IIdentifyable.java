/* Stands in for FastAdapter's IIdentifyable; the profiles declare it and use none of its members. */
package b.d.a;

/**
 * Empty here; FastAdapter's IIdentifyable declares members.
 */
public interface IIdentifyable<T> {
}
