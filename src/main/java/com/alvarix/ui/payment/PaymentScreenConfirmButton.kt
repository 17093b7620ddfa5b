/*
 * Draws the payment screen's full-width Confirm button and decides what a tap does with the
 * current selection. The instance is invoked with the enclosing Card's ColumnScope, which it needs
 * to centre the row. A tap reads selectedPayment and then takes one of three paths: it shows a
 * toast when nothing is chosen, opens the Stripe dialog for card payments, or dismisses and passes
 * the method to onUpdate once validatePaymentMethod returns true.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.content.Context
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast

internal class PaymentScreenConfirmButton(
    private val modifier: Modifier,
    private val scale: Float,
    private val loggedInUser: User?,
    private val cartViewModel: CartViewModel,
    private val onDismiss: () -> Unit,
    private val onUpdate: (PaymentMethod) -> Unit,
    private val context: Context,
    private val selectedPayment: MutableState<PaymentMethod?>,
    private val showStripeDialog: MutableState<Boolean>,
    private val showSplitError: MutableState<Boolean>
) {
    /**
     * ColumnScope is taken as a parameter because align(Alignment.CenterHorizontally) is only
     * available inside a column scope.
     */
    @Composable
    operator fun invoke(`$this$Card`: ColumnScope) {
        // The click handler is rebuilt only when one of these five captures changes.
        val onClick = remember(loggedInUser, cartViewModel, onDismiss, onUpdate, context) {
            {
                // The three MutableState objects are read when the button is tapped. Their current
                // values are therefore seen even though they are not remember keys.
                if (selectedPayment.value != null) {
                    val selectedPaymentMethod = selectedPayment.value!!
                    // The comparison ignores case, so "credit/debit card" also takes this path.
                    if (selectedPaymentMethod.card_type.equals("Credit/Debit Card", true)
                    ) {
                        // The card path skips validation, and neither onDismiss nor onUpdate is
                        // called here.
                        showStripeDialog.value = true
                    } else if (validatePaymentMethod(
                            loggedInUser,
                            cartViewModel,
                            selectedPayment,
                            showSplitError
                        )
                    ) {
                        // The value is read again rather than reusing selectedPaymentMethod. Any
                        // change validatePaymentMethod makes to the state is therefore passed on.
                        onDismiss.invoke()
                        onUpdate.invoke(selectedPayment.value!!)
                    }
                } else {
                    // With no selection, only this toast appears and nothing else changes.
                    context.showCustomToast("Please select payment method")
                }
            }
        }
        // The padding comes before background and clickable, so the vertical margin is neither
        // coloured nor tappable. For example, scale 1.5 gives a 30dp margin and a 60dp corner
        // radius.
        Row(
            modifier = with(`$this$Card`) { modifier.align(Alignment.CenterHorizontally) }
                .fillMaxWidth(1.0f)
                .padding(vertical = (20 * scale).dp)
                .background(primaryColor, RoundedCornerShape((40 * scale).dp))
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) stretches the text across the row so that TextAlign.Center centres it. At
            // scale 1.5 the font is 27sp.
            CommonTextViewSize16(
                modifier = modifier.weight(1.0f).padding(vertical = (14 * scale).dp),
                text = "Confirm",
                fontSize = 18.sp * scale,
                color = white,
                fontFamily = gilroySemiFont,
                textAlign = TextAlign.Center,
            )
        }
    }
}
