/*
 * Holds the result, label and owner for a suspended PaymentController.fetch call, and re-enters
 * fetch with itself when resumed.
 */
package payment;

public final class SuspendContinuation extends Id.c_2 {
    public Object result;
    public int label;
    public final PaymentController owner;

    public SuspendContinuation(PaymentController paymentController, Id.c_2 completion) {
        this.owner = paymentController;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend call.
        this.label |= 0x80000000;
        Object outcome = PaymentController.fetch(this.owner, null, null, this);
        // A suspension marker is returned as is. Any other outcome is wrapped in Cd.p_2 before
        // being returned to the caller.
        return outcome == Hd.a_2.COROUTINE_SUSPENDED ? outcome : new Cd.p_2(outcome);
    }
}
