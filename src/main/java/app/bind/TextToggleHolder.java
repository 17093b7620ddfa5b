/*
 * Extends the toggle holder with a text flow, a derived state and a text setter.
 */
package app.bind;

import app.state.DerivedStateFlow;

import flows.ValueFlow;

public interface TextToggleHolder extends ToggleHolder {
    ValueFlow getTextFlow();

    DerivedStateFlow getDerivedState();

    void setText(String str);
}
