/*
 * Composable item that draws the support illustration centred horizontally in the enclosing
 * column. Its top padding, bottom padding and height are all multiplied by the scale factor.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.R
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

class ChatSupportItem(
private val columnScope: ColumnScope,
private val modifier: Modifier,
private val scale: Float,
) {
@Composable
operator fun invoke(item: LazyItemScope) {
Image(
painter = painterResource(R.drawable.ic_sanis_support),
modifier = with(columnScope) {
modifier
.fillMaxWidth(1f)
.align(alignment = Alignment.CenterHorizontally)
}
.padding(
top = 200.dp * scale,
bottom = 20.dp * scale
)
.height(205.dp * scale),
contentDescription = null,
)
}
}
