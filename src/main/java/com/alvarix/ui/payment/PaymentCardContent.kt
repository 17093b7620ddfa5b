/*
 * Renders a row showing the user's wallet credit and the amount still owed after it, next to a
 * close icon that hides the message by setting showSplitError to false. The remaining amount is
 * cartTotal minus wallet_amount, and both are shown with the stored currency symbol. Every size
 * and spacing value is multiplied by scale. loggedInUser, its wallet_amount and cartViewModel are
 * all asserted non-null, so this content may only be shown when they exist.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.ui.common_widget.format

@Composable
fun ColumnScope.PaymentCardContent(
    modifier: Modifier,
    scale: Float,
    myPreferences: MyPreferences,
    loggedInUser: User?,
    cartViewModel: CartViewModel?,
    showSplitError: MutableState<Boolean>
) {
    Row(
        modifier.padding(12.dp * scale, 6.dp * scale),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // weight(1f) gives the text column all the width the close icon leaves, so long messages
        // wrap instead of pushing the icon out.
        Column(
            modifier = modifier.weight(1f)
        ) {
            CommonTextViewSize16(
                text = "Credit ${myPreferences.currencySymbol()}${format(loggedInUser?.wallet_amount!!)}",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
            CommonTextViewSize14(
                modifier = modifier.padding(start = 0.dp * scale),
                text = "To pay remaining ${myPreferences.currencySymbol()}${
                    format(cartViewModel?.cartTotal!! - loggedInUser?.wallet_amount!!)
                }, Please select another payment method",
                fontSize = 14.sp * scale,
                lineHeight = 21.sp * scale,
            )
        }
        MarginHorizontal(10, scale)
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            tint = primaryColor,
            modifier = modifier
                .clickable(interactionSource = null, indication = null) {
                    showSplitError.value = false
                }
                .padding(start = 11.dp * scale)
                .size(30.dp * scale)
                .paint(
                    painterResource(id = R.drawable.ic_off_white_round_background),
                    contentScale = ContentScale.FillHeight
                )
                .padding(8.dp * scale)
        )
    }
}
