/*
 * Resumes LinkActivityViewModel.confirm on its owner, saving the resumed value in result first.
 */
package app.payment.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmContinuation extends ContinuationImpl {

    public LinkActivityViewModel viewModel;
    public Object result;
    public int label;

    public final LinkActivityViewModel owner;

    public ConfirmContinuation(LinkActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit of label and leaves its lower bits as they
        // were; confirm's answer is returned unwrapped.
        this.label |= Integer.MIN_VALUE;
        return this.owner.confirm(this);
    }
}
