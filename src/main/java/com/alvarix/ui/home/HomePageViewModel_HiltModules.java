/*
 * Groups the two Hilt module holders for HomePageViewModel: BindsModule declares the ViewModel
 * binding abstractly, and KeyModule.provide always returns true.
 */
package com.alvarix.ui.home;

import androidx.lifecycle.ViewModel;

public final class HomePageViewModel_HiltModules {

    public static abstract class BindsModule {
        public abstract ViewModel binds(HomePageViewModel homePageViewModel);

        private BindsModule() {
        }
    }

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    private HomePageViewModel_HiltModules() {
    }
}
