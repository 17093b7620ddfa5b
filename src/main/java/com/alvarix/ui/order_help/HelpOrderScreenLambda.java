/*
 * Captures a style, a font size, an order history entry, a help-detail state and a detail
 * viewmodel at construction. On each call it forwards them, with the single argument cast to s_2,
 * to invokeLazyColumnLambda and returns that result. The references are final, so pointing at
 * different values needs a new instance.
 */
package com.alvarix.ui.order_help;

import com.alvarix.model.OrderHistory;
import com.alvarix.model.state.OrderHelpDetailState;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel;

import h1.t_2;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class HelpOrderScreenLambda implements Function1 {
    public final t_2 style;
    public final float fontSize;
    public final OrderHistory history;
    public final OrderHelpDetailState detailState;
    public final HelpOrderDetailViewmodel viewModel;
    /**
     * The float font size comes first in this constructor but is passed second to
     * invokeLazyColumnLambda.
     */
    public HelpOrderScreenLambda(float fontSize, t_2 style, OrderHelpDetailState detailState, OrderHistory history, HelpOrderDetailViewmodel viewModel) {
        this.style = style;
        this.fontSize = fontSize;
        this.history = history;
        this.detailState = detailState;
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(Object p0) {
        t_2 style = this.style;
        float fontSize = this.fontSize;
        OrderHistory history = this.history;
        OrderHelpDetailState detailState = this.detailState;
        HelpOrderDetailViewmodel viewModel = this.viewModel;
        // A non-null argument that is not an s_2 fails here with ClassCastException before
        // anything is forwarded.
        s_2 scope = (s_2) p0;
        return HelpOrderScreenKt$HelpOrderScreen$1.invokeLazyColumnLambda(style, fontSize, history, detailState, viewModel, scope);
    }
}
