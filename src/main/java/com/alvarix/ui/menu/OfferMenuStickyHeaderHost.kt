/*
 * Places `OfferMenuStickyHeader` inside a `Surface` as an item of a lazy list, and passes every
 * argument through unchanged.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavController
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

@Composable
fun <T> LazyItemScope.OfferMenuStickyHeaderHost(
    listState: LazyListState,
    scale: Float,
    modifier: Modifier,
    showSearchBar: MutableState<Boolean>,
    search: MutableState<String>,
    navController: NavController?,
    myPreferences: MyPreferences,
    restaurant: MutableState<Restaurant>,
    callFavouriteApi: MutableState<Boolean>,
    showLoginDialog: MutableState<Boolean>,
    listOfCategory: SnapshotStateList<T>,
    menuIndex: MutableIntState,
    scope: CoroutineScope
) {
    // `fillParentMaxWidth` sizes the surface to the lazy list's width, not to the `modifier`
    // argument, which goes only to the inner header. `Surface` paints its colour behind the
    // header.
    Surface(
        modifier = Modifier
            .fillParentMaxWidth()
            .onGloballyPositioned { }
    ) {
        // The arguments are positional and must stay in the same order as
        // `OfferMenuStickyHeader`'s parameters.
        OfferMenuStickyHeader(
            listState,
            scale,
            modifier,
            showSearchBar,
            search,
            navController,
            myPreferences,
            restaurant,
            callFavouriteApi,
            showLoginDialog,
            listOfCategory,
            menuIndex,
            scope
        )
    }
}
