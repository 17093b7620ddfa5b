// Stand-in for Stripe's servers in tests: billing is not rebuilt and no request may reach Stripe, so the SDK's
// calls are answered here, unpaid: a card number Stripe would reject gets Stripe's "incorrect number" error,
// any other card the error of an account that cannot take card payments.
package com.alvarix.ui.wallet

import com.stripe.android.ApiResultCallback
import com.stripe.android.core.StripeError
import com.stripe.android.exception.CardException
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.stripe.android.Stripe", isInAndroidSdk = false)
class StripeStandIn {
    @Implementation
    fun createPaymentMethod(
        paymentMethodCreateParams: PaymentMethodCreateParams,
        idempotencyKey: String?,
        stripeAccountId: String?,
        callback: ApiResultCallback<PaymentMethod>
    ) {
        @Suppress("UNCHECKED_CAST")
        val card = paymentMethodCreateParams.toParamMap()["card"] as? Map<String, Any?>
        val error = if (!luhn(card?.get("number")?.toString().orEmpty())) {
            StripeError(code = "incorrect_number", message = INCORRECT_NUMBER)
        } else {
            StripeError(code = "card_declined", message = UNPAID)
        }
        callback.onError(CardException(error))
    }

    companion object {
        const val INCORRECT_NUMBER = "Your card number is incorrect."
        const val UNPAID = "Your card was declined: this account cannot take card payments."

        fun luhn(number: String): Boolean = number.length in 13..19 && number.all { it.isDigit() } &&
            number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> d / 10 + d % 10 } else it } }
                .sum() % 10 == 0
    }
}

/**
 * Stripe's payment controller (3-D Secure and redirects) is not set up: nothing here uses it, and it needs
 * Google's instant-apps library, which the build does not have.
 */
@Implements(className = "com.stripe.android.StripePaymentController", isInAndroidSdk = false)
class StripePaymentControllerStandIn {
    @Implementation
    @Suppress("UNUSED_PARAMETER")
    fun __constructor__(
        context: android.content.Context,
        publishableKeyProvider: Function0<String>,
        @ClassName("com.stripe.android.networking.StripeRepository") stripeRepository: Any,
        enableLogging: Boolean,
        workContext: kotlin.coroutines.CoroutineContext,
        @ClassName("com.stripe.android.core.networking.AnalyticsRequestExecutor") analyticsRequestExecutor: Any,
        @ClassName("com.stripe.android.networking.PaymentAnalyticsRequestFactory") paymentAnalyticsRequestFactory: Any,
        @ClassName("com.stripe.android.networking.AlipayRepository") alipayRepository: Any,
        uiContext: kotlin.coroutines.CoroutineContext
    ) {
    }
}
