/*
 * Binds an input state and a viewmodel, then sends a one-argument call to either the media-removed
 * helper or the media-list helper.
 */
package com.alvarix.ui.order_help;

import com.alvarix.model.FileModel;
import com.alvarix.model.state.OrderHelpInputState;
import com.alvarix.viewmodel.OrderHelpInputViewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OrderHelpInputFunction implements Function1 {
    public final int caseIndex;
    public final OrderHelpInputState state;
    public final OrderHelpInputViewmodel viewModel;

    /**
     * The two constructors differ only in parameter order, and that order alone selects the case:
     * viewmodel first gives index 0, which handles a single FileModel through onMediaRemoved.
     */
    public OrderHelpInputFunction(OrderHelpInputViewmodel viewModel, OrderHelpInputState state) {
        this.caseIndex = 0;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * State first gives index 1, which sends a List to onMediaListSelected, so swapping the
     * argument order at a call site changes what the function does.
     */
    public OrderHelpInputFunction(OrderHelpInputState state, OrderHelpInputViewmodel viewModel) {
        this.caseIndex = 1;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (caseIndex) {
            case 0:
                return OrderHelpInputKt$OrderHelpInput$1$2$2$1$3$1.onMediaRemoved(viewModel, state, (FileModel) p0);
            default:
                return OrderHelpInputKt.onMediaListSelected(state, viewModel, (List) p0);
        }
    }
}
