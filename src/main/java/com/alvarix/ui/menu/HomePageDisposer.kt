/*
 * Ends a Compose DisposableEffect by setting the view model's onLastOrderUpdated to null when the
 * effect is disposed.
 */
package com.alvarix.ui.menu

import androidx.compose.runtime.DisposableEffectResult
import com.alvarix.ui.home.HomePageViewModel

class HomePageDisposer(private val homePageViewModel: HomePageViewModel) : DisposableEffectResult {
    override fun dispose() {
        homePageViewModel.onLastOrderUpdated = null
    }
}
