/*
 * Runs the wallet credit screen: it holds the screen state, shows the transaction history and runs
 * a top-up as a chain of one-shot composables. When the createPaymentIntent flag is set through
 * the state passed to CreditScreenContent, CreatePaymentIntent runs. Its success is confirmed
 * through the Stripe payment launcher, and a Completed result composes AddFund, whose response
 * sets loadHistory so GeTransactionHistory fetches the list again. Each helper calls the view
 * model once when it first composes. It reacts only to a LiveData value that is a different object
 * from the one held at that moment, so a result cached from an earlier call is not replayed.
 */
package com.alvarix.ui.credit

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.WalletHistory
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.payment.rememberPaymentLauncher
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.utils.showCustomToast
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import java.util.ArrayList
import resource.Status

/**
 * Asks the view model to add the amount to the logged-in customer's wallet and calls onResponse
 * once the request ends, whether it failed or succeeded.
 */
@Composable
fun AddFund(
    baseViewModel: BaseViewModel, amount: String, onResponse: () -> Unit
) {
    val pref = MyApp.ourInstance.myPreferences
    val addFund = baseViewModel.addFund.observeAsState()
    // Captured once at first composition; the identity check below skips this old value, so only a
    // new emission can end the step. The caller must drop this composable in onResponse, or a held
    // result would call it again on every recomposition.
    val previousAddFund = remember { addFund.value }
    LaunchedEffect(key1 = Unit) {
        // With no logged-in user, `?.id.toString()` sends the text "null" as the customer id.
        baseViewModel.callAddFund(customerId = pref.getLoggedInUser()?.id.toString(), amount = amount)
    }
    when (addFund.value?.takeIf { it !== previousAddFund }?.status) {
        Status.ERROR, Status.SUCCESS -> {
            onResponse()
        }

        else -> {}
    }
}

/**
 * Requests a Stripe payment intent for the given method and amount and reports the response with a
 * success flag: (data, true) on SUCCESS, (null, false) on ERROR.
 */
@Composable
fun CreatePaymentIntent(
    baseViewModel: BaseViewModel,
    paymentMethod: PaymentMethod,
    amount: String,
    orderId: String? = "",
    restaurantId: String? = "",
    bookingId: String? = "",
    onResponse: (PaymentIntentResponce?, Boolean) -> Unit
) {
    val pref = MyApp.ourInstance.myPreferences
    val stripeTokenId = paymentMethod.stripe_token_id.toNonNullString()
    val stripeCustomerId = paymentMethod.stripe_customer_id.toNonNullString()
    val paymentIntent = baseViewModel.paymentIntent.observeAsState()
    val previousPaymentIntent = remember { paymentIntent.value }
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callCreatePaymentIntent(
            orderId = orderId.toNonNullString(),
            restaurantId = restaurantId.toNonNullString(),
            customerId = pref.getLoggedInUser()?.id.toString(),
            stripeTokenId = stripeTokenId,
            stripeCustomerId = stripeCustomerId,
            serviceType = "connect",
            amount = amount,
            bookingId = bookingId.toNonNullString()
        )
    }
    // Uses the same identity guard as AddFund, so a LOADING value or the value present at first
    // composition triggers nothing.
    when (paymentIntent.value?.takeIf { it !== previousPaymentIntent }?.status) {
        Status.SUCCESS -> {
            // The data can still be null on success, so the caller checks it before confirming.
            onResponse(paymentIntent.value?.data, true)
        }

        Status.ERROR -> onResponse(null, false)
        else -> {}
    }
}

