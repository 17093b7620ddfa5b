/*
 * Renders one menu category's name as a full-width white label whose padding and font size grow
 * with a caller-supplied scale factor. The class is built with its data and then called like a
 * function inside a composable, as the sticky header does.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white
import androidx.compose.ui.unit.dp

class CategoryNameText(
    private val menuList: MenuItem,
    private val modifier: Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke() {
        CommonTextViewSize16(
            text = menuList.category_name.toNonNullString(),
            modifier = modifier
                .background(color = white, shape = RectangleShape)
                .fillMaxWidth(1f)
                .padding(
                    horizontal = 8.dp * scale,
                    vertical = 10.dp * scale
                ),
            fontSize = 20.sp * scale,
            fontWeight = FontWeight.W500,
            fontFamily = gilroySemiFont,
            maxLines = 5
        )
    }
}
