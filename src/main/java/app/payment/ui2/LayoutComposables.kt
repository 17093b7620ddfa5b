/*
 * Provides small layout pieces for the payment UI: a caption flanked by thin divider bars, a
 * two-slot row with custom measuring, and the bar itself. LabelText builds on PaddedSurface, and
 * ItemPairRow is the row used by the toggle field elsewhere in the package.
 */
package app.payment.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

/**
 * The two bars take equal weight, so the caption sits centered and the bars fill the remaining
 * width on both sides.
 */
@Composable
fun LabelText(text: String) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
  ) {
    PaddedSurface(Modifier.weight(1f))
    Text(
      text = text,
      modifier = Modifier.padding(horizontal = 8.dp),
      color = PaymentTheme.colors().nameLabel,
      fontWeight = FontWeight.SemiBold,
      style = MaterialTheme.typography.caption
    )
    PaddedSurface(Modifier.weight(1f))
  }
}

@Composable
fun ItemPairRow(
  first: @Composable () -> Unit,
  second: @Composable () -> Unit,
  modifier: Modifier
) {
  // Places the first slot at the start and the second slot after it, both centered vertically.
  val measurePolicy = remember {
    // Minimum sizes are dropped so children can be smaller than the row. The second slot is
    // measured with its maximum width reduced by the first slot's widest child. For example, with
    // a maximum of 300 and a first width of 48, the second slot may use at most 252. The row width
    // is the sum of both widths and its height is the taller slot, both clamped to the incoming
    // constraints.
    MultiContentMeasurePolicy { (firstMeasurables, secondMeasurables), constraints ->
      val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
      val firstPlaceables = firstMeasurables.map { it.measure(looseConstraints) }
      val firstWidth = firstPlaceables.maxOfOrNull { it.width } ?: 0
      val secondPlaceables = secondMeasurables.map {
        it.measure(looseConstraints.offset(horizontal = -firstWidth))
      }
      val secondWidth = secondPlaceables.maxOfOrNull { it.width } ?: 0
      val contentHeight = maxOf(
        firstPlaceables.maxOfOrNull { it.height } ?: 0,
        secondPlaceables.maxOfOrNull { it.height } ?: 0
      )
      val width = constraints.constrainWidth(firstWidth + secondWidth)
      val height = constraints.constrainHeight(contentHeight)
      layout(width, height) {
        // Integer division centers each child; an odd gap of 5 puts 2 pixels above and 3 below.
        firstPlaceables.forEach { it.placeRelative(0, (height - it.height) / 2) }
        secondPlaceables.forEach { it.placeRelative(firstWidth, (height - it.height) / 2) }
      }
    }
  }
  Layout(
    contents = listOf(first, second),
    modifier = modifier,
    measurePolicy = measurePolicy
  )
}

@Composable
fun PaddedSurface(modifier: Modifier) {
  // The bar is translucent black on a dark background and translucent white on a light one. Its
  // height is the theme's divider thickness.
  Box(modifier = modifier
    .background(
      if (PaymentTheme.isDark(MaterialTheme.colors.background)) Color.Black.copy(alpha = 0.2f)
      else Color.White.copy(alpha = 0.2f),
      RectangleShape
    )
    .height(PaymentTheme.dimens().dividerThickness)
    .fillMaxWidth())
}