/**
 * Owns all screen state and wires the payment, funding and history steps together; the layout
 * itself is drawn by CreditScreenContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreditScreen(
    modifier: Modifier = Modifier, baseViewModel: BaseViewModel, navController: NavController
) {
    val preferences = MyApp.ourInstance.myPreferences
    val amountList = remember { mutableStateListOf<String>() }
    val transactionList = remember { mutableStateListOf<WalletHistory>() }
    // The state holders themselves, not just their values, are handed to CreditScreenContent so it
    // can read and change selection, amount, dialog and payment flags.
    val selectedIndexState = remember { mutableIntStateOf(0) }
    var selectedIndex by selectedIndexState
    val amountState = remember { mutableStateOf("") }
    var amount by amountState
    val customAmountState = remember { mutableStateOf("") }
    var customAmount by customAmountState
    val showSelectState = remember { mutableStateOf(false) }
    var showSelect by showSelectState
    val createPaymentIntentState = remember { mutableStateOf(false) }
    var createPaymentIntent by createPaymentIntentState
    // Starts as true so the history loads on the first display.
    var loadHistory by remember { mutableStateOf(true) }
    var isAddFund by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val selectedPaymentMethod = remember {
        mutableStateOf((preferences.getPaymentMethod()))
    }
    val confirmParams = remember { mutableStateOf<ConfirmPaymentIntentParams?>(null) }
    // The preset amounts are rebuilt on every composition
    amountList.clear()
    amountList.add("10")
    amountList.add("20")
    amountList.add("50")
    amountList.add("Other")
    // The dialog writes the chosen method into selectedPaymentMethod, which later supplies both
    // the intent request and the confirmation.
    if (showSelect) {
        SelectPaymentDialog(baseViewModel = baseViewModel, onSelectItemClick = {
            selectedPaymentMethod.value = it
        }, onDismiss = { showSelect = false })
    }
    // Only Completed credits the wallet. Canceled and Failed just show a toast and leave the
    // amount and method unchanged so the user can retry.
    val paymentLauncher = rememberPaymentLauncher { result ->
        when (result) {
            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $result")
                context.showCustomToast("Payment Canceled, Please retry")

            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $result")
                context.showCustomToast("Payment successful")
                isAddFund = true

            }

            is PaymentResult.Failed -> {
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $result")
            }
        }
    }
    // AddFund reads the current amount, so the amount must not change between confirming the
    // payment and this step.
    if (isAddFund) {
        AddFund(baseViewModel = baseViewModel, amount = amount,
            onResponse = {
                // Reload the history once the funds are added
                loadHistory = true
                isAddFund = false
            })
    }
    // A payment method must be chosen before this flag is set, since `!!` throws on null. The flag
    // is cleared on either outcome, which removes CreatePaymentIntent after one response.
    if (createPaymentIntent) {
        CreatePaymentIntent(
            baseViewModel = baseViewModel,
            amount = amount,
            paymentMethod = selectedPaymentMethod.value!!,
            onResponse = { it1, success ->
                if (success && it1 != null) {
                    // The stored stripe_token_id serves as the Stripe payment method id, paired
                    // with the intent id returned by the server.
                    confirmParams.value = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                        selectedPaymentMethod.value?.stripe_token_id!!,
                        it1.payment_intent_id.toNonNullString()
                    )
                    paymentLauncher.confirm(confirmParams.value!!)
                }
                createPaymentIntent = false
            })
    }
    // On error the list is cleared and loadHistory stays true, so GeTransactionHistory stays
    // composed; its effect does not run again, so no new request is made.
    if (loadHistory) {
        GeTransactionHistory(baseViewModel = baseViewModel, onResponse = { list ->
            transactionList.clear()
            if (list != null) {
                transactionList.addAll(list)
                // Clearing the flag removes GeTransactionHistory, and the next time loadHistory is
                // set it is composed again with a fresh request.
                loadHistory = false
            }
        })
    }
    // The scale factor from WithDesignScale is handed to the content so its sizes can scale with
    // the device.
    WithDesignScale { scale ->
        CreditScreenContent(
            modifier, navController, preferences, context, transactionList, amountList, selectedIndexState,
            amountState, customAmountState, selectedPaymentMethod, showSelectState, createPaymentIntentState, scale
        )
    }
}

/**
 * Fetches the logged-in customer's full wallet history with noPaginate = "1" and passes the list
 * on SUCCESS or null on ERROR, using the same identity guard as the other steps.
 */
@Composable
fun GeTransactionHistory(
    baseViewModel: BaseViewModel,
    onResponse: (ArrayList<WalletHistory>?) -> Unit
) {
    val preferences = MyApp.ourInstance.myPreferences
    val transactionHistory = baseViewModel.getTransactionHistory.observeAsState()
    val previousTransactionHistory = remember { transactionHistory.value }
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callTransactionHistory(
            customerId = preferences.getLoggedInUser()?.id.toString(), noPaginate = "1"
        )
    }
    when (transactionHistory.value?.takeIf { it !== previousTransactionHistory }?.status) {
        Status.ERROR -> {
            onResponse(null)
        }

        Status.SUCCESS -> {
            onResponse(transactionHistory.value?.data)
        }

        else -> {

        }
    }

}

/**
 * Draws one history entry: store name, details and date on the left, and a signed amount badge on
 * the right.
 */
@Composable
fun RecentTransactionRow(
    scale: Float,
    modifier: Modifier = Modifier,
    walletHistory: WalletHistory,
) {
    val preferences = MyApp.ourInstance.myPreferences
    // Modifier order matters here: the first padding spaces the rows apart outside the border, and
    // the last one pads the content inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = (12 * scale).dp)
            .border(
                (1 * scale).dp,
                colorResource(R.color.black_1C1C1C).copy(alpha = 0.2f),
                RoundedCornerShape((16 * scale).dp)
            )
            .padding((16 * scale).dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            // Entries without a store name are shown as "Credit added".
            CommonTextViewSize16(
                modifier = modifier.padding(bottom = (6 * scale).dp),
                text = if (!walletHistory.store_name.isNullOrEmpty()) walletHistory.store_name.toNonNullString() else "Credit added",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
            // Turns an order reference into readable text, for example "ORD123" becomes "Order
            // #123".
            CommonTextViewSize14(
                modifier = modifier.alpha(0.5f).padding(bottom = (6 * scale).dp),
                text = walletHistory.transaction_details.toNonNullString().replace("ORD", "Order #"),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(600),
                lineHeight = 21.sp * scale
            )
            CommonTextViewSize14(
                modifier = modifier.alpha(0.5f),
                text = formatTimestampZulu(walletHistory.created, "dd/MM/yyyy")
                    .toNonNullString(),
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(500),
                lineHeight = 21.sp * scale
            )
        }
        // The match ignores case, so "credited" also counts; any other type, including null, is
        // shown as a debit with a minus sign.
        val transactionType = walletHistory.transaction_type.equals("Credited", true)
        val transactionValue = if (transactionType) "+" else "-"
        // The button has an empty click handler and is used only as a colored badge: tinted blue
        // for credits and primaryColor for debits.
        Button(
            onClick = {},
            colors = ButtonDefaults.buttonColors(
                containerColor = if (transactionType)
                    colorResource(R.color.light_blue_1DD8AD).copy(alpha = 0.2f)
                else primaryColor.copy(alpha = 0.2f)
            ),
            contentPadding = PaddingValues((10 * scale).dp)
        ) {
            // The text is built from the sign, the currency symbol, a space and the formatted
            // amount, in that order.
            CommonTextViewSize16(
                text = "${transactionValue}${preferences.currencySymbol()} ${walletHistory.amount.format()}",
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )
        }
    }
}
