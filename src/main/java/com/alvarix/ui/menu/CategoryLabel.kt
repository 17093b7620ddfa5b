/*
 * Draws a menu item's category name as a full-width section heading, with padding and font size
 * scaled by one factor. The heading appears only when the filter list has entries, and its text
 * comes from the single menu item passed in.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.tranparent

class CategoryLabel(private val filterList: List<Menu>,private val menuItem: MenuItem, private val modifier: Modifier,private val scale: Float) {
    @Composable
    operator fun invoke(){
        // The check uses filterList, not menuItem, so an empty filter list hides the heading even
        // when menuItem has a category name.
        if (filterList.isNotEmpty()) {
            // Every size is multiplied by scale, e.g. scale 1.5 gives 36 dp side padding, 30 dp
            // bottom padding and a 28.5 sp font.
            CommonTextViewSize16(
                modifier = modifier
                    .background(tranparent)
                    .fillMaxWidth()
                    .padding(
                        start = (24 * scale).dp,
                        end = (24 * scale).dp,
                        bottom = (20 * scale).dp
                    ),
                text = menuItem.category_name.toString(),
                fontSize = 19.sp * scale,
                fontWeight = FontWeight(600),
                fontFamily = montserratSemiBoldFont,
            )

        }
    }
}
