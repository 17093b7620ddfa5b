/*
 * Builds the home screen in Compose: two view models load the home data and the user's recent
 * orders, and one LazyColumn shows the results. HomePage runs the flow. One effect sends both
 * requests. A second copies a successful home response into HomePageViewModel, preferences and
 * MyApp. A third keeps only active orders and opens the order socket for the newest one's
 * business. Cuisine chips and the AllCuisines sheet flip Cuisine.isSelected, and selectedCuisines
 * rebuilt from those flags filters the restaurant list. RestaurantList draws each card and reports
 * favourite taps to HomePage, which sends them to the API and updates favouriteIds.
 */
package com.alvarix.ui.home

import android.util.Log
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderHistory
import com.alvarix.ui.all_cuisines.AllCuisines
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.offWhite
import com.google.gson.Gson
import resource.ResourceStatus
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.model.Cuisine
import com.alvarix.model.Postcode
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MultiStyleText
import com.alvarix.ui.common_widget.TruncateText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_grey
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

/**
 * A pill-shaped cuisine chip. A tap flips isSelected on the passed Cuisine object, adds it to or
 * removes it from cuisineList to match, then calls onClick with the same object. The caller can
 * therefore read the selection either from that list or from the flags. HomePage reads the flags
 * and leaves cuisineList at its empty default.
 */
