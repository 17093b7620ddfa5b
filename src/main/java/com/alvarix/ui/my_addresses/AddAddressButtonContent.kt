/*
 * Draws a plus icon and a "New Address" label, both sized by scale. It first checks the change
 * bits and returns early when the composer lets it skip. Otherwise it loads the plus drawable
 * through A4_2.b and passes it to V_2.a with the description "add" at edge 16 * scale. The text
 * size is built from 16 and multiplied by scale, and the label is drawn in white medium font.
 */
package com.alvarix.ui.my_addresses

import O0.V_2
import S0.n_2
import S0.s_2
import W5.A4_2
import W5.z4_2
import com.alvarix.AppResources
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.TypeKt
import p0.C0_2
import p0.z0_2
import kotlin.jvm.functions.Function3

internal class AddAddressButtonContent(val scale: Float) :
    Function3<z0_2, n_2, Int, Unit> {
    override fun invoke(
        addAddressButton: z0_2,
        composerDragItem: n_2,
        i: Int
    ): Unit {
        val composer = composerDragItem
        // Nothing changed and the composer may skip: leave the group untouched
        if ((i and 0x11) == 16) {
            val composerImpl = composer as s_2
            if (composerImpl.F()) {
                composerImpl.W()
                return
            }
        }
        val painterResourceState = A4_2.b(
            AppResources.drawable.ic_plus_btn,
            composer,
            0
        )
        // The icon edge grows with scale, so scale 1.5 gives 24.
        val defaultDp = 16 * scale
        V_2.a(
            painterResourceState,
            "add",
            C0_2.p(h1.q_2.a, defaultDp),
            o1.t_2.f,
            composer,
            3128,
            0
        )
        val spExtension = 16
        // The text size starts as a packed long built from 16, and its upper bits carry the unit
        // type that the mask below keeps.
        val spaceByTwo = W5.j_2.d(spExtension)
        val simpleTypeName = scale
        W5.j_2.a(spaceByTwo)
        // Scale the text size while keeping its unit type bits
        val newTwo = c6.b_2.c(simpleTypeName, spaceByTwo, 0xff00000000L and spaceByTwo)
        val colorResource = z4_2.b(composer, AppResources.color.white)
        val bold = TypeKt.getMontserratMediumFont()
        // Returns only after the icon and the label are both emitted in the same composer group.
        CommonWidgetKt.CommonTextViewSize16_uDaE0_U(null, "New Address", newTwo, V1.s_2(500), colorResource, bold, 0, null, composer, 199728, 193)
    }
}
