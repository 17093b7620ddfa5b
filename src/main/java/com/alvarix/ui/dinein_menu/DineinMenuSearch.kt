/*
 * Builds the dine-in menu search screen. It decodes the restaurant and order JSON arguments, asks
 * the view model for the full menu once, and narrows the menu list by the typed search text. It
 * then hands every state holder to DineInMenuSearchContent, so values that content writes survive
 * recomposition and feed back into the filter here. A second effect pops the screen when the view
 * model reports the order completed or rejected.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.ui.common_widget.toNonNullString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInMenuSearch(
    navController: NavController,
    modifier: Modifier = Modifier,
    restModel: String,
    searchText: String = "",
    orderJson: String? = null,
    viewModel: DineInMenuViewModel
) {
    // Reading uiState.value here makes the whole function recompose on each view model state
    // change, which re-runs the JSON decoding and filtering below.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val search = remember { mutableStateOf("") }
    val myPreferences = MyApp.ourInstance.myPreferences
    // An empty restModel yields null; any other text is decoded with Gson on every recomposition,
    // since the result is not remembered.
    val restaurantDate = if (restModel.isEmpty()) null else Gson().fromJson(
        restModel,
        object : TypeToken<DineInRestaurantModel>() {}.type
    ) as DineInRestaurantModel?
    val showDialog = remember { mutableStateOf(false) }
    val selectedMenu = remember { mutableStateOf(DineInMenus()) }
    val specialRequest = remember { mutableStateOf("") }
    val showAddonIngredientsDialog = remember { mutableStateOf(false) }
    var current = remember { mutableIntStateOf(0) }
    val viaScaleYAnimation = remember { mutableFloatStateOf(0f) }
    val myPreferences2 = MyApp.ourInstance.myPreferences
    var selectedOrderItem = remember { mutableStateOf(OrderItem()) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // order starts as an empty Order() and is only replaced when orderJson.toNonNullString() is
    // not empty: then a null or empty orderJson gives null, and any other text is decoded.
    var order: Order? = Order()
    if (orderJson.toNonNullString() != "") {
        order =
            if (orderJson.isNullOrEmpty()) null else (Gson().fromJson(
                orderJson,
                object : TypeToken<Order>() {}.type
            ) as Order)
    }

    // The Unit key makes this fetch run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getDineInMenu(
            fetchAll = true
        )
    }
    // Leave the screen once the order is completed or rejected, but only while this screen is on top
    LaunchedEffect(state.isOrderCompleted, state.isOrderRejected) {
        // Keyed on both flags, so this check re-runs whenever either one changes.
        if ((state.isOrderCompleted || state.isOrderRejected) && navController.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            navController.popBackStack()
        }
    }

    // Every space-separated search term must appear in the menu name
    val menuList = if (search.value.isNotEmpty()) state
        .listOfMenu
        .filter { menus ->
            search.value
                .split(" ")
                .map { it.trim().replace(" ", "") }
                .all { term ->
                    menus.name.toNonNullString().contains(term.trim().replace(" ", ""), ignoreCase = true)
                }
        } else state.listOfMenu

    // For the filter above, the search "chicken  wrap" splits into "chicken", "" and "wrap"; the
    // empty term matches every name, so "Chicken Wrap Plate" stays and "Chicken Salad" is dropped.
    WithDesignScale {
        // The content object is built with all the state holders, then invoked with the value
        // WithDesignScale supplies.
        DineInMenuSearchContent(
            modifier,
            myPreferences2,
            searchText,
            sheetState,
            viewModel,
            navController,
            listState,
            menuList,
            uiState,
            search,
            selectedMenu,
            selectedOrderItem,
            showAddonIngredientsDialog,
            current,
            viaScaleYAnimation,
            order,
            coroutineScope,
            restaurantDate,
            myPreferences,
            showDialog,
            specialRequest,
        )(it)
    }
}
