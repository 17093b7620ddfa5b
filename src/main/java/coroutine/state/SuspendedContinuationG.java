/*
 * Resumable frame for JsonSource.g, with savedOwner as a spare JsonSource slot; invokeSuspend
 * records the result, ORs Integer.MIN_VALUE into label and calls owner.g again.
 */
package coroutine.state;

public final class SuspendedContinuationG extends Id.c_2 {
    public JsonSource savedOwner;
    public Object result;
    public int label;
    public final JsonSource owner;

    public SuspendedContinuationG(JsonSource owner,
                                  Id.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.g(this);
    }
}
