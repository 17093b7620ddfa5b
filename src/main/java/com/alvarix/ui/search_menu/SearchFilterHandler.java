/*
 * Captures three b0_2 values, a y_2 and preferences, then forwards them together with a Boolean
 * argument to applyFilters.
 */
package com.alvarix.ui.search_menu;

import S0.b0_2;

import ce.y_2;

import com.alvarix.utils.MyPreferences;

import kotlin.jvm.functions.Function1;

public final class SearchFilterHandler implements Function1 {
    public final y_2 $categories;
    public final MyPreferences $preferences;
    public final b0_2 $query;
    public final b0_2 $selected;
    public final b0_2 $showLoginDialog;

    /**
     * Fields are stored by name, but applyFilters receives categories and preferences first, then
     * query, selected and showLoginDialog. Swapping two b0_2 arguments would still compile, so the
     * order must be checked by hand.
     */
    public SearchFilterHandler(b0_2 query, b0_2 selected, b0_2 showLoginDialog, y_2 categories, MyPreferences preferences) {
        this.$query = query;
        this.$selected = selected;
        this.$categories = categories;
        this.$showLoginDialog = showLoginDialog;
        this.$preferences = preferences;
    }

    @Override
    public final Object invoke(Object obj) {
        return SearchKt$SearchScreen$2.applyFilters(this.$categories, this.$preferences, this.$query, this.$selected, this.$showLoginDialog, ((Boolean) obj).booleanValue());
    }
}
