/*
 * Stores the arguments of a screen-level composable call and replays them with a supplied Composer
 * and changed value. Kind 0 renders through recomposeCreateAccount and kind 1 through
 * renderEditProfileScreen. Both constructors take the same values, and only their parameter order
 * decides which kind is built.
 */
package com.alvarix.ui.create_account;

import functions.Function2;

import runtime.Composer;

import com.alvarix.base.BaseViewModel;
import com.alvarix.ui.edit_profile.EditProfileScreenKt;

import ui.Modifier;

import navigation.NavController;

public final class CreateAccountContent implements Function2 {
    public final int kind;

    public final BaseViewModel viewModel;

    public final boolean flag;

    /**
     * Passed through unchanged, with defaultFlags, to whichever composable the kind selects.
     */
    public final int changedFlags;

    public final int defaultFlags;

    public final Modifier modifier;

    public final NavController navController;

    /**
     * The NavController-first order builds kind 0, the create-account call.
     */
    public CreateAccountContent(NavController navController, Modifier modifier, boolean flag, BaseViewModel viewModel, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.navController = navController;
        this.modifier = modifier;
        this.flag = flag;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Modifier-first order builds kind 1, the edit-profile call.
     */
    public CreateAccountContent(Modifier modifier, NavController navController, BaseViewModel viewModel, boolean flag, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.navController = navController;
        this.viewModel = viewModel;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Both targets receive the same values in the same order, whichever constructor
                // stored them.
                return CreateAccountKt.recomposeCreateAccount(this.modifier, this.navController, this.viewModel, this.flag, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
            default:
                return EditProfileScreenKt.renderEditProfileScreen(this.modifier, this.navController, this.viewModel, this.flag, this.changedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
        }
    }
}
