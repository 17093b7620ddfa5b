/*
 * Fills a row-scoped button slot with a delivery icon and a "Delivery" label whose sizes and gap
 * all follow one scale factor. The same incoming modifier is extended separately for the icon's
 * size and for the label's padding.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont

class DeliveryButtonContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val deliveryBtnContainerColor: Color
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The icon is 22 dp times scale, so a scale of 0.5 gives 11 dp. A null description leaves
        // the icon without its own accessibility text.
        Icon(
            painterResource(R.drawable.ic_delivery_motor),
            null,
            modifier.size((22 * scale).dp)
        )
        // The text is 16 sp times scale and is coloured with the delivery container colour passed
        // in by the caller.
        CommonTextViewSize16(
            modifier.padding(start = (8 * scale).dp),
            "Delivery",
            16.sp * scale,
            FontWeight.W500,
            deliveryBtnContainerColor,
            gilroySemiFont
        )
    }
}
