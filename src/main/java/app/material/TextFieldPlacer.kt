/*
 * Positions every part of a text field once its children have been measured. The text field
 * placeable goes at the origin, and the optional icons are centered vertically in the area above
 * the supporting text. Prefix, label, placeholder and suffix sit in a row between the icons, and
 * the supporting text goes below that row. The placeable in textHolder is read only when placement
 * runs, so whatever measurement stored there is used. Its x and y come from W5.h3_2 calls given
 * alignmentBias. The other row items get their y from TextFieldPlaceParams.verticalPosition, which
 * receives the same innerHeight, alignmentCenter and text.
 */
package app.material

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** Places the parts of a text field; [alignmentBias] blends the text between its two positions. */
class TextFieldPlacer(
    val params: TextFieldPlaceParams,
    val height: Int,
    val width: Int,
    val leadingIcon: Placeable?,
    val trailingIcon: Placeable?,
    val prefix: Placeable?,
    val suffix: Placeable?,
    val label: Placeable,
    val textHolder: Ref.ObjectRef<Placeable?>,
    val placeholder: Placeable?,
    val textField: Placeable,
    val supportingText: Placeable?,
    val measureScope: MeasureScope,
    val alignmentBias: Float,
) : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
        with(placementScope) {
            val text = textHolder.element
            val density = measureScope.density
            val layoutDirection = measureScope.layoutDirection
            val padding = params.iconPadding
            val contentPadding = with(measureScope) { padding.toPx() }
            val arrangement = params.arrangement
            val alignment = params.paddingValues
            // Uses place rather than placeRelative, so this placeable is not mirrored in
            // right-to-left layouts.
            textField.place(0, 0)
            val supportingTextHeight = if (supportingText == null) 0 else supportingText.height
            // This is the height shared by the icons and the text row. For example, a height of 80
            // with 16-pixel supporting text gives 64, and the supporting text is later placed at y
            // = 64.
            val innerHeight = height - supportingTextHeight
            // Converts the top padding from dp to pixels by multiplying by density and rounding.
            // For example, 8dp at density 2.5 gives 20.
            val alignmentCenter = (alignment.calculateTopPadding().value * density).roundToInt()
            // The icon is centered in innerHeight. With innerHeight 64 and a 24-pixel icon, the
            // value passed to o.D_2.c is 20.0.
            if (leadingIcon != null) {
                leadingIcon.placeRelative(
                    0,
                    o.D_2.c(1, 0.0f,
                        (innerHeight - leadingIcon.height) / 2.0f),
                )
            }
            val textFieldWidth = width
            if (text != null) {
                // params.centerLabel chooses between centering the text in innerHeight and using
                // the padding-based alignmentCenter.
                val centerOffset =
                    if (params.centerLabel) {
                        o.D_2.c(1, 0.0f,
                            (innerHeight - text.height) / 2.0f,
                        )
                    } else {
                        alignmentCenter
                    }
                // The second value uses integer division, so a text height of 17 gives -8.
                val computed = W5.h3_2.d(alignmentBias, centerOffset, -(text.height / 2))
                val textStartPadding = alignment.calculateStartPadding(layoutDirection).value * density
                val textEndPadding = alignment.calculateEndPadding(layoutDirection).value * density
                // Without a leading icon, the text starts after the start padding. With one, it
                // starts after the icon width plus only the part of the start padding beyond the
                // icon padding, never negative. For example, a 48-pixel icon, padding 16 and icon
                // padding 12 give 52.
                val leadingIconPlaceableX =
                    if (leadingIcon == null) {
                        textStartPadding
                    } else {
                        leadingIcon.width.toFloat() +
                            (textStartPadding - contentPadding).coerceAtLeast(0.0f)
                    }
                val trailingIconPlaceableX_ =
                    if (trailingIcon == null) {
                        textEndPadding
                    } else {
                        trailingIcon.width.toFloat() +
                            (textEndPadding - contentPadding).coerceAtLeast(0.0f)
                    }
                // This is the horizontal room taken by both sides, rounded. It is subtracted from
                // width to get the space left for the text.
                val bothIconWidth = (leadingIconPlaceableX + trailingIconPlaceableX_).roundToInt()
                // In right-to-left layouts the end-side values are used, because text is placed
                // with non-relative place and its x must be measured from the left edge.
                val textPosition = if (layoutDirection == LayoutDirection.Ltr) textStartPadding else textEndPadding
                val textWidth = if (layoutDirection == LayoutDirection.Ltr) leadingIconPlaceableX else trailingIconPlaceableX_
                // The first candidate x aligns the text within the space between the icons, then
                // shifts it past that side's reserved room.
                val textVerticalPosition = arrangement.horizontalAlignment.align(
                    text.width,
                    textFieldWidth - bothIconWidth,
                    layoutDirection,
                ) + textWidth
                // The second candidate x aligns the text across the width minus both paddings,
                // ignoring the icons.
                val centerOfAvailableVertical = P0.c0_2.d(arrangement).align(
                    text.width,
                    textFieldWidth - (textStartPadding + textEndPadding).roundToInt(),
                    layoutDirection,
                ) + textPosition
                // The x comes from both candidates and alignmentBias, rounded to whole pixels.
                text.place(
                    W5.h3_2.c(textVerticalPosition, centerOfAvailableVertical, alignmentBias).roundToInt(),
                    computed,
                    0.0f,
                )
            }
            val prefixWidth = if (prefix == null) 0 else prefix.width
            if (prefix != null) {
                val leadingIconWidth = if (leadingIcon == null) 0 else leadingIcon.width
                prefix.placeRelative(
                    leadingIconWidth,
                    TextFieldPlaceParams.verticalPosition(
                        0, params, innerHeight, alignmentCenter, text, prefix))
            }
            // Label and placeholder start after the leading icon and the prefix. For example, a
            // 48-pixel icon and a 20-pixel prefix give x = 68.
            val xOffset = prefixWidth + (if (leadingIcon == null) 0 else leadingIcon.width)
            label.placeRelative(
                xOffset,
                TextFieldPlaceParams.verticalPosition(0, params, innerHeight, alignmentCenter, text, label),
            )
            if (placeholder != null) {
                placeholder.placeRelative(
                    xOffset,
                    TextFieldPlaceParams.verticalPosition(
                        0, params,
                        innerHeight, alignmentCenter, text, placeholder),
                )
            }
            // The suffix ends where the trailing icon begins. For example, width 300, a 48-pixel
            // icon and a 30-pixel suffix give x = 222.
            if (suffix != null) {
                val trailingIconWidth = if (trailingIcon == null) 0 else trailingIcon.width
                suffix.placeRelative(
                    textFieldWidth - trailingIconWidth - suffix.width,
                    TextFieldPlaceParams.verticalPosition(
                        0, params, innerHeight, alignmentCenter, text, suffix),
                )
            }
            if (trailingIcon != null) {
                // The trailing icon sits flush with the end edge and is centered vertically the
                // same way as the leading icon.
                trailingIcon.placeRelative(
                    textFieldWidth - trailingIcon.width,
                    o.D_2.c(1, 0.0f,
                        (innerHeight - trailingIcon.height) / 2.0f),
                )
            }
            if (supportingText != null) {
                supportingText.placeRelative(0, innerHeight)
            }
        }
    }
}
