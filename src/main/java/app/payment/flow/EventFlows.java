/*
 * Holds two shared flows with no replay and a one-slot buffer; a late subscriber misses past
 * values, and emit suspends once the slot is full and subscribers lag.
 */
package app.payment.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventFlows {

    public final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(
            0, 1, BufferOverflow.SUSPEND);
    public final MutableSharedFlow results = SharedFlowKt.MutableSharedFlow(
            0, 1, BufferOverflow.SUSPEND);
}
