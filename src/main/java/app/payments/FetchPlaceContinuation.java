/*
 * Holds the state for resuming DefaultPlacesClient.fetchPlace: invokeSuspend stores the value,
 * sets the sign bit of resumeFlags and calls fetchPlace again with a null place id and itself.
 */
package app.payments;

public final class FetchPlaceContinuation extends continuations.ContinuationBase {
    public DefaultPlacesClient step;
    public Object result;
    public int resumeFlags;
    public final DefaultPlacesClient function;

    public FetchPlaceContinuation(DefaultPlacesClient placesClient, continuations.ContinuationBase continuation) {
        super(continuation);
        this.function = placesClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        Object objA = this.function.fetchPlace(null, this);
        // The suspension marker passes through unchanged, and any other value is wrapped in a
        // ResultBox.
        return objA == intrinsics.SuspendState.COROUTINE_SUSPENDED ? objA : new runtime.ResultBox(objA);
    }
}
