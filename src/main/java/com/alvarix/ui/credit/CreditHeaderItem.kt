/*
 * Builds the wallet screen's top section from state that the caller owns and shares. The amount
 * row hands the list, isSelect and selectedItem to PaymentMethodItemContent for each entry. While
 * "Other" is selected, AmountInputCard gets the same holders plus addTip. "Select Other Method"
 * only sets showDialog to true. The "Add Funds" button checks the chosen amount in onAddFundsClick
 * and only sets callCreatePayment to true, so whatever reads these flags does the actual work.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.wallet.PaymentMethodListRow
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast

/**
 * Wallet header, the source form of CreditBalanceItem and CreditCardContent: current balance, the
 * "Add Funds" card (amount row, an extra card while "Other" is selected, the payment method, "Select
 * Other Method" and the "Add Funds" button) and the "Recent Transactions" heading. The screen's state
 * holders are passed in so they are shared with it.
 */
@Composable
fun CreditHeaderItem(
    modifier: Modifier,
    scale: Float,
    preferences: MyPreferences,
    context: Context,
    list: SnapshotStateList<String>,
    isSelect: MutableIntState,
    selectedItem: MutableState<String>,
    addTip: MutableState<String>,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    showDialog: MutableState<Boolean>,
    callCreatePayment: MutableState<Boolean>
) {
    // The function emits four siblings with no wrapper: this Column, a heading, the card and a
    // second heading. The caller's layout decides how they stack.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(primaryColor, RoundedCornerShape((16 * scale).dp))
            .padding(vertical = (32 * scale).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every child reuses the caller's modifier and adds its own padding, so anything the
        // caller put on it applies to each child too. With no logged-in user, the safe call gives
        // null, and toString prints the text null after the symbol.
        CommonTextViewSize24(
            modifier = modifier.padding(bottom = (16 * scale).dp),
            text = preferences.currencySymbol() + " " + preferences.getLoggedInUser()?.wallet_amount.toString(),
            fontSize = 24.sp * scale,
            fontWeight = FontWeight(700),
            color = white
        )
        CommonTextViewSize14(
            text = "Current Balance",
            fontSize = 14.sp * scale,
            fontWeight = FontWeight(500),
            color = white,
            lineHeight = 21.sp * scale
        )
    }
    CommonTextViewSize16(
        modifier = modifier.padding(top = (32 * scale).dp),
        text = "Add Funds",
        fontSize = 20.sp * scale,
        fontWeight = FontWeight(600)
    )
    Card(
        modifier = modifier.padding(top = (24 * scale).dp),
        shape = RoundedCornerShape((15 * scale).dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = (2 * scale).dp)
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = (14 * scale).dp, vertical = (24 * scale).dp)
        ) {
            CommonTextViewSize16(
                modifier = modifier.padding(bottom = (24 * scale).dp),
                text = "Select Amount",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
            // All sizes are multiplied by scale, so at scale 1.5 this bottom padding is 48dp.
            LazyRow(contentPadding = PaddingValues(bottom = (32 * scale).dp)) {
                // One entry is built per list element. Each PaymentMethodItemContent is invoked
                // with the LazyItemScope and its index.
                items(list.size) { index ->
                    PaymentMethodItemContent(list, scale, isSelect, selectedItem)(this, index)
                }
            }
            // The extra amount card shows only while the selected item is exactly "Other".
            if (selectedItem.value == "Other") {
                Card(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = (20 * scale).dp),
                    shape = RoundedCornerShape((16 * scale).dp),
                    colors = CardDefaults.cardColors(containerColor = white),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                ) {
                    // The card's ColumnScope is passed as the receiver. The card also gets list,
                    // selectedItem and isSelect, so it can share the amount state with the row
                    // above.
                    AmountInputCard(modifier, scale, preferences, context, addTip, list, selectedItem, isSelect)(this)
                }
            }
            CommonTextViewSize16(
                modifier = modifier.padding(bottom = (24 * scale).dp),
                text = "Payment Method",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
            // With no selected method, an empty card method is shown so the row still renders.
            val method = selectedPaymentMethod.value ?: PaymentMethod(drawableId = R.drawable.ic_card_method)
            // Here method is the same object held by selectedPaymentMethod, so this clears
            // isSelected on the shared instance at every recomposition.
            method.isSelected = false
            PaymentMethodListRow(scale = scale, paymentMethod = method, isPayment = true)
            // Because clickable comes after padding, only the text area reacts to taps; the
            // padding around it does not.
            CommonTextViewSize16(
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = (15 * scale).dp, bottom = (32 * scale).dp)
                    .clickable { showDialog.value = true },
                text = "Select Other Method",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600),
                color = primaryColor,
                textDecoration = TextDecoration.Underline
            )
            // The onClick lambda reads isSelect and selectedPaymentMethod only when the button is
            // tapped, so it always uses the latest selection.
            AppThemeButton(
                scale,
                { onAddFundsClick(list, preferences, context, isSelect, selectedPaymentMethod, callCreatePayment) },
                "Add Funds",
                modifier = modifier.align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(
                    horizontal = (24 * scale).dp,
                    vertical = (15 * scale).dp
                ),
                fontSize = 14.sp * scale
            )
        }
    }
    CommonTextViewSize16(
        modifier = modifier.padding(top = (32 * scale).dp, bottom = (24 * scale).dp),
        text = "Recent Transactions",
        fontSize = 16.sp * scale,
        fontWeight = FontWeight(600)
    )
}

/**
 * The amount at the isSelect index, without the currency symbol, must reach the site's minimum
 * wallet amount; payment then starts only when a method has been chosen.
 */
private fun onAddFundsClick(
    list: SnapshotStateList<String>,
    preferences: MyPreferences,
    context: Context,
    isSelect: MutableIntState,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    callCreatePayment: MutableState<Boolean>
) {
    // The entry at isSelect loses the currency symbol and is parsed. For example, with symbol "$",
    // the entry "$25" becomes "25" and then 25.0. If what is left is not a number, toFloat throws
    // NumberFormatException.
    val price = list[isSelect.intValue].replace(preferences.currencySymbol(), "").toFloat()
    // With no site setting, the minimum falls back to 0, so any non-negative amount passes. With a
    // minimum of 10, 25 passes and 5 goes to the toast.
    if (price >= (preferences.getSiteSetting()?.minimum_wallet ?: 0.0f)) {
        // If the amount is high enough but no method is chosen, the tap does nothing and shows no
        // message.
        if (selectedPaymentMethod.value != null) {
            callCreatePayment.value = true
        }
    } else {
        // The fallback minimum is 0, so this branch runs with no site setting only when the price
        // is negative. In that case the !! throws instead of showing the toast.
        context.showCustomToast(
            "Minimum wallet amount should be " + preferences.currencySymbol() + preferences.getSiteSetting()!!.minimum_wallet.format()
        )
    }
}
