/*
 * Resumes a suspended verify on the store with two null arguments and this continuation, after
 * storing the resumed value and setting the sign bit of label.
 */
package app.payment.flow;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final SyncStateStore store;

    public VerifyContinuation(SyncStateStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.store.verify(null, null, this);
        // A suspension marker is returned as-is; any other value is boxed in kotlin.Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
