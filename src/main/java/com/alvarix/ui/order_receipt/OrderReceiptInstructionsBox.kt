/*
 * Draws a full-width column with the given instructions text as a heading and the order's
 * description beneath it. The description is read from orderDetailState, and a null description is
 * turned into text by toNonNullString. Font sizes, line heights and spacing all scale with scale.
 * Fonts are built inline from font resources. The caller's modifier is applied only to the outer
 * column, and the inner elements use plain Modifier.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.model.OrderDetail

@Composable
internal fun ColumnScope.OrderReceiptInstructionsBox(
    modifier: Modifier,
    scale: Float,
    instructions: String,
    orderDetailState: MutableState<OrderDetail>
) {
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
    ) {
        // The Row takes a plain Modifier, so the caller's modifier is applied once, on the outer
        // column, not on both.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The instructions string is shown as passed. Its line height of 19*scale is smaller
            // than its font size of 18*scale plus spacing, so wrapped lines sit tightly together.
            Text(
                text = instructions,
                modifier = Modifier,
                color = black,
                fontSize = 18.sp * scale,
                fontFamily = FontFamily(Font(R.font.montserrat_semi_bold, FontWeight.SemiBold)),
                lineHeight = 19.sp * scale
            )
        }
        // Reading orderDetailState.value here makes this text recompose whenever the state's value
        // is replaced. The text sits 15*scale below the heading and is greyed to 70% alpha.
        Text(
            text = orderDetailState.value.order_description.toNonNullString(),
            modifier = Modifier.padding(top = (15 * scale).dp),
            color = grey8f8f8a.copy(alpha = 0.7f),
            fontSize = 14.sp * scale,
            fontFamily = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal)),
            textAlign = TextAlign.Start,
            lineHeight = 19.sp * scale
        )
    }
}
