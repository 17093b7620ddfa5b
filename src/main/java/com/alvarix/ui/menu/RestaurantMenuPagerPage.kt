/*
 * Renders each page of a horizontal pager on the restaurant menu screen: a page is either a basket
 * bar or a card for one entry of listOfOrder. The class is built once with the shared state
 * holders (restaurant, cart count and total, order list, pager state, clear-cart flag), then
 * invoked once per page with that page's index. When hasCart is true, page 0 is the basket bar and
 * each later page p shows listOfOrder[p - 1]; otherwise page p shows listOfOrder[p]. Taps are
 * routed to the companion functions, which either navigate through the NavController or raise the
 * clear-cart flag. A dot indicator sized by totalPages is drawn over every page.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.OrderHistory
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the state every page reads; because invoke reads these holders (restaurant.value,
 * cartCount.intValue, cartTotal.floatValue, combinedPagerState.currentPage), pages recompose when
 * any of them changes. The caller must keep totalPages and hasCart consistent with listOfOrder,
 * since order pages index into that list directly.
 */
internal class RestaurantMenuPagerPage(
    private val hasCart: Boolean,
    private val modifier: Modifier,
    private val scale: Float,
    private val scope: CoroutineScope,
    private val navController: NavController?,
    private val orderType: MutableState<String>,
    private val totalPages: Int,
    private val restaurant: MutableState<Restaurant>,
    private val myPreferences: MyPreferences,
    private val cartCount: MutableIntState,
    private val cartTotal: FloatState,
    private val listOfOrder: SnapshotStateList<OrderHistory>,
    private val showClearCartConfirmation: MutableState<Boolean>,
    private val combinedPagerState: PagerState
) {
    /**
     * Draws one pager page. Precondition: on any page that is not the basket page, displayPage
     * must be a valid index into listOfOrder, or the status and view-text lookups throw. For
     * example, with hasCart true, page 2 reads listOfOrder[1]; with hasCart false, page 2 reads
     * listOfOrder[2].
     */
    @Composable
    operator fun invoke(
        HorizontalPager: PagerScope,
        page: Int
    ) {
        // With a cart, page 0 shows the basket, so order pages are shifted by one.
        val displayPage: Int
        if (hasCart) {
            displayPage = page - 1
        } else {
            displayPage = page
        }
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The basket bar appears only on the first page and only when a cart exists; every
            // other page falls through to the order card.
            if (hasCart && page == 0) {
                // The bar is 55 scaled dp tall with a 40 dp corner radius. Clicks are debounced by
                // 800 ms and are disabled when online_order equals "no". The comparison ignores
                // case, so "No" or "NO" also disables the bar, while any other value, including an
                // empty one, leaves it enabled.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = modifier
                        .padding(horizontal = (16 * scale).dp, vertical = (4 * scale).dp)
                        .background(Color.Transparent)
                        .fillMaxWidth()
                        .padding(horizontal = (20 * scale).dp)
                        .background(
                            color = if (restaurant.value.online_order.equals(
                                    "no",
                                    ignoreCase = true
                                )
                            ) {
                                // grey pairs with the disabled click set further down the same
                                // chain, so both must read online_order the same way.
                                grey
                            } else {
                                primaryColor
                            },
                            shape = RoundedCornerShape((40 * scale).dp),
                        )
                        .height((55 * scale).dp)
                        .clip(RoundedCornerShape((40 * scale).dp))
                        .debounceClickable(
                            debounceTime = 800L,
                            enabled = !restaurant.value.online_order.equals(
                                "no",
                                ignoreCase = true
                            ),
                            onClick = {
                                onBasketClick(scope, navController, orderType)
                            }
                        )
                        .padding(horizontal = (20 * scale).dp)
                ) {
                    // A fixed 25 dp box holds the 22 dp basket icon, leaving room for the count
                    // badge to sit on its top-end corner.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.size((25 * scale).dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_basket_new),
                            contentDescription = "",
                            modifier = Modifier.size((22 * scale).dp),
                            tint = white
                        )

                        // The badge shows only for a positive count, so an empty cart shows the
                        // bare icon. Reading intValue here means the badge updates as items are
                        // added or removed.
                        if (cartCount.intValue > 0) {
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(x = (-1 * scale).dp, y = (-3 * scale).dp)
                                    .size((16 * scale).dp)
                                    .background(white, CircleShape)
                            ) {
                                Text(
                                    text = cartCount.intValue.toString(),
                                    color = mateBlack,
                                    style = TextStyle(
                                        fontSize = 10.sp * scale,
                                        fontFamily = montserratSemiBoldFont,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    )
                                )
                            }
                        }
                    }
                    // weight(1f) gives the label all the width the icon and total do not use. This
                    // centres the text in the middle of the bar and pushes the total to the right
                    // edge.
                    CommonTextViewSize16(
                        modifier = modifier.weight(1f),
                        text = "View Basket",
                        fontSize = 18.sp * scale,
                        color = grey_FFF6EB,
                        fontFamily = gilroySemiFont,
                        textAlign = TextAlign.Center
                    )
                    // The total is the currency symbol from preferences followed by cartTotal
                    // passed through format. It re-reads floatValue on each recomposition.
                    CommonTextViewSize16(
                        text = "${myPreferences.currencySymbol()}${cartTotal.floatValue.format()}",
                        fontSize = 18.sp * scale,
                        color = grey_FFF6EB,
                        fontFamily = gilroySemiFont
                    )
                }
            } else {

                // Order card for listOfOrder[displayPage]. A tap anywhere on the card goes through
                // onOrderItemClick after an 800 ms debounce, unlike the View label and close icon
                // below, which use plain clickable.
                Box(
                    modifier = modifier
                        .padding(horizontal = (16 * scale).dp, vertical = (6 * scale).dp)
                        .background(Color.Transparent)
                        .fillMaxWidth()
                        .padding(horizontal = (24 * scale).dp)
                        .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                        .clip(RoundedCornerShape((40 * scale).dp))
                        .debounceClickable(
                            debounceTime = 800L,
                            onClick = {
                                onOrderItemClick(listOfOrder, displayPage, navController)
                            }
                        )
                        .padding(horizontal = (12 * scale).dp, vertical = (12 * scale).dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                    ) {
                        // weight(1f, fill = false) lets this group shrink but not stretch. When
                        // space is short, the name and status ellipsize while the View label and
                        // close icon on the right keep their width.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = modifier.weight(1f, fill = false)
                        ) {
                            // The thumbnail is the first promotion's image_url. With no
                            // promotions, or a null restaurant value, the model is null. The
                            // placeholder drawable is set both while loading and on error.
                            val promotion = restaurant.value?.promotions?.firstOrNull()

                            val imageUrl = promotion?.image_url

                            AsyncImage(
                                model = imageUrl,
                                contentDescription = null,
                                error = painterResource(R.drawable.restaurant_banner_placeholder),
                                placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                                modifier = modifier
                                    .background(white, CircleShape)
                                    .clip(CircleShape)
                                    .size((24 * scale).dp),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(
                                modifier = modifier.width((6 * scale).dp)
                            )
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The name is forced to one ellipsized line. A line height smaller
                                // than the font size and disabled font padding keep the name and
                                // status lines packed tightly inside the card.
                                Text(
                                    text = restaurant.value?.restaurant_name.toNonNullString(),
                                    color = white,
                                    fontSize = 14.sp * scale,
                                    fontWeight = FontWeight(400),
                                    fontFamily = gilroySemiFont,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 10.sp * scale,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                    style = LocalTextStyle.current.merge(
                                        TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                    )
                                )
                                // The status comes from the order at displayPage. This is one of
                                // the two list reads that throw if displayPage is out of range.
                                Text(
                                    text = listOfOrder[displayPage].orderStatus.toNonNullString(),
                                    color = white.copy(alpha = 0.9f),
                                    fontSize = 10.sp * scale,
                                    fontWeight = FontWeight(400),
                                    fontFamily = gilroyNormalFont,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 8.sp * scale,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1,
                                    style = LocalTextStyle.current.merge(
                                        TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                    )
                                )
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A selected order shows the literal text "View"; any other order
                            // shows the R.string.view resource.
                            val viewText =
                                if (listOfOrder[displayPage].selected) "View" else stringResource(R.string.view)
                            // The label has its own click handler with no ripple, so the tap runs
                            // onOrderItemTap directly without the card's debounce. That function
                            // applies the same routing as the card click.
                            CommonTextViewSize14(
                                modifier = modifier.clickable(interactionSource = null, indication = null) {
                                    onOrderItemTap(listOfOrder, displayPage, navController)
                                },
                                text = viewText,
                                fontSize = 12.sp * scale,
                                color = white,
                                lineHeight = 21.sp * scale
                            )
                            Spacer(
                                modifier = modifier.width((8 * scale).dp)
                            )
                            // The close icon does not clear anything itself; it only sets
                            // showClearCartConfirmation to true. The 6 dp padding around the 12 dp
                            // icon gives a 24 dp translucent circle to tap.
                            Icon(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = null,
                                modifier = modifier
                                    .clickable(interactionSource = null, indication = null) {
                                        onClearCartClick(showClearCartConfirmation)
                                    }
                                    .background(white.copy(alpha = 0.2f), CircleShape)
                                    .padding((6 * scale).dp)
                                    .size((12 * scale).dp),
                                tint = white
                            )
                        }
                    }
                }
            }
            // The indicator is skipped for a single page. It highlights
            // combinedPagerState.currentPage rather than this page's index, so every composed page
            // shows the same dots during a swipe. For example, with totalPages 3 and currentPage
            // 1, the dot widths are 6, 18 and 6 scaled dp.
            if (totalPages > 1) {
                // Page indicator: the current page is drawn as a wider pill.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = modifier
                        .align(Alignment.TopCenter)
                        .padding(top = (10 * scale).dp)
                        .fillMaxWidth()
                ) {
                    // The index < totalPages - 1 check puts spacers only between dots, so 3 dots
                    // get 2 spacers and no trailing gap.
                    repeat(totalPages) { index ->
                        Box(
                            modifier = modifier
                                .width((if (index == combinedPagerState.currentPage) 18 * scale else 6 * scale).dp)
                                .height((5 * scale).dp)
                                .background(
                                    color = white,
                                    shape = if (index == combinedPagerState.currentPage) {
                                        // The current page's pill is 18 by 5 with a radius of 3,
                                        // just over half its height, so its ends render fully
                                        // rounded.
                                        RoundedCornerShape((3 * scale).dp)
                                    } else {
                                        CircleShape
                                    }
                                )
                        )
                        if (index < totalPages - 1) {
                            Spacer(
                                modifier = modifier.width((6 * scale).dp)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The handlers take all their state as parameters, so they can be called without an instance
     * of the page class.
     */
    companion object {
        /**
         * Chooses a destination for the order at index. An order with a positive id that is
         * selected opens the basket route with the fixed suffix "/not_selected/HOME_PAGE".
         * Otherwise, a status of "delivered" in any case opens the receipt, and anything else
         * opens order tracking, both with the order id appended. For example, id 42, not selected,
         * status "Delivered" gives RECEIPT.route + "/42". A null navController makes every branch
         * a no-op.
         */
        fun onOrderItemClick(
            listOfOrder: SnapshotStateList<OrderHistory>,
            index: Int,
            navController: NavController?
        ) {
            val order = listOfOrder[index]
            // Both conditions are required: a selected order with an id of 0 or below skips the
            // basket and falls through to the status check, so it is routed by id like any other
            // order.
            if (order.id > 0 && order.selected) {
                navController?.navigate(
                    NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/HOME_PAGE"
                )
            } else {
                if (order.status.equals("delivered", true)) {
                    navController?.navigate(
                        "${NavigationItem.RECEIPT.route}/${order.id}"
                    )
                } else {
                    navController?.navigate(
                        "${NavigationItem.TRACK_ORDER.route}/${order.id}"
                    )
                }
            }
        }

        /**
         * Uses the same branches and routes as onOrderItemClick, called from the View label
         * instead of the card. Any change to the routing rules has to be made in both functions or
         * the two tap targets will disagree.
         */
        fun onOrderItemTap(
            listOfOrder: SnapshotStateList<OrderHistory>,
            index: Int,
            navController: NavController?
        ) {
            val order = listOfOrder[index]
            if (order.id > 0 && order.selected) {
                navController?.navigate(
                    NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/HOME_PAGE"
                )
            } else {
                if (order.status.equals("delivered", true)) {
                    navController?.navigate(
                        "${NavigationItem.RECEIPT.route}/${order.id}"
                    )
                } else {
                    navController?.navigate(
                        "${NavigationItem.TRACK_ORDER.route}/${order.id}"
                    )
                }
            }
        }

        /**
         * Navigation is launched in the given scope rather than run inline, so it happens after
         * the click handler returns. The basket route takes the order type and the screen it came
         * from.
         */
        fun onBasketClick(
            scope: CoroutineScope,
            navController: NavController?,
            orderType: MutableState<String>
        ) {
            // The navigation reads orderType inside the launched coroutine, so it sees the value
            // current when the coroutine runs.
            scope.launch {
                navigateToOnlineOrderBasket(navController, orderType)
            }
        }

        /**
         * Sets the shared flag at error log level. Setting it when it is already true writes an
         * equal value, so the state records no change.
         */
        fun onClearCartClick(showClearCartConfirmation: MutableState<Boolean>) {
            Log.e("TAG", "RestaurantMenuPage:  showClearCartConfirmation = true")
            showClearCartConfirmation.value = true
        }
    }
}
