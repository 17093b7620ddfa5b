/*
 * Two header modes, LOCATION and SEARCH, with their entries list built once from values() in
 * declaration order.
 */
package com.alvarix.ui.menu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeaderMode {
    LOCATION,
    SEARCH;

    private static final EnumEntries<HeaderMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HeaderMode> getEntries() {
        return $ENTRIES;
    }
}
