/*
 * Shows a "Cancel" label in the primary color, semi-bold at weight 600, sized 14sp times scale,
 * for use inside a row.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.primaryColor

/**
 * Because of the RowScope receiver, this can only be called where a RowScope is in scope, such as
 * a Row's or TextButton's content lambda.
 */
@Composable
fun RowScope.ApplyVoucherButtonContent(
    scale: Float
) = CommonTextViewSize16(
    text = "Cancel",
    fontSize = 14.sp * scale,
    fontWeight = FontWeight(600),
    color = primaryColor,
    fontFamily = montserratSemiBoldFont
)
