/*
 * Builds the colors and corner shapes for input fields, and decides whether a filter item should
 * be picked for a query. Both getters start from values in composition locals and fill any unset
 * entry from ThemeHolder.buttonStyle. They remember the built object keyed on every input they
 * read, so it is rebuilt only when one of those inputs changes. matchesFilter compares keywords
 * and the query after lowercasing both.
 */
package app.payment.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

import textfield.InputColors
import textfield.InputLocals
import textfield.TextFieldShape

internal object InputDefaults {
    // Unspecified colors fall back to the button style and the current theme.
    val defaultColors: InputColors
        @Composable get() =
            ThemeHolder.buttonStyle.let { style ->
                val padding = LocalContext.current
                val defaults = InputLocals.LocalColors.current
                val isDarkTheme = isDark()
                // isDarkTheme is a key because the button background fallback depends on it, so a
                // theme switch rebuilds the colors.
                remember(style, padding, defaults, isDarkTheme) {
                    InputColors(
                        containerColor = defaults.containerColor.takeOrElse { Color(PaymentTheme.containerColorOf(style, padding)) },
                        contentColor = defaults.contentColor.takeOrElse { Color(PaymentTheme.contentColorOf(style, padding)) },
                        inputColor = defaults.inputColor.takeOrElse { Color(padding.getColor(R.color.payment_ui_checkout_etc_black)) },
                        buttonBackgroundColor = defaults.buttonBackgroundColor.takeOrElse { if (isDarkTheme) Color.Black else Color.White },
                        buttonTextColor = defaults.buttonTextColor.takeOrElse { Color(PaymentTheme.buttonTextColorOf(style, padding)) },
                    )
                }
            }

    // NaN sizes fall back to the button style's corners.
    val defaultShapes: TextFieldShape
        @Composable get() =
            ThemeHolder.buttonStyle.let { style ->
                val shape = InputLocals.LocalShapes.current
                remember(style, shape) {
                    TextFieldShape(
                        smallShape = if (shape.smallShape.isNaN()) style.corner.smallShape else shape.smallShape,
                        largeShape = if (shape.largeShape.isNaN()) style.corner.largeShape else shape.largeShape,
                        buttonShape = if (shape.buttonShape.isNaN()) style.corner.buttonShape else shape.buttonShape,
                    )
                }
            }

    /**
     * True only when all three hold: a keyword equals the query exactly after lowercasing in the
     * current locale (a substring does not count), autoSelectIfNeeded is set, and the item's value
     * is not null or blank. For example, keywords ["Visa"] match query "VISA" but not "vis". Null
     * keywords or a null query give false.
     */
    fun matchesFilter(item: FilterItem, query: String?, autoSelectIfNeeded: Boolean): Boolean {
        val matchesTags =
            item
                .keywords()
                ?.map { it.toLowerCase(Locale.current) }
                ?.contains(query?.toLowerCase(Locale.current)) == true
        return matchesTags && autoSelectIfNeeded && !item.value().isNullOrBlank()
    }
}
