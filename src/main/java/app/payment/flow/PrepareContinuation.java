/*
 * Resumes LinkActivityViewModel.prepare for its owner, passing null and this continuation after
 * storing the resumed value and setting the sign bit of label.
 */
package app.payment.flow;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareContinuation extends ContinuationImpl {

    public LinkActivityViewModel viewModel;
    public Object result;
    public int label;

    public final LinkActivityViewModel owner;

    public PrepareContinuation(LinkActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = LinkActivityViewModel.prepare(this.owner, null, this);
        // Example: if prepare returns COROUTINE_SUSPENDED it is returned as-is; a finished value v
        // comes back as new Result(v).
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
