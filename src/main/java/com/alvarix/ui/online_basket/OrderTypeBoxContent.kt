/*
 * Shows the chosen order type and its time as one clickable row. Tapping it only sets
 * showDateTimeDialogDelegate to true, leaving the reaction to whoever observes that state. The
 * icon and the capitalised label follow viewModel.orderType. The time text prefers an explicitly
 * selected date, then an "asap" first slot, then the first date and slot together.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white
import java.util.Locale

@Composable
fun ColumnScope.OrderTypeBoxContent(
    modifier: Modifier,
    scale: Float,
    showDateTimeDialogDelegate: MutableState<Boolean>,
    viewModel: CartViewModel
) {
    Row(modifier = modifier
        .padding(16.dp * scale)
        .background(color = white, RectangleShape)
        .clickable {
            showDateTimeDialogDelegate.value = true
        }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The comparison ignores case, so "Delivery" also picks the motor icon. Every other value,
        // pickup included, gets the collection icon.
        val icon = if (viewModel.orderType.value.equals("delivery", true)) {
            R.drawable.ic_motor
        } else {
            R.drawable.ic_collection
        }
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = modifier.size(32.dp * scale),
            tint = black
        )
        val text = buildString {
            // Only the first character is title-cased: "pickup" becomes "Pickup", giving "Pickup :
            // As soon as possible" when the first slot is "asap".
            append(viewModel.orderType.value.toNonNullString().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            })
            append(" : ")
            // A non-empty selectedDateText wins. Failing that, an "asap" slot (any case) gives
            // fixed wording. Otherwise the text reads "<firstDate> at <firstSlot>".
            val dateRes = if (viewModel.selectedDateText.value.toNonNullString().isNotEmpty()) {
                viewModel.selectedDateText.value
            } else if (viewModel.firstSlot.value.toNonNullString().equals("asap", true)) {
                "As soon as possible"
            } else {
                "${viewModel.firstDate.value} at ${viewModel.firstSlot.value}"
            }
            append(dateRes)
        }
        // weight(1f) makes the text take the width left between the two icons, so the arrow stays
        // at the row's end. Long text wraps up to 5 lines.
        CommonTextViewSize14(
            text = text,
            modifier = modifier
                .padding(horizontal = 10.dp * scale)
                .weight(1f),
            fontSize = 15.sp * scale,
            fontFamily = gilroySemiFont,
            lineHeight = 21.sp * scale,
            maxLines = 5
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_more),
            contentDescription = "",
            modifier = modifier.size(29.dp * scale)
        )
    }
}
