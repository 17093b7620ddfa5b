/*
 * A callback receiving a sheet's expanded flag, state holder, modifier, set and identifier, plus
 * the composer and changed flags.
 */
package app.bind;

import runtime.Composer;
import ui.Modifier;

import java.util.Set;

public interface SheetCallback {
    void onSheetChanged(boolean expanded, SheetStateHolder sheetStateHolder, Modifier modifier, Set set, IdentifierSpec identifierSpec, Composer composer, int changed);
}
