package com.alvarix.ui.online_basket;

import Jd.a_2;

import W5.K3_2;

public enum DragAnchors {
    Start,
    Center,
    End;

    /**
     * Built once from values(), in declaration order: Start, Center, End.
     */
    private static final a_2 ENTRIES = K3_2.c(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
