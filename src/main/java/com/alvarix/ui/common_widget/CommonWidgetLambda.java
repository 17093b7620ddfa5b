/*
 * Stores the arguments of one composable call and replays them when invoked with a Composer and a
 * changed value, so the same call can be repeated. The first constructor sets kind 0, which
 * renders HeaderViewWithBackAndSearchButton. The second sets kind 1, which renders
 * categoryTabWithDropdown. Several Object fields hold a different type for each kind, and invoke
 * casts them back to the types the matching constructor stored.
 */
package com.alvarix.ui.common_widget;

import functions.Function0;
import functions.Function2;

import core.Action;

import app.font2.FontFamily;
import app.font2.FontWeight;

import coroutines.CoroutineScope;

import com.alvarix.ui.menu.CategoryTabKt;

import runtime.Composer;

import ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;

import lazylist.LazyListState;

public final class CommonWidgetLambda implements Function2 {
    /**
     * 0 or 1, set only by the constructors; it decides both the target function and how the shared
     * Object fields are cast.
     */
    public final int kind;

    public final float dimension;

    public final Modifier modifier;

    public final int number;

    /**
     * A String for kind 0 and a List of items for kind 1.
     */
    public final Object textOrItems;

    public final boolean flag;

    /**
     * The first Function0 for kind 0 and the item Function1 for kind 1.
     */
    public final Object callback;

    /**
     * The second Function0 for kind 0 and the LazyListState for kind 1.
     */
    public final Object actionOrListState;

    /**
     * The FontWeight for kind 0 and the CoroutineScope for kind 1.
     */
    public final Object weightOrScope;

    /**
     * The FontFamily for kind 0 and a second Function1 for kind 1.
     */
    public final Object familyOrCallback;

    /**
     * Passed through unchanged to the target, together with defaultFlags, after the other stored
     * arguments.
     */
    public final int changedFlags;

    public final int defaultFlags;

    public CommonWidgetLambda(float dimension, Modifier modifier, int number, String text, boolean flag, Function0 firstAction, Function0 secondAction, FontWeight fontWeight, FontFamily fontFamily, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.dimension = dimension;
        this.modifier = modifier;
        this.number = number;
        this.textOrItems = text;
        this.flag = flag;
        this.callback = firstAction;
        this.actionOrListState = secondAction;
        this.weightOrScope = fontWeight;
        this.familyOrCallback = fontFamily;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public CommonWidgetLambda(float dimension, Modifier modifier, List items, int number, Function1 itemCallback, LazyListState listState, CoroutineScope scope, boolean flag, Function1 secondCallback, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.dimension = dimension;
        this.modifier = modifier;
        this.textOrItems = items;
        this.number = number;
        this.callback = itemCallback;
        this.actionOrListState = listState;
        this.weightOrScope = scope;
        this.flag = flag;
        this.familyOrCallback = secondCallback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The casts below only succeed because each kind is set by the constructor that stored the
        // matching types.
        switch (this.kind) {
            case 0:
                return CommonWidgetKt.HeaderViewWithBackAndSearchButton(this.dimension, this.modifier, this.number, (String) this.textOrItems, this.flag, (Function0) this.callback, (Function0) this.actionOrListState, (FontWeight) this.weightOrScope, (FontFamily) this.familyOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            default:
                return CategoryTabKt.categoryTabWithDropdown(this.dimension, this.modifier, (List) this.textOrItems, this.number, (Function1) this.callback, (LazyListState) this.actionOrListState, (CoroutineScope) this.weightOrScope, this.flag, (Function1) this.familyOrCallback, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
        }
    }
}
