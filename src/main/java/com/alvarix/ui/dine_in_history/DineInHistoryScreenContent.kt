/*
 * Builds the whole dine-in history screen: a Scaffold with DineInHistoryTopBar on top and
 * DineInScaffoldContentLambda as its body, both sized by the scale passed to invoke. The paging
 * lists, pager state, coroutine scope and state holders from the constructor are forwarded
 * unchanged into the body, which passes them on to the pager pages and then to each row.
 * loadingFavouriteRst is only read here, where it decides whether a loading overlay covers the
 * screen.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems
import com.alvarix.base.BaseViewModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderHistoryData
import com.alvarix.pull_refresh.PullRefreshState
import com.alvarix.ui.common_widget.LoadingUiComponent
import kotlinx.coroutines.CoroutineScope

// Whole dine-in history screen for a given scale, with a loader over it while favourites update
internal class DineInHistoryScreenContent(
    private val modifier: Modifier,
    private val navController: NavController,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val pullRefreshState: PullRefreshState,
    private val activeFlow: LazyPagingItems<OrderHistoryData>,
    private val completedFlow: LazyPagingItems<OrderHistoryData>,
    private val restaurant: DineInRestaurantModel?,
    private val listOfFavRestaurants: SnapshotStateList<DineInRestaurantModel>,
    private val baseViewModel: BaseViewModel,
    private val isResFavourite: MutableState<Boolean>,
    private val selectedRestaurantId: MutableState<String>,
    private val isCallFavouriteApi: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val loadingFavouriteRst: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scale: Float) {
        // The body receives the Scaffold's innerPadding, which keeps its content below the top
        // bar.
        Scaffold(
            topBar = {
                DineInHistoryTopBar(modifier, scale, navController)()
            }
        ) { innerPadding ->
            DineInScaffoldContentLambda(
                modifier, scale, pagerState, coroutineScope, pullRefreshState, activeFlow, completedFlow,
                restaurant, listOfFavRestaurants, navController, baseViewModel, isResFavourite,
                selectedRestaurantId, isCallFavouriteApi, isRefreshing
            )(innerPadding)
        }
        // The loader is emitted after the Scaffold, so it is drawn on top of it. Reading the
        // state's value makes this composable recompose whenever the flag changes.
        if (loadingFavouriteRst.value) {
            LoadingUiComponent(scale)
        }
    }
}
