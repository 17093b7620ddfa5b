/*
 * Shows an error message as themed text that accessibility services announce, and moves focus
 * while tolerating failures. The typeface and size are remembered per typography value: a font
 * resource is loaded when the typography sets one, otherwise the default typeface is used. The
 * size is the standard text size scaled by the typography's multiplier. moveFocusSafely catches
 * the two exception types moveFocus may throw, logs them and leaves focus where it was.
 */
package app.payment.ui2

import android.graphics.Typeface

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily

@Composable
internal fun showErrorText(
    error: String,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val errorFontStyle = PaymentTheme.typography()
    val font =
        remember(errorFontStyle) {
            // With a null fontResId the loader is never called and Typeface.DEFAULT is used; the
            // result is recomputed only when errorFontStyle changes.
            errorFontStyle.fontResId?.let { FontLoader.load(it, context) } ?: Typeface.DEFAULT
        }
    val errTextSp =
        remember(errorFontStyle) {
            // For example, if the standard size were 14 and the multiplier 1.5, the value passed
            // on is 21.
            density.k(TextSizes.standard.fontSize.value * errorFontStyle.fontSizeMultiplier)
        }
    val textColor = MaterialTheme.colors.c
    val customFontFamily = FontFamily(font)

    Text(
        text = error,
        modifier = modifier.semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite },
        color = textColor,
        fontSize = errTextSp,
        fontFamily = customFontFamily,
    )
}

internal fun FocusManager.moveFocusSafely(direction: FocusDirection) {
    // Moving focus can throw in some states; skip the move instead of crashing.
    try {
        moveFocus(direction)
    } catch (e: IllegalArgumentException) {
        debugLog(msg = "Skipping moving focus due to exception: $e")
    } catch (e: IllegalStateException) {
        debugLog(msg = "Skipping moving focus due to exception: $e")
    }
}
