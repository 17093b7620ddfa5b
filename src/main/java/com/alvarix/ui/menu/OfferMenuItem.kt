/*
 * Builds the header of a restaurant menu screen as one lazy-list item. The header has a promotion
 * banner with back, favourite and search controls, a round logo card and an optional reservation
 * button. Below it come the name, rating and address rows, a status row, and a pickup/delivery
 * toggle. Everything shown is read from one MutableState<Restaurant>. User actions are reported
 * only by writing to the MutableState flags passed in, or to selectOption, and the caller reads
 * those. Navigation through navController is the only action taken directly. isLoading drives the
 * shimmer placeholders and blanks some texts and the toggle buttons while data loads, and every
 * size and font is multiplied by scale.
 */
package com.alvarix.ui.menu

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.shimmerBackground
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * As an extension on LazyItemScope, it can only be called inside a lazy list item block. The
 * caller's modifier is the base of every child's modifier chain below, so anything the caller puts
 * in it is applied again to each child, not only to the outer Column.
 */
@Composable
fun LazyItemScope.OfferMenuItem(
    modifier: Modifier,
    scale: Float,
    restaurant: MutableState<Restaurant>,
    isLoading: MutableState<Boolean>,
    navController: NavController?,
    myPreferences: MyPreferences,
    callFavouriteApi: MutableState<Boolean>,
    showLoginDialog: MutableState<Boolean>,
    listOfCategory: SnapshotStateList<*>,
    showBookingSheet: MutableState<Boolean>,
    scope: CoroutineScope,
    dialogBusinessInfo: MutableState<Boolean>,
    showAllergenDialog: MutableState<Boolean>,
    selectOption: MutableIntState
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // Children are stacked in order: banner, dim overlay, top controls, logo card, reservation
        // button, so later ones draw over earlier ones. The banner is 250*scale tall including its
        // 18*scale bottom padding. At scale 1 the visible image ends at 232dp while the Box ends
        // at 250dp. The logo card, aligned to BottomStart, therefore hangs 18dp below the image
        // edge.
        Box(
            modifier = modifier.fillMaxWidth()
        ) {
            // Only the first promotion's image_url is used, and only when promotions is non-null
            // and has at least one entry; later promotions are ignored. The same placeholder
            // drawable is used while loading and on error, and Crop fills the full width.
            AsyncImage(
                model = if (restaurant.value.promotions != null && restaurant.value.promotions!!.size > 0)
                    restaurant.value.promotions!![0].image_url
                else "",
                contentDescription = null,
                modifier = modifier
                    .height((250 * scale).dp)
                    .fillMaxWidth()
                    .padding(bottom = (18 * scale).dp)
                    .shimmerBackground(isLoading = isLoading.value),
                placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop
            )
            // Dimmed overlay over the banner; shows the closed notice when online ordering is off
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height((250 * scale).dp)
                    .padding(bottom = (18 * scale).dp)
                    .align(Alignment.Center)
                    .background(color = black.copy(alpha = 0.2f))
            ) {
                // The closed notice appears only when online_order is non-null and equals "no"
                // ignoring case, so "No" or "NO" also count. With any other value the overlay is
                // just the 20% black dim.
                if (restaurant.value.online_order != null && restaurant.value.online_order.equals(
                        "no", ignoreCase = true
                    )
                ) {
                    // The text is picked from currentStatus, ignoring case: "closed" gives one
                    // line, and "preorder" or "pre-order" give two lines. For example,
                    // online_order "NO" with status "Pre-Order" shows "Currently Closed" over
                    // "Taking pre-orders". Any other status leaves the text empty.
                    CommonTextViewSize24(
                        modifier = modifier.align(Alignment.Center),
                        text = if (restaurant.value.currentStatus.equals(
                                "closed", ignoreCase = true
                            )
                        ) "Currently Closed"
                        else if (restaurant.value.currentStatus.equals(
                                "preorder", ignoreCase = true
                            ) || restaurant.value.currentStatus.equals(
                                "pre-order", ignoreCase = true
                            )
                        ) "Currently Closed" + "\n" + "Taking pre-orders"
                        else "",
                        fontSize = 24.sp * scale,
                        fontWeight = FontWeight.W600,
                        color = white,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // SpaceBetween pushes the back button to the left edge and the favourite/search pair
            // to the right. The 30*scale top padding places the row over the upper part of the
            // banner.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(start = (20 * scale).dp, top = (30 * scale).dp, end = (20 * scale).dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // clickable comes after size and before padding, so the whole 35*scale circle is
                // the touch target while the arrow is inset by 8*scale. When navController is
                // null, tapping does nothing.
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = null,
                    modifier = modifier
                        .shadow(elevation = (0.3f * scale).dp, shape = CircleShape, clip = true)
                        .background(color = colorResource(id = R.color.white), shape = CircleShape)
                        .size((35 * scale).dp)
                        .clickable(interactionSource = null, indication = null) { navController?.navigateUp() }
                        .padding((8 * scale).dp)
                )
                Row {
                    // The filled heart is shown only when is_favourite is exactly 1, and any other
                    // value shows the outline heart. Color.Unspecified keeps the filled drawable's
                    // own colours, while the outline is tinted dark. Here clickable follows the
                    // inner 9*scale padding, so only the icon area inside the grey circle reacts
                    // to taps.
                    Icon(
                        painter = painterResource(
                            id = if (restaurant.value.is_favourite == 1) R.drawable.ic_favourite_heart else R.drawable.ic_unfavourite_heart
                        ),
                        contentDescription = null,
                        modifier = modifier
                            .padding(end = (9 * scale).dp)
                            .background(
                                color = colorResource(id = R.color.grey_F8F8F8),
                                shape = CircleShape
                            )
                            .padding((9 * scale).dp)
                            .clickable(interactionSource = null, indication = null) {
                                // The flag flips before the login check, so it changes even when
                                // the login dialog is shown instead of the API call. Any value
                                // other than 0 becomes 0.
                                // A new object, so Compose sees the change and redraws the heart.
                                // A Gson round trip rather than copy(), which would reset the
                                // properties declared in the class body (businessId, title, ...).
                                val updatedRestaurant = Gson().fromJson(
                                    Gson().toJson(restaurant.value),
                                    Restaurant::class.java
                                )
                                updatedRestaurant.is_favourite =
                                    if (restaurant.value.is_favourite == 0) 1 else 0
                                restaurant.value = updatedRestaurant
                                // A non-null result from getLoggedInUser counts as logged in.
                                // Setting callFavouriteApi is the only request made here, so
                                // whatever reads that flag sees the already-toggled is_favourite
                                // in restaurant.
                                if (myPreferences.getLoggedInUser() != null) {
                                    callFavouriteApi.value = true
                                } else showLoginDialog.value = true
                            },
                        tint = if (restaurant.value.is_favourite == 1) Color.Unspecified else colorResource(
                            id = R.color.black_1C1C1C
                        ),
                    )
                    // Search opens the search route and carries this screen's data along, so the
                    // search screen does not need to fetch it again.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = null,
                        modifier = modifier
                            .padding(horizontal = (9 * scale).dp)
                            .background(
                                color = colorResource(id = R.color.grey_F8F8F8),
                                shape = CircleShape
                            )
                            .size((35 * scale).dp)
                            .padding((9 * scale).dp)
                            .clickable(interactionSource = null, indication = null) {
                                // toList() copies the snapshot list into a plain list before Gson
                                // serialises it. Uri.encode escapes characters such as '/', '{'
                                // and '"' so the JSON cannot split or break the route's path
                                // segments. The list is star-projected, so the element shape
                                // depends on the caller, and the destination must parse that same
                                // shape.
                                val categories = Uri.encode(Gson().toJson(listOfCategory.toList()))
                                // The whole restaurant object becomes the second path segment, so
                                // every serialised field, promotions included, ends up in the
                                // route string.
                                val data = Uri.encode(Gson().toJson(restaurant.value))
                                // The route has the form SEARCH.route/<encoded
                                // categories>/<encoded restaurant>, in that order. When
                                // navController is null, tapping search does nothing.
                                navController?.navigate(
                                    "${NavigationItem.SEARCH.route}/$categories/$data"
                                )
                            },
                        tint = colorResource(id = R.color.black_1C1C1C),
                    )
                }
            }
            // An 80*scale white circle with a 5*scale shadow, anchored at the bottom-left of the
            // banner Box; see the overlap worked out above.
            Card(
                modifier = modifier
                    .padding(start = (20 * scale).dp)
                    .size((80 * scale).dp)
                    .align(Alignment.BottomStart),
                shape = CircleShape,
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = (5 * scale).dp),
            ) {
                // It receives the same state objects rather than copies, so its content updates
                // when restaurant or isLoading change.
                RestaurantBannerContent(
                    modifier = modifier,
                    restaurant = restaurant,
                    isLoading = isLoading
                )
            }
            // The button is shown only when restaurant_booktable equals "yes" ignoring case.
            // Otherwise nothing is drawn at the bottom-right.
            if (restaurant.value != null && restaurant.value.restaurant_booktable.equals(
                    "yes", ignoreCase = true
                )
            ) {
                // Tapping only sets showBookingSheet to true, and the sheet is shown wherever that
                // flag is read. The 20*scale padding lifts the button off the Box's bottom and
                // right edges.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        showBookingSheet.value = true
                    },
                    text = "Make a reservation",
                    modifier = modifier
                        .padding((20 * scale).dp)
                        .align(Alignment.BottomEnd),
                    shape = RoundedCornerShape((20 * scale).dp),
                    contentPadding = PaddingValues(horizontal = (16 * scale).dp),
                    textColor = white,
                    color = mateBlack,
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight.W400,
                    fontFamily = gilroyMediumBoldFont
                )
            }
        }
        // The name takes weight 1, so the info icon stays at the right edge however long the name
        // is, and a long name wraps instead of pushing the icon out.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = (20 * scale).dp, top = (10 * scale).dp, end = (20 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CommonTextViewSize24(
                modifier = modifier
                    .weight(1f)
                    .padding(end = (10 * scale).dp)
                    .shimmerBackground(isLoading = isLoading.value),
                text = restaurant.value.restaurant_name.toNonNullString(),
                fontSize = 24.sp * scale,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Start,
                fontFamily = gilroySemiFont
            )
            // An empty contentDescription is used here, whereas most other images in this header
            // pass null.
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "",
                modifier = modifier
                    .size((18 * scale).dp)
                    .clickable(interactionSource = null, indication = null) {
                        // The write runs when the scope's dispatcher runs the launched block, not
                        // inside the click handler. If the scope is already cancelled, the dialog
                        // flag is not set.
                        scope.launch {
                            dialogBusinessInfo.value = true
                        }
                    }
            )
        }
        // The rating row shows a star, the average, the review count in parentheses, a dot, the
        // pin, then the address filling the remaining width.
        Row(
            modifier = modifier
                .padding(start = (20 * scale).dp, top = (8 * scale).dp, end = (20 * scale).dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_star_filled),
                contentDescription = null
            )
            // The rating text is blanked while loading, so only the shimmer box shows.
            CommonTextViewSize14(
                modifier = modifier
                    .padding(horizontal = (4 * scale).dp)
                    .shimmerBackground(isLoading = isLoading.value),
                text = if (isLoading.value) "" else restaurant.value.average_rating.toString().toNonNullString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                lineHeight = 21.sp * scale,
                fontFamily = gilroySemiFont
            )
            // The review count is wrapped in brackets, so 42 reviews shows as "(42)". It is
            // blanked while loading, like the rating.
            CommonTextViewSize14(
                modifier = modifier.shimmerBackground(isLoading = isLoading.value),
                text = if (isLoading.value) "" else "(${
                    (
                        restaurant.value.total_reviews.toString()
                    )
                })",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                color = colorResource(id = R.color.grey_8F8F8A),
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
            // Separator dot
            Box(
                modifier = modifier
                    .padding(horizontal = (8 * scale).dp)
                    .size((3 * scale).dp)
                    .background(color = colorResource(id = R.color.grey_8F8F8A), shape = CircleShape)
                    .clip(CircleShape)
                    .align(Alignment.CenterVertically)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_location_pin),
                contentDescription = null,
                modifier = modifier.padding(end = (3 * scale).dp),
                tint = colorResource(id = R.color.black_1C1C1C),
            )
            // The address takes all width left over by the rating group, at least 70*scale, and
            // can wrap to up to 5 lines.
            CommonTextViewSize14(
                modifier = modifier
                    .widthIn(min = (70 * scale).dp)
                    .weight(1f)
                    .shimmerBackground(isLoading = isLoading.value),
                text = restaurant.value.street_address.toNonNullString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont,
                maxLines = 5
            )
        }
        // This row has no fillMaxWidth, so it is only as wide as its content, starting 20*scale
        // from the left.
        Row(
            modifier = modifier.padding(start = (20 * scale).dp, top = (12 * scale).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The raw currentStatus value is shown, in green whatever it says, including "closed".
            CommonTextViewSize16(
                modifier = modifier
                    .widthIn(min = (30 * scale).dp)
                    .shimmerBackground(isLoading = isLoading.value),
                text = restaurant.value.currentStatus.toNonNullString(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight.W500,
                color = colorResource(id = R.color.green_37BD6B),
                fontFamily = gilroySemiFont
            )
            Box(
                modifier = modifier
                    .padding(horizontal = (5 * scale).dp)
                    .size((3 * scale).dp)
                    .background(color = colorResource(id = R.color.grey_8F8F8A), shape = CircleShape)
                    .clip(CircleShape)
            )
            // The hours text is a fixed string, not read from restaurant.
            CommonTextViewSize14(
                modifier = modifier
                    .widthIn(min = (60 * scale).dp)
                    .shimmerBackground(isLoading = isLoading.value),
                text = "10:30 AM - 20:00 PM",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                color = colorResource(id = R.color.grey_8F8F8A),
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont
            )
            Box(
                modifier = modifier
                    .padding(horizontal = (5 * scale).dp)
                    .size((3 * scale).dp)
                    .background(color = colorResource(id = R.color.grey_8F8F8A), shape = CircleShape)
                    .clip(CircleShape)
            )
            // The link text is blanked while loading, but the 40*scale shimmer box stays
            // clickable, so a tap during loading still sets showAllergenDialog to true.
            CommonTextViewSize14(
                modifier = modifier
                    .widthIn(min = (40 * scale).dp)
                    .shimmerBackground(isLoading = isLoading.value)
                    .clickable {
                        showAllergenDialog.value = true
                    },
                text = if (isLoading.value) "" else "Allergen Info",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight.W500,
                color = colorResource(id = R.color.grey_8F8F8A),
                lineHeight = 21.sp * scale,
                fontFamily = gilroyMediumBoldFont,
                textDecoration = TextDecoration.Underline
            )
        }
        // While loading, the buttons are not composed, so the row shows only a shimmer at least
        // 45*scale tall, keeping the layout from jumping when data arrives.
        Row(
            modifier = modifier
                .padding(horizontal = (20 * scale).dp, vertical = (17 * scale).dp)
                .heightIn(min = (45 * scale).dp)
                .fillMaxWidth()
                .shimmerBackground(isLoading = isLoading.value),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selectOption 0 means Pickup and 1 means Home Delivery. The selected button gets a
            // primaryColor fill with white text, and the other gets a white fill with primaryColor
            // text. Any other value makes both look unselected.
            val pickupContainerColor = if (selectOption.intValue == 0) {
                primaryColor
            } else {
                colorResource(id = R.color.white)
            }
            val pickupContentColor = if (selectOption.intValue == 0) {
                colorResource(id = R.color.white)
            } else {
                primaryColor
            }
            // The toggle is hidden while loading, so selectOption cannot change until data is
            // shown.
            if (!isLoading.value) {
                Button(
                    onClick = {
                        selectOption.intValue = 0
                    },
                    modifier = modifier
                        .weight(0.5f)
                        .padding(end = (10 * scale).dp),
                    shape = RoundedCornerShape((10 * scale).dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = pickupContainerColor,
                        contentColor = pickupContentColor,
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = (5 * scale).dp),
                    contentPadding = PaddingValues(vertical = (18 * scale).dp),
                ) {
                    Text(
                        text = "Pickup",
                        modifier = modifier.padding(vertical = (4 * scale).dp),
                        textAlign = TextAlign.Center,
                        color = pickupContentColor,
                        fontWeight = FontWeight.W500,
                        fontFamily = gilroyMediumBoldFont
                    )
                }

                // Delivery mirrors the pickup colours, so exactly one of the two buttons looks
                // selected when selectOption is 0 or 1.
                val deliveryContainerColor = if (selectOption.intValue == 1) {
                    primaryColor
                } else {
                    colorResource(id = R.color.white)
                }
                val deliveryContentColor = if (selectOption.intValue == 1) {
                    colorResource(id = R.color.white)
                } else {
                    primaryColor
                }
                // Both buttons have weight 0.5, so they split the row equally. Their 10*scale
                // inner paddings together leave a 20dp gap at scale 1.
                Button(
                    onClick = {
                        selectOption.intValue = 1
                    },
                    modifier = modifier
                        .weight(0.5f)
                        .padding(start = (10 * scale).dp),
                    shape = RoundedCornerShape((10 * scale).dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = deliveryContainerColor,
                        contentColor = deliveryContentColor,
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = (5 * scale).dp),
                    contentPadding = PaddingValues(vertical = (18 * scale).dp),
                ) {
                    Text(
                        text = "Home Delivery",
                        modifier = modifier.padding(vertical = (4 * scale).dp),
                        textAlign = TextAlign.Center,
                        color = deliveryContentColor,
                        fontWeight = FontWeight.W500,
                        fontFamily = gilroyMediumBoldFont
                    )
                }
            }
        }
    }
}
