/*
 * Draws the empty-results view inside a caller's Column: an illustration layered over a background
 * shape, then a heading and an explanatory line. Every size and font size is multiplied by scale.
 * The caller hands over its ColumnScope so that weight and horizontal alignment can be used from
 * outside the column's lambda.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont

class EmptyRestaurantsContent(
    private val columnScope: ColumnScope,
    private val modifier: androidx.compose.ui.Modifier,
    private val scale: Float
) {
    @Composable
    operator fun invoke() {
        with(columnScope) {
            // weight(1f) makes this Box take the column's remaining height, which is why
            // columnScope is needed. Each child below builds on the same passed modifier.
            Box(modifier = modifier.weight(1f)) {
                Column {
                    // Both images sit in one Box, so the second is drawn over the first. With
                    // scale 1.5 the shape is 300 dp on each side.
                    Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_shape),
                            contentDescription = null,
                            modifier = modifier
                                .size((200 * scale).dp),
                        )
                        // Alignment.Center places the illustration in the middle of the Box, whose
                        // size comes from the shape image.
                        Image(
                            painter = painterResource(id = R.drawable.ic_empty_restaurant),
                            contentDescription = null,
                            modifier = modifier.align(Alignment.Center),
                        )
                    }
                    // The heading gets 50*scale dp of top padding, so with scale 1 it starts 50 dp
                    // below the images.
                    CommonTextViewSize16(
                        text = "Not Found!",
                        fontSize = 18.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont,
                        textAlign = TextAlign.Center,
                        modifier = modifier.fillMaxWidth().padding(top = (50 * scale).dp),
                    )
                    CommonTextViewSize16(
                        text = "There doesn’t seem to be any restaurants available in your area",
                        fontSize = 18.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont,
                        textAlign = TextAlign.Center,
                        modifier = modifier.alpha(0.5f).padding((10 * scale).dp),
                    )
                }
            }
        }
    }
}
