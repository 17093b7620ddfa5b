/*
 * Builds the explore screen. ExplorePage copies cuisines, restaurants and favourite ids from
 * preferences and the app-wide singleton into snapshot lists on every recomposition, then hands
 * them to ExplorePageBody. ExplorePageBody shows a two-page pager: a searchable two-column cuisine
 * grid, and a map card above a restaurant list. The MutableState holders for restaurant id,
 * favourite flag, submit flag and login dialog are created in ExplorePage and passed down to the
 * restaurant rows. ExplorePage then applies model.favouriteRestaurant results to the favourite
 * lists, but only while the submit flag is set. ExploreCuisineList draws one cuisine card that
 * opens the restaurant list for that cuisine.
 */
package com.alvarix.ui.explore

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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

/**
 * Draws one cuisine as a card: the image, a 50% black overlay and the cuisine name centred on the
 * overlay. Every size is multiplied by scale, so at scale 1.5 the image is 165dp high and the
 * corners are 24dp.
 */
@Composable
fun ExploreCuisineList(
    scale: Float,
    itemViewState: Cuisine,
    modifier: Modifier = Modifier,
    navController: NavController?,
) {
    Card(
        shape = RoundedCornerShape((16 * scale).dp),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = (10 * scale).dp, vertical = (6 * scale).dp)
            .debounceClickable(800L) {
                // With a null navController the tap does nothing. Any exception thrown by
                // navigate, such as a route missing from the graph, is caught and printed so a tap
                // cannot crash the screen. The click goes through debounceClickable with 800L.
                navController?.let {
                    try {
                        // The id and name become two extra path segments. The name is URI-encoded
                        // so spaces or slashes cannot split the route. For example, id 5 with
                        // "Thai Food" gives the RESTAURANTLIST route followed by "/5/Thai%20Food".
                        navController.navigate(NavigationItem.RESTAURANTLIST.route + "/${itemViewState.id}/${Uri.encode(itemViewState.cuisine_name)}")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            },
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = (4 * scale).dp)
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
        ) {
            // The same drawable is used while loading and on failure, so a missing or broken
            // image_url still fills the 110*scale height; Crop fills the width without distorting
            // the image.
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
                // A null name shows as empty text. The name is capped at three centred lines at
                // 18sp times scale, so long names stay inside the overlay.
                CommonTextViewSize16(
                    modifier = modifier.align(Alignment.Center),
                    itemViewState.cuisine_name ?: "",
                    18.sp * scale,
                    FontWeight(400),
                    white,
                    textAlign = TextAlign.Center,
                    maxLines = 3
                )
            }
        }
    }
}

/**
 * Owns the explore screen's state and feeds it into ExplorePageBody inside WithDesignScale, which
 * supplies the scale factor used for every size.
 */
