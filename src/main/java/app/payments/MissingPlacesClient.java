/*
 * Implements PlacesClient2 without doing any lookup. Both calls ignore their arguments, report an
 * error event through the ErrorReporter, and return a failure result wrapping an
 * IllegalStateException instead of throwing it.
 */
package app.payments;

import app.payment.ui2.ErrorReports;
import app.payment.ui2.ResultFactory;

public final class MissingPlacesClient implements PlacesClient2 {
    public final errors.ErrorReporter dependency;

    public MissingPlacesClient(errors.ErrorReporter errorReporter) {
        this.dependency = errorReporter;
    }

    /**
     * The exception is created but not thrown; callers see it only inside the failure result,
     * which is returned after the report is sent.
     */
    @Override
    public final Object fetchPlace(String placeId, coroutines.ResumeCallback continuation) {
        IllegalStateException illegalStateException = new IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle");
        errors.ErrorEvent errorEvent = errors.ErrorEvent.FETCH_PLACE_WITHOUT_DEPENDENCY;
        ErrorReports.report(this.dependency, errorEvent, null, null, 6);
        return ResultFactory.failure(illegalStateException);
    }

    /**
     * Follows the same path as fetchPlace and differs only in the event it reports.
     */
    @Override
    public final Object findAutocompletePredictions(String query, String sessionToken, int resultCount, coroutines.ResumeCallback continuation) {
        IllegalStateException illegalStateException = new IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle");
        errors.ErrorEvent errorEvent = errors.ErrorEvent.FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY;
        ErrorReports.report(this.dependency, errorEvent, null, null, 6);
        return ResultFactory.failure(illegalStateException);
    }
}
