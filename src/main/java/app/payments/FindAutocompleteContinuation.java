/*
 * Holds the state for resuming DefaultPlacesClient.findAutocompletePredictions, which it re-enters
 * with a null query and token, a count of zero and itself, after saving the value and setting the
 * sign bit of resumeFlags.
 */
package app.payments;

public final class FindAutocompleteContinuation extends continuations.ContinuationBase {
    public DefaultPlacesClient step;
    public int state;
    public Object result;
    public int resumeFlags;
    public final DefaultPlacesClient function;

    public FindAutocompleteContinuation(DefaultPlacesClient placesClient, continuations.ContinuationBase continuation) {
        super(continuation);
        this.function = placesClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        Object objB = this.function.findAutocompletePredictions(null, null, 0, this);
        // Only a result that did not suspend is wrapped in a ResultBox.
        return objB == intrinsics.SuspendState.COROUTINE_SUSPENDED ? objB : new runtime.ResultBox(objB);
    }
}
