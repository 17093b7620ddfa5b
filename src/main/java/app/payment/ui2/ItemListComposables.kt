/*
 * Shows the items left after filtering as equal-width radio items in one row, with vertical
 * dividers between them, and adds an activity helper for system bar setup. Each item writes its
 * measured height into a remembered state that sizes the dividers. On the first pass the dividers
 * therefore have zero height, and a recomposition after measuring gives them the item height.
 */
package app.payment.ui2

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.bind.IdentifierSpec
import app.bind.ItemSelectionHandler
import app.bind.ItemsWrapper
import app.payment.ui.PaymentTheme

@Composable
fun filteredItemList(
    checked: Boolean,
    items: ItemsWrapper,
    filtered: Set<IdentifierSpec>,
    onClick: ItemSelectionHandler,
    modifier: Modifier,
) {
    val visible = items.elements.filter { it.identifier !in filtered }

    // Height of the items, applied to the dividers between them.
    val dividerHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // If every item is filtered out, no row is emitted at all, not even an empty one.
    if (visible.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        ) {
            // Equal weights split the width evenly, so three items each get a third. Each item
            // stores its pixel height divided by the density, so 96 px at density 2.0 stores 48
            // dp, and the last item measured sets the value.
            visible.forEachIndexed { index, item ->
                radioButtonItem(
                    checked,
                    item,
                    modifier
                        .weight(1f / visible.size)
                        .onSizeChanged { dividerHeight.value = (it.height / density.density).dp },
                    filtered,
                    onClick,
                )
                // Dividers go only between neighbours, so n items get n − 1 dividers.
                if (index != visible.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .height(dividerHeight.value)
                            .width(PaymentTheme.shapes().borderStrokeWidth.dp),
                        color    = PaymentTheme.colors().componentDivider,
                    )
                }
            }
        }
    }
}

fun ComponentActivity.configureSystemBars() {
    // Below Android R the activity is left unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
    SystemBarsHelper.setDecorFitsSystemWindows(window, false)
}
