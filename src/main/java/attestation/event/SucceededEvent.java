/*
 * Success event for either attestation step, with kind choosing the name: 0 names the prepare step
 * and any other value the token request. Both kinds report the same one-entry map holding the
 * duration under "duration".
 */
package attestation.event;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class SucceededEvent implements AttestationEvent {

    public final int kind;
    public final Map params;

    public SucceededEvent(Float duration, int kind) {
        this.kind = kind;
        this.params = MapsKt.mapOf(
                new Pair("duration", duration)
        );
    }

    public final String getEventName() {
        switch (kind) {
            case 0:
                return "elements.attestation.confirmation.prepare.succeeded";
            default:
                return "elements.attestation.confirmation.request_token.succeeded";
        }
    }

    public final Map getParams() {
        switch (kind) {
            case 0:
                return params;
            default:
                return params;
        }
    }
}