@Composable
fun ExplorePage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    model: BaseViewModel = hiltViewModel()
) {
    val searchText = remember { mutableStateOf("") }
    val isFavourite = remember { mutableStateOf(true) }
    val cuisinesList = remember { mutableStateListOf<Cuisine>() }
    val restaurantIdState = remember { mutableStateOf("") }
    // The delegated var reads and writes the same holder that is passed to ExplorePageBody. A
    // change made through either one is seen by the other and triggers recomposition. The same
    // pattern is used for refresh and isFavSubmitted.
    var restaurantId by restaurantIdState
    val refreshState = remember { mutableStateOf(false) }
    var refresh by refreshState
    val isFavSubmittedState = remember { mutableStateOf(false) }
    var isFavSubmitted by isFavSubmittedState
    var isFavDialog by remember { mutableStateOf(false) }
    val isLogInDialog = remember { mutableStateOf(false) }

    // preferences and myPreferences are the same object from the app singleton; both are passed to
    // the body as separate parameters.
    val preferences: MyPreferences = MyApp.ourInstance.myPreferences
    val favouriteRestaurantList =
        remember { mutableStateListOf<Int>() }
    val myPreferences = MyApp.ourInstance.myPreferences
    var tabIndex by remember { mutableIntStateOf(0) }
    // The pager has exactly two pages, matching the two tab titles in ExplorePageBody; page index
    // and tab index are the same number.
    val pagerState = rememberPagerState { 2 }
    val coroutineScope = rememberCoroutineScope()
    // remember loads the raw map style once for the life of this composition instead of re-reading
    // the resource on each recomposition.
    val mapStyle = remember {
        MapStyleOptions.loadRawResourceStyle(MyApp.context, R.raw.map_style)
    }!!

    // Runs on every recomposition. Clearing before adding keeps the list equal to
    // preferences.cuisinesList instead of growing by one copy each time.
    cuisinesList.clear()
    cuisinesList += preferences.cuisinesList
    // Favourites are replaced only when the app-wide list is non-null; when it is null the
    // previously remembered ids are kept unchanged.
    MyApp.ourInstance.listOfAllFavRestaurants?.let { favList ->
        favouriteRestaurantList.clear()
        favouriteRestaurantList += favList
    }
    // Keep the selected tab in step with the pager
    when (pagerState.currentPage) {
        0 -> tabIndex = 0
        1 -> tabIndex = 1
    }
    // restaurantList is remembered and refilled from the singleton on every recomposition.
    // allRestaurantList is a fresh plain ArrayList each time, passed to the map card as
    // filterRestaurantList. If the singleton list is null, both end up empty.
    var restaurantList = remember { mutableStateListOf<Restaurant>() }
    var allRestaurantList = ArrayList<Restaurant>()
    restaurantList.clear()
    MyApp.ourInstance.listOfAllRestaurants?.let { RestuarantList ->
        restaurantList.addAll(RestuarantList)
        allRestaurantList.addAll(RestuarantList)
    }
    // The initial value is null, so nothing is handled until the view model emits. Results are
    // read only while isFavSubmitted is true, so a result that was already handled is not applied
    // again on later recompositions.
    val cuisineRestaurantState = model.favouriteRestaurant.observeAsState(initial = null)
    if (isFavSubmitted) {
        cuisineRestaurantState.value?.let { cuisineWiseRestaurantViewState ->
            when (cuisineWiseRestaurantViewState.status) {
                // While the request runs, isFavDialog is passed to the body as isLoading, which
                // draws the loading overlay.
                Status.LOADING -> {
                    isFavDialog = true
                }

                // restaurant_id arrives as a string; a null or non-numeric id skips the list
                // update, but the flags below are still reset. If the id is already a favourite
                // and the response says it is not, the id is removed. If it is not yet a favourite
                // and the response says it is, the id is added. Other combinations change nothing,
                // so a repeated response never adds a duplicate. Example: favourites [3, 7] with
                // id "7" and is_favourite false gives [3]; id "9" with true gives [3, 7, 9].
                Status.SUCCESS -> {
                    cuisineWiseRestaurantViewState.data?.let { favouriteResponse ->
                        try {
                            // Both the app-wide list and the local snapshot list are changed, so
                            // the next recomposition's copy from the singleton agrees with what
                            // was just applied.
                            favouriteResponse.restaurant_id?.toIntOrNull()?.let { restaurantListId ->
                                if (favouriteRestaurantList.isNotEmpty() && favouriteRestaurantList.contains(
                                        restaurantListId
                                    )
                                ) {
                                    if (!favouriteResponse.is_favourite) {
                                        // If the app-wide list is null, only the local list is
                                        // updated.
                                        MyApp.ourInstance.listOfAllFavRestaurants?.remove(
                                            restaurantListId
                                        )
                                        favouriteRestaurantList.remove(restaurantListId)
                                    }
                                } else {
                                    if (favouriteResponse.is_favourite) {
                                        MyApp.ourInstance.listOfAllFavRestaurants?.add(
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
                    // Resetting the submit flag stops this block from handling the same result
                    // again, and clearing isFavDialog hides the loading overlay.
                    isFavSubmitted = false
                    isFavDialog = false
                }

                // On error the flags are reset and both favourite lists are left as they were.
                Status.ERROR -> {
                    isFavDialog = false
                    isFavSubmitted = false
                }
            }
        }
    }

    fun updateFavouriteView() {
        if (restaurantId.toNonNullString().isNotEmpty()) {
            val map = HashMap<String, String>()
            map["restaurant_id"] = restaurantId
            map["customer_id"] = preferences.loggedInUser?.id.toString()
            map["is_favourite"] = refresh.let {
                if (refresh) {
                    "1"
                } else {
                    "0"
                }
            }
            model.callFavouriteActionApi(map)
            isFavSubmitted = true
        }
    }

    // Values the body only reads are passed as plain values (tabIndex, isFavDialog). State the
    // body or its rows must write is passed as holders: login dialog, search text, favourite flag,
    // restaurant id and submit flag.
    WithDesignScale { scale ->
        ExplorePageBody(
            scale,
            modifier,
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
            refreshState,
            restaurantIdState,
            isFavSubmittedState,
            isFavDialog,
        )
    }
}

/**
 * The explore body: the login overlay, a two-tab header (cuisines, near you), the pager and a
 * loading overlay. Every size is multiplied by scale.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExplorePageBody(
    scale: Float,
    modifier: Modifier,
    showLoginDialog: MutableState<Boolean>,
    pagerState: PagerState,
    scope: CoroutineScope,
    selectIndex: Int,
    listOfCuisines: SnapshotStateList<Cuisine>,
    navController: NavController?,
    cuisineSearch: MutableState<String>,
    isCuisineVisible: MutableState<Boolean>,
    myPreferences: MyPreferences,
    baseViewModel: BaseViewModel,
    preferences: MyPreferences,
    mapStyleOptions: MapStyleOptions,
    filterRestaurantList: List<Restaurant>,
    listOfRestaurants: SnapshotStateList<Restaurant>,
    listOfFavRestaurants: SnapshotStateList<Int>,
    isResFavourite: MutableState<Boolean>,
    selectedRestaurantId: MutableState<String>,
    isCallFavouriteApi: MutableState<Boolean>,
    isLoading: Boolean,
) {
    // The login overlay stays until it is dismissed, which clears the shared flag; its result
    // callback does nothing here.
    if (showLoginDialog.value) {
        LoginFullScreen(scale, onDialogResult = {}, onDismiss = { showLoginDialog.value = false })
    }
    Column(modifier = modifier.background(white)) {
        // Tab header row: cuisines / near you. Index 0 highlights cuisines and 1 near you.
        Row(modifier = modifier.padding(start = (20 * scale).dp, top = (20 * scale).dp, end = (20 * scale).dp, bottom = (16 * scale).dp)) {
            // Each title is paired with a suspend block that scrolls the pager. The pair's list
            // index equals its page index, so selectIndex == index marks the active tab, and a
            // click launches that block in scope because pager scrolling must run in a coroutine.
            listOf(R.string.cuisines to PagerScrollToFirstPage(pagerState), R.string.near_you to PagerScrollToSecondPage(pagerState))
                .forEachIndexed { index, (title, scrollToPage) ->
                    val color = if (selectIndex == index) primaryColor else grey
                    Column(
                        modifier = modifier
                            .padding(vertical = (8 * scale).dp)
                            .weight(1f)
                            .clickable { scope.launch(block = scrollToPage) },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CommonTextViewSize16(
                            text = stringResource(title),
                            fontSize = 16.sp * scale,
                            fontWeight = FontWeight(if (selectIndex == index) 600 else 500),
                            color = color,
                            fontFamily = if (selectIndex == index) gilroySemiFont else gilroyNormalFont
                        )
                        // The underline is 5*scale thick in the tab's colour, so only the active
                        // tab shows a primary-coloured bar.
                        HorizontalDivider(modifier.padding(top = (8 * scale).dp), (5 * scale).dp, color)
                    }
                }
        }
        // Page 0 is the cuisine search and grid; page 1 is the map card and restaurant list.
        HorizontalPager(state = pagerState) { page ->
            when (page) {
                0 -> Column(modifier = modifier.padding(top = (8 * scale).dp)) {
                    Box(modifier = modifier.padding(start = (16 * scale).dp, end = (16 * scale).dp, bottom = (16 * scale).dp)) {
                        // Typing updates the shared search text and sets isCuisineVisible to true
                        // only when the text is empty. The clear icon shows only when there is
                        // text, and clearing empties the text.
                        CommonTextFieldImage(
                            scale = scale,
                            modifier = modifier
                                .fillMaxWidth()
                                .height((50 * scale).dp)
                                .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                            placeholder = stringResource(id = R.string.search_for_cuisines),
                            value = cuisineSearch.value,
                            singleLine = true,
                            showClearIcon = cuisineSearch.value.toNonNullString() != "",
                            fontSize = 14.sp * scale,
                            icon = R.drawable.ic_search,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            shape = RoundedCornerShape((40 * scale).dp),
                            onClear = { cuisineSearch.value = "" },
                            onValueChange = {
                                cuisineSearch.value = it
                                isCuisineVisible.value = cuisineSearch.value.isEmpty()
                            },
                        )
                    }
                    // An empty search shows every cuisine; otherwise names are matched ignoring case.
                    val cuisines = if (cuisineSearch.value.isEmpty()) listOfCuisines else listOfCuisines.filter {
                        // Example: the search "ind" matches "Indian" and "INDONESIAN", since case
                        // is ignored.
                        it.cuisine_name.toNonNullString().contains(cuisineSearch.value, true)
                    }
                    // A non-empty match list is shown as a two-column grid; no matches shows the
                    // "nothing found" placeholder in the same space.
                    if (cuisines.isNotEmpty()) {
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            modifier = modifier
                                .weight(1f)
                                .background(offWhite)
                                .padding(start = (16 * scale).dp, top = (12 * scale).dp, end = (16 * scale).dp, bottom = (16 * scale).dp)
                        ) {
                            // Items are created by count. CuisineItemContent returns an
                            // item-content lambda, which is called with the grid's item scope and
                            // the index.
                            items(cuisines.size) { CuisineItemContent(cuisines, scale, navController).invoke(this, it) }
                        }
                    } else {
                        // weight(1f) makes the placeholder take the height the grid would have
                        // used, below the search field.
                        Box(modifier = modifier.weight(1f)) {
                            Column {
                                Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                    Image(painterResource(R.drawable.ic_shape), null, modifier.size((200 * scale).dp))
                                    Image(painterResource(R.drawable.ic_empty_restaurant), null, modifier.align(Alignment.Center))
                                }
                                CommonTextViewSize16(
                                    modifier = modifier.fillMaxWidth().padding(top = (50 * scale).dp),
                                    text = "Oops! nothing found",
                                    fontSize = 18.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroySemiFont,
                                    textAlign = TextAlign.Center
                                )
                                CommonTextViewSize16(
                                    modifier = modifier.alpha(0.5f).padding((10 * scale).dp),
                                    text = "Try another search or explore our featured options.",
                                    fontSize = 18.sp * scale,
                                    fontWeight = FontWeight(500),
                                    fontFamily = gilroySemiFont,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }

                // The near-you page is a map card above a restaurant list, on an offWhite
                // background.
                1 -> Column(modifier = modifier.background(offWhite).padding(start = (16 * scale).dp, top = (16 * scale).dp, end = (16 * scale).dp)) {
                    // The camera starts at the saved postcode; a missing coordinate falls back to 0.0.
                    val cameraPositionState = rememberCameraPositionState {
                        // The position is zoom 10, tilt 0 and bearing 0.
                        // rememberCameraPositionState runs this block only when the state is first
                        // created, so a later postcode change does not move an existing camera.
                        position = CameraPosition(
                            LatLng(
                                preferences.getCurrentPostcode()?.latitude?.toDouble() ?: 0.0,
                                preferences.getCurrentPostcode()?.longitude?.toDouble() ?: 0.0
                            ), 10f, 0f, 0f
                        )
                    }
                    // Tapping the map card opens the plain RESTAURANTLIST route without a cuisine
                    // id or name. Navigation errors are caught and printed, like the cuisine card.
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = (6 * scale).dp)
                            .debounceClickable(800L) {
                                try {
                                    navController?.navigate(NavigationItem.RESTAURANTLIST.route)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            },
                        shape = RoundedCornerShape((12 * scale).dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = (4 * scale).dp),
                    ) {
                        // ExploreMapCardContent returns content that is called with the card's
                        // ColumnScope. It gets both the filter list and the snapshot restaurant
                        // list.
                        ExploreMapCardContent(scale, modifier, cameraPositionState, mapStyleOptions, filterRestaurantList, listOfRestaurants)(this)
                    }
                    LazyColumn(modifier = modifier.padding(start = (4 * scale).dp, top = (16 * scale).dp, end = (4 * scale).dp).fillMaxWidth()) {
                        // One row per restaurant. Each row also gets the favourite id list, the
                        // cuisines and the shared holders for favourite flag, selected id, submit
                        // flag and login dialog, so a row can start a favourite change or ask for
                        // login.
                        items(listOfRestaurants.size) {
                            RestaurantItemContent(
                                listOfRestaurants, scale, listOfFavRestaurants, listOfCuisines, navController, myPreferences,
                                baseViewModel, isResFavourite, selectedRestaurantId, isCallFavouriteApi, showLoginDialog
                            ).invoke(this, it)
                        }
                        // A spacer item is added after the last restaurant so the end of the list
                        // can scroll past the bottom navigation.
                        item { BottomNavigationSpacer(modifier)(this) }
                    }
                }
            }
        }
    }
    // The overlay is drawn after the Column, so while loading it sits on top of the tabs and
    // pager.
    if (isLoading) {
        LoadingUiComponent(scale)
    }
}
