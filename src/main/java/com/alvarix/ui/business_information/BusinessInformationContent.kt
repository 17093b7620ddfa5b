/*
 * Renders the scrollable detail section for one restaurant. It shows a review summary with
 * per-star bars and up to three reviews, an optional food hygiene rating, a map with a marker, the
 * address and a directions link, the cuisines, and delivery and collection times in a pager.
 * BusinessInformationContent keeps every input as a constructor field and draws them when invoked
 * through invoke(). The caller owns the state it reads and can change it. Taps leave through the
 * navController, a navigation intent, or pager scrolls launched on scope.
 */
package com.alvarix.ui.business_information

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.model.Review
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.RatingBarComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.formatTimestampZulu
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.Gson
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every input of the section as a constructor field; nothing is computed until invoke runs.
 * mapLoad, index, reviewList and deliveryList are only read here, and pagerState is changed only
 * by the two scroll helpers, so the caller decides when these values change.
 */
class BusinessInformationContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val restaurant: Restaurant,
    private val preferences: MyPreferences,
    private val reviewList: SnapshotStateList<Review>,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val mapLoad: MutableState<Boolean>,
    private val mapStyleOptions: MapStyleOptions,
    private val context: Context,
    private val pagerState: PagerState,
    private val index: MutableIntState,
    private val deliveryList: SnapshotStateList<String>
) {

    /**
     * Called as content() after construction, so the instance acts as a composable. Each
     * recomposition recomputes the star fractions and the cuisine list from the current fields,
     * because none of them is remembered.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        val scale = this.scale
        val modifier = this.modifier

        // Holds the ratings of the loaded reviews only; the bars below count these, while the
        // divisor comes from restaurant.total_reviews.
        val ratings = reviewList.map { it.rating }

        // Calculate percentages
        val total = restaurant.total_reviews?.toFloat() ?: 0.0f
        // Each band counts ratings in a closed range, and its fraction is count * 100 / total /
        // 100, which equals count / total. Example: total_reviews 10 and four ratings of 4.5 give
        // 4 * 100 = 400, then 400 / 10 = 40, then 40 / 100 = 0.4, so the five-star bar fills 40
        // percent.
        val fiveStar = ratings.filter { it in 4.1f..5.0f }.size
        val percentFiveStar = (fiveStar * 100) / total / 100
        val fourStar = ratings.filter { it in 3.1f..4.0f }.size
        val percentFourStar = (fourStar * 100) / total / 100
        val threeStar = ratings.filter { it in 2.1f..3.0f }.size
        val percentThreeStar = (threeStar * 100) / total / 100
        val twoStar = ratings.filter { it in 1.1f..2.0f }.size
        val percentTwoStar = (twoStar * 100) / total / 100
        // The lowest band starts at 0.0, so a rating of zero counts as one star.
        val oneStar = ratings.filter { it in 0.0f..1.0f }.size
        val percentOneStar = (oneStar * 100) / total / 100

        // List to hold percentages
        val percentages = listOf(
            percentFiveStar,
            percentFourStar,
            percentThreeStar,
            percentTwoStar,
            percentOneStar
        )


        // One vertically scrolling column holds every section, and its scroll state is remembered
        // across recompositions.
        Column(modifier.verticalScroll(rememberScrollState())) {
            // Section title. Sizes on this screen multiply design values by scale; for example, 18
            // at scale 1.5 gives 27 sp.
            CommonTextViewSize16(
                text = "Reviews",
                fontSize = (18 * scale).sp,
                fontWeight = FontWeight(500),
                fontFamily = gilroySemiFont
            )
            // This bordered card puts the rating summary on top and the review excerpts below. It
            // chains onto the passed-in modifier, as most children here do, so anything set on
            // that modifier applies again to each of them.
            Column(
                modifier
                    .fillMaxWidth()
                    .padding(top = (15 * scale).dp)
                    .border(
                        (1 * scale).dp,
                        colorResource(R.color.grey_E1E1E1),
                        RoundedCornerShape((9 * scale).dp)
                    )
                    .padding(horizontal = (13 * scale).dp, vertical = (17 * scale).dp)
            ) {
                // Summary row, with the average and review count on the left and the per-star bars
                // on the right.
                Row {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // average_rating is shown through Float.toString, so 4.5 becomes "4.5". A
                        // null rating shows an empty string, while the stars below fall back to 0.
                        CommonTextViewSize24(
                            modifier = modifier.padding(top = (8 * scale).dp, bottom = (8 * scale).dp),
                            text = restaurant.average_rating?.let { it.toString().toNonNullString() } ?: "",
                            fontSize = (26 * scale).sp,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroySemiFont
                        )
                        // Nothing from the callback is stored here; the value passed in is
                        // average_rating at each recomposition.
                        RatingBarComponent(
                            rating = restaurant.average_rating ?: 0.0f,
                            spaceBetween = (3 * scale).dp,
                            starSize = (11 * scale).dp,
                            isIndicator = false,
                            onRatingChanged = {}
                        )
                        // The label text uses total_reviews, the same value that divides the bar
                        // fractions.
                        CommonTextViewSize14(
                            modifier = modifier.padding(top = (8 * scale).dp),
                            text = "${restaurant.total_reviews.toNonNullString()} Reviews",
                            fontSize = (10 * scale).sp,
                            fontWeight = FontWeight(500),
                            color = colorResource(R.color.grey_8F8F8A),
                            lineHeight = (21 * scale).sp,
                            fontFamily = gilroyMediumBoldFont
                        )
                    }
                    Column(modifier.padding(start = (14 * scale).dp)) {
                        // Rows run from label 5 down to label 1, and i indexes percentages in the
                        // same order. So i = 0 pairs label "5" with percentFiveStar, and i = 4
                        // pairs "1" with percentOneStar.
                        for (i in 0 until 5) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    text = "${5 - i}",
                                    modifier = modifier.padding(vertical = (2 * scale).dp),
                                    color = mateBlack,
                                    fontFamily = gilroyMediumBoldFont,
                                    style = TextStyle(
                                        fontSize = (8 * scale).sp,
                                        lineHeight = (8 * scale).sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                                // progress is given as a lambda, so the indicator reads
                                // percentages[i] when it draws.
                                LinearProgressIndicator(
                                    progress = { percentages[i] },
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .height((6 * scale).dp)
                                        .padding(start = (8 * scale).dp),
                                    color = primaryColor,
                                    trackColor = colorResource(R.color.grey_F4F3F3),
                                    strokeCap = StrokeCap.Round
                                )
                            }
                        }
                    }
                }
                // The excerpts and the "See all reviews" button appear only when at least one
                // review is loaded.
                if (reviewList.isNotEmpty()) {
                    // get first three reviews only
                    val filteredReviewList =
                        if (reviewList.size >= 3) 3 else reviewList.size
                    // filteredReviewList is a count equal to min(size, 3). Five loaded reviews
                    // show the first three; two loaded reviews show both.
                    for (i in 0 until filteredReviewList) {
                        Column(modifier.padding(top = (13 * scale).dp)) {
                            // A thin divider, 0.3 dp times scale, sits above each excerpt.
                            HorizontalDivider(
                                modifier.fillMaxWidth(),
                                thickness = scale * 0.3.dp,
                                color = colorResource(R.color.grey_BBBBBB)
                            )
                            // A message that converts to a non-empty string is wrapped in curly
                            // quotes. Otherwise the text is empty but keeps its top and bottom
                            // padding.
                            CommonTextViewSize14(
                                modifier = modifier.padding(top = (9 * scale).dp, bottom = (7 * scale).dp),
                                text = if (reviewList[i].message.toNonNullString() != "")
                                    "\u201c${reviewList[i].message.toNonNullString()}\u201d" else "",
                                fontSize = (11 * scale).sp,
                                fontWeight = FontWeight(500),
                                lineHeight = (21 * scale).sp,
                                fontFamily = gilroyMediumBoldFont,
                                maxLines = 5
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // These are the stars for this review only. They are drawn in
                                // black for both active and inactive colours and at a smaller size
                                // than the summary stars.
                                RatingBarComponent(
                                    rating = reviewList[i].rating,
                                    spaceBetween = (3 * scale).dp,
                                    starSize = (6 * scale).dp,
                                    isIndicator = false,
                                    activeColor = black,
                                    inactiveColor = black,
                                    onRatingChanged = {}
                                )
                                // The reviewer's first and last name, converted and joined with
                                // one space.
                                CommonTextViewSize14(
                                    modifier = modifier.padding(start = (6 * scale).dp, end = (4 * scale).dp),
                                    text = "${reviewList[i].first_name.toNonNullString()} ${reviewList[i].last_name.toNonNullString()}",
                                    fontSize = (8 * scale).sp,
                                    fontWeight = FontWeight(500),
                                    color = colorResource(R.color.grey_8F8F8A),
                                    lineHeight = (21 * scale).sp,
                                    fontFamily = gilroyMediumBoldFont
                                )
                                // Small round dot between the reviewer name and the date.
                                Box(
                                    modifier
                                        .clip(CircleShape)
                                        .background(colorResource(R.color.grey_8F8F8A))
                                        .size((2 * scale).dp)
                                )
                                CommonTextViewSize14(
                                    modifier = modifier.padding(start = (4 * scale).dp),
                                    text = formatTimestampZulu(reviewList[i].created, "dd/MM/yyyy")
                                        .toNonNullString(),
                                    fontSize = (8 * scale).sp,
                                    fontWeight = FontWeight(500),
                                    color = colorResource(R.color.grey_8F8F8A),
                                    lineHeight = (21 * scale).sp,
                                    fontFamily = gilroyMediumBoldFont
                                )
                            }
                        }
                    }
                    // The button shows whenever three or more reviews are loaded. That includes
                    // exactly three, when all of them are already listed above.
                    if (reviewList.size >= 3) {
                        Row(
                            modifier
                                .background(
                                    colorResource(R.color.grey_F4F3F3),
                                    RoundedCornerShape((56 * scale).dp)
                                )
                                .clip(RoundedCornerShape((56 * scale).dp))
                                .clickable {
                                    // The dismiss callback runs first; then the restaurant is
                                    // serialised and navigation is launched.
                                    onDismiss()
                                    // The whole restaurant goes to the reviews screen as JSON
                                    // inside the route. Uri.encode escapes characters such as '/',
                                    // '{' and '"' so the JSON stays one path segment of the
                                    // review route.
                                    val restaurantJson = Uri.encode(Gson().toJson(restaurant))
                                    // ReviewNavigation is built with the controller and the
                                    // encoded JSON, then invoked in a coroutine started on the
                                    // caller's scope.
                                    scope.launch {
                                        ReviewNavigation(navController, restaurantJson)()
                                    }
                                }
                                .padding(
                                    start = (9 * scale).dp,
                                    top = (7 * scale).dp,
                                    end = (12 * scale).dp,
                                    bottom = (7 * scale).dp
                                )
                                .wrapContentWidth(Alignment.End),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize14(
                                modifier = modifier.padding(end = (7 * scale).dp),
                                text = "See all reviews",
                                fontSize = (10 * scale).sp,
                                fontWeight = FontWeight(500),
                                lineHeight = (21 * scale).sp,
                                fontFamily = gilroyMediumBoldFont
                            )
                            // The ic_down_arrow icon follows the label inside the rounded button.
                            Icon(
                                painterResource(R.drawable.ic_down_arrow),
                                "Down Arrow",
                                modifier.size((10 * scale).dp)
                            )
                        }
                    }
                }
            }

            HorizontalDivider(
                modifier
                    .padding(top = (25 * scale).dp, bottom = (21 * scale).dp)
                    .fillMaxWidth(),
                thickness = scale * 0.5.dp,
                color = colorResource(R.color.grey_BBBBBB)
            )


            // The hygiene block, with its trailing divider, is rendered only when food_rating
            // converts to a non-empty string. Otherwise the Location title follows the reviews
            // divider directly.
            if (restaurant.food_rating.toNonNullString() != "") {
                CommonTextViewSize16(
                    modifier = modifier.padding(bottom = (15 * scale).dp),
                    text = "Food Hygiene Rating",
                    fontSize = (18 * scale).sp,
                    fontWeight = FontWeight(500),
                    fontFamily = gilroySemiFont
                )

                // FoodWebView receives the same converted food_rating string that was checked
                // above.
                FoodWebView(restaurant.food_rating.toNonNullString())

                HorizontalDivider(
                    modifier
                        .padding(top = (11 * scale).dp, bottom = (23 * scale).dp)
                        .fillMaxWidth(),
                    thickness = scale * 0.5.dp,
                    color = colorResource(R.color.grey_BBBBBB)
                )
            }

            CommonTextViewSize16(
                modifier = modifier.padding(bottom = (15 * scale).dp),
                text = "Location",
                fontSize = (18 * scale).sp,
                fontWeight = FontWeight(500),
                fontFamily = gilroySemiFont
            )
            // Map
            val cameraPositionState = rememberCameraPositionState {
                // The initial camera is centred on the restaurant at zoom 10, with no tilt or
                // bearing. Coordinates are parsed from strings, and a null or unparseable value
                // becomes 0.0. This initializer runs only when the state is first remembered, so
                // later changes to the restaurant's coordinates do not move the camera.
                position = CameraPosition(
                    LatLng(
                        restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0,
                        restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0
                    ),
                    10.0f,
                    0.0f,
                    0.0f
                )
            }

            // mapLoad chooses between the live map and a placeholder. The placeholder has the same
            // 250 * scale height, border and corners, so the content below does not shift when the
            // map appears.
            if (mapLoad.value) {
                Box(Modifier.height((250 * scale).dp)) {
                    GoogleMap(
                        modifier = modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape((16 * scale).dp))
                            .border(
                                (2 * scale).dp,
                                colorResource(R.color.grey_E1E1E1),
                                RoundedCornerShape((16 * scale).dp)
                            )
                            .height((250 * scale).dp),
                        cameraPositionState = cameraPositionState,
                        properties = MapProperties(mapStyleOptions = mapStyleOptions),
                        uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false)
                    ) {
                        // The marker uses the same parsed coordinates as the camera, so both fall
                        // back to 0.0 together.
                        Marker(
                            state = rememberMarkerState(
                                position = LatLng(
                                    restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0,
                                    restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0
                                )
                            )
                        )
                    }
                    // Zoom button overlaid at the map's bottom-end corner; the map's own zoom
                    // controls are turned off above.
                    Card(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding((12 * scale).dp)
                            .size((36 * scale).dp)
                            .clickable {
                                // move applies the update at once, without animation.
                                // CameraUpdateFactory.zoomIn raises the zoom level by one per tap,
                                // for example from 10 to 11.
                                cameraPositionState.move(CameraUpdateFactory.zoomIn())
                            },
                        shape = RoundedCornerShape((20 * scale).dp),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = (6 * scale).dp)
                    ) {
                        Icon(
                            Icons.Filled.Add,
                            contentDescription = null,
                            modifier = Modifier.padding((6 * scale).dp)
                        )
                    }
                }
            } else {
                // Placeholder shown while mapLoad is false, with a progress spinner centred inside
                // it.
                Box(
                    modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape((16 * scale).dp))
                        .border(
                            (2 * scale).dp,
                            colorResource(R.color.grey_E1E1E1),
                            RoundedCornerShape((16 * scale).dp)
                        )
                        .height((250 * scale).dp)
                ) {
                    CircularProgressIndicator(modifier.align(Alignment.Center))
                }
            }

            // The city and the directions link share one row, pushed to opposite ends and aligned
            // on their bottoms.
            Row(
                modifier
                    .padding(top = (15 * scale).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The text is city_id converted to a string; no lookup to a name happens here.
                CommonTextViewSize14(
                    text = restaurant.city_id.toNonNullString(),
                    fontSize = (15 * scale).sp,
                    fontWeight = FontWeight(500),
                    lineHeight = (21 * scale).sp,
                    fontFamily = gilroySemiFont
                )

                // Get Directions link
                CommonTextViewSize14(
                    modifier = modifier.clickable {
                        // Passes the constructor's restaurant and context, so the directions
                        // target the same coordinates used for the map marker.
                        openDirections(restaurant, context)
                    },
                    text = "Get Directions",
                    fontSize = (13 * scale).sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.grey_8F8F8A),
                    lineHeight = (21 * scale).sp,
                    fontFamily = gilroyMediumBoldFont,
                    textDecoration = TextDecoration.Underline
                )
            }

            // Street address under the city row; a value that converts to empty leaves an empty
            // line.
            CommonTextViewSize14(
                modifier = modifier.padding(top = (3 * scale).dp),
                text = restaurant.street_address.toNonNullString(),
                fontSize = (13 * scale).sp,
                fontWeight = FontWeight(500),
                color = colorResource(R.color.grey_8F8F8A),
                lineHeight = (21 * scale).sp,
                fontFamily = gilroyMediumBoldFont
            )

            HorizontalDivider(
                modifier
                    .padding(vertical = (23 * scale).dp)
                    .fillMaxWidth(),
                thickness = scale * 0.5.dp,
                color = colorResource(R.color.grey_BBBBBB)
            )

            CommonTextViewSize16(
                modifier = modifier.padding(bottom = (15 * scale).dp),
                text = "Cuisines",
                fontSize = (18 * scale).sp,
                fontWeight = FontWeight(500),
                fontFamily = gilroySemiFont
            )

            // Cuisine ids of the restaurant, stored as a comma separated list
            val cuisineIds = restaurant.restaurant_cuisine?.split(",")
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                ?: emptyList()
            // Keeps the cuisines from the stored preference list whose id matches any parsed id.
            // The result follows the preference list's order, and a repeated id does not repeat a
            // cuisine. Example: restaurant_cuisine "3, 7," is split, trimmed and filtered to ["3",
            // "7"], which then matches the cuisines with ids 3 and 7.
            val cuisinesList = preferences.getCuisinesList().filter { cuisine ->
                cuisineIds.any { it.toInt() == cuisine.id }
            }
            // Matched names are joined with ", "; when nothing matches, the text is empty.
            CommonTextViewSize14(
                text = cuisinesList.joinToString(", ") { it.cuisine_name.toNonNullString() },
                fontSize = (15 * scale).sp,
                fontWeight = FontWeight(500),
                lineHeight = (21 * scale).sp,
                fontFamily = gilroyMediumBoldFont,
                maxLines = 5
            )

            HorizontalDivider(
                modifier
                    .padding(vertical = (23 * scale).dp)
                    .fillMaxWidth(),
                thickness = scale * 0.5.dp,
                color = colorResource(R.color.grey_BBBBBB)
            )

            CommonTextViewSize16(
                modifier = modifier.padding(bottom = (15 * scale).dp),
                text = "Opening Times",
                fontSize = (18 * scale).sp,
                fontWeight = FontWeight(500),
                fontFamily = gilroySemiFont
            )

            // Two tabs sit over the pager, and index.intValue picks the highlighted one: 0 for
            // Delivery, 1 for Collection. index is only read here, so the highlight moves only
            // when the caller updates it.
            Row(modifier.padding(bottom = (8 * scale).dp)) {
                Column(
                    modifier.width(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CommonTextViewSize16(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = (15 * scale).dp)
                            .width(IntrinsicSize.Min)
                            .clickable(interactionSource = null, indication = null) {
                                // Tapping Delivery scrolls the pager back one page rather than to
                                // a fixed page; with indication null, the tap shows no ripple.
                                scrollPagerBack(scope, pagerState)
                            },
                        text = "Delivery",
                        fontSize = (15 * scale).sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.black_1C1C1C),
                        fontFamily = if (index.intValue == 0) gilroySemiFont else gilroyMediumBoldFont
                    )
                    // The Delivery underline is dark at full opacity when selected, and grey at
                    // half opacity otherwise.
                    HorizontalDivider(
                        modifier
                            .padding(top = (6 * scale).dp)
                            .alpha(if (index.intValue == 0) 1.0f else 0.5f),
                        thickness = (5 * scale).dp,
                        color = colorResource(
                            if (index.intValue == 0) R.color.black_1C1C1C else R.color.grey_D9D9D9
                        )
                    )
                }
                Column(
                    modifier.width(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CommonTextViewSize16(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = (15 * scale).dp)
                            .width(IntrinsicSize.Min)
                            .clickable(interactionSource = null, indication = null) {
                                // Tapping Collection scrolls one page forward from the current
                                // page.
                                scrollPagerForward(scope, pagerState)
                            },
                        text = "Collection",
                        fontSize = (15 * scale).sp,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.black_1C1C1C),
                        fontFamily = if (index.intValue == 1) gilroySemiFont else gilroyMediumBoldFont
                    )
                    // The Collection underline changes only its colour with selection; its alpha
                    // stays at 1.0.
                    HorizontalDivider(
                        modifier
                            .padding(top = (6 * scale).dp)
                            .alpha(1.0f),
                        thickness = (5 * scale).dp,
                        color = colorResource(
                            if (index.intValue == 1) R.color.black_1C1C1C else R.color.grey_D9D9D9
                        )
                    )
                }
            }

            // Providing null for LocalOverscrollConfiguration removes the overscroll effect for
            // the pager inside this block.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The page count comes from the caller's pagerState. The page lambda ignores its
                // page index, so every page lists the whole deliveryList.
                HorizontalPager(state = pagerState) {
                    Column(modifier.fillMaxWidth()) {
                        for (item in deliveryList) {
                            // Each entry is printed as is, one Text per item.
                            Text(item, fontSize = (13 * scale).sp)
                        }
                    }
                }
            }

            // Spacing after the pager, the last child of the scrolling column.
            MarginVertical(20, scale)
        }

    }

    /**
     * Builds a google.navigation URI from the parsed coordinates and sends it as ACTION_VIEW.
     * Example: latitude "51.5" and longitude "-0.12" give google.navigation:q=51.5,-0.12. Null or
     * unparseable values become 0.0, as on the map.
     */
    private fun openDirections(restaurant: Restaurant, context: Context) {
        val latitude = restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0
        val longitude = restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0
        val uri = Uri.parse("google.navigation:q=$latitude,$longitude")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // setPackage limits resolution to that one app, so no chooser or other map app is offered.
        intent.setPackage("com.google.android.apps.maps")
        context.startActivity(intent)
    }

    /**
     * Launches on scope because animateScrollToPage suspends until the animation ends. The target
     * is the page current at launch plus one.
     */
    @OptIn(ExperimentalFoundationApi::class)
    private fun scrollPagerForward(
        scope: CoroutineScope,
        pagerState: PagerState
    ) {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }

    /**
     * Works like scrollPagerForward, but targets the current page minus one.
     */
    @OptIn(ExperimentalFoundationApi::class)
    private fun scrollPagerBack(
        scope: CoroutineScope,
        pagerState: PagerState
    ) {
        scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }

}
