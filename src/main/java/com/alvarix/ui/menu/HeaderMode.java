package com.alvarix.ui.menu;

import W5.K3_2;

import Jd.a_2;

public enum HeaderMode {
    LOCATION,
    SEARCH;

    /**
     * Built once from values() when the class loads, so getEntries always returns the same object.
     */
    private static final a_2 $ENTRIES = K3_2.c(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
