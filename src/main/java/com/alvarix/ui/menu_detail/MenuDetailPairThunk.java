/*
 * Stores two untyped objects and, on invoke(), casts them for one of three handlers chosen by
 * kind. Kinds 0 and 1 treat them as a BaseViewModel and a dismiss callback. Any other kind treats
 * them as a Function1 and the SubAddOn to pass to it. The constructor checks no types, so a
 * mismatch shows up as ClassCastException only when the callback runs.
 */
package com.alvarix.ui.menu_detail;

import functions.Function0;

import com.alvarix.base.BaseViewModel;
import com.alvarix.model.SubAddOn;

import kotlin.jvm.functions.Function1;

public final class MenuDetailPairThunk implements Function0 {

    // Selects which callback body invoke() runs.
    public final int kind;
    /**
     * Holds a BaseViewModel for kinds 0 and 1, and a Function1 for any other kind.
     */
    public final Object viewModel;
    public final Object action;

    public MenuDetailPairThunk(int kind, Object viewModel, Object action) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4.clearModelAndDismiss(
                    (BaseViewModel) this.viewModel,
                    (Function0) this.action
                );
            case 1:
                return MenuDetailBottomSheetKt$MenuDetailBottomSheet$4$4.clearMenuAndDismiss(
                    (BaseViewModel) this.viewModel,
                    (Function0) this.action
                );
            default:
                return MenuDetailBottomSheetKt.invokeSubAddonSelectedClick(
                    (Function1) this.viewModel,
                    (SubAddOn) this.action
                );
        }
    }
}
