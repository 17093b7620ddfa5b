/*
 * Resumes the owner's save call with false, null, false and this continuation, after recording the
 * resumed value and setting the label's sign bit.
 */
package app.payment.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {

    public LinkActivityViewModel viewModel;
    public Object state;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public Object result;
    public int label;

    public final LinkActivityViewModel owner;

    public SaveContinuation(LinkActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // save's answer is returned unwrapped, unlike the continuations here that box finished
        // values in kotlin.Result.
        return this.owner.save(false, null, false, this);
    }
}
