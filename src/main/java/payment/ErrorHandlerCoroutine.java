/*
 * Reports a failure to the owning PaymentController. Running it wraps the stored throwable in a
 * FailedResult and passes that, with the extras map, to PaymentController.reportResult. invoke
 * first builds a fresh copy through create with the given continuation, then runs invokeSuspend on
 * that copy with a fixed argument. The kind 0 branch and the other branch do identical work in
 * every method.
 */
package payment;

import java.util.Map;

public final class ErrorHandlerCoroutine extends Id.i_2 implements Qd.d_2 {
    public final int kind;
    public final Throwable error;
    public final Map extras;
    public final PaymentController owner;

    public ErrorHandlerCoroutine(PaymentController paymentController, Throwable th, Map map, Gd.d_2 continuation, int i) {
        this.kind = i;
        this.owner = paymentController;
        this.error = th;
        this.extras = map;
        super(2, continuation);
    }

    @Override
    public final Gd.d_2 create(Object obj, Gd.d_2 continuation) {
        // Each copy gets the same owner, error and extras. Any nonzero kind becomes kind 1 in the
        // copy, so a copy never keeps a kind such as 5.
        switch (this.kind) {
            case 0:
                return new ErrorHandlerCoroutine(this.owner, this.error, this.extras, continuation, 0);
            default:
                return new ErrorHandlerCoroutine(this.owner, this.error, this.extras, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ErrorHandlerCoroutine) create((ce.y_2) obj, (Gd.d_2) obj2)).invokeSuspend(Cd.E_2.a);
            default:
                return ((ErrorHandlerCoroutine) create((ce.y_2) obj, (Gd.d_2) obj2)).invokeSuspend(Cd.E_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // The incoming resume value goes to W5.o_2.b first, and only after that call
                // returns is the failure reported.
                W5.o_2.b(obj);
                PaymentController.reportResult(this.owner, new FailedResult(this.error), null, this.extras, 2);
                return Cd.E_2.a;
            default:
                W5.o_2.b(obj);
                PaymentController.reportResult(this.owner, new FailedResult(this.error), null, this.extras, 2);
                return Cd.E_2.a;
        }
    }
}