@Composable
fun CuisineNewList(
    scale: Float,
    cuisine: Cuisine = Cuisine(),
    modifier: Modifier = Modifier,
    cuisineList: ArrayList<Cuisine> = arrayListOf(),
    onClick: (Cuisine) -> Unit = { _ -> },
) {
    // Flips on every tap. This gives the chip a Compose state change to recompose on, so it
    // redraws with the colours for the new cuisine.isSelected value.
    var pressedState by remember { mutableStateOf(false) }

    // Selected chips fill with primaryColor and the rest with light grey. The same colour is used
    // for the border below, so the border blends into the fill.
    val backgroundColor =
        if (pressedState) {
            if (cuisine.isSelected) {
                primaryColor
            } else {
                colorResource(R.color.grey_F8F8F8)
            }
        } else {
            if (cuisine.isSelected) {
                primaryColor
            } else {
                colorResource(R.color.grey_F8F8F8)
            }
        }

    // Text is white on the primary fill and mateBlack on the grey fill, so it keeps contrast in
    // either state.
    val txtColor = if (pressedState) {
        if (cuisine.isSelected) {
            white
        } else {
            mateBlack
        }
    } else {
        if (cuisine.isSelected) {
            white
        } else {
            mateBlack
        }
    }

    // Modifier order sets the layout: the first 6dp padding sits outside the pill, and the
    // vertical 10dp padding after background and border sits inside it. Every size is multiplied
    // by scale, so at scale 1.5 the chip is 105dp wide.
    Column(
        modifier = Modifier
            .width(70.dp * scale)
            .padding(6.dp * scale)
            .background(
                backgroundColor, RoundedCornerShape(40.dp * scale)
            )
            .border(
                1.dp * scale, backgroundColor, RoundedCornerShape(40.dp * scale)
            )
            .padding(vertical = 10.dp * scale)
            .clickable {
                Log.e("itemViewState", "itemViewState " + cuisine.isSelected)
                // The flag is flipped first so that the list update and onClick both see the new
                // state. HomePage's onClick rebuilds its selection from these flags, so reversing
                // the order would leave it one tap behind.
                cuisine.isSelected = !cuisine.isSelected
                pressedState = !pressedState
                if (cuisine.isSelected) {
                    cuisineList.add(cuisine)
                } else {
                    cuisineList.remove(cuisine)
                }
                onClick(cuisine)
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The app logo shows while the image loads and when it fails. The image is cropped into a
        // 40dp circle over a translucent primary background.
        AsyncImage(
            cuisine.image_url,
            "",
            modifier = Modifier
                .size(40.dp * scale)
                .clip(RoundedCornerShape(40.dp * scale))
                .background(primaryColor.copy(alpha = 0.4f)),
            placeholder = painterResource(R.drawable.app_logo1),
            error = painterResource(R.drawable.app_logo1),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(6.dp * scale))

        // The label uses the caller's modifier rather than the Column's, so a modifier passed in
        // only pads the text. The name is cut by TruncateText and also limited to one ellipsised
        // line.
        Text(
            modifier = modifier.padding(horizontal = 6.dp * scale),
            text = TruncateText(cuisine.cuisine_name.toNonNullString(), 7),
            fontSize = (12 * scale).sp,
            fontFamily = gilroyMediumBoldFont,
            fontWeight = FontWeight(500),
            color = txtColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * A card for one restaurant: banner, status overlay, active offers, favourite heart, name, rating,
 * cuisine names, time, distance and minimum order. isFullWidth picks a width-filling card with a
 * shadow for the vertical list, or a fixed 280dp card for horizontal rows. Taps are reported
 * through onClick and onFavouriteClick; the card changes no list itself.
 */
@Composable
fun RestaurantList(
    scale: Float,
    restaurant: Restaurant,
    favouriteIds: List<Int> = listOf(),
    cuisineList: List<Cuisine>,
    modifier: Modifier = Modifier,
    isFullWidth: Boolean = false,
    onClick: () -> Unit = {},
    onFavouriteClick: (Restaurant, Boolean) -> Unit = { _, _ -> }
) {
    val interactionSource = remember { MutableInteractionSource() }

    // The heart depends only on whether favouriteIds holds this restaurant's id. HomePage passes
    // the view model's list and edits it on a tap, so the heart changes when the card recomposes.
    val imagebg = if (favouriteIds.contains(restaurant.id)) {
        R.drawable.ic_favourite_heart
    } else {
        R.drawable.ic_unfavourite_heart
    }

    // restaurant_cuisine is read as a comma-separated list of cuisine ids; for example "3, 7,,12"
    // becomes ["3", "7", "12"]. A null value gives an empty list, so no cuisine names are shown.
    val cuisineStr = restaurant.restaurant_cuisine?.split(",")
        ?.map { it.trim() }?.filter { it.isNotEmpty() } ?: listOf()

    // Keeps the known cuisines whose id is in that list and joins their names in cuisineList
    // order. With Thai (id 3) and Pizza (id 12), the result is "Thai • Pizza". Each entry must
    // parse as an Int, because toInt throws NumberFormatException otherwise.
    val cuisineTxts = cuisineList.filter { cuisine -> cuisineStr.any { it.toInt() == cuisine.id } }
        .joinToString(" • ") { it.cuisine_name.toString() }

    // Starts from the favourite state shown now. The heart's tap handler flips it and passes the
    // new value to onFavouriteClick.
    var isFavoriteImage = imagebg == R.drawable.ic_favourite_heart

    // The offer pill gets a grey backing only when the restaurant has at least one offer of any
    // status; otherwise the background colour is left unspecified.
    val toplayer = if (restaurant.offer_texts.orEmpty().size > 0) transparent_grey else Color.Unspecified

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Both layouts clip to 20dp corners, cap the height at 230dp and ignore repeat taps within
        // 600ms. The full-width layout adds a shadow. The row layout is 280dp wide with 16dp end
        // padding, which spaces neighbouring cards in a LazyRow.
        Card(
            modifier = if (isFullWidth)
                Modifier.fillMaxWidth()
                    .padding(start = 2.dp * scale, top = 6.dp * scale, end = 2.dp * scale, bottom = 6.dp * scale)
                    .shadow(
                        elevation = 4.dp * scale,
                        shape = RoundedCornerShape(20.dp * scale),
                        spotColor = white.copy(alpha = 0.5f)
                    )
                    .heightIn(max = 230.dp * scale)
                    .clip(RoundedCornerShape(20.dp * scale))
                    .debounceClickable(600L) {
                        onClick()
                    }
            else
                Modifier
                    .width(280.dp * scale)
                    .padding(start = 2.dp * scale, top = 6.dp * scale, end = 16.dp * scale, bottom = 6.dp * scale)
                    .heightIn(max = 230.dp * scale)
                    .clip(RoundedCornerShape(20.dp * scale))
                    .debounceClickable(600L) {
                        onClick()
                    },
            shape = RoundedCornerShape(20.dp * scale),
            colors = CardDefaults.cardColors(containerColor = white),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp * scale
            )
        ) {
            // Stacks three layers in order: the banner image, a darkening overlay with the status
            // text, then the offer and heart row on top.
            Box(modifier = Modifier.fillMaxWidth()) {
                AsyncImage(
                    model = restaurant.promotion,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth().height(150.dp * scale),
                    placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                    error = painterResource(R.drawable.restaurant_banner_placeholder),
                    contentScale = ContentScale.Crop
                )

                // Matches currentStatus without regard to case. "closed" shows "Currently Closed",
                // "preorder" or "pre-order" shows "Taking pre-order", and any other value,
                // including null, shows an empty string.
                val txt_left_top = when {
                    restaurant.currentStatus.equals("closed", ignoreCase = true) -> {
                        "Currently Closed"
                    }

                    restaurant.currentStatus.equals("preorder", ignoreCase = true) || restaurant.currentStatus.equals("pre-order", ignoreCase = true) -> {
                        "Taking pre-order"
                    }

                    else -> {
                        ""
                    }
                }
                // The 20% black overlay is drawn over every banner, even when the status text is
                // empty, so the white offer text and heart stay readable.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(150.dp * scale)
                        .background(black.copy(alpha = 0.2f)),
                ) {
                    CommonTextViewSize16(
                        Modifier.align(Alignment.Center),
                        txt_left_top,
                        16.sp * scale,
                        FontWeight(600),
                        white,
                        textAlign = TextAlign.Center
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp * scale),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only offers with status "1" are kept, and their names are joined with the
                    // default ", " separator. Offers A (status "1"), B (status "0") and C (status
                    // "1") give "A, C", and no active offers gives "". offer_name must be non-null
                    // on every active offer, because !! throws otherwise.
                    val offerTxt = restaurant.offer_texts.orEmpty().filter { it.status == "1" }
                        .takeIf { it.isNotEmpty() }
                        ?.joinToString { it.offer_name!! } ?: ""

                    // With active offers, the weighted marquee text scrolls if it is too long.
                    // Without them, a weighted Spacer takes the free width, so the heart stays at
                    // the right edge either way.
                    if (offerTxt.toNonNullString() != "") {
                        Text(
                            text = offerTxt,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .basicMarquee()
                                .background(toplayer, RoundedCornerShape(18.dp * scale))
                                .padding(horizontal = 8.dp * scale, vertical = 2.dp * scale),
                            color = white,
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(400),
                            fontFamily = gilroyNormalFont,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    MarginHorizontal(5, scale)
                    Image(
                        painter = painterResource(imagebg),
                        contentDescription = "Favourite Image",
                        modifier = Modifier
                            .debounceClickable(300L) {
                                // Passes the flipped state. HomePage turns true into is_favourite
                                // "1" and false into "0" in its API request.
                                isFavoriteImage = !isFavoriteImage
                                Log.e("Favclicked::", isFavoriteImage.toString())
                                onFavouriteClick(restaurant, isFavoriteImage)
                            }
                            .background(transparent_white, RoundedCornerShape(20.dp * scale))
                            .size(30.dp * scale, 30.dp * scale)
                            .padding(6.dp * scale)
                    )
                }
            }

            Column(
                modifier = Modifier.padding(
                    start = 12.dp * scale,
                    top = 8.dp * scale,
                    end = 12.dp * scale,
                    bottom = 8.dp * scale
                )
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = restaurant.restaurant_name.toNonNullString(),
                        modifier = Modifier.weight(0.8f, fill = true),
                        color = mateBlack,
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroySemiFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier
                            .background(primaryColor, RoundedCornerShape(18.dp * scale))
                            .padding(horizontal = 8.dp * scale),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_star_filled),
                            contentDescription = "",
                            modifier = Modifier.size(12.dp * scale),
                            tint = white
                        )
                        // A missing rating is shown as "0.0" instead of blank.
                        val rating = restaurant.average_rating?.toString() ?: "0.0"
                        CommonTextViewSize14(
                            Modifier.padding(start = 4.dp * scale, top = 2.dp * scale, end = 4.dp * scale),
                            rating,
                            12.sp * scale,
                            FontWeight(400),
                            white,
                            21.sp * scale,
                            fontFamily = gilroyNormalFont,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                Text(
                    text = cuisineTxts,
                    modifier = Modifier.padding(end = 30.dp * scale).alpha(0.5f),
                    color = mateBlack,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(R.drawable.ic_time),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(5.dp * scale))
                        // estimate_time is shown with a " min" suffix, so 30 shows as "30 min". A
                        // 3dp dot separates it from the distance.
                        Text(
                            text = restaurant.estimate_time.toNonNullString() + " min",
                            color = colorResource(R.color.black_1C1C1C),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroyNormalFont
                        )
                        Spacer(modifier = Modifier.width(4.dp * scale))
                        Box(
                            modifier = Modifier
                                .size(3.dp * scale)
                                .background(colorResource(R.color.black_1C1C1C), CircleShape)
                        )
                        Spacer(modifier = Modifier.width(4.dp * scale))
                        Text(
                            text = "${restaurant.distance} miles",
                            color = colorResource(R.color.black_1C1C1C),
                            fontSize = 12.sp * scale,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroyNormalFont
                        )
                    }

                    // Shows the app-wide currency symbol and the minimum order amount as two
                    // differently styled parts on a grey pill at the right of the row.
                    MultiStyleText(
                        Modifier
                            .background(colorResource(R.color.grey_F8F8F8), RoundedCornerShape(20.dp * scale))
                            .padding(horizontal = 10.dp * scale, vertical = 2.dp * scale),
                        MyApp.currencySymbol,
                        mateBlack,
                        " ${restaurant.minimum_order} min.",
                        mateBlack,
                        12.sp * scale,
                        FontWeight(400),
                        gilroySemiFont,
                        gilroyNormalFont
                    )
                }
            }
        }
    }
}

