/*
 * Empty interface with no members; types implement it only to be tagged.
 */
package app.payment.flow;

public interface Marker {
}
