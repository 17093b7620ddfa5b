/*
 * Singleton event for the attestation token request, with an empty parameter map.
 */
package attestation.event;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class RequestTokenEvent implements AttestationEvent {

    public static final RequestTokenEvent INSTANCE = new RequestTokenEvent();

    @Override
    public final String getEventName() {
        return "elements.attestation.confirmation.request_token";
    }

    @Override
    public final boolean equals(Object o) {
        // Any RequestTokenEvent equals INSTANCE, matching the constant hash, so both act as one
        // key in hashed collections.
        return this == o || o instanceof RequestTokenEvent;
    }

    @Override
    public final int hashCode() {
        return -1668146451;
    }

    @Override
    public final String toString() {
        return "RequestToken";
    }

    @Override
    public final Map getParams() {
        return MapsKt.emptyMap();
    }
}
