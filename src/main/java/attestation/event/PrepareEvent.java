/*
 * Singleton event for the attestation prepare step: every instance is equal and shares one fixed
 * hash, and it carries an empty parameter map.
 */
package attestation.event;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class PrepareEvent implements AttestationEvent {

    public static final PrepareEvent INSTANCE = new PrepareEvent();

    @Override
    public final String getEventName() {
        return "elements.attestation.confirmation.prepare";
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is by type, so a second PrepareEvent object still equals INSTANCE.
        return this == o || o instanceof PrepareEvent;
    }

    @Override
    public final int hashCode() {
        return -1347982108;
    }

    @Override
    public final String toString() {
        return "Prepare";
    }

    @Override
    public final Map getParams() {
        return MapsKt.emptyMap();
    }
}
