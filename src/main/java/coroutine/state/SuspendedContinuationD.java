/*
 * Resumable frame for a suspended JsonSource.d call: invokeSuspend saves the result, sets the sign
 * bit of label (label 2 becomes 0x80000002), and re-enters owner.d, which may throw JSONException.
 */
package coroutine.state;

import org.json.JSONException;

public final class SuspendedContinuationD extends Id.c_2 {
    public Object result;
    public int label;
    public final JsonSource owner;

    public SuspendedContinuationD(JsonSource owner,
                                  Id.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(null, this);
    }
}
