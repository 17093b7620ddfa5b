/*
 * Draws a removable chip using the input-field shapes from InputDefaults. Content alpha and a
 * ripple configuration are supplied through composition locals to RemoveContent, which receives
 * the remaining arguments unchanged.
 */
package app.payment.ui2

import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RemovableChip(
    content: TextResource,
    backgroundColor: Color,
    enabled: Boolean,
    haptic: Boolean,
    onRemove: () -> Unit,
) {
    val style = InputDefaults.defaultShapes
    // When haptic is true, the content uses the disabled alpha, whatever the value of enabled.
    val alpha = if (haptic) ContentAlpha.disabled else ContentAlpha.high
    val colors = MaterialTheme.colors
    val rippleConfiguration =
        RippleConfiguration(
            color = RippleTheme.defaultRippleColor(colors.c, colors.isLight),
            rippleAlpha = RippleTheme.defaultRippleAlpha(colors.c.copy(alpha = 0.25f), colors.isLight),
        )

    CompositionLocalProvider(
        LocalContentAlpha provides alpha,
        LocalRippleConfiguration provides rippleConfiguration,
    ) {
        RemoveContent(haptic, style, backgroundColor, enabled, onRemove, content)
    }
}
