/*
 * Exposes a sheet's content identifier, toggle holder, error body, expanded flag with its setter,
 * expanded and content flows, and a way to set its bindings map.
 */
package app.bind;

import errors.ErrorBody;

import flows.ValueFlow;

import java.util.Map;

public interface SheetStateHolder {
    IdentifierSpec getSheetContent();

    ToggleHolder getToggleHolder();

    void setExpanded(boolean expanded);

    ErrorBody getErrorBody();

    boolean isExpanded();

    ValueFlow getExpandedFlow();

    ValueFlow getContentFlow();

    void setBindings(Map map);
}
