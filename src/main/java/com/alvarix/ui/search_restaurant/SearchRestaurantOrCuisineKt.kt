/*
 * Builds a search screen for restaurants and cuisines that arrive as JSON strings, which Gson
 * parses into lists of Restaurant and Cuisine. SearchRestaurantOrCuisine flattens both lists once
 * into RestaurantNCuisineModel entries. Restaurants are marked with cuisineId -1 and cuisines with
 * id -1, and that marker later picks the navigation route. While the trimmed query is shorter than
 * three characters, the screen shows recent-search chips from preferences and up to five popular
 * cuisines. From three characters on, it shows matching entries through SearchedItem, and tapping
 * one navigates and records it in the recent-search list that RecentSearchList chips offer later.
 */
package com.alvarix.ui.search_restaurant

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextFieldImage
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.getFilters
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.home.CuisineNewList
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay

/**
 * Draws one recent-search entry as a rounded chip whose colours follow a local selected flag; each
 * debounced tap flips the flag and hands the item to onClick. The outer Box adds spacing between
 * chips in the FlowRow, while the caller's modifier is applied to the text itself.
 */
@Composable
fun RecentSearchList(
    scale: Float,
    item: RestaurantNCuisineModel,
    modifier: Modifier = Modifier,
    onClick: (RestaurantNCuisineModel) -> Unit = {},
) {
    // Selection is kept per chip in remembered state, not in the model, so it is not stored in
    // preferences and a freshly composed chip starts unselected.
    var isSelected by remember { mutableStateOf(false) }
    // All three colours derive from the same flag: selected gives a transparent_primary background
    // with primaryColor border and text; unselected gives white, grey and black.
    val bgColor = if (isSelected) transparent_primary else white
    val strokeColor = if (isSelected) primaryColor else grey
    val textColor = if (isSelected) primaryColor else black
    Box(modifier = Modifier.padding(horizontal = (4 * scale).dp, vertical = (4 * scale).dp)) {
        CommonTextViewSize14(
            modifier = modifier
                .clip(RoundedCornerShape((40 * scale).dp))
                .background(bgColor)
                .border(BorderStroke((1 * scale).dp, strokeColor), RoundedCornerShape((40 * scale).dp))
                .padding(horizontal = (8 * scale).dp, vertical = (8 * scale).dp)
                .debounceClickable(800L) {
                    // The flag flips before onClick runs, so the chip is already recoloured when
                    // the caller navigates away.
                    isSelected = !isSelected
                    onClick(item)
                },
            text = item.name.toNonNullString(),
            fontSize = 12.sp * scale,
            color = textColor,
            lineHeight = 21.sp * scale,
            fontFamily = gilroyMediumBoldFont,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Screen entry point; either JSON argument may be null or empty, in which case the matching list
 * is null and its section and search entries are left out. navController is optional, and every
 * navigation and back action is skipped through ?. when it is null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchRestaurantOrCuisine(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
    restaurantJson: String?,
    cuisineJson: String?,
) {
    // Raw text of the search field; its trimmed length decides which view the LazyColumn shows.
    var cuisineSearch by remember { mutableStateOf("") }
    var isCuisineVisible by remember { mutableStateOf(true) }
    // Not wrapped in remember, so the JSON is parsed again each time this function recomposes,
    // such as after a keystroke; the TypeToken carries the generic List type Gson needs to build
    // the element class.
    val restaurantList = if (restaurantJson.isNullOrEmpty()) null else {
        val type = object : TypeToken<List<Restaurant>>() {}.type
        Gson().fromJson<List<Restaurant>>(restaurantJson, type)
    }
    val cuisineList = if (cuisineJson.isNullOrEmpty()) null else {
        val type = object : TypeToken<List<Cuisine>>() {}.type
        Gson().fromJson<List<Cuisine>>(cuisineJson, type)
    }
    val focusRequester = remember { FocusRequester() }
    val filterList = remember { mutableStateListOf<Any>() }
    filterList.clear()
    filterList.addAll(getFilters())
    val myPreferences = MyApp.getPreferences()
    // Flattened, searchable entries; remembered so they survive recomposition, and filled only by
    // the LaunchedEffect below.
    val listOfItems = remember { mutableStateListOf<RestaurantNCuisineModel>() }
    val keyboardController = com.alvarix.utils.keyboardController()
    // Focus the search field, then hide the keyboard shortly after
    LaunchedEffect(focusRequester) {
        // The effect runs after the first composition has been applied, by which time the
        // requester is attached to the text field through its focusRequester modifier.
        focusRequester.requestFocus()
        delay(300)
        keyboardController?.hide()
    }

    // Keyed on Unit, so the list is built once while this screen stays in composition, restaurants
    // first and cuisines after; that order is also the order of the filtered results.
    LaunchedEffect(Unit) {
        if (!restaurantList.isNullOrEmpty()) {
            for (i in restaurantList) {
                val restaurantModel = RestaurantNCuisineModel()
                restaurantModel.id = i.id
                // A cuisineId of -1 marks a restaurant; the click handlers test cuisineId != -1 to
                // choose the cuisine route, else the restaurant menu route.
                restaurantModel.cuisineId = -1
                restaurantModel.name = i.restaurant_name
                // A rating above 0 with a non-empty review count wins, e.g. average_rating 4.5 and
                // total_reviews 12 give "Rated 4.5 with 12 reviews". A null or zero rating falls
                // back to the status: "PreOrder" in any letter case gives "Currently taking
                // pre-order", and "open" gives "Currently open".
                restaurantModel.current_status =
                    if (i.average_rating != null && i.average_rating!! > 0f && i.total_reviews.toNonNullString() != "") {
                        "Rated ${i.average_rating} with ${i.total_reviews} reviews"
                    } else {
                        if (i.currentStatus.equals("preorder", true)) {
                            "Currently taking pre-order"
                        } else {
                            "Currently ${i.currentStatus}"
                        }
                    }
                restaurantModel.image_url = i.image_url.toNonNullString()
                listOfItems.add(restaurantModel)
            }
        }
        if (!cuisineList.isNullOrEmpty()) {
            for (i in cuisineList) {
                val cuisineModel = RestaurantNCuisineModel()
                // An id of -1 marks a cuisine entry; the cuisine's own id goes into cuisineId,
                // which the click handlers put on the restaurant-list route.
                cuisineModel.id = -1
                cuisineModel.cuisineId = i.id
                // Name and image URL are made non-null, and every cuisine gets the fixed subtitle
                // "Cuisine", so its result row always has text to show.
                cuisineModel.name = i.cuisine_name.toNonNullString()
                cuisineModel.current_status = "Cuisine"
                cuisineModel.image_url = i.image_url.toNonNullString()

                listOfItems.add(cuisineModel)
            }
        }
    }
    // WithDesignScale supplies the factor that every size here is multiplied by; with scale 1.5,
    // the 16 dp padding becomes 24 dp and the 14 sp text 21 sp.
    WithDesignScale { scale ->
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(white)
        ) {
            Column {
                Card(
                    modifier = modifier.fillMaxWidth(),
                    shape = RoundedCornerShape((0 * scale).dp),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp),
                ) {
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        modifier = modifier.padding(horizontal = (8 * scale).dp),
                        title = stringResource(id = R.string.search),
                        textAlign = TextAlign.Start,
                        onBackClick = {
                            navController?.navigateUp()
                        },
                        fontSize = 20.sp * scale,
                    )
                }
                Box(modifier = modifier.padding((16 * scale).dp)) {
                    // Edits only update cuisineSearch; the clear icon shows whenever the text is
                    // non-empty, and onClear resets it to empty, which returns the list to the
                    // default view.
                    CommonTextFieldImage(
                        scale = scale,
                        modifier = modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .height((50 * scale).dp)
                            .background(offWhite, RoundedCornerShape((40 * scale).dp)),
                        placeholder = stringResource(id = R.string.search_for_restaurants_cuisines),
                        value = cuisineSearch,
                        singleLine = true,
                        showClearIcon = cuisineSearch.toNonNullString() != "",
                        fontSize = 14.sp * scale,
                        icon = R.drawable.ic_search,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        shape = RoundedCornerShape((40 * scale).dp),
                        onClear = { cuisineSearch = "" },
                        onValueChange = {
                            cuisineSearch = it
                            isCuisineVisible = cuisineSearch.isEmpty()
                        },
                    )
                }
                // weight(1f) gives the list the height left below the header and search field, so
                // it scrolls instead of pushing them off screen.
                LazyColumn(
                    modifier = modifier
                        .weight(1f)
                        .padding(horizontal = (16 * scale).dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Below three characters after trimming, the default view shows; e.g. "  pi "
                    // trims to "pi" (length 2) and keeps recent searches and popular cuisines,
                    // while "piz" switches to results.
                    if (cuisineSearch.trim().length < 3) {
                        // The recent-search list is read from preferences on each recomposition,
                        // so entries added by a result tap appear when the user returns to the
                        // default view.
                        if (myPreferences.getRecentSearchList()!!.isNotEmpty()) {
                            item {
                                CommonTextViewSize14(
                                    modifier = modifier.padding(
                                        start = (8 * scale).dp,
                                        end = (8 * scale).dp,
                                        bottom = (16 * scale).dp
                                    ),
                                    text = stringResource(R.string.your_recent_searches),
                                    fontSize = 14.sp * scale,
                                    lineHeight = 21.sp * scale,
                                    fontFamily = gilroyMediumBoldFont,
                                )
                                // FlowRow wraps the chips onto further lines instead of scrolling
                                // them sideways.
                                FlowRow(horizontalArrangement = Arrangement.spacedBy((1 * scale).dp)) {
                                    myPreferences.getRecentSearchList()!!.forEach {
                                        RecentSearchList(scale, item = it, onClick = { model ->
                                            if (model.cuisineId != -1) {
                                                // The name is passed through Uri.encode because it
                                                // becomes a path segment of the route, where a space
                                                // or "/" would otherwise change the route. Cuisine
                                                // entries go to the restaurant list with cuisineId
                                                // and name; restaurant entries go to the menu with
                                                // id.
                                                navController?.navigate("${NavigationItem.RESTAURANTLIST.route}/${model.cuisineId}/${Uri.encode(model.name)}")
                                            } else {
                                                navController?.navigate("${NavigationItem.RESTAURANT_MENU.route}/${model.id}")
                                            }
                                        })
                                    }
                                }
                            }
                        }
                        item {
                            if (!cuisineList.isNullOrEmpty()) {
                                CommonTextViewSize14(
                                    modifier = modifier.padding(
                                        horizontal = (16 * scale).dp,
                                        vertical = (10 * scale).dp
                                    ),
                                    text = stringResource(R.string.popular_cuisines),
                                    fontSize = 14.sp * scale,
                                    lineHeight = 21.sp * scale,
                                    fontFamily = gilroyMediumBoldFont,
                                )
                                LazyRow(horizontalArrangement = Arrangement.spacedBy((1 * scale).dp)) {
                                    // take(5) limits the row to the first five cuisines in list
                                    // order, or fewer when the list is shorter.
                                    itemsIndexed(cuisineList.take(5)) { _, cuisine ->
                                        CuisineNewList(scale, cuisine) {
                                            navController?.navigate("${NavigationItem.RESTAURANTLIST.route}/${it.id}/${Uri.encode(it.cuisine_name)}")
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        item {
                            // All results are built inside one item, so the whole filtered list is
                            // composed together rather than lazily row by row.
                            val finalList = if (cuisineSearch.trim().isNotEmpty()) {
                                listOfItems.filter {
                                    // Matching drops every space from both the name and the query
                                    // and ignores case, e.g. the query "zz ah" matches "Pizza Hut"
                                    // because "PizzaHut" contains "zzah".
                                    val name = it.name.toNonNullString().trim().replace(" ", "")
                                    name.contains(cuisineSearch.trim().replace(" ", ""), true)
                                }
                            } else listOfItems
                            if (finalList.isNotEmpty()) {
                                finalList.forEach {
                                    SearchedItem(scale, it, onClick = { model ->
                                        if (model.cuisineId != -1) {
                                            navController?.navigate("${NavigationItem.RESTAURANTLIST.route}/${model.cuisineId}/${Uri.encode(model.name)}")
                                        } else {
                                            navController?.navigate("${NavigationItem.RESTAURANT_MENU.route}/${model.id}")
                                        }
                                        val recentSearchList = myPreferences.getRecentSearchList()
                                        if (recentSearchList != null && recentSearchList.size == 0) {
                                            myPreferences.addRecentSearchItem(model)
                                        } else {
                                            val alreadyAdded = myPreferences.getRecentSearchList()?.contains(model)
                                            if (!alreadyAdded!!) {
                                                myPreferences.addRecentSearchItem(model)
                                            }
                                        }
                                    })
                                }
                            } else {
                                // Empty state, shown in place of the results when no entry matches
                                // the query.
                                Box(modifier = modifier.weight(1f)) {
                                    Column {
                                        Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_shape),
                                                contentDescription = null,
                                                modifier = modifier.size((200 * scale).dp)
                                            )
                                            // Drawn after the shape image inside the same Box, so
                                            // the illustration sits on top of it, aligned to the
                                            // bottom centre.
                                            Image(
                                                painter = painterResource(id = R.drawable.ic_empty_restaurant),
                                                contentDescription = null,
                                                modifier = modifier.align(Alignment.BottomCenter)
                                            )
                                        }
                                        CommonTextViewSize16(
                                            modifier = modifier
                                                .fillMaxWidth()
                                                .padding(top = (50 * scale).dp),
                                            text = "Oops! nothing found",
                                            fontSize = 18.sp * scale,
                                            fontWeight = FontWeight(500),
                                            fontFamily = gilroySemiFont,
                                            textAlign = TextAlign.Center,
                                        )
                                        CommonTextViewSize16(
                                            modifier = modifier
                                                .alpha(0.5f)
                                                .padding((10 * scale).dp),
                                            text = "Try another search or explore our featured options.",
                                            fontSize = 18.sp * scale,
                                            fontWeight = FontWeight(500),
                                            fontFamily = gilroySemiFont,
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One result row: a 35 by 35 rounded thumbnail followed by the name and a faded subtitle. The
 * whole row is clickable and hands its item to onClick.
 */
@Composable
fun SearchedItem(
    scale: Float,
    item: RestaurantNCuisineModel,
    modifier: Modifier = Modifier,
    onClick: (RestaurantNCuisineModel) -> Unit = {},
) {
    Row(
        modifier = modifier
            .debounceClickable(800L) {
                onClick(item)
            }
            .padding(bottom = (8 * scale).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MarginHorizontal(4, scale)
        Box(
            modifier = modifier
                .width((35 * scale).dp)
                .height((35 * scale).dp)
                .clip(RoundedCornerShape((8 * scale).dp))
                .background(transparent_primary)
        ) {
            // Coil loads image_url asynchronously; the app logo shows while loading and when
            // loading fails, and Crop fills the clipped square without distortion.
            AsyncImage(
                model = item.image_url,
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.app_logo1),
                error = painterResource(id = R.drawable.app_logo1),
                contentScale = ContentScale.Crop,
            )
        }
        MarginHorizontal(8, scale)
        // weight(1f) gives the text column the row width left after the thumbnail and margins.
        Column(modifier = modifier.weight(1f)) {
            CommonTextViewSize14(
                text = item.name.toNonNullString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp * scale,
            )
            // current_status holds the subtitle built while flattening: a rating line or status
            // text for restaurants, "Cuisine" for cuisines.
            CommonTextViewSize14(
                modifier = modifier.alpha(.5f),
                text = item.current_status.toNonNullString(),
                fontSize = 12.sp * scale,
                lineHeight = 21.sp * scale,
                textAlign = TextAlign.Start,
            )
        }
    }
}
