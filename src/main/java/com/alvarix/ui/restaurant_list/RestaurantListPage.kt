/*
 * Builds a scrolling list of restaurant cards from the app-wide restaurant and favourite lists
 * held on MyApp.ourInstance, narrowed by a filter value. RestaurantListPage copies those lists and
 * the cached cuisines into Compose state each time its body runs, filters the restaurants, and
 * renders one PopularRestaurantRow per match. Each row resolves its cuisine ids to names, joins
 * active offers into a scrolling banner, and draws a heart that reports the toggled favourite
 * state through a callback. The page routes that callback into updateFavouriteView, which builds a
 * request map and hands it to BaseViewModel.callFavouriteActionApi. A second PopularRestaurantRow
 * overload draws the same card for FavouriteRst items.
 */
package com.alvarix.ui.restaurant_list

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRst
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MultiStyleText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.transparent_grey
import com.alvarix.ui.theme.transparent_white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.keyboardController
import java.util.HashMap

/**
 * Renders the restaurants that match filterText in a LazyColumn whose sizes come from
 * WithDesignScale. A favourite tap in any row writes the restaurant id and the new state into this
 * page's remembered holders, then calls updateFavouriteView, which reads them back.
 */
@Composable
fun RestaurantListPage(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    filterText: String = "",
    searchText: String = "",
    baseViewModel: BaseViewModel
) {
    val search = remember { mutableStateOf("") }
    // Declared var because the filter branches below replace the remembered list with a fresh
    // state list from toMutableStateList. If listOfAllRestaurants is null, it stays the remembered
    // list, which has just been cleared, so the page shows no rows.
    var restaurantList = remember { mutableStateListOf<Restaurant>() }
    val allRestaurants = remember { mutableStateListOf<Restaurant>() }
    // Holds the tapped restaurant's id as text. updateFavouriteView sends it as restaurant_id and
    // sends nothing while it is empty.
    val stringUrl = remember { mutableStateOf("") }
    // Ids handed to every row so each can choose a filled or outline heart.
    val favouriteIds = remember { mutableStateListOf<Int>() }
    val myPreferences = MyApp.ourInstance.myPreferences
    val favList = remember { mutableStateOf(false) }
    // The state the row reported after its toggle. updateFavouriteView turns it into is_favourite
    // "1" or "0".
    val myFav = remember { mutableStateOf(false) }
    // updateFavouriteView sets this to true once it has passed a request to the view model.
    val isFavstatus = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    val cuisines = remember { mutableStateListOf<Cuisine>() }
    val keyboardController = keyboardController()
    // The body reruns on every composition, so each list is cleared before it is refilled. Without
    // the clear, each pass would append another full copy of getCuisinesList.
    cuisines.clear()
    cuisines.addAll(myPreferences.getCuisinesList())
    restaurantList.clear()
    // When the global list is null, allRestaurants keeps whatever it held from an earlier pass,
    // and restaurantList stays empty.
    if (MyApp.ourInstance.listOfAllRestaurants != null) {
        allRestaurants.clear()
        allRestaurants.addAll(MyApp.ourInstance.listOfAllRestaurants!!)
        // A filterText of "0" selects restaurants flagged is_new == "1". Any other value is a
        // case-insensitive match against each trimmed id in the comma-separated restaurant_cuisine.
        if (filterText != "0") {
            // Example: restaurant_cuisine "3, 12,7" splits into "3", " 12" and "7". With
            // filterText "12", the trimmed " 12" equals it, so the restaurant is kept. With
            // filterText "1" nothing matches, because each whole id is compared, not a substring.
            restaurantList = allRestaurants.filter {
                it.restaurant_cuisine.toNonNullString().split(",")
                    .any { id -> id.trim().equals(filterText.toNonNullString(), true) }
            }.toMutableStateList()
        } else {
            // is_new is compared as the string "1". Any other value, null included, leaves the
            // restaurant out.
            restaurantList = allRestaurants.filter {
                it.is_new == "1"
            }.toMutableStateList()
        }
    }
    // Unlike allRestaurants, favouriteIds is cleared only inside this branch. A null favourites
    // list therefore keeps the ids from the previous pass.
    if (MyApp.ourInstance.listOfAllFavRestaurants != null) {
        favouriteIds.clear()
        favouriteIds.addAll(MyApp.ourInstance.listOfAllFavRestaurants!!)
    }
    // The scale from WithDesignScale is passed to each row as cornerRadius, and the row multiplies
    // every dp and sp by it.
    WithDesignScale { scale ->
        LazyColumn(modifier = modifier) {
            // No key is given, so items are tracked by position. In the favourite callback, the id
            // and the flag are written to state before updateFavouriteView runs, because that
            // function reads them from those holders rather than from arguments.
            items(restaurantList) { restaurant ->
                PopularRestaurantRow(
                    scale,
                    restaurant,
                    favouriteIds,
                    cuisineList = cuisines,
                    onFavouriteClick = { rst, isFavourite ->
                        stringUrl.value = rst.id.toString()
                        myFav.value = isFavourite
                        updateFavouriteView(myPreferences, baseViewModel, stringUrl, myFav, isFavstatus)
                    }
                )
            }
        }
    }
}

