/*
 * Lists three drag positions in Start, Center, End order.
 */
package com.alvarix.ui.online_basket;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum DragAnchors {
    Start,
    Center,
    End;

    /**
     * Built once from values(), so getEntries returns the same list object on every call.
     */
    private static final EnumEntries<DragAnchors> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DragAnchors> getEntries() {
        return ENTRIES;
    }
}
