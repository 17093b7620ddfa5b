/*
 * Renders the add-address label as an object of the row-scoped composable lambda type, so it can
 * be passed directly as a row's content. The text comes from string resources, and its size
 * follows the given scale.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.fredokaNormalFont
import com.alvarix.ui.theme.primaryColor

class SelectAddressesDialogAddAddressLabel(private val scale: Float) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(receiver: RowScope) {
        // The 16sp base size is multiplied by scale, so a scale of 1.5 gives 24sp text.
        val fontSize = 16.sp
        CommonTextViewSize16(
            fontSize = fontSize * scale,
            text = stringResource(R.string.add_address),
            fontWeight = FontWeight(500),
            color = primaryColor,
            fontFamily = fredokaNormalFont
        )
    }
}
