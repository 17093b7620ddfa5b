/*
 * Holds a HomePageViewModel reference in a public final field and exposes it as an f7.b_2.
 */
package com.alvarix.ui.home;

public final class HomePageViewModelHolder implements f7.b_2 {
    public final HomePageViewModel viewModel;

    public HomePageViewModelHolder(HomePageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
