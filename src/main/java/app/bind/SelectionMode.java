/*
 * Marker interface with no members. FullSelection implements it and is compared by its single
 * flag.
 */
package app.bind;

public interface SelectionMode {
}
