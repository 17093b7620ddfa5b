/*
 * Resumable frame for a suspended StateValue call: invokeSuspend stores the incoming result, sets
 * the sign bit of label while keeping its low bits, and re-enters owner.a with this same object.
 */
package coroutine.state;

public final class SuspendedContinuationA extends Id.c_2 {
    public Object result;
    public int label;
    public final StateValue owner;

    public SuspendedContinuationA(StateValue owner,
                                  Id.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
