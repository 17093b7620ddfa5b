package com.alvarix.ui.track_order

import Cd.E_2
import O0.V_2
import Qd.e_2
import S0.n_2
import S0.s_2
import W5.A4_2
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import h1.t_2
import p0.C0_2
import p0.c_2
import p0.z0_2

internal class HelpButtonLambda(
    private val modifier: t_2,
    private val scale: Float
) : e_2 {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        invoke(o1 as z0_2, o2 as n_2, (o3 as Number).toInt())
        return E_2.a
    }

    operator fun invoke(textButton: z0_2, composer: n_2, i: Int) {
        // Same skip test as the other card lambdas: bit 0x10 set and bit 0x01 clear, then s.F()
        // decides.
        if ((i and 0x11) == 16) {
            val s = composer as s_2
            if (s.F()) {
                s.W()
                return
            }
        }

        // Create Painter
        val painter = A4_2.b(R.drawable.ic_headphone, composer, 0)
        val primaryColor = ColorKt.getPrimaryColor(composer, 0)

        // Icon Widget
        V_2.a(painter, "help image", C0_2.p(modifier, 24 * scale), primaryColor, composer, 56, 0)

        // Font size of 20 sp scaled by the screen factor
        val fontSizeSp = W5.j_2.d(20)
        val factor = scale
        W5.j_2.a(fontSizeSp)
        // The mask keeps only bits 32–39 of the packed size before it is combined with the scale
        // factor.
        val fontSize = c6.b_2.c(factor, fontSizeSp, 0xff00000000L and fontSizeSp)
        val gilroySemiFont = TypeKt.getGilroySemiFont()
        // Text uses the same primary colour as the icon, so the two always match.
        val textColor = ColorKt.getPrimaryColor(composer, 0)
        val fontWeight = V1.s_2(500)

        // Text Widget
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
            c_2.H(modifier, scale * 11, 0.0f, 0.0f, 0.0f, 14), "Help", fontSize,
            fontWeight, textColor, gilroySemiFont, 0, null, composer, 199728, 192
        )
    }
}
