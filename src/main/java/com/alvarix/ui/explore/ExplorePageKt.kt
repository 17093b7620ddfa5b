package com.alvarix.ui.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.android.gms.maps.model.MapStyleOptions
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.MyPreferences
import resource.Status
import java.util.ArrayList
import java.util.HashMap

@Composable
fun ExploreCuisineList(
    scale: Float,
    itemViewState: Cuisine,
    modifier: Modifier = Modifier,
    navController: NavController?,
) {
    // Every size is multiplied by scale. For example, at scale 1.5 the 16 dp corner becomes 24 dp.
    Card(
        shape = RoundedCornerShape((16 * scale).dp),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = (10 * scale).dp, vertical = (6 * scale).dp)
            .debounceClickable(800L) {
                navController?.let {
                    try {
                        // The route takes the cuisine id and then its name as path segments. A
                        // failed navigation is only logged.
                        navController.navigate(NavigationItem.RESTAURANTLIST.route + "/${itemViewState.id}/${itemViewState.cuisine_name}")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            },
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = (4 * scale).dp)
    ) {
        // The caller's modifier is applied again to this box, the image and the text.
        Box(
            modifier = modifier
                .fillMaxWidth()
        ) {
            AsyncImage(
                model = itemViewState.image_url,
                contentDescription = "",
                modifier = modifier
                    .fillMaxWidth()
                    .height((110 * scale).dp),
                placeholder = painterResource(id = R.drawable.vegan_img),
                error = painterResource(id = R.drawable.vegan_img),
                contentScale = ContentScale.Crop
            )
            // Add a semi-transparent overlay
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height((110 * scale).dp)
                    .background(black.copy(alpha = 0.5f), RectangleShape)
                    .align(Alignment.Center)
            ) {
                CommonTextViewSize16(
                    modifier = modifier.align(Alignment.Center),
                    itemViewState.cuisine_name ?: "",
                    18.sp * scale,
                    FontWeight(400),
                    white,
                    maxLines = 3
                )
            }
        }
    }
}

@Composable
fun ExplorePage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    model: BaseViewModel = hiltViewModel()
) {
    var searchText by remember { mutableStateOf("") }
    var isFavourite by remember { mutableStateOf(true) }
    val cuisinesList = remember { mutableStateListOf<Cuisine>() }
    var restaurantId by remember { mutableStateOf("") }
    var refresh by remember { mutableStateOf(false) }
    var isFavSubmitted by remember { mutableStateOf(false) }
    var isFavDialog by remember { mutableStateOf(false) }
    var isLogInDialog by remember { mutableStateOf(false) }

    val preferences: MyPreferences = MyApp.ourInstance.myPreferences
    val favouriteRestaurantList =
        remember { mutableStateListOf<Int>() }
    val myPreferences = MyApp.ourInstance.myPreferences
    var tabIndex by remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()
    // The map style is loaded once and kept across recompositions. The !! throws if loading
    // returns null.
    val mapStyle = remember {
        MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style)
    }!!

    // These lists are cleared and refilled on every recomposition, so they always mirror the
    // shared preferences and app-wide state.
    cuisinesList.clear()
    cuisinesList += preferences.cuisinesList
    MyApp.ourInstance.listOfAllFavRestaurants?.let { favList ->
        favouriteRestaurantList.clear()
        favouriteRestaurantList += favList
    }
    // Keep the selected tab in step with the pager
    when (pagerState.currentPage) {
        0 -> tabIndex = 0
        1 -> tabIndex = 1
    }
    var restaurantList = remember { mutableStateListOf<Restaurant>() }
    // This list is not remembered, so it is rebuilt as a new plain list on every recomposition.
    var allRestaurantList = ArrayList<Restaurant>()
    restaurantList.clear()
    MyApp.ourInstance.listOfAllRestaurants?.let { RestuarantList ->
        restaurantList.addAll(RestuarantList)
        allRestaurantList.addAll(RestuarantList)
    }
    val cuisineRestaurantState = model.favouriteRestaurant.observeAsState(initial = null)
    // The response is acted on only while a request is pending, so a LiveData value left over from
    // an earlier request is not applied again on later recompositions.
    if (isFavSubmitted) {
        cuisineRestaurantState.value?.let { cuisineWiseRestaurantViewState ->
            when (cuisineWiseRestaurantViewState.status) {
                Status.LOADING -> {
                    isFavDialog = true
                }

                Status.SUCCESS -> {
                    cuisineWiseRestaurantViewState.data?.let { favouriteResponse ->
                        try {
                            // A restaurant_id that is missing or not numeric is skipped, so
                            // neither list changes.
                            favouriteResponse.restaurant_id?.toIntOrNull()?.let { restaurantListId ->
                                if (favouriteRestaurantList.isNotEmpty() && favouriteRestaurantList.contains(
                                        restaurantListId
                                    )
                                ) {
                                    // A restaurant already in the list is removed only when the
                                    // response says it is no longer a favourite, and one not in
                                    // the list is added only when it is. The app-wide list is
                                    // updated too, so the refill above keeps the change on the
                                    // next recomposition.
                                    if (!favouriteResponse.is_favourite) {
                                        // If the app-wide list is null, the !! throws, the catch
                                        // below swallows it, and the local list is left unchanged.
                                        MyApp.ourInstance.listOfAllFavRestaurants!!.remove(
                                            restaurantListId
                                        )
                                        favouriteRestaurantList.remove(restaurantListId)
                                    }
                                } else {
                                    if (favouriteResponse.is_favourite) {
                                        MyApp.ourInstance.listOfAllFavRestaurants!!.add(
                                            restaurantListId
                                        )
                                        favouriteRestaurantList.add(restaurantListId)
                                    }
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Both success and error clear the pending flag and hide the dialog, so the
                    // next request starts clean.
                    isFavSubmitted = false
                    isFavDialog = false
                }

                Status.ERROR -> {
                    isFavDialog = false
                    isFavSubmitted = false
                }
            }
        }
    }

    fun updateFavouriteView() {
        // Nothing is sent while no restaurant is selected. With no logged-in user, customer_id
        // becomes the text "null".
        if (restaurantId.toNonNullString().isNotEmpty()) {
            val map: MutableMap<String, String> = HashMap()
            map["restaurant_id"] = restaurantId
            map["customer_id"] = preferences.loggedInUser?.id.toString()
            // is_favourite is sent as "1" when refresh is true and "0" otherwise.
            map["is_favourite"] = refresh.let {
                if (refresh) {
                    "1"
                } else {
                    "0"
                }
            }
            model.callFavouriteActionApi(map)
            // This is set after the call so the status block above picks up the response.
            isFavSubmitted = true
        }
    }

    WithDesignScale {
        ExplorePageBody(
            modifier = modifier,
            isLogInDialog,
            pagerState,
            coroutineScope,
            tabIndex,
            cuisinesList,
            navController,
            searchText,
            isFavourite,
            myPreferences,
            model,
            preferences,
            mapStyle,
            allRestaurantList,
            restaurantList,
            favouriteRestaurantList,
            refresh,
            restaurantId,
            isFavSubmitted,
            isFavDialog,
        )
    }
}
