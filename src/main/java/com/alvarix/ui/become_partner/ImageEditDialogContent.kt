/*
 * Renders a white, full-width list of tappable text options for an image edit dialog, with one row
 * per string in the list. Tapping a row reports its index through onItemClick and then closes the
 * dialog through onDismiss. Because the list is a SnapshotStateList, adding or removing strings
 * recomposes the rows. All spacing, text sizes and the divider thickness are multiplied by scale.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.white

class ImageEditDialogContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val list: SnapshotStateList<String>,
    private val onItemClick: (index: Int) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    white,
                    RectangleShape
                )
                .padding(horizontal = (20 * scale).dp)
        ) {
            // A scaled ten-unit gap sits above the first option, and a matching gap follows the
            // last one.
            MarginVertical(margin = 10, scale = scale)
            list.forEachIndexed { index, item ->
                Box(modifier = modifier
                    .fillMaxWidth()
                    .clickable {
                        // The index is reported first and the dismissal second, and both run on
                        // every tap, so picking any option also closes the dialog.
                        onItemClick(index)
                        onDismiss()
                    },
                    contentAlignment = Alignment.Center) {
                    Column {
                        CommonTextViewSize14(
                            modifier = modifier.padding(
                                vertical = (10 * scale).dp
                            ),
                            text = item,
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight.W500,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyMediumBoldFont
                        )
                        // A divider follows every row except the one at index 2, so with three
                        // options the lines sit only between rows, while any rows from index 3
                        // onward get a divider again.
                        if (index != 2) {
                            // The divider is 0.3 dp times scale tall, about 0.45 dp at scale 1.5,
                            // and is filled with the grey colour resource.
                            Divider(
                                modifier
                                    .fillMaxWidth()
                                    .height((0.3f * scale).dp)
                                    .background(colorResource(R.color.grey_BBBBBB), RectangleShape)
                            )
                        }
                    }
                }
            }
            MarginVertical(margin = 10, scale = scale)
        }
    }
}
