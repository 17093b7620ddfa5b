package com.alvarix.ui.app_navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * The back stack entry of the destination being composed: NavHost provides each destination's
 * entry as its ViewModelStoreOwner, so the XxxDestination composables that AppNavHostContent
 * registers read their arguments from it.
 */
@Composable
internal fun navBackStackEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry
