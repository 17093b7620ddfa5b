/*
 * Resumable frame for the static StateHolder.d: on resume it stores the result, sets the sign bit
 * of label and calls StateHolder.d with the owner.
 */
package coroutine.state;

public final class SuspendedContinuationG2 extends Id.c_2 {
    public StateHolder savedOwner;
    public Object result;
    public int label;
    public final StateHolder owner;

    public SuspendedContinuationG2(StateHolder holder,
                                   Id.c_2 completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object object = StateHolder.d(this.owner, this);
        // The suspension marker is passed straight up; any other value is wrapped in a new Cd.p_2
        // before returning.
        if (object == Hd.a_2.COROUTINE_SUSPENDED)
            return object;
        return new Cd.p_2(object);
    }
}
