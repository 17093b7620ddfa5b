/*
 * Adds two kinds of rows to a caller's lazy list: a sticky header bar and a plain group-title
 * item. The bar stays empty until the list has scrolled past its first item. It then shows a back
 * icon, the restaurant name and a search icon. The back icon only sets the caller-owned
 * `exitDineinDialog` flag, while the search icon navigates through `navigateToDineInSearch`. Every
 * size is multiplied by `scale`.
 */
package com.alvarix.ui.dinein_menu

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.google.gson.Gson

/**
 * `stickyHeader` is marked with ExperimentalFoundationApi, so it needs this opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.DineInMenuStickyHeader(
    listState: LazyListState,
    modifier: Modifier,
    scale: Float,
    restaurant: DineInRestaurantModel?,
    navController: NavController?,
    businessId: String,
    orderObject: String,
    exitDineinDialog: MutableState<Boolean>
) {
    // The item stays pinned at the top of the viewport while the items below it scroll.
    stickyHeader {
        Surface(
            modifier = Modifier
                .animateItem()
                .onGloballyPositioned { }
        ) {
            // `derivedStateOf` makes this block recompose only when the index itself changes, not
            // on every pixel of scroll offset. `remember` keeps the same derived state across
            // recompositions.
            val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
            // The header bar is only shown once the list has scrolled past its first item
            if (firstVisibleIndex.value > 0) {
                Column {
                    // The caller's `modifier` starts the chain for the row and for each child
                    // below, so anything it carries is applied to all four.
                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .background(white)
                            .shadow(
                                elevation = (0.3f * scale).dp,
                                shape = RoundedCornerShape((0 * scale).dp),
                                clip = true,
                                ambientColor = mateBlack.copy(alpha = 0.5f)
                            )
                            .padding(horizontal = (20 * scale).dp)
                            .padding(top = (15 * scale).dp, bottom = (10 * scale).dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 35dp box keeps 6dp of inner padding, so at scale 1 the drawn arrow
                        // is 23dp.
                        Image(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = null,
                            modifier = modifier
                                .size((35 * scale).dp)
                                .debounceClickable(800L) {
                                    // Only raises the flag and never resets it. Whoever holds this
                                    // state must set it back to false.
                                    exitDineinDialog.value = true
                                }
                                .padding((6 * scale).dp)
                        )
                        // `weight(1f)` gives the name all width left between the two icons, which
                        // pushes the search icon to the row's end. A null restaurant passes null
                        // into `toNonNullString`.
                        CommonTextViewSize14(
                            modifier = modifier
                                .weight(1f)
                                .padding(horizontal = (10 * scale).dp),
                            text = restaurant?.restaurantName.toNonNullString(),
                            fontSize = 20.sp * scale,
                            fontWeight = FontWeight(500),
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroySemiFont,
                            maxLines = 1
                        )
                        // Modifier order sets the hit area. After a 9dp outer margin and a 35dp
                        // box, the 8dp inner padding comes before the click handler. At scale 1
                        // only the inner 19dp square responds to taps.
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = null,
                            modifier = modifier
                                .padding(horizontal = (9 * scale).dp)
                                .size((35 * scale).dp)
                                .padding((8 * scale).dp)
                                .debounceClickable(800L) {
                                    navigateToDineInSearch(
                                        navController,
                                        restaurant,
                                        businessId,
                                        orderObject
                                    )
                                },
                            tint = colorResource(id = R.color.black_1C1C1C)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Emits one ordinary, non-sticky item. A null `key` renders as the text "null", because `toString`
 * on a null reference returns that string.
 */
internal fun LazyListScope.DineInMenuGroupTitle(
    key: String?,
    modifier: Modifier,
    scale: Float
) {
    item {
        CommonTextViewSize16(
            modifier = modifier
                .background(offWhite)
                .fillMaxWidth()
                .padding(horizontal = (20 * scale).dp, vertical = (10 * scale).dp),
            text = key.toString(),
            fontSize = 20.sp * scale,
            fontWeight = FontWeight(500),
            fontFamily = gilroySemiFont,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Builds a route of the form `route/json/businessId/orderObject` and does nothing when
 * `navController` is null.
 */
private fun navigateToDineInSearch(
    navController: NavController?,
    restaurant: DineInRestaurantModel?,
    businessId: String,
    orderObject: String
) {
    // `Uri.encode` escapes slashes and other reserved characters in the JSON, so it stays one path
    // segment. `businessId` and `orderObject` are inserted unencoded, so they must contain no '/'.
    // Gson serializes a null restaurant as "null".
    navController?.navigate(
        NavigationItem.DineInMenuSearchScreen.route +
            "/" + Uri.encode(Gson().toJson(restaurant)) +
            "/" + businessId +
            "/" + orderObject
    )
}
