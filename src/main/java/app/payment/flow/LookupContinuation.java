/*
 * Resumes a suspended lookup on the store: invokeSuspend keeps the resumed value, sets the sign
 * bit of label and calls lookup again with this continuation.
 */
package app.payment.flow;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {

    public final SyncStateStore store;
    public Object result;
    public int label;

    public LookupContinuation(SyncStateStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        Object coroutine = this.store.lookup(null, this);
        // The suspension marker passes through unchanged so the caller stays suspended; any
        // finished value comes back wrapped in kotlin.Result.
        if (coroutine == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine;
        }

        return new Result(coroutine);
    }
}
