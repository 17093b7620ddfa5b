/*
 * Exposes an array of flows as a single flow whose collection is handed to c_2.a. Each collect
 * call builds a RecentModelAdapter over the same array and a StepCallback, both numbered according
 * to variant, and passes them with the caller's collector and the array. It reports either the
 * coroutine suspension marker or Unit. No state outlives a collection other than the two final
 * fields.
 */
package app.bind;

import ge.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CoroutineStep implements Flow {
    // Selects which combining adapter and callback this flow uses.
    public final int variant;
    /**
     * Kept by reference exactly as given to the constructor. The same array goes to the adapter
     * and to c_2.a on every collection, so changes the caller makes to it after construction are
     * seen by later collections.
     */
    public final Flow[] steps;

    /**
     * There is no range check on variant: any value other than 0 through 14 lands in the default
     * branch of collect.
     */
    public CoroutineStep(Flow[] flows, int variant) {
        this.variant = variant;
        this.steps = flows;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each branch differs only in the two numbers handed to the helpers; the constant 3 given
        // first to StepCallback is the same in every branch.
        switch (this.variant) {
            // For variants 0 through 12 the adapter number and the callback's second argument both
            // equal variant; for example, variant 4 builds RecentModelAdapter(flows, 4) and
            // StepCallback(3, 4, null).
            case 0: {
                final Flow[] flows = this.steps;
                // A fresh adapter and callback are created for each collect call, so separate
                // collections never share helper instances.
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 0), new StepCallback(3, 0, null), flowCollector, flows);
                // Any result other than the suspension marker is discarded and Unit is returned.
                // COROUTINE_SUSPENDED is passed straight back so the calling coroutine suspends as
                // well.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 1), new StepCallback(3, 1, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 2), new StepCallback(3, 2, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 3: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 3), new StepCallback(3, 3, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 4: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 4), new StepCallback(3, 4, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 5: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 5), new StepCallback(3, 5, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 6: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 6), new StepCallback(3, 6, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 7: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 7), new StepCallback(3, 7, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 8: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 8), new StepCallback(3, 8, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 9: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 9), new StepCallback(3, 9, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 10: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 10), new StepCallback(3, 10, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 11: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 11), new StepCallback(3, 11, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 12: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 12), new StepCallback(3, 12, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            // From here on, the adapter number no longer equals variant: variant 13 builds
            // RecentModelAdapter(flows, 15) while StepCallback still gets 13.
            case 13: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 15), new StepCallback(3, 13, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            // Variant 14 maps to adapter number 16 and callback number 14, keeping the offset of
            // two.
            case 14: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 16), new StepCallback(3, 14, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            // Covers variant 15 and every out-of-range value, negatives included. Variant 20 or -1
            // both build RecentModelAdapter(flows, 17) and StepCallback(3, 15, null), the same as
            // variant 15.
            default: {
                final Flow[] flows = this.steps;
                Object result = c_2.a(continuation, new RecentModelAdapter(flows, 17), new StepCallback(3, 15, null), flowCollector, flows);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
