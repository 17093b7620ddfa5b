/*
 * Draws the ic_search drawable through a single shared instance. The generic invoke unpacks its
 * arguments and delegates to the typed overload, which either draws the icon or takes the W()
 * branch.
 */
package com.alvarix.ui.search_menu;

import Cd.E_2;

import S0.n_2;
import S0.s_2;

import W5.A4_2;

import com.alvarix.R;

import app.compose.foundation.o_2;

final class SearchIconContent implements Qd.d_2 {
    public static final SearchIconContent INSTANCE = new SearchIconContent();

    public SearchIconContent() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((n_2) composer, ((Number) changed).intValue());
        return E_2.a;
    }

    /**
     * For changed = 6, 6 & 3 is 2, so drawing depends on F(). For changed = 0 or 1, the low bits
     * differ from 2 and the icon is drawn.
     */
    public final void invoke(n_2 composer, int changed) {
        // Draws the icon unless nothing changed and the composer can skip this group.
        if ((changed & 3) != 2 || !((s_2) composer).F()) {
            o_2.c(A4_2.b(R.drawable.ic_search, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124);
        } else {
            ((s_2) composer).W();
        }
    }
}
