/*
 * Holds the state for resuming CollectAction.collect: invokeSuspend saves the incoming value in
 * result, sets the sign bit of resumeFlags, then re-enters collect with a null first argument and
 * this object as its continuation.
 */
package app.payment.flow;

public final class StepContinuation extends continuations.ContinuationBase {
    public CollectAction step;
    public BaseState state;
    public Object result;
    public int resumeFlags;
    public final CollectAction function;

    public StepContinuation(CollectAction collectAction, coroutines.ResumeCallback continuation) {
        super(continuation);
        this.function = collectAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.function.collect(null, this);
    }
}
