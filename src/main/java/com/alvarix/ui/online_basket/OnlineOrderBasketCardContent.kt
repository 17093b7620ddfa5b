/*
 * Builds two pieces of the basket screen: a header whose back arrow pops the navigation back
 * stack, and a rounded checkout bar. The bar reads the logged-in user from MyPreferences while
 * composing. With no user it shows a login prompt; otherwise it shows a basket icon with a count
 * badge, a centred Checkout label and the currency-prefixed cart total. A tap on the bar, in
 * either state, launches a coroutine on the supplied scope that hands the preferences, database,
 * cart list and shared dialog flags to ValidateOrderAndNavigate.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import android.content.Context
import com.alvarix.R
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.format
import kotlinx.coroutines.launch

/**
 * invoke ignores its columnScope argument and draws only the header.
 */
class OnlineOrderBasketCardContent(
    private val scale: Float,
    private val modifier: Modifier,
    private val navController: NavController?
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        HeaderViewWithCenterTitleAndBack(
            scale,
            modifier,
            title = "Basket",
            onBackClick = { navigateBack() },
            fontSize = 20.sp * scale,
            fontWeight = FontWeight.W900
        )
    }

    /**
     * With a null navController the back tap does nothing, because the safe call skips
     * popBackStack.
     */
    private fun navigateBack() {
        navController?.popBackStack()
    }
}

/**
 * The dialog, offer and login flags and the cart count are MutableState objects owned by the
 * caller, so any write to them during the click flow is visible to the screen that created them.
 */
class OnlineOrderBasketCheckoutCardContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val viewModel: CartViewModel,
    private val context: Context,

    private val currency: String,
    private val appDatabase: AppDatabase,
    private val myPreferences: MyPreferences,
    private val navController: NavController?,
    private val listCartItem: SnapshotStateList<CartItem>,
    private val restaurantCloseMessage: MutableState<String>,
    private val showRestaurantIsClosedDialog: MutableState<Boolean>,
    private val removeItemDialog: MutableState<Boolean>,
    private val isChangeOrderType: MutableState<Boolean>,
    private val showFreeProductDialog: MutableState<Boolean>,
    private val fetchOfferCheck: MutableState<Boolean>,
    private val showLoginDialog: MutableState<Boolean>,
    private val cartCount: MutableIntState,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Modifier order shapes the bar. The outer padding comes before the background, so it acts
        // as a margin. The clip comes before debounceClickable, so what follows is drawn inside
        // the rounded shape. The last horizontal padding only insets the content, which leaves the
        // whole bar, 55 times scale high, clickable. align comes from ColumnScope, which is why it
        // is called inside with(columnScope).
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = with(columnScope) { modifier.align(Alignment.CenterHorizontally) }
                .fillMaxWidth()
                .padding(
                    start = (40 * scale).dp,
                    top = (20 * scale).dp,
                    end = (40 * scale).dp,
                    bottom = (30 * scale).dp
                )
                .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                .height(
                    (55 * scale).dp
                )
                .clip(RoundedCornerShape((40 * scale).dp))
                .debounceClickable(800L) {
                    // The click runs the same flow whether or not a user is logged in; the branch
                    // below changes only what is shown.
                    launchLoginCheck()
                }
                .padding(horizontal = (20 * scale).dp)
        ) {
            // The user is read from preferences during composition, and the result chooses between
            // the login prompt and the checkout content.
            when (myPreferences.getLoggedInUser()) {
                null -> {
                    CommonTextViewSize16(
                        modifier = modifier.fillMaxWidth(),
                        text = "Login to continue",
                        fontSize = (18 * scale).sp,
                        color = creamFFF6EB,
                        fontFamily = gilroySemiFont,
                        textAlign = TextAlign.Center
                    )
                }

                else -> {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.size((25 * scale).dp)
                    ) {
                        Icon(
                            painterResource(id = R.drawable.ic_basket_new),
                            contentDescription = "",
                            modifier = Modifier.size((22 * scale).dp),
                            tint = white
                        )
                        // The badge appears only for a positive count: for example, 3 shows "3"
                        // and 0 shows the bare icon. It sits at the icon's top-end corner, moved 1
                        // unit right and 3 up, each times scale.
                        if (cartCount.intValue > 0) {
                            // Cart count badge in the top corner of the basket icon
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .offset(x = (1 * scale).dp, y = (-3 * scale).dp)
                                    .size((16 * scale).dp)
                                    .background(white, CircleShape)
                            ) {
                                // includeFontPadding = false drops the extra font padding, so the
                                // number fits in the 16-wide circle.
                                Text(
                                    text = "${cartCount.intValue}",
                                    style = androidx.compose.ui.text.TextStyle(
                                        fontSize = (10 * scale).sp,
                                        fontFamily = montserratSemiBoldFont,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                                    ),
                                    color = mateBlack, // Set text color
                                )
                            }
                        }
                    }

                    // Two equal-weight spacers split the free width, which puts Checkout midway
                    // between the icon and the total.
                    Spacer(modifier = Modifier.weight(1f))
                    CommonTextViewSize16(
                        text = "Checkout",
                        fontSize = (18 * scale).sp,
                        color = creamFFF6EB,
                        fontFamily = gilroySemiFont,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The currency string is prefixed exactly as given, and the total is formatted
                    // by the project's format extension.
                    CommonTextViewSize16(
                        text = "$currency${viewModel.cartTotal.format()}",
                        fontSize = (18 * scale).sp,
                        color = creamFFF6EB,
                        fontFamily = gilroySemiFont,
                    )
                }

            }

        }
    }

    /**
     * Starts a coroutine on the caller's scope, builds a ValidateOrderAndNavigate from the stored
     * fields and calls it immediately through the trailing ().
     */
    private fun launchLoginCheck() {
        scope.launch {
            ValidateOrderAndNavigate(
                myPreferences,
                viewModel,
                navController,
                context,

                currency,
                appDatabase,
                listCartItem,
                restaurantCloseMessage,
                showRestaurantIsClosedDialog,
                removeItemDialog,
                isChangeOrderType,
                showFreeProductDialog,
                fetchOfferCheck,
                showLoginDialog
            )()
        }.invokeOnCompletion {

        }
    }


}
