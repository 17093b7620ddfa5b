/*
 * Shows the end-of-checkout screen after an order is submitted: a looping Lottie animation, a
 * title chosen from the order status, a message, and actions that lead either to order tracking or
 * back to the current restaurant's menu. Both actions clear the cart through the optional
 * CartViewModel before navigating. Both also build the menu route from the restaurant id held in
 * MyApp's preferences. Every size is multiplied by the factor WithDesignScale supplies.
 */
package com.alvarix.ui.order_confirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.ui.theme.montserratRegularFont
import com.alvarix.ui.theme.primaryColor

/**
 * Every argument has a default, so the screen can be composed with none. With a null navController
 * or cartViewModel the taps do nothing, since both are only used through safe calls.
 */
@Composable
fun OrderConfirmationScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    cartViewModel: CartViewModel? = null,
    orderId: String? = null,
    orderStatus: String? = null,
    message: String? = null,
) {
    // The composition loads asynchronously from the raw resource; until it is ready the delegated
    // value is null and LottieAnimation draws nothing.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.order_complete))

    // Status "10" means the order was rejected
    val title = if (orderStatus == "10") {
        "Order Rejected"
    } else {
        // Any other status, including null, falls back to the success title from resources.
        stringResource(id = R.string.order_placed_successfully)
    }

    // Only null triggers this default text. An empty message is shown as empty and, because the
    // check below uses isNullOrEmpty, still brings up the track button.
    val msg =
        message ?: "Please wait for the restaurant to accept your order"

    // For example, a scale of 1.2 turns the 20.dp side padding into 24.dp.
    WithDesignScale { scale ->
        Column(modifier = modifier.fillMaxSize().background(creamFFF6EB).padding(horizontal = 20.dp * scale),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally, content = {
                LottieAnimation(
                    composition,
                    modifier = modifier.size(300.dp * scale).align(Alignment.CenterHorizontally),
                    iterations = LottieConstants.IterateForever,
                )
                MarginVertical(margin = 32, scale)
                CommonTextViewSize24(
                    text = title,
                    fontSize = 24.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = montserratBoldFont,
                )
                MarginVertical(margin = 10, scale)
                CommonTextViewSize16(
                    modifier = Modifier.padding(horizontal = 30.dp * scale),
                    text = msg,
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(400),
                    color = colorResource(R.color.grey_8F8F8A),
                    fontFamily = montserratRegularFont,
                )
                // The track button is only offered when no custom message is given
                if (message.isNullOrEmpty()) {
                    MarginVertical(margin = 100, scale)
                    AppThemeButton(scale, onClick = {
                        navController?.navigate(NavigationItem.TRACK_ORDER.route + "/" + orderId) {
                            // The options lambda runs while navigate builds its options, so the
                            // cart is emptied during the tap itself.
                            cartViewModel?.clearAllData()
                            // Pops the back stack down to the current restaurant's menu entry
                            // while keeping that entry, so going back from tracking lands on the
                            // menu rather than on this confirmation.
                            popUpTo(NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.currentRestaurantId) {
                                inclusive = false
                            }
                        }
                    }, text = stringResource(R.string.track_order), Modifier.fillMaxWidth().padding(20.dp * scale),
                        shape = RoundedCornerShape(40.dp * scale),
                        contentPadding = PaddingValues(horizontal = 24.dp * scale, vertical = 15.dp * scale),
                        fontSize = 18.sp * scale,
                        fontWeight = FontWeight(600))
                }
                MarginVertical(margin = 15, scale)
                CommonTextViewSize16(
                    modifier = Modifier.padding(bottom = 32.dp * scale).align(Alignment.CenterHorizontally).clickable {
                        // Clears the cart first, then pushes a fresh menu destination; with no
                        // popUpTo here, this screen stays beneath it on the back stack.
                        cartViewModel?.clearAllData()
                        navController?.navigate(NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.currentRestaurantId)
                    },
                    text = "Back to menu",
                    fontSize = 18.sp * scale,
                    fontWeight = FontWeight(600),
                    color = primaryColor,
                )
            })
    }
}
