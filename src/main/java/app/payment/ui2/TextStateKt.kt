/*
 * Renders labeled text and compares nullable values. When the text is in error, font scaling is
 * fixed at 1 for it. In compareNullable, nulls sort before every non-null value.
 */
package app.payment.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
internal fun showSwitchContent(
    isError: Boolean,
    content: @Composable () -> Unit,
) {
    if (isError) {
        // Pins the font scale to 1 so the content ignores the system font size.
        val density = LocalDensity.current.density
        // The screen density is kept; only fontScale is replaced.
        CompositionLocalProvider(LocalDensity provides Density(density, fontScale = 1f)) {
            content()
        }
    } else {
        content()
    }
}

@Composable
internal fun showLabeledText(
    text: String,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    isError: Boolean = false,
) {
    showSwitchContent(isError = isError) {
        LabeledTextContent(showLabel, modifier, isError, text)
    }
}

/**
 * The same reference, including two nulls, gives 0. For example, (null, 3) gives -1, (3, null)
 * gives 1, and (2, 5) gives a negative number from compareTo.
 */
internal fun <T : Comparable<*>> compareNullable(
    a: T?,
    b: T?,
): Int {
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}
