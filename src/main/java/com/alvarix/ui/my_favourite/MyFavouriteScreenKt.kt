/*
 * Shows the logged-in user's favourite restaurants in a pull-to-refresh list, with shimmer
 * placeholders while loading and an illustration when the list is empty. The favourite list is
 * requested from BaseViewModel on first composition and on each pull, and callFavList is set at
 * the same time. The favouriteState observer copies results into the local list only while that
 * flag is set. Tapping a card's favourite icon stores the restaurant in favRestaurant and sends a
 * removal request. The removeFavoriteState observer then drops that row and its id from both the
 * screen copy and the app-wide favourite id list.
 */
package com.alvarix.ui.my_favourite

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import com.alvarix.pull_refresh.PullRefreshIndicator
import com.alvarix.pull_refresh.pullRefresh
import com.alvarix.pull_refresh.rememberPullRefreshState
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.home.RestaurantList
import com.alvarix.ui.home.RestaurantListShimmer
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import resource.ResourceStatus

/**
 * The user id is sent as preferences.loggedInUser?.id.toString(), so with no logged-in user the
 * requests carry the string "null".
 */
@Composable
fun MyFavouriteScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    // Rows on screen: replaced as a whole by each applied fetch result, and shortened by one row
    // on each successful removal.
    val list= remember{
        mutableStateListOf<FavouriteRst>()
    }
    val preferences =  MyApp.ourInstance.myPreferences
    // Set by both observers; when true, the empty illustration replaces the LazyColumn.
    var showEmptyView by remember{mutableStateOf(false)}
    var isToggleClick by remember{
        mutableStateOf(false)
    }
    // Gates the favouriteState observer. Each fetch sets it, and SUCCESS or ERROR clears it.
    // Without the gate, the SUCCESS branch would run again on every recomposition while the
    // LiveData still holds the old result, and it would re-add rows that were removed locally.
    var callFavList by remember{mutableStateOf(false)}
    // Restaurant ids passed to every RestaurantList card.
    val listOfFavRestaurants= remember{
        mutableStateListOf<Int>()
    }
    // Rebuilt from the app-wide list whenever the two differ, so that shared list stays the source
    // of truth and local removals must also be applied to it (see the SUCCESS branch below).
    // Rebuilding it on every recomposition would recompose this screen without end once the
    // SUCCESS branch, which reads it, is reached.
    if (listOfFavRestaurants.toList() != MyApp.ourInstance.listOfAllFavRestaurants.orEmpty()) {
    listOfFavRestaurants.clear()
    MyApp.ourInstance.listOfAllFavRestaurants?.let {
        listOfFavRestaurants.addAll(it)
    }
    }
    // True while a fetch is loading; it swaps the rows for shimmer placeholders and blanks the
    // count text in the header.
    var isLoading by remember{ mutableStateOf(false)}
    // True while a removal request is pending; it draws LoadingUiComponent over the content.
    var removeFav by remember{ mutableStateOf(false)}
    // Last restaurant whose removal was requested; the SUCCESS branch finds the row to drop by
    // equals against it.
    var favRestaurant by remember{ mutableStateOf<Restaurant?>(null)}
    // Drives PullRefreshIndicator; it is also set by the first load, not only by a pull.
    var isRefresh by remember{ mutableStateOf(false)}
    val listOfCuisines= remember{
        mutableStateListOf<Cuisine>()
    }
    // observeAsState gives null until the LiveData has a value, so the observer block below does
    // nothing until then.
    val favouriteState by baseViewModel.getFavouriteRestaurantList.observeAsState()
    val context= LocalContext.current
    // A pull makes the same request as the first load and re-arms callFavList so the new result is
    // applied.
    val state= rememberPullRefreshState(refreshing = isRefresh,
        onRefresh ={
            baseViewModel.getFavRestaurantList(preferences.loggedInUser?.id.toString())
            callFavList= true
        } )

    // Cleared and refilled from preferences on each recomposition, so the cards get the current
    // cuisines list.
    listOfCuisines.clear()
    listOfCuisines.addAll(
        MyApp.ourInstance.myPreferences.cuisinesList
    )

    val removeFavoriteState by baseViewModel.removeFavouriteRestaurant.observeAsState()
    // Keyed on Unit, so it runs once when the screen enters composition, not on recompositions.
    LaunchedEffect(Unit) {
       baseViewModel.getFavRestaurantList(preferences.loggedInUser?.id.toString())
        callFavList= true
    }
    // Evaluated on each recomposition for as long as removeFavoriteState holds a value.
    removeFavoriteState?.let {
        when(it.status){
            ResourceStatus.LOADING->{
                removeFav=true
            }
            ResourceStatus.SUCCESS->{
                removeFav=false
                // remove the item when success
                list.remove(list.firstOrNull{
                    it.restaurant?.equals(favRestaurant) == true
                })
                showEmptyView= list.isEmpty()
                // The response's restaurant_id is parsed to an Int: "42" becomes 42, and a
                // non-numeric value gives null, which skips the id-list update.
                val favRestaurantId=removeFavoriteState!!.data?.restaurant_id?.toIntOrNull()
                if(favRestaurantId!=null && listOfFavRestaurants.size>0){
                  // The id is removed only when the response says is_favourite is false. It is
                  // removed from both lists; removing it only from the local copy would let the
                  // sync check above re-add it from the app-wide list on the next recomposition.
                  if(listOfFavRestaurants.contains(favRestaurantId) && !removeFavoriteState!!.data?.is_favourite!!){
                      listOfFavRestaurants.remove(favRestaurantId)
                      MyApp.ourInstance.listOfAllFavRestaurants!!.remove(favRestaurantId)
                  }
                }

            }
            // The toast effect is keyed on the resource, so it fires once per new error value and
            // not on every recomposition.
            ResourceStatus.ERROR->{
                removeFav=false
                LaunchedEffect(it) {
                    context.showCustomToast(
                        it.message.toNonNullString())
                }
            }
        }
    }
    // Fetch results are applied only between a request and its first SUCCESS or ERROR.
    if(callFavList){
            favouriteState?.let {
                when(it.status){
                    ResourceStatus.SUCCESS->{
                       // Clear then add, so a refresh replaces the rows rather than appending
                       // duplicates.
                       list.clear()
                        it.data?.let {
                           list.addAll(it)
                        }
                        showEmptyView=it.data.isNullOrEmpty()
                        isLoading=false
                        isRefresh=false
                        callFavList=false
                    }
                    ResourceStatus.ERROR->{
                        isLoading=false
                        isRefresh=false
                        // The list is not cleared here. Earlier rows stay in it but are hidden
                        // behind the empty view when the error carries no data.
                        showEmptyView=it.data.isNullOrEmpty()
                        callFavList=false
                    }
                    // callFavList stays set, so the SUCCESS or ERROR that follows is still
                    // applied.
                    ResourceStatus.LOADING->{
                        //show skeleton
                        isLoading=true
                        isRefresh=true
                    }
                    else->{}
                }
            }
        }


    // Sizes are multiplied by scale, so with a scale of 1.5, 20 * scale gives 30dp of padding.
    WithDesignScale { scale ->

       Scaffold(
           containerColor = offWhite,
           topBar = {
               Box(
                   modifier = modifier
                       .background(white)
                       .padding(horizontal = (20 * scale).dp)
               ) {
                   HeaderViewWithCenterTitleAndBack(
                       scale = scale,
                       title = stringResource(R.string.my_favourites),
                       textAlign = TextAlign.Start,
                       onBackClick = {
                           navController.popBackStack()
                       },
                       fontSize = 20.sp * scale
                   )
                   // Shows the current row count, e.g. three favourites give "3 restaurants"; it
                   // is blank while loading.
                   CommonTextViewSize14(
                       modifier = modifier
                           .alpha(0.5f)
                           .padding(start = (30 * scale).dp)
                           .align(Alignment.BottomStart),
                       text = if (isLoading) "" else "${list.size} restaurants",
                       fontSize = 12.sp * scale,
                       lineHeight = 21.sp * scale
                   )
               }
           }
       ) { innerPadding ->
           Box(
               modifier = modifier
                           .fillMaxSize()
                           .padding(innerPadding)
                           .padding(top = (12 * scale).dp)
                           .pullRefresh(state)
                           .padding(horizontal = (20 * scale).dp)
           ) {
               // The verticalScroll gives the parent's pullRefresh a scrollable child, so the user
               // can still pull to refresh when the list is empty.
               if (showEmptyView) {
                   Box(
                       modifier = modifier
                           .fillMaxSize()
                           .verticalScroll(rememberScrollState()),
                       contentAlignment = Alignment.Center
                   ) {
                       Column {
                           Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                               Image(
                                   painter = painterResource(id = R.drawable.ic_shape),
                                   contentDescription = null,
                                   modifier = modifier.size((200 * scale).dp)
                               )
                               Image(
                                   painter = painterResource(id = R.drawable.ic_favourite_empty),
                                   contentDescription = null,
                                   modifier = modifier.align(Alignment.BottomCenter)
                               )
                           }
                           CommonTextViewSize16(
                               modifier = modifier
                                   .alpha(0.5f)
                                   .padding(top = (50 * scale).dp),
                               text = "Seems like you haven\u2019t added any restaurant in your favourite list.",
                               fontSize = 16.sp * scale,
                               fontWeight = FontWeight(600),
                               textAlign = TextAlign.Center
                           )
                       }
                   }
               } else {
                   LazyColumn(modifier = modifier.fillMaxSize()) {
                       // A single item holding four shimmer rows stands in for the list while
                       // loading.
                       if (isLoading) {
                           item {
                               repeat(4) {
                                   RestaurantListShimmer(scale, isNewRestaurant = true)
                               }
                           }
                       } else {
                           // Keying rows by id keeps them stable, so animateItem can animate the
                           // removed row out instead of rebinding the rows around it.
                           items(list, key = { item -> item.id }) { item ->
                               // show the first promotion's image on the restaurant card
                               if (!item.restaurant?.promotions.isNullOrEmpty()) {
                                   // Writes into the shared Restaurant object during composition;
                                   // it runs again each time this row is composed.
                                   item.restaurant?.promotion = item.restaurant?.promotions!![0].image_url
                               }
                               Box(modifier = modifier.animateItem()) {
                                   // The favourite click always sends is_favourite "0", so the
                                   // icon on this screen only removes favourites; the result comes
                                   // back through removeFavoriteState.
                                   RestaurantList(
                                       scale,
                                       item.restaurant!!,
                                       listOfFavRestaurants,
                                       listOfCuisines,
                                       isFullWidth = true,
                                       onClick = {
                                           navController.navigate(
                                               NavigationItem.RESTAURANT_MENU.route + "/" + item.restaurant?.id.toString()
                                           )
                                       },
                                       onFavouriteClick = { restaurant, _ ->
                                           favRestaurant = restaurant
                                           val map = HashMap<String, String>()
                                           map["restaurant_id"] = restaurant.id.toString()
                                           map["customer_id"] = preferences.loggedInUser?.id.toString()
                                           map["is_favourite"] = "0"
                                           baseViewModel.removeFavRestaurant(map)
                                       }
                                   )
                               }
                           }
                       }
                   }
               }
               // Placed outside the if/else, so the indicator shows over both the empty view and
               // the list.
               PullRefreshIndicator(isRefresh, state, Modifier.align(Alignment.TopCenter))
           }
           // Drawn after the content box, so the overlay covers the list while a removal is
           // pending.
           if (removeFav) {
               LoadingUiComponent(scale)
           }
       }
    }

}
