/*
 * A toggle with a visibility setter and a visibility flow.
 */
package app.bind;

import flows.ValueFlow;

public interface ToggleHolder {
    void setVisible(boolean visible);

    ValueFlow getVisibility();
}
