/*
 * Two-argument callback that calls either the dine-in page or the scan bottom sheet again with
 * saved arguments. It receives an S0.n_2 and an Integer at call time. kind is never passed in: the
 * two constructors differ only in whether viewModel comes before id, and that order alone sets
 * kind to 0 or 1.
 */
package com.alvarix.ui.dine_in;

import Qd.Function2;

import h1.t_2;

import i3.r_2;

public final class DineInFunction2 implements Function2{
    // Selects which lambda body this instance runs.
    public final int kind;
    public final t_2 modifier;
    public final r_2 navController;
    public final DienInViewModel viewModel;
    public final Integer id;
    /**
     * changed and defaults are stored and forwarded unchanged; nothing here reads or alters them.
     */
    public final int changed;
    public final int defaults;

    public DineInFunction2(t_2 modifier, r_2 navController, DienInViewModel viewModel, Integer id, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.navController = navController;
        this.viewModel = viewModel;
        this.id = id;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The constructors only ever set 0 or 1. Kind 0 runs the page; any other value runs the
        // scan sheet.
        switch (this.kind) {
            case 0: {
                S0.n_2 composer = (S0.n_2)object;
                // Unboxing throws NullPointerException if the second argument is null.
                int n = ((Integer)object2).intValue();
                return DineInPageKt.invokeDineInPage(this.modifier, this.navController, this.viewModel, this.id, this.changed, this.defaults, composer, n);
            }
        }
        S0.n_2 composer = (S0.n_2)object;
        int n = ((Integer)object2).intValue();
        return DineinScanBottomsheetKt.invokeDineInScanBottomSheet(this.modifier, this.navController, this.viewModel, this.id, this.changed, this.defaults, composer, n);
    }

    /**
     * Because Integer and DienInViewModel are distinct types, the argument order at the call site
     * picks this overload and therefore kind 1 at compile time.
     */
    public DineInFunction2(t_2 modifier, r_2 navController, Integer id, DienInViewModel viewModel, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.navController = navController;
        this.id = id;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }
}