/**
 * Builds a one-line address. A non-null postcode takes precedence over location, and when both are
 * null the result is "". For example, street "1 High St", post_town "Leeds" and a null post_code
 * give "1 High St, Leeds, ", which is trimmed to "1 High St, Leeds".
 */
fun displayAddress(postcode: Postcode?, location: AddressModel?): String {
    val str = StringBuilder()

    // Appends the value followed by a separator, skipping empty values
    fun appendNonEmpty(value: String) {
        // Blank parts are skipped, so no empty segment leaves a doubled ", , " in the result.
        if (value.toNonNullString().isNotEmpty()) {
            str.append(value)
            str.append(", ")
        }
    }

    if (postcode != null) {
        if (postcode.street != null) appendNonEmpty(postcode.street!!)
        if (postcode.post_town != null) appendNonEmpty(postcode.post_town!!)
        // The post code is appended last and without a separator, because it ends the address.
        if (postcode.post_code != null) str.append(postcode.post_code)
        // trimEnd removes the ", " left by the last appended part when the post code was null.
        return str.toString().trimEnd(',', ' ')
    }
    if (location != null) {
        // flatNo, address and zipcode are joined in that order with ", ", and any empty part is
        // skipped.
        appendNonEmpty(location.flatNo)
        appendNonEmpty(location.address)
        appendNonEmpty(location.zipcode)
        return str.toString().trimEnd(',', ' ')
    }
    return ""
}

