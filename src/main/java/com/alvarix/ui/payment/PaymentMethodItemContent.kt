package com.alvarix.ui.payment

import S0.b0_2
import S0.m
import S0.n_2
import S0.s_2
import android.content.Context
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.utils.MyPreferences
import kotlin.jvm.functions.Function1

class PaymentMethodItemContent(
    private val items: List<PaymentMethod?>,
    private val scale: Float,
    private val isDineIn: Boolean,
    private val context: Context,
    private val fromReservation: Boolean,
    private val cartViewModel: CartViewModel,
    private val myPreferences: MyPreferences,
    private val restaurantPayments: f1.p_2<*>,
    private val selectedPayment: b0_2<PaymentMethod?>,
    private val showStripeDialog: b0_2<Boolean>,
    private val selectedCardId: b0_2<String>
) : (r0.b_2, Int, n_2, Int) -> Unit {
    override fun invoke(
        `$this$items`: r0.b_2,
        index: Int,
        `$composer`: n_2,
        `$changed`: Int
    ) {
        var `$dirty`: Int
        if ((`$changed` and 6) == 0) {
            `$dirty` = `$changed` or
                    (if ((`$composer` as s_2).f(`$this$items`)) 4 else 2)
        } else {
            `$dirty` = `$changed`
        }
        // Bits 48 record the index: 32 when `composer.d(index)` is true, otherwise 16.
        if ((`$changed` and 48) == 0) {
            `$dirty` = `$dirty` or
                    (if ((`$composer` as s_2).d(index)) 32 else 16)
        }
        val composer = `$composer` as s_2
        // Mask 147 is 128+16+2+1. A result of 146 means bit 1 is clear, so the row body is
        // skipped.
        if (composer.T(`$dirty` and 1, (`$dirty` and 147) != 146)) {
            // The list type allows null entries, but this cast throws on a null entry.
            val paymentOption = items.get(index) as PaymentMethod
            composer.c0(1830046279)
            composer.c0(1305969667)
            // Only these five inputs force a new selection handler. `restaurantPayments` and
            // `selectedPayment` are captured but are not compared.
            val changed = composer.g(isDineIn) or composer.h(context) or composer.g(fromReservation) or
                    composer.h(cartViewModel) or composer.h(myPreferences)
            var cachedSelect = composer.Q()
            val empty = m.a
            if (changed || cachedSelect === empty) {
                val select = PaymentMethodItemSelect(
                    restaurantPayments,
                    isDineIn,
                    context,
                    fromReservation,
                    cartViewModel,
                    myPreferences,
                    selectedPayment
                )
                composer.n0(select)
                cachedSelect = select
            }
            @Suppress("UNCHECKED_CAST")
            val showCCDetailsDialog = cachedSelect as Function1<PaymentMethod, Unit>
            var cachedCardSelect = c6.b_2.q(1306088212, composer, false)
            // The card handler captures only two state holders and is never rebuilt once stored.
            if (cachedCardSelect === empty) {
                cachedCardSelect = PaymentMethodItemCardSelect(
                    showStripeDialog,
                    selectedCardId
                )
                composer.n0(cachedCardSelect)
            }
            @Suppress("UNCHECKED_CAST")
            val showRatingReason = cachedCardSelect as Function1<String, Unit>
            composer.p(false)
            // The selection handler is passed as `showCCDetailsDialog` and the card handler as
            // `showRatingReason`.
            PaymentScreenKt.RestaurantPaymentMethodListRow(
                null,
                scale,
                paymentOption,
                showCCDetailsDialog,
                showRatingReason,
                true,
                composer,
                221184,
                1
            )
            composer.p(false)
            return
        }
        composer.W()
    }
}
