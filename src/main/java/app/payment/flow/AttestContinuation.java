/*
 * Resumes a suspended attest call on the store: invokeSuspend keeps the resumed value in result
 * and calls attest again with this continuation.
 */
package app.payment.flow;

import data.SyncRepository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttestContinuation extends ContinuationImpl {

    public AccountId accountId;
    public Object result;
    public int label;

    public final SyncStateStore store;

    public AttestContinuation(SyncStateStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // A COROUTINE_SUSPENDED answer passes through so the caller stays suspended; any other
        // value is wrapped in kotlin.Result.
        Object coroutine = this.store.attest(null, null, this);
        if (coroutine == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine;
        }
        return new Result(coroutine);
    }

    public SyncRepository repository;
}
