// Stand-in for Stripe's servers, which are a billing service and are not rebuilt: the launcher the
// app confirms card payments with answers every confirmation as not paid, and the client of the
// add-card sheet gets no card token, so each screen takes its own failure path. stripe-android itself (its models and results) is the served library.
package com.alvarix.ui.payment

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.stripe.android.ApiResultCallback
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.model.Token
import com.stripe.android.payments.paymentlauncher.PaymentResult

/** The payment launcher of the screens that take card payments; results go to callback. */
@Composable
fun rememberPaymentLauncher(callback: (PaymentResult) -> Unit): PaymentLauncher {
    val onResult by rememberUpdatedState(callback)
    return remember { UnpaidPaymentLauncher { result -> onResult(result) } }
}

private class UnpaidPaymentLauncher(private val report: (PaymentResult) -> Unit) : PaymentLauncher {
    private fun unpaid() = report(PaymentResult.Failed(IllegalStateException("Payment not completed: card payments are unavailable")))

    override fun confirm(params: ConfirmPaymentIntentParams) = unpaid()

    override fun confirm(params: ConfirmSetupIntentParams) = unpaid()

    override fun handleNextActionForPaymentIntent(clientSecret: String) = unpaid()

    override fun handleNextActionForSetupIntent(clientSecret: String) = unpaid()
}

/**
 * The Stripe client of the add-card sheet: the card is never sent to Stripe, whose servers are not
 * rebuilt, so every card token request ends in onError and no card is saved.
 */
class UnpaidStripe(context: Context, publishableKey: String) {
    fun createCardToken(
        cardParams: CardParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<Token>,
    ) = callback.onError(APIConnectionException("Card payments are unavailable"))

    /** The wallet's add-card sheet asks for a payment method; it ends in onError the same way. */
    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<PaymentMethod>,
    ) = callback.onError(APIConnectionException("Card payments are unavailable"))
}