/**
 * The home page: the address and search bar, banners, cuisines, the last active order, popular
 * restaurants and every restaurant near the saved postcode. The lists it loads are also kept on
 * MyApp and in preferences, where the explore, restaurant list and favourite pages read them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomePage(
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel(),
    homePageViewModel: HomePageViewModel = hiltViewModel(),
) {
    val preferences = MyApp.ourInstance.myPreferences
    // observeAsState yields null until the LiveData first emits. The render code below treats null
    // the same as LOADING.
    val homePageResource by baseViewModel.fetchHomePageData.observeAsState()
    val lastOrderResource by homePageViewModel.getOrder.observeAsState()
    // Filled from two sources, the orders API result and the socket callback, and each one
    // replaces the whole list.
    val lastOrders = remember { mutableStateListOf<OrderHistory>() }
    // Refilled with the selected cuisines after a chip tap or the sheet's Done; restaurants are
    // filtered by them.
    val selectedCuisines = remember { mutableStateListOf<Cuisine>() }
    var showAllCuisines by remember { mutableStateOf(false) }
    // skipPartiallyExpanded makes the cuisine sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Runs once when HomePage enters composition. A missing postcode or user id is sent as an
    // empty string. Last orders are requested only for a logged-in user.
    LaunchedEffect(Unit) {
        baseViewModel.fetchHomePageDataApi(
            preferences.getCurrentPostcode()?.post_code.toNonNullString(),
            preferences.getLoggedInUser()?.id?.toString().toNonNullString()
        )
        preferences.getLoggedInUser()?.let { homePageViewModel.callGetLastOrders("1", "1", it.id.toString()) }
    }
    // Order status changes arriving over the socket replace the orders shown.
    DisposableEffect(Unit) {
        // The view model calls this with fresh orders from the socket. It writes into this
        // screen's list, so it must be detached on dispose.
        homePageViewModel.onLastOrderUpdated = { orders ->
            lastOrders.clear()
            lastOrders.addAll(orders)
        }
        // Clearing the callback before disconnecting stops the view model from writing into the
        // list of a screen that has left composition.
        onDispose {
            homePageViewModel.onLastOrderUpdated = null
            homePageViewModel.disconnectSocket()
        }
    }
    // Runs each time homePageResource changes, but copies data only on SUCCESS with a non-null
    // body. The view model lists are set first, then preferences and MyApp for the other pages,
    // and setHomeRendered(true) comes last.
    LaunchedEffect(homePageResource) {
        val data = homePageResource?.data
        if (homePageResource?.status == ResourceStatus.SUCCESS && data != null) {
            homePageViewModel.setBanners(data.banners)
            homePageViewModel.setCuisines(data.cuisines)
            homePageViewModel.setAllRestaurants(data.restaurants)
            homePageViewModel.setPopularRestaurants(data.popular_restaurants)
            homePageViewModel.addFavouriteList(data.favourite_restaurants)
            preferences.setCuisinesList(data.cuisines)
            MyApp.ourInstance.listOfAllRestaurants = data.restaurants
            // The favourites are stored on MyApp as a new ArrayList, so later edits to that list
            // do not touch the response object.
            MyApp.ourInstance.listOfAllFavRestaurants = ArrayList(data.favourite_restaurants)
            baseViewModel.setHomeRendered(true)
        }
    }
    // Only orders still in progress are shown; the newest one's business opens the order socket, once: the updates it
    // brings change lastOrderResource again, and reopening the socket then could miss the next one.
    var socketBusinessId by remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(lastOrderResource) {
        if (lastOrderResource?.status == ResourceStatus.SUCCESS) {
            // isOrderActive decides which statuses count as in progress. A null orderhistory gives
            // an empty list and clears the shown orders.
            val active = lastOrderResource?.data?.orderhistory.orEmpty().filter { homePageViewModel.isOrderActive(it.status) }
            lastOrders.clear()
            lastOrders.addAll(active)
            // With socketBusinessId null and a newest active order from business 5, the socket
            // opens and 5 is stored. A later success whose first order is still from business 5
            // skips this block, while business 8 would open it again.
            active.firstOrNull()?.restaurant?.business?.takeIf { it.id != socketBusinessId }?.let {
                socketBusinessId = it.id
                homePageViewModel.initializeSocket(it)
            }
        }
    }

    // This is the view model's own list. onFavouriteClick edits it in place, and every
    // RestaurantList reads it to choose its heart.
    val favouriteIds = homePageViewModel.listOfFavRestaurants
    // Opens the restaurant's menu page, with the restaurant id as the last route segment.
    val onRestaurantClick: (Restaurant) -> Unit = { navController.navigate("${NavigationItem.RESTAURANT_MENU.route}/${it.id}") }
    // A guest is sent to sign in; otherwise the change is sent and shown at once.
    val onFavouriteClick: (Restaurant, Boolean) -> Unit = { restaurant, isFavourite ->
        if (preferences.getLoggedInUser() == null) {
            navController.navigate(NavigationItem.Login.route)
        } else {
            baseViewModel.callFavouriteActionApi(
                hashMapOf(
                    "restaurant_id" to restaurant.id.toString(),
                    "customer_id" to preferences.getLoggedInUser()?.id.toString(),
                    "is_favourite" to if (isFavourite) "1" else "0"
                )
            )
            // The list is updated right after the request is made, without looking at any
            // response. MyApp then gets a new copy, so the other pages see the change.
            if (isFavourite) favouriteIds.add(restaurant.id) else favouriteIds.remove(restaurant.id)
            MyApp.ourInstance.listOfAllFavRestaurants = ArrayList(favouriteIds)
        }
    }

    // WithDesignScale supplies the scale factor that every dp and sp size below is multiplied by.
    WithDesignScale { scale ->
        if (homePageResource == null || homePageResource?.status == ResourceStatus.LOADING) {
            HomePageShimmerEffect(scale)
            return@WithDesignScale
        }
        val cuisines = homePageViewModel.listOfCuisines
        // Ids are compared as strings against the trimmed split entries. With 3 and 7 selected, a
        // restaurant with "7,12" is kept and one with "12" is dropped. With nothing selected,
        // every restaurant is kept.
        val selectedIds = selectedCuisines.map { it.id.toString() }
        val restaurants = homePageViewModel.listOfRestaurants.filter { restaurant ->
            selectedIds.isEmpty() || restaurant.restaurant_cuisine.toNonNullString().split(",").any { it.trim() in selectedIds }
        }
        // The sections in order are: address and search, banners, cuisines, active orders, popular
        // restaurants, and all restaurants.
        LazyColumn(modifier = Modifier.fillMaxSize().background(white)) {
            item {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp * scale, top = 16.dp * scale, end = 20.dp * scale)
                        .debounceClickable(500L) { navController.navigate(NavigationItem.POST_CODE.route) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.ic_location_pin), contentDescription = null)
                    MarginHorizontal(8, scale)
                    CommonTextViewSize14(
                        text = displayAddress(preferences.getCurrentPostcode(), preferences.getCurrentAddress()),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale
                    )
                }
                // The search page gets every restaurant and cuisine as JSON route arguments.
                CommonTextViewSize14(
                    modifier = Modifier
                        .padding(20.dp * scale)
                        .fillMaxWidth()
                        .background(offWhite, RoundedCornerShape(40.dp * scale))
                        .debounceClickable(800L) {
                            // The search page gets the unfiltered restaurant list and all
                            // cuisines. Uri.encode keeps each JSON string inside a single route
                            // segment, even though it contains slashes and braces.
                            val restaurantJson = Uri.encode(Gson().toJson(homePageViewModel.listOfRestaurants.toList()))
                            val cuisineJson = Uri.encode(Gson().toJson(cuisines.toList()))
                            navController.navigate("${NavigationItem.RESTAURANT_SEARCH.route}/$restaurantJson/$cuisineJson")
                        }
                        .padding(horizontal = 20.dp * scale, vertical = 14.dp * scale)
                        .alpha(0.5f),
                    text = stringResource(R.string.search_for_restaurants_cuisines),
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale
                )
            }
            // The banner row is left out when there are no banners. A banner opens a menu only
            // when it carries a restaurant_id.
            if (homePageViewModel.listOfBanners.isNotEmpty()) {
                item {
                    LazyRow(modifier = Modifier.padding(horizontal = 20.dp * scale)) {
                        items(homePageViewModel.listOfBanners) { banner ->
                            AsyncImage(
                                banner.image_url,
                                banner.title,
                                modifier = Modifier
                                    .padding(end = 12.dp * scale)
                                    .size(280.dp * scale, 130.dp * scale)
                                    .clip(RoundedCornerShape(20.dp * scale))
                                    .clickable { banner.restaurant_id?.let { navController.navigate("${NavigationItem.RESTAURANT_MENU.route}/$it") } },
                                placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                                error = painterResource(R.drawable.restaurant_banner_placeholder),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
            item {
                // "See all" only sets the flag; the sheet itself is shown at the end of this
                // block.
                SectionHeader(scale, stringResource(R.string.cuisines), "See all") { showAllCuisines = true }
                LazyRow(modifier = Modifier.padding(horizontal = 14.dp * scale)) {
                    items(cuisines) { cuisine ->
                        CuisineNewList(scale, cuisine) {
                            selectedCuisines.clear()
                            selectedCuisines.addAll(cuisines.filter { it.isSelected })
                        }
                    }
                }
            }
            // Each active order is its own list row. Tapping it opens order tracking for that
            // order's id.
            items(lastOrders) { order ->
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp * scale, vertical = 8.dp * scale)
                        .fillMaxWidth()
                        .background(primaryColor, RoundedCornerShape(16.dp * scale))
                        .debounceClickable(800L) { navController.navigate("${NavigationItem.TRACK_ORDER.route}/${order.id}") }
                        .padding(16.dp * scale),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    CommonTextViewSize16(text = "Order #${order.order_number.toNonNullString()}", fontSize = 16.sp * scale, color = white)
                    CommonTextViewSize14(text = order.status.toNonNullString(), fontSize = 14.sp * scale, color = white, lineHeight = 21.sp * scale)
                }
            }
            // Popular restaurants use the fixed-width card in a horizontal row and are not
            // filtered by the selected cuisines.
            if (homePageViewModel.popularRestaurant.isNotEmpty()) {
                item {
                    SectionHeader(scale, "Popular restaurants")
                    LazyRow(modifier = Modifier.padding(start = 20.dp * scale)) {
                        items(homePageViewModel.popularRestaurant) { restaurant ->
                            RestaurantList(scale, restaurant, favouriteIds, cuisines, onClick = { onRestaurantClick(restaurant) }, onFavouriteClick = onFavouriteClick)
                        }
                    }
                }
            }
            item { SectionHeader(scale, "All restaurants") }
            // This list is the cuisine-filtered one, drawn with full-width cards.
            items(restaurants) { restaurant ->
                RestaurantList(
                    scale, restaurant, favouriteIds, cuisines,
                    modifier = Modifier.padding(horizontal = 18.dp * scale),
                    isFullWidth = true,
                    onClick = { onRestaurantClick(restaurant) },
                    onFavouriteClick = onFavouriteClick
                )
            }
        }
        // Done replaces the view model's cuisines with the sheet's list and rebuilds the selection
        // from its flags. Dismissing the sheet only hides it and keeps the current selection.
        if (showAllCuisines) {
            AllCuisines(
                sheetState = sheetState,
                onDismiss = { showAllCuisines = false },
                onDoneClick = { list ->
                    homePageViewModel.setCuisines(list)
                    selectedCuisines.clear()
                    selectedCuisines.addAll(list.filter { it.isSelected })
                    showAllCuisines = false
                },
                cuisineList = cuisines
            )
        }
    }
}

/**
 * A section title, with an optional clickable action on the right that is drawn only when action
 * is not empty, as with "See all" for cuisines.
 */
@Composable
private fun SectionHeader(scale: Float, title: String, action: String = "", onAction: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp * scale, top = 20.dp * scale, end = 20.dp * scale, bottom = 8.dp * scale),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CommonTextViewSize16(text = title, fontSize = 20.sp * scale, fontFamily = gilroySemiFont)
        if (action.isNotEmpty()) {
            CommonTextViewSize14(
                modifier = Modifier.clickable { onAction() },
                text = action,
                fontSize = 14.sp * scale,
                color = primaryColor,
                lineHeight = 21.sp * scale
            )
        }
    }
}
