/*
 * Resumable frame for StateHolder.i: invokeSuspend saves the result, sets the sign bit of label
 * and re-enters owner.i with zero, null and itself.
 */
package coroutine.state;

public final class SuspendedContinuationI extends Id.c_2 {
    public Object result;
    public int label;
    public final StateHolder owner;

    public SuspendedContinuationI(StateHolder holder,
                                  Id.c_2 completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.i(0, null, this);
    }
}
