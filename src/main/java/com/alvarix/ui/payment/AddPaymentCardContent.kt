/*
 * Renders a scaled, pill-shaped save button for a card form and starts saving the entered card
 * when it is tapped. The caller owns the field, validity, loading and API-flag states and passes
 * them in. A tap first checks that all four fields are filled in. It then parses the expiry and
 * passes `stripe`, `a_2.d(N2_2(...))` and a new `SaveCardResultCallback` to `H_2.a`. The loading
 * state switches the button between a spinner and its label and blocks further taps.
 */
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.parcel.N2_2
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.ProgressAnimateValue
import l8.a_2
import x9.H_2

class AddPaymentCardContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val stripe: H_2,
    private val context: Context,
    private val loggedInUser: User,
    private val baseViewModel: BaseViewModel,
    private val isLoading: MutableState<Boolean>,
    private val cardNumber: MutableState<String>,
    private val cardHolderName: MutableState<String>,
    private val expDate: MutableState<String>,
    private val cvvNumber: MutableState<String>,
    private val isValid: MutableState<Boolean>,
    private val isCallSaveCardApi: MutableState<Boolean>,
) {

    /**
     * Uses the shared states rather than its own, so whatever the caller renders from `isValid`
     * and `isLoading` reflects the outcome of each tap.
     */
    private fun onSaveClick() {
        // Despite the `isEmpty` names, each flag is true when its field has text, so `isValid`
        // ends up true only when all four are non-empty.
        val isEmptyCardNumber = cardNumber.value.isNotEmpty()
        val isEmptyCardHolderName = cardHolderName.value.isNotEmpty()
        val isEmptyExpDate = expDate.value.isNotEmpty()
        val isEmptyCvvNumber = cvvNumber.value.isNotEmpty()
        isValid.value =
            isEmptyCardNumber && isEmptyCardHolderName && isEmptyExpDate && isEmptyCvvNumber
        // The expiry date is entered as MMYY
        val month = if (expDate.value.length == 4) expDate.value.substring(0, 2).toInt() else 0
        // The expiry is parsed only when it has exactly four characters, for example "0827" gives
        // month 8 and year 27. Any other length sends month 0 and year 0.
        val year = if (expDate.value.length == 4) expDate.value.substring(2).toInt() else 0
        // Nothing is sent when a field is blank, and `isLoading` then stays as it was.
        if (isValid.value) {
            // Set before the call starts, which disables the click handler below so a second tap
            // cannot send the card again. `isLoading` is also handed to the callback.
            isLoading.value = true
            H_2.a(
                stripe,
                a_2.d(
                    N2_2(
                        cardNumber.value,
                        month,
                        year,
                        cvvNumber.value
                    )
                ), SaveCardResultCallback(
                    context,
                    isLoading,
                    loggedInUser,
                    baseViewModel,
                    cardHolderName,
                    isCallSaveCardApi,
                )
            )
        }
    }

    @Composable
    fun invoke(cardScope: ColumnScope) {
        // Every size is multiplied by `scale`, for example scale 1.5 gives a 60dp corner radius.
        // The padding comes before `background` and `clickable`, so the outer margins are neither
        // coloured nor tappable.
        Row(
            modifier = with(cardScope) { modifier.align(Alignment.CenterHorizontally) }
                .padding(horizontal = (16 * scale).dp)
                .fillMaxWidth()
                .padding(vertical = (scale * 20).dp)
                .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                .clickable(enabled = !isLoading.value) {
                    onSaveClick()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, an empty text with the same font size and vertical padding as the
            // label sits beside the spinner, so the row keeps roughly the label's height.
            if (isLoading.value) {
                CircularProgressIndicator(
                    progress = LocalContext.current.ProgressAnimateValue(),
                    modifier = modifier.size((20 * scale).dp),
                    color = Color.White,
                    strokeWidth = (4 * scale).dp,
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(vertical = (14 * scale).dp),
                    text = "",
                    fontSize = 18.sp * scale,
                    fontWeight = gilroySemiFont,
                    fontColor = white
                )
            } else CommonTextViewSize16(
                modifier = modifier
                    .weight(1f)
                    .padding(vertical = (14 * scale).dp),
                text = stringResource(id = R.string.save_confirm),
                fontSize = 18.sp * scale,
                fontWeight = gilroySemiFont,
                fontColor = white
            )
        }
    }
}
