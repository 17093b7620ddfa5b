/*
 * Analytics event type that also reports a map of parameters through getParams.
 */
package attestation.event;

import analytics.AnalyticsEvent;

import java.util.Map;

public interface AttestationEvent extends AnalyticsEvent {

    Map getParams();
}
