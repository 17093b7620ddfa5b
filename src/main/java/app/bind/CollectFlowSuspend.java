/*
 * Suspend lambda of two parameters that launches a ResumableAction over the stored action list in
 * the stored coroutine scope, depending on the enabled flag. invoke never runs the receiving
 * instance itself: it calls create, which copies the three captured values into a new instance and
 * puts the first argument in scope, and then runs invokeSuspend on that copy. scope is therefore
 * always set before invokeSuspend reads it.
 */
package app.bind;

import app.coroutines2.ResumableAction;
import app.payment.ui2.ResultKt;
import app.state.StateScope;

import java.util.List;

public final class CollectFlowSuspend extends suspending.SuspendLambda implements functions.Function2 {
    /**
     * Set only by create on the copy it returns; an instance built directly by the constructor
     * leaves it null.
     */
    public Object scope;
    public final boolean enabled;
    public final coroutines.CoroutineScope coroutineScope;
    public final List actions;

    public CollectFlowSuspend(boolean enabled, coroutines.CoroutineScope coroutineScope,
            List actions, continuations.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.coroutineScope = coroutineScope;
        this.actions = actions;
    }

    @Override
    public final continuations.Continuation create(Object value, continuations.Continuation completion) {
        boolean enabled = this.enabled;
        coroutines.CoroutineScope coroutineScope = this.coroutineScope;
        List actions = this.actions;
        CollectFlowSuspend step = new CollectFlowSuspend(
            enabled,
            coroutineScope,
            actions,
            completion
        );
        step.scope = value;
        return step;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument must be a StateScope or this cast throws ClassCastException; each
        // call works on a fresh copy, so separate calls never share scope.
        CollectFlowSuspend step = (CollectFlowSuspend) create(
            (StateScope) value,
            (continuations.Continuation) continuation
        );
        core.Unit unit = core.Unit.INSTANCE;
        // invokeSuspend always returns Unit here, so invoke returns at once without waiting for
        // the launched job.
        step.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        intrinsics.CoroutineSingletons intent = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before anything else, so a failure in the resume value is handled before any job is
        // launched.
        ResultKt.checkFailure(value);
        StateScope scope = (StateScope) this.scope;
        // The pending actions are only launched while disabled
        if (!enabled) {
            ResumableAction action = new ResumableAction(
                actions,
                scope,
                null
            );
            // launch returns immediately and the action then runs in coroutineScope, not in this
            // lambda's caller.
            coroutines.BuildersKt.launch(coroutineScope, null, null, action, 3);
        }
        return core.Unit.INSTANCE;
    }
}
