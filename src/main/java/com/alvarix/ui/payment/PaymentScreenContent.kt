/*
 * Draws the payment panel that sits at the bottom of the screen: a transparent outer box holds a
 * cream column with rounded top corners, a header whose back button calls onDismiss, and below it
 * either a progress spinner or the payment details. The choice between spinner and details is read
 * from showLoader, and because it is Compose state, flipping it recomposes the panel. Every other
 * parameter goes unchanged to PaymentScreenDetails, so the MutableState holders for selection,
 * dialogs and errors are shared with the caller that owns them. All sizes are multiplied by scale,
 * so scale 1.2 turns the 20 dp corners into 24 dp.
 */
package com.alvarix.ui.payment

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.ProgressAnimateValue
import kotlinx.coroutines.DelicateCoroutinesApi

/**
 * An extension on ColumnScope, so callers invoke it inside a Column; the annotations repeat the
 * ones on PaymentScreenDetails, which it calls.
 */
@RequiresApi(Build.VERSION_CODES.O)
@DelicateCoroutinesApi
@ExperimentalGlideComposeApi
@ExperimentalFoundationApi
@Composable
fun ColumnScope.PaymentScreenContent(
    modifier: Modifier,
    scale: Float,
    onDismiss: () -> Unit,
    showLoader: MutableState<Boolean>,
    restaurantPayments: SnapshotStateList<PaymentMethod>?,
    isDineIn: Boolean,
    context: Context,
    fromReservation: Boolean,
    cartViewModel: CartViewModel,
    myPreferences: MyPreferences,
    onSkipClick: () -> Unit,
    selectedPayment: MutableState<PaymentMethod?>,
    showStripeDialog: MutableState<Boolean>,
    selectedCardId: MutableState<String?>,
    showSplitError: MutableState<Boolean>,
    loggedInUser: User?,
    onUpdate: (PaymentMethod) -> Unit
) {
    // wrapContentHeight keeps the box only as tall as its content, while navigationBarsPadding and
    // imePadding lift it above the navigation bar and the on-screen keyboard; BottomCenter pins
    // the panel to the bottom edge.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .navigationBarsPadding()
            .imePadding()
            .background(tranparent),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Only the top corners are rounded, so the panel reads as a sheet rising from the bottom;
        // at scale 0.8 the radius is 16 dp.
        Column(
            modifier = modifier.background(
                creamFFF6EB,
                RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
            )
        ) {
            // The header chains onto the caller's modifier, so any size or padding the caller set
            // is applied here as well, with 10 dp horizontal padding and a 24 sp title at scale 1.
            HeaderViewWithCenterTitleAndBack(
                scale = scale,
                modifier = modifier.padding(horizontal = (10 * scale).dp),
                title = stringResource(id = R.string.payment_method),
                textAlign = TextAlign.Center,
                showBackIcon = true,
                showEndIcon = false,
                onBackClick = { onDismiss() },
                fontSize = 24.sp * scale
            )

            // While showLoader is true, the details are removed from composition, so any state
            // remembered inside them, such as the list scroll position, is reset when loading
            // ends.
            if (showLoader.value) {
                Box(modifier = modifier.fillMaxSize()) {
                    // The progress value comes from the ProgressAnimateValue extension on the
                    // current Context; at scale 1 the spinner is 40 dp with a 4 dp stroke, centred
                    // in a box that fills the panel.
                    CircularProgressIndicator(
                        progress = LocalContext.current.ProgressAnimateValue(),
                        modifier = Modifier
                            .size((40 * scale).dp)
                            .align(Alignment.Center),
                        color = primaryColor,
                        strokeWidth = (4 * scale).dp
                    )
                }
            } else {
                // Fills the rest of the panel with the same cream colour and insets the content 24
                // dp on each side at scale 1.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .background(creamFFF6EB)
                        .padding(horizontal = (24 * scale).dp)
                ) {
                    // Payment list is shown without the overscroll effect
                    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                        // Arguments are passed by position, so their order must match
                        // PaymentScreenDetails exactly; onDismiss and onSkipClick share the type
                        // () -> Unit and several MutableState<Boolean> holders are adjacent, so a
                        // swapped pair would still compile.
                        PaymentScreenDetails(
                            modifier,
                            scale,
                            restaurantPayments,
                            isDineIn,
                            context,
                            fromReservation,
                            cartViewModel,
                            myPreferences,
                            onDismiss,
                            onSkipClick,
                            selectedPayment,
                            showStripeDialog,
                            selectedCardId,
                            showSplitError,
                            loggedInUser,
                            onUpdate
                        )
                    }
                }
            }
        }
    }
}
