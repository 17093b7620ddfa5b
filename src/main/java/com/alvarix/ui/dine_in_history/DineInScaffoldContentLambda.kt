/*
 * Lays out the Scaffold body as a tab row above a horizontal pager, inside the Scaffold's inner
 * padding on an offWhite background. The tab row highlights pagerState.currentPage. Tapping a tab
 * launches DineInHistoryPagerScrollToTab in coroutineScope, which animates the same pager to that
 * index. Each pager page builds a DineInPagerContentLambda for its page index, which chooses
 * between the active and completed lists. All other constructor values are forwarded unchanged to
 * that page content.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData
import com.alvarix.pull_refresh.PullRefreshState
import com.alvarix.ui.theme.offWhite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scaffold body: tab row above a pager with the order lists
internal class DineInScaffoldContentLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val pullRefreshState: PullRefreshState,
    private val activeFlow: LazyPagingItems<OrderHistoryData>,
    private val completedFlow: LazyPagingItems<OrderHistoryData>,
    private val restaurant: DineInRestaurantModel?,
    private val listOfFavRestaurants: SnapshotStateList<DineInRestaurantModel>,
    private val navController: NavController,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Padding is applied before background, so the offWhite colour fills only the area inside
        // the Scaffold's padding.
        Column(modifier = modifier.padding(innerPadding).background(offWhite, RectangleShape)) {
            // currentPage is pager state, so the tab row recomposes as the pager settles on a
            // page. launch is needed because the click callback cannot call the suspending scroll
            // directly.
            DineInTabView(scale, pagerState.currentPage, { index ->
                coroutineScope.launch(block = DineInHistoryPagerScrollToTab(pagerState, index))
            })
            // weight(1f) gives the pager all the Column height left below the tab row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                DineInPagerContentLambda(
                    pullRefreshState, activeFlow, completedFlow, scale, restaurant, listOfFavRestaurants,
                    navController, baseViewModel, isResFavourite, selectedRestaurantId, isCallFavouriteApi,
                    isRefreshing
                )(page)
            }
        }
    }
}
