/*
 * Wraps one ContextFactory in a public final field set by the constructor.
 */
package app.injection;

import context.ContextFactory;

public final class EventQueueHolder {
    public final ContextFactory eventQueue;

    public EventQueueHolder(ContextFactory eventQueue) {
        this.eventQueue = eventQueue;
    }
}