/**
 * Returns ten RestaurantModel entries with ids 0 through 9 (the range 0..9 is inclusive). Every
 * other field holds the same fixed values in each entry.
 */
private fun getPopularRestaurantList(): MutableList<RestaurantModel> {
    val list = mutableListOf<RestaurantModel>()
    for (i in 0..9) {
        list += RestaurantModel(
            i,
            restaurantName = "Nightmare Restaurant",
            rating = "4.6",
            cuisine = "India",
            types = "Fish & Chips",
            time = "25-30 min",
            distance = "2.5 km",
            discount = "%.BUY 1 GET 1 FREE"
        )
    }
    return list
}

/**
 * Draws one restaurant card: a banner with the offer text and a heart, then the name, rating,
 * cuisines, time, distance and minimum order. cornerRadius scales every size, so 1.2 gives a 180dp
 * banner and 14.4sp cuisine text. onFavouriteClick receives the restaurant and the state after the
 * toggle. onRestaurantClick fires for taps anywhere else on the card.
 */
@Composable
fun PopularRestaurantRow(
    cornerRadius: Float,
    restaurantModel: Restaurant,
    favouriteIds: List<Int> = emptyList(),
    isWhite: Boolean = false,
    cuisineList: List<Cuisine>,
    onRestaurantClick: () -> Unit = {},
    onFavouriteClick: (Restaurant, Boolean) -> Unit = { _, _ -> }
) {
    // Remembered so the heart's clickable keeps one source across recompositions. Paired with
    // indication = null, the heart shows no ripple when tapped.
    val interactionSource = remember { MutableInteractionSource() }
    // When isWhite is false, a filled heart marks a favourite and an outline heart marks a
    // non-favourite.
    val img = if (favouriteIds.contains(restaurantModel.id)) {
        if (isWhite) R.drawable.ic_white_heart else R.drawable.ic_favourite_heart
    } else {
        if (isWhite) R.drawable.ic_white_heart else R.drawable.ic_unfavourite_heart
    }

    // The starting value follows favouriteIds rather than the icon, since with isWhite set img is
    // ic_white_heart in both states.
    var isFavoriteImage = favouriteIds.contains(restaurantModel.id)
    Log.e("FavisFavoriteImage::", isFavoriteImage.toString())
    // A null restaurant_cuisine gives an empty list. Blank pieces are dropped, so "4,,9 " yields
    // "4" and "9". Each remaining piece must parse as an Int, because toInt throws
    // NumberFormatException for text such as "4a".
    val cuisine_ids = restaurantModel.restaurant_cuisine?.split(",")?.map { it.trim() }
        ?.filter { it.isNotEmpty() } ?: emptyList()
    // Names follow cuisineList order, not restaurant_cuisine order. For example, ids "9,4" with
    // cuisineList ordered 4 then 9 shows cuisine 4 first. A repeated id still yields its name only
    // once, because the filter runs over cuisineList.
    val selectedCuisines = cuisineList.filter { cuisine ->
        cuisine_ids.any { id -> id.toInt() == cuisine.id }
    }
    // With no matching cuisines this is the empty string, and the cuisine line renders blank.
    val cuisindetxt = selectedCuisines.joinToString(" • ") { cuisine ->
        "${cuisine.cuisine_name}"
    }
    // Only offers with status "1" are kept, and their names are joined with the default ", "
    // separator. For example, A (status 1), B (0) and C (1) give "A, C". A kept offer must have a
    // non-null offer_name, or the !! throws NullPointerException. With no active offers the text
    // is "".
    val offer_text = restaurantModel.offer_texts.orEmpty().filter {
        it.status == "1"
    }.takeIf {
        it.isNotEmpty()
    }?.joinToString {
        it.offer_name!!
    } ?: ""
    // The grey pill depends on the total offer count, inactive offers included, not on whether
    // offer_text is empty.
    val bgColor = if (restaurantModel.offer_texts.orEmpty().size > 0) transparent_grey else Color.Transparent
    Column(modifier = Modifier.clickable(onClick = onRestaurantClick)) {
        // The promotion image is loaded asynchronously through Coil's rememberAsyncImagePainter.
        // The placeholder drawable shows both while loading and on error, and Crop fills the
        // scaled 150dp height.
        Box(
            modifier = Modifier
                .height((150 * cornerRadius).dp)
                .paint(
                    rememberAsyncImagePainter(
                        model = restaurantModel.promotion,
                        placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        error = painterResource(id = R.drawable.restaurant_banner_placeholder)
                    ),
                    contentScale = ContentScale.Crop
                )
        ) {
            Column {
                Spacer(modifier = Modifier.height((12 * cornerRadius).dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = (12 * cornerRadius).dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f, fill = false) lets the offer text shrink so the heart keeps its
                    // room. basicMarquee scrolls text that does not fit on its single line.
                    Text(
                        text = offer_text,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .basicMarquee()
                            .background(bgColor, RoundedCornerShape((18 * cornerRadius).dp))
                            .padding(horizontal = (8 * cornerRadius).dp, vertical = (2 * cornerRadius).dp),
                        color = white,
                        fontSize = 12.sp * cornerRadius,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    MarginHorizontal(5, cornerRadius)
                    // Favourite button
                    Image(
                        painter = painterResource(id = img),
                        contentDescription = "Favourite Image",
                        modifier = Modifier
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // isFavoriteImage is a plain local, not remembered state. It
                                // resets to favouriteIds.contains on every recomposition, and the
                                // heart icon changes only once the caller passes an updated
                                // favouriteIds. The toggled value is what reaches
                                // onFavouriteClick.
                                isFavoriteImage = !isFavoriteImage
                                Log.e("Favclicked::", isFavoriteImage.toString())
                                onFavouriteClick.invoke(restaurantModel, isFavoriteImage)
                            }
                            .background(transparent_white, RoundedCornerShape((20 * cornerRadius).dp))
                            .size((30 * cornerRadius).dp, (30 * cornerRadius).dp)
                            .padding((6 * cornerRadius).dp)
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(
                start = (8 * cornerRadius).dp,
                top = (4 * cornerRadius).dp,
                end = (8 * cornerRadius).dp,
                bottom = (8 * cornerRadius).dp
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The name takes weight 0.8 and is cut to one ellipsized line, leaving the rest of
                // the row to the rating pill.
                Text(
                    text = restaurantModel.restaurant_name.toNonNullString(),
                    modifier = Modifier.weight(0.8f),
                    color = mateBlack,
                    fontSize = 16.sp * cornerRadius,
                    fontWeight = FontWeight(600),
                    fontFamily = gilroyNormalFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier
                        .background(primaryColor, RoundedCornerShape((18 * cornerRadius).dp))
                        .padding(horizontal = (8 * cornerRadius).dp, vertical = (2 * cornerRadius).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_star_filled),
                        contentDescription = "",
                        modifier = Modifier.size((12 * cornerRadius).dp),
                        tint = white
                    )
                    // The empty-string concatenation turns the rating into text, so a null
                    // average_rating shows as "null".
                    CommonTextViewSize14(
                        Modifier.padding(start = (4 * cornerRadius).dp, end = (4 * cornerRadius).dp),
                        "" + restaurantModel.average_rating,
                        14.sp * cornerRadius,
                        FontWeight(400),
                        white,
                        21.sp * cornerRadius,
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Drawn at half opacity beneath the name, as a one-line-or-more list of cuisine names.
            Text(
                text = cuisindetxt,
                modifier = Modifier
                    .padding(vertical = (4 * cornerRadius).dp)
                    .alpha(0.5f),
                color = mateBlack,
                fontSize = 14.sp * cornerRadius,
                fontWeight = FontWeight(400),
                fontFamily = gilroyNormalFont,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.drawable.ic_time), contentDescription = null)
                    Spacer(modifier = Modifier.width((5 * cornerRadius).dp))
                    // toNonNullString is applied to estimate_time before " min" is appended.
                    Text(
                        text = restaurantModel.estimate_time.toNonNullString() + " min",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp * cornerRadius,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                    Spacer(modifier = Modifier.width((4 * cornerRadius).dp))
                    Box(
                        modifier = Modifier
                            .size((3 * cornerRadius).dp)
                            .background(colorResource(id = R.color.black_1C1C1C), CircleShape)
                    )
                    Spacer(modifier = Modifier.width((4 * cornerRadius).dp))
                    // Here distance goes straight into the template, so a null distance reads
                    // "null miles".
                    Text(
                        text = "${restaurantModel.distance} miles",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp * cornerRadius,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                }
                // Passes the currency symbol and the minimum-order text as two segments, with
                // gilroySemiFont given as fontFamily1 and gilroyNormalFont as fontFamily2, on a
                // grey rounded background.
                MultiStyleText(
                    Modifier
                        .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape((20 * cornerRadius).dp))
                        .padding(horizontal = (10 * cornerRadius).dp, vertical = (2 * cornerRadius).dp),
                    MyApp.ourInstance.myPreferences.currencySymbol(),
                    mateBlack,
                    " ${restaurantModel.minimum_order} min.",
                    mateBlack,
                    12.sp * cornerRadius,
                    fontWeight = FontWeight(400),
                    fontFamily1 = gilroySemiFont,
                    fontFamily2 = gilroyNormalFont
                )
            }
        }
    }
}

/**
 * Draws the same card for a FavouriteRst, with the same icon choice, cuisine and offer parsing,
 * and callback contract as the Restaurant overload. It differs in these ways: the banner uses
 * image_url at its intrinsic size under a dark tint, the name uses gilroySemiFont, and the cuisine
 * line is start-aligned, one line and ellipsized. offer_texts and restaurant_name are read
 * directly, without orEmpty or toNonNullString.
 */
@Composable
fun PopularRestaurantRow(
    cornerRadius: Float,
    restaurantModel: FavouriteRst,
    favouriteIds: List<Int> = emptyList(),
    isWhite: Boolean = false,
    cuisineList: List<Cuisine>,
    onRestaurantClick: () -> Unit = {},
    onFavouriteClick: (FavouriteRst, Boolean) -> Unit = { _, _ -> }
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The same rule as the Restaurant row: filled or outline heart when isWhite is false, and one
    // white heart when it is true.
    val img = if (favouriteIds.contains(restaurantModel.id)) {
        if (isWhite) R.drawable.ic_white_heart else R.drawable.ic_favourite_heart
    } else {
        if (isWhite) R.drawable.ic_white_heart else R.drawable.ic_unfavourite_heart
    }

    // The starting value follows favouriteIds rather than the icon, since with isWhite set both
    // states use ic_white_heart.
    var isFavoriteImage = favouriteIds.contains(restaurantModel.id)

    Log.e("FavisFavoriteImage::", isFavoriteImage.toString())
    // offer_texts is read without orEmpty here. As in the other overload, any offer, active or
    // not, turns the pill grey.
    val bgColor = if (restaurantModel.offer_texts.size > 0) transparent_grey else Color.Transparent
    // Blank pieces are dropped before parsing. Every remaining id must be numeric or toInt throws.
    val cuisine_ids = restaurantModel.restaurant_cuisine?.split(",")?.map { it.trim() }
        ?.filter { it.isNotEmpty() } ?: emptyList()
    val selectedCuisines = cuisineList.filter { cuisine ->
        cuisine_ids.any { id -> id.toInt() == cuisine.id }
    }
    val cuisindetxt = selectedCuisines.joinToString(" • ") { cuisine ->
        "${cuisine.cuisine_name}"
    }
    // Active offers only, joined with ", ", for example "A, C" from A and C with status "1". Each
    // kept offer needs a non-null offer_name for the !! to pass.
    val offer_text = restaurantModel.offer_texts.filter {
        it.status == "1"
    }.takeIf {
        it.isNotEmpty()
    }?.joinToString {
        it.offer_name!!
    } ?: ""

    Column(modifier = Modifier.clickable(onClick = onRestaurantClick)) {
        // paint draws the image and then the content. The 20% black layer from the later
        // background modifier is therefore drawn over the image, darkening it behind the offer
        // text and heart. ContentScale.None keeps the image at its own size rather than cropping
        // it to fill the box.
        Box(
            modifier = Modifier
                .paint(
                    rememberAsyncImagePainter(
                        model = restaurantModel.image_url,
                        placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        error = painterResource(id = R.drawable.restaurant_banner_placeholder)
                    ),
                    contentScale = ContentScale.None
                )
                .background(black.copy(alpha = 0.2f), RectangleShape)
                .height((150 * cornerRadius).dp)
        ) {
            Column {
                Spacer(modifier = Modifier.height((12 * cornerRadius).dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = (12 * cornerRadius).dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = offer_text,
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .basicMarquee()
                            .background(bgColor, RoundedCornerShape((18 * cornerRadius).dp))
                            .padding(horizontal = (8 * cornerRadius).dp, vertical = (2 * cornerRadius).dp),
                        color = white,
                        fontSize = 12.sp * cornerRadius,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                    MarginHorizontal(5, cornerRadius)
                    // Favourite button
                    Image(
                        painter = painterResource(id = img),
                        contentDescription = "Favourite Image",
                        modifier = Modifier
                            .clickable(interactionSource = interactionSource, indication = null) {
                                // Flips a local that resets to the favouriteIds value on the next
                                // recomposition. The flipped value is reported through
                                // onFavouriteClick.
                                isFavoriteImage = !isFavoriteImage
                                Log.e("Favclicked::", isFavoriteImage.toString())
                                onFavouriteClick.invoke(restaurantModel, isFavoriteImage)
                            }
                            .background(transparent_white, RoundedCornerShape((20 * cornerRadius).dp))
                            .size((30 * cornerRadius).dp, (30 * cornerRadius).dp)
                            .padding((6 * cornerRadius).dp)
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(
                start = (8 * cornerRadius).dp,
                top = (4 * cornerRadius).dp,
                end = (8 * cornerRadius).dp,
                bottom = (8 * cornerRadius).dp
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 400 with gilroySemiFont stands in for the weight-600 normal font used by
                // the Restaurant row.
                Text(
                    text = restaurantModel.restaurant_name,
                    modifier = Modifier.weight(0.8f),
                    color = mateBlack,
                    fontSize = 16.sp * cornerRadius,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroySemiFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier
                        .background(primaryColor, RoundedCornerShape((18 * cornerRadius).dp))
                        .padding(horizontal = (8 * cornerRadius).dp, vertical = (2 * cornerRadius).dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_star_filled),
                        contentDescription = "",
                        modifier = Modifier.size((12 * cornerRadius).dp),
                        tint = white
                    )
                    // The extra top padding of 2 scaled dp nudges the rating text down inside the
                    // pill. A null rating still prints as "null".
                    CommonTextViewSize14(
                        Modifier.padding(
                            start = (4 * cornerRadius).dp,
                            top = (2 * cornerRadius).dp,
                            end = (4 * cornerRadius).dp
                        ),
                        "" + restaurantModel.average_rating,
                        14.sp * cornerRadius,
                        FontWeight(400),
                        white,
                        21.sp * cornerRadius,
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The end padding of 30 scaled dp, one line and ellipsis keep a long cuisine list from
            // running under the row's right edge. TextAlign.Start left-aligns it, unlike the
            // centred text in the other overload.
            Text(
                text = cuisindetxt,
                modifier = Modifier
                    .padding(
                        top = (4 * cornerRadius).dp,
                        end = (30 * cornerRadius).dp,
                        bottom = (4 * cornerRadius).dp
                    )
                    .alpha(0.5f),
                color = mateBlack,
                fontSize = 14.sp * cornerRadius,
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
                    Image(painter = painterResource(id = R.drawable.ic_time), contentDescription = null)
                    Spacer(modifier = Modifier.width((5 * cornerRadius).dp))
                    Text(
                        text = restaurantModel.estimate_time.toNonNullString() + " min",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp * cornerRadius,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                    Spacer(modifier = Modifier.width((4 * cornerRadius).dp))
                    Box(
                        modifier = Modifier
                            .size((3 * cornerRadius).dp)
                            .background(colorResource(id = R.color.black_1C1C1C), CircleShape)
                    )
                    Spacer(modifier = Modifier.width((4 * cornerRadius).dp))
                    Text(
                        text = "${restaurantModel.distance} miles",
                        color = colorResource(id = R.color.black_1C1C1C),
                        fontSize = 12.sp * cornerRadius,
                        fontWeight = FontWeight(400),
                        fontFamily = gilroyNormalFont
                    )
                }
                // Same two-segment layout as the other row: the currency symbol in the semi font,
                // then the minimum order and " min.".
                MultiStyleText(
                    Modifier
                        .background(colorResource(id = R.color.grey_F8F8F8), RoundedCornerShape((20 * cornerRadius).dp))
                        .padding(horizontal = (10 * cornerRadius).dp, vertical = (2 * cornerRadius).dp),
                    MyApp.ourInstance.myPreferences.currencySymbol(),
                    mateBlack,
                    " ${restaurantModel.minimum_order} min.",
                    mateBlack,
                    12.sp * cornerRadius,
                    fontWeight = FontWeight(400),
                    fontFamily1 = gilroySemiFont,
                    fontFamily2 = gilroyNormalFont
                )
            }
        }
    }
}

/**
 * Builds the favourite request from the page's state holders and passes it to
 * callFavouriteActionApi. For example, stringUrl "42", a logged-in user with id 7 and myFav true
 * give restaurant_id "42", customer_id "7" and is_favourite "1".
 */
fun updateFavouriteView(
    myPreferences: MyPreferences,
    model: BaseViewModel,
    stringUrl: MutableState<String>,
    myFav: MutableState<Boolean>,
    isFavstatus: MutableState<Boolean>
) {
    // An empty id sends nothing and leaves isFavstatus unchanged.
    if (stringUrl.value.toNonNullString() != "") {
        var request = HashMap<String, String>()
        request["restaurant_id"] = stringUrl.value
        // With no logged-in user, the literal string "null" is sent as customer_id.
        request["customer_id"] = myPreferences.getLoggedInUser()?.id?.toString() ?: "null"
        // Only true maps to "1"; false maps to "0".
        request["is_favourite"] = if (myFav.value == true) "1" else "0"
        model.callFavouriteActionApi(request)
        // Set only after callFavouriteActionApi returns. If that call throws, isFavstatus keeps
        // its previous value.
        isFavstatus.value = true
    }
}
