/*
 * Implementers hand out a LinkEventsHolder through the single getter getSubcomponent.
 */
package app.injection;

import app.shoppay.LinkEventsHolder;

public interface ComponentProvider {
    LinkEventsHolder getSubcomponent();
}
