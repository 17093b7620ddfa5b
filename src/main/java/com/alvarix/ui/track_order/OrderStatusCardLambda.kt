package com.alvarix.ui.track_order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.montserratBoldFont
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.white

/** Content of the status card of an order still under way: its estimated time, or that it waits, beside a timer GIF. */
internal class OrderStatusCardLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val gifEnabledLoader: ImageLoader,
    private val checkOrderLate: Boolean,
    private val preparationTimeDelegate: MutableState<String>,
    private val orderDetailDelegate: MutableState<OrderDetail>
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        val preparationTime = preparationTimeDelegate.value.toNonNullString()
        Row(modifier = modifier.padding(16.dp * scale), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = modifier.padding(horizontal = 8.dp * scale).weight(1f), verticalArrangement = Arrangement.Center) {
                // ETD or ETA Text
                // The label only appears once a preparation time exists; an empty time shows no label.
                if (preparationTime != "") {
                    // Only delivery orders can show "Running Late"; every other order type gets the
                    // collection label whatever checkOrderLate is.
                    val text = if (orderDetailDelegate.value.order_type.equals("delivery", true)) {
                        if (checkOrderLate) "Running Late" else "Estimated Delivery Time"
                    } else {
                        "Estimated Collection Time"
                    }
                    CommonTextViewSize16(
                        text = text, fontSize = 16.sp * scale, fontWeight = FontWeight(500), color = white,
                        fontFamily = montserratMediumFont
                    )
                }

                // Preparation Time Text
                // Top padding is 10 * scale while waiting and 20 * scale once a time is shown; scale 1.5
                // gives 15 or 30.
                CommonTextViewSize16(
                    modifier = modifier.padding(top = (if (preparationTime == "") 10 else 20).dp * scale),
                    text = if (preparationTime == "") "Waiting for restaurant to accept order" else preparationTime,
                    fontSize = 18.sp * scale, color = white, fontFamily = montserratBoldFont
                )
                Spacer(modifier = modifier.padding((if (preparationTime == "") 5 else 0).dp * scale))
            }

            // GIF
            // GIF size is 50 * scale; scale 1.2 gives 60.
            AsyncImage(
                model = R.drawable.gif_timer, contentDescription = "", imageLoader = gifEnabledLoader,
                modifier = modifier.size(50.dp * scale)
            )
        }
    }
}
