package com.alvarix.ui.payment

import S0.b0_2
import S0.n_2
import S0.s_2
import android.content.Context
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.ExtensionsKt
import h1.t_2
import app.compose.foundation.o_2
import kotlin.jvm.functions.Function1
import o.D_2
import p0.C0_2
import p0.w_2
import p0.x0_2
import p0.x_2

internal class PaymentScreenConfirmButton(
    private val modifier: t_2,
    private val scale: Float,
    private val loggedInUser: User?,
    private val cartViewModel: CartViewModel,
    private val onDismiss: () -> Unit,
    private val onUpdate: Function1<PaymentMethod?, Unit>,
    private val context: Context,
    private val selectedPayment: b0_2<PaymentMethod?>,
    private val showStripeDialog: b0_2<Boolean>,
    private val showSplitError: b0_2<Boolean>
) : (w_2, n_2, Int) -> Unit {
    override fun invoke(
        `$this$Card`: w_2,
        `$composer`: n_2,
        `$changed`: Int
    ) {
        val composer = `$composer` as s_2
        // When the low two bits (mask 6) of `$changed` are clear, 4 or 2 is set from `composer.f`
        // on the card scope; otherwise `$changed` is used as is.
        val dirty = if ((`$changed` and 6) == 0) {
            `$changed` or (if (composer.f(`$this$Card`)) 4 else 2)
        } else {
            `$changed`
        }
        // Mask 0x13 is 19 (bits 16, 2 and 1). The value 18 means bits 16 and 2 are set and bit 1
        // is clear, and only then is `composer.F()` consulted for an early return.
        if ((dirty and 0x13) == 18) {
            if (composer.F()) {
                composer.W()
                return
            }
        }
        val cardModifier = c6.b_2.l(
            p0.c_2.F(C0_2.f((`$this$Card` as x_2).b(h1.c_2.r0, modifier), 1.0f), 0.0f, 20 * scale, 1),
            ColorKt.getPrimaryColor(composer, 0),
            40,
            scale
        )
        composer.c0(1528046354)
        // The click handler is rebuilt only when one of these five captures reports a change, or
        // when the stored slot is `S0.m.a`.
        val changed = composer.h(loggedInUser) or composer.h(cartViewModel) or composer.f(onDismiss) or
                composer.f(onUpdate) or composer.h(context)
        var cached = composer.Q()
        if (changed || cached === S0.m.a) {
            // A null selection shows a toast. A card type of "Credit/Debit Card" opens the Stripe
            // dialog and skips validation. Any other method must pass `validatePaymentMethod`
            // first.
            val onClick: () -> Unit = {
                if (PaymentScreenKt.`PaymentScreen$lambda$6`(selectedPayment) != null) {
                    val selectedPaymentMethod = PaymentScreenKt.`PaymentScreen$lambda$6`(selectedPayment)!!
                    // Matched ignoring case, so "credit/debit card" also opens the Stripe dialog.
                    if (selectedPaymentMethod.card_type.equals("Credit/Debit Card", true)
                    ) {
                        PaymentScreenKt.`PaymentScreen$lambda$19`(showStripeDialog, true)
                    } else if (PaymentScreenKt.`PaymentScreen$validatePaymentMethod`(
                            loggedInUser,
                            cartViewModel,
                            selectedPayment,
                            showSplitError
                        )
                    ) {
                        // The dismiss runs before `onUpdate`, which re-reads the selection rather
                        // than using the earlier local.
                        onDismiss.invoke()
                        onUpdate.invoke(PaymentScreenKt.`PaymentScreen$lambda$6`(selectedPayment)!!)
                    }
                } else {
                    ExtensionsKt.showCustomToast(context, "Please select payment method")
                }
            }
            composer.n0(onClick)
            cached = onClick
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = cached as () -> Unit
        composer.p(false)
        val clickableModifier = o_2.o(cardModifier, false, null, onClick, 15)

        // Row node: measure policy, composition locals and modifier
        val measurePolicy = x0_2.a(p0.h_2.g, h1.c_2.o0, composer, 54)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.l()
        val materializedModifier = h1.a_2.c(composer, clickableModifier)
        val factory = G1.g_2.b
        composer.g0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.q0()
        }
        S0.t_2.N(G1.g_2.g, composer, measurePolicy)
        S0.t_2.N(G1.g_2.f, composer, localMap)
        S0.t_2.z(composer, compositeKeyHash, G1.g_2.j)
        S0.t_2.J(composer, G1.g_2.k)
        S0.t_2.N(G1.g_2.d, composer, materializedModifier)

        val white = ColorKt.getWhite()
        val gilroySemiFont = TypeKt.getGilroySemiFont()
        val fontSize = W5.j_2.d(18)
        W5.j_2.a(fontSize)
        val scaledFontSize = c6.b_2.c(scale, fontSize, 0xff00000000L and fontSize)
        // weight must be positive
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            p0.c_2.F(D_2.f(1.0f, modifier, true), 0.0f, 14 * scale, 1),
            "Confirm",
            scaledFontSize,
            null,
            white,
            gilroySemiFont,
            0,
            null,
            composer,
            221232,
            200
        )
        composer.p(true)
    }
}
