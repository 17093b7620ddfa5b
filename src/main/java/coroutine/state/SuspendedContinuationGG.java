/*
 * Resumable frame for StateHolder.g that holds owner and source as slots kept across suspension,
 * while owner2 stays the fixed target of the call.
 */
package coroutine.state;

public final class SuspendedContinuationGG extends Id.c_2 {
    public StateHolder owner;
    public SourceParcelable source;
    public Object result;
    public int label;
    public final StateHolder owner2;

    public SuspendedContinuationGG(StateHolder holder,
                                   Id.c_2 completion) {
        super(completion);
        this.owner2 = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object object =
                this.owner2.g(null, this);
        // Returns the suspension marker unchanged; otherwise it wraps the result of owner2.g in a
        // new Cd.p_2.
        if (object == Hd.a_2.COROUTINE_SUSPENDED)
            return object;
        return new Cd.p_2(object);
    }
}
