/*
 * Resumes the static LinkActivityViewModel.fetch for its owner, storing the resumed value in
 * result and setting the sign bit of label beforehand.
 */
package app.payment.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public LinkActivityViewModel viewModel;
    public Object result;
    public int label;

    public final LinkActivityViewModel owner;

    public FetchContinuation(LinkActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever fetch returns is passed back as-is, with no kotlin.Result wrapping.
        return LinkActivityViewModel.fetch(this.owner, this);
    }
}
