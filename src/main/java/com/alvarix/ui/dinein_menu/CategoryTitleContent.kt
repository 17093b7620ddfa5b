/*
 * Shows one category title at 16sp times the scale, e.g. 20sp at scale 1.25, with weight 600 when
 * its index equals menuIndex and 400 otherwise; reading menuIndex here makes the title recompose
 * when the selection moves.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.model.DineInCategories
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont

@Composable
internal fun CategoryTitleContent(
    scale: Float,
    menuItem: DineInCategories,
    index: Int,
    menuIndex: MutableIntState,
) {
    CommonTextViewSize16(
        text = menuItem.title.toNonNullString(),
        fontSize = 16.sp * scale,
        fontWeight = if (menuIndex.intValue == index) FontWeight(600) else FontWeight(400),
        fontFamily = gilroySemiFont
    )
}
