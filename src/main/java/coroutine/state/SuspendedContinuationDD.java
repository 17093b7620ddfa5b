/*
 * Resumable frame for the static Repository.a, with firstStep and secondStep as two Repository
 * slots kept on the frame across suspension; invokeSuspend saves the result, sets the sign bit of
 * label and calls Repository.a again with the owner.
 */
package coroutine.state;

public final class SuspendedContinuationDD extends Id.c_2 {
    public Repository firstStep;
    public Repository secondStep;
    public Object result;
    public int label;
    public final Repository owner;

    public SuspendedContinuationDD(Repository owner,
                                   Id.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Repository.a(this.owner, this);
    }
}
