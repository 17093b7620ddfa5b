/*
 * Enumerates sort choices, each with a numeric index and a display label that toString returns, so
 * printing a constant shows its label rather than its name.
 */
package com.alvarix.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortFilterType {
    /**
     * NONE has index -1, outside the 0 to 4 run of the other constants, so code that compares
     * indexes can tell it apart.
     */
    NONE(-1, ""),
    POPULAR(0, "Most Popular"),
    RATING(1, "Highest Rated"),
    CHEAPESTDELIVERY(2, "Cheapest Delivery"),
    DISTANCE(3, "Nearest Restaurant"),
    LOWESTORDER(4, "Lowest Minimum Order");
    
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int index;
    private final String value;

    private SortFilterType(int index, String value) {
        this.index = index;
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getValue() {
        return this.value;
    }

    @Override // java.lang.Enum
    public String toString() {
        return this.value;
    }
}
