/*
 * Supplies the search button's label as an object of the row-scoped composable lambda type. It
 * reads the current search text and draws a red "Search" label only when that text is not empty.
 * While the text is empty, the button has no label.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.red

class SelectAddressesDialogSearchButtonText(
    private val scale: Float,
    private val searchPostCode: MutableState<String>,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(receiver: RowScope) {
        // Whitespace-only text counts as non-empty here, unlike the trimmed check made when the
        // button is clicked.
        if (toNonNullString(getSearchPostCode(searchPostCode)) != "") {
            val fontSize = 14.sp
            // 21sp times scale is passed as the corner size, next to the 14sp label size.
            val fontSize2 = 21.sp
            CommonTextViewSize14(
                fontSize = fontSize * scale,
                text = "Search",
                fontWeight = FontWeight(500),
                color = red,
                cornerPercentage = fontSize2 * scale,
                fontFamily = fredokaNormalFont
            )
        }
    }
}
