/*
 * Contract for fetching a place and finding autocomplete predictions, each call taking a
 * continuation.
 */
package app.payments;

public interface PlacesClient2 {
    Object fetchPlace(String str, coroutines.ResumeCallback continuation);

    Object findAutocompletePredictions(String str, String str2, int i, coroutines.ResumeCallback continuation);
}
