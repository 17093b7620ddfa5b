/*
 * Supplies a fixed filler block for the offer menu's lazy list. Its size and colour depend only on
 * the caller's modifier and scale.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack

/**
 * Full-width filler block 100 dp times scale high, e.g. scale 0.8 gives 80 dp, painted mateBlack.
 */
class OfferMenuSpacerContent(private val modifier: Modifier, private val scale: Float) {
  @Composable
  fun invoke(lazyItemScope: LazyItemScope) {
    // The caller's modifier comes before the fixed height and width, so any size it already sets
    // takes precedence over them.
    Box(
        modifier =
            modifier
                .height((100 * scale).dp)
                .fillMaxWidth(1f)
                .background(mateBlack, shape = RectangleShape))
  }
}
