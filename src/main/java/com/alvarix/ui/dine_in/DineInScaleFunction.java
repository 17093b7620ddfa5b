/*
 * One-argument callback that fills an s_2 scope with either the guest selector or the table list
 * of the select-table sheet. It passes the captured state, scale and view model straight through,
 * with kind choosing the content.
 */
package com.alvarix.ui.dine_in;

import kotlin.jvm.functions.Function1;

import r0.s_2;

public final class DineInScaleFunction implements Function1{
    // Selects which lambda body this instance runs.
    public final int kind;
    public final DienInState state;
    /**
     * Passed through unchanged to the content builder; no range is checked here.
     */
    public final float scale;
    public final DienInViewModel viewModel;

    /**
     * kind comes last among the constructor parameters but is stored first; callers must keep this
     * positional order.
     */
    public DineInScaleFunction(DienInState state, float scale, DienInViewModel viewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.scale = scale;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Kind 0 builds the guest selector; any other value builds the table list.
        switch (this.kind) {
            case 0: {
                DienInViewModel viewModel = this.viewModel;
                s_2 scope = (s_2)object;
                return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.guestSelectorContent(this.state, this.scale, viewModel, scope);
            }
        }
        DienInViewModel viewModel = this.viewModel;
        s_2 scope = (s_2)object;
        return DineinSelectTableBottomsheetKt$DineInSelectTableBottomSheet$2$1.tableListContent(this.state, this.scale, viewModel, scope);
    }
}
