/*
 * Converts payment-layer data into navigation and theme values. It finds a graph's innermost start
 * destination, maps a payment result to a navigation action, maps wallet button options and
 * variants to UI enums, and turns a style configuration into theme values. applyTheme is the only
 * writer of ThemeHolder here and assigns each field on its own. The sub-mappers read only the
 * configuration and ThemeDefaults, never ThemeHolder, so the order of the assignments does not
 * matter. Palettes and typography start from copies of ThemeDefaults, so fields the configuration
 * does not carry keep their defaults.
 */
package app.payment.ui2

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.payment.appearance.ButtonVariantOption
import app.payment.appearance.ColorSpec
import app.payment.ui.PaddingSpec
import app.payment.ui.PaymentButtonType
import app.payment.ui.PaymentStyleConfig
import app.payment.ui.PrimaryButtonStyle
import app.payment.appearance.ShapeStyleConfig
import app.payment.ui.TextStyleConfig
import app.payment.ui.TextStyleSpec
import app.payment.navigation.NavigationAction
import app.payment.navigation.NavigationIdle
import app.payment.navigation.NavigationNavigate
import app.payment.navigation.NavigationOpen
import app.payment.status.PaymentResult
import app.payment.status.PaymentStatus
import app.payment.ui.BorderStyle
import app.payment.ui.BorderValues
import app.payment.ui.ButtonStyle
import app.payment.ui.ButtonVariant
import app.payment.ui.ColorPalette
import app.payment.ui.ContentPadding
import app.payment.ui.PaddingValues
import app.payment.ui.ShapeValues
import app.payment.ui.ThemeDefaults
import app.payment.ui.ThemeHolder
import app.payment.ui.TypographyValues
import app.payment.wallet.PayButtonOptionRef

// ── Navigation helper ────────────────────────────────────────────────────

// Follows the start destinations of nested graphs down to the innermost one.
fun startDestinationOf(graph: NavGraph): NavDestination =
    generateSequence(graph as NavDestination) {
        // The sequence ends at the first non-graph node. It also ends at a graph whose start node
        // findNode cannot resolve, and that graph is then returned. For example, root → nested
        // graph → home yields home.
        if (it is NavGraph) it.findNode(it.startDestinationId) else null
    }.last()

// ── Response mapper ───────────────────────────────────────────────────────

fun PaymentResult.toPaymentAction(): NavigationAction? = when (val current = status) {
    // The when has no else branch, so a new status stops this from compiling until it is mapped.
    PaymentStatus.StatusIdle            -> NavigationIdle
    // Success navigates with the result's own value. An error is matched by type because it
    // carries data, and it opens with that error.
    PaymentStatus.StatusSuccess         -> NavigationNavigate(value)
    is PaymentStatus.StatusError        -> NavigationOpen(current.error)
    // Pending, cancelled and unknown have no action, so the caller receives null.
    PaymentStatus.StatusPending,
    PaymentStatus.StatusCancelled,
    PaymentStatus.StatusUnknown         -> null
}

// ── Button option → type mapper ──────────────────────────────────────────

fun PayButtonOptionRef.toPayButtonType(): PaymentButtonType = when (this) {
    // The mapping is one-to-one and has no else branch, so a new option must be added here.
    PayButtonOptionRef.GooglePay        -> PaymentButtonType.GooglePay
    PayButtonOptionRef.Link             -> PaymentButtonType.Link
    PayButtonOptionRef.ShopPay          -> PaymentButtonType.ShopPay
}

// ── Style config → theme mapper ──────────────────────────────────────────

// Overwrites the globally held theme values with this configuration.
fun PaymentStyleConfig.applyTheme() {
    // Each palette copies the default and replaces the component colors. The Material colors take
    // only primary, surface, error and onSurface from the config, and lightColors or darkColors
    // supply the rest.
    ThemeHolder.colorsLight                      = colorsLight.toColorPalette(
        ThemeDefaults.colorsLight,
        lightColors(
            primary   = Color(colorsLight.primary),
            surface   = Color(colorsLight.surface),
            error     = Color(colorsLight.error),
            onSurface = Color(colorsLight.onSurface),
        ),
    )
    ThemeHolder.colorsDark                       = colorsDark.toColorPalette(
        ThemeDefaults.colorsDark,
        darkColors(
            primary   = Color(colorsDark.primary),
            surface   = Color(colorsDark.surface),
            error     = Color(colorsDark.error),
            onSurface = Color(colorsDark.onSurface),
        ),
    )
    ThemeHolder.shapes                           = shapeSlice.toShapeValues()
    ThemeHolder.typography                       = textStyleSlice.toTypographyValues()
    // The button fallbacks are given this configuration directly and never read ThemeHolder, so
    // values left from an earlier call cannot leak in.
    ThemeHolder.primaryButton                    = primaryButtonSlice.toButtonStyle(this)
    ThemeHolder.contentPadding                   = sheetContentPadding.toPaddingValues()
    // A negative width is stored as null, so -1f becomes null while 0f is kept.
    ThemeHolder.borderWidth                      = sheetBorderWidth.value.takeIf { it >= 0.0f }
    ThemeHolder.showTitles                       = showsTitlesByDefault
    ThemeHolder.buttonPadding                    = buttonContentPadding.toPaddingValues()
    ThemeHolder.buttonVariant                    = buttonVariantValue.toButtonVariant()
}

/**
 * An absent size or letter spacing becomes TextUnit.Unspecified, and an absent weight or font
 * becomes null, which Compose treats as unset when merging styles. For example, fontSizeSp 18
 * gives 18.sp.
 */
fun TextStyleSpec.toTextStyle(): TextStyle = TextStyle(
    fontSize      = fontSizeSp?.sp ?: TextUnit.Unspecified,
    fontWeight    = fontWeightValue?.let { FontWeight(it) },
    fontFamily    = fontFamilyValue?.let { FontFamily(Font(it)) },
    letterSpacing = letterSpacing?.sp ?: TextUnit.Unspecified,
)

// ── Sub-mappers ──────────────────────────────────────────────────────────

private fun ColorSpec.toColorPalette(base: ColorPalette, materialColors: Colors) = base.copy(
    component        = Color(component),
    componentBorder  = Color(componentBorder),
    componentDivider = Color(componentDivider),
    onComponent      = Color(onComponent),
    subtitle         = Color(subtitle),
    placeholderText  = Color(placeholderText),
    appBarIcon       = Color(appBarIcon),
    materialColors   = materialColors,
)

private fun ShapeStyleConfig.toShapeValues() = ShapeValues(
    cornerRadius            = cornerRadius,
    bottomSheetCornerRadius = bottomSheetCornerRadius,
    borderStrokeWidth       = borderStrokeWidth,
)

/**
 * Starts from the default typography, so only the scale factor, font and h1 change. h1 is null
 * when no custom h1 is given.
 */
private fun TextStyleConfig.toTypographyValues(): TypographyValues = ThemeDefaults.typography.copy(
    fontSizeMultiplier = sizeScaleFactor,
    fontFamily         = fontResId,
    h1                 = custom.h1?.toTextStyle(),
)

private fun PaddingSpec.toPaddingValues() = PaddingValues(
    start  = start,
    top    = top,
    end    = end,
    bottom = bottom,
)

private fun ButtonVariantOption.toButtonVariant() = when (this) {
    ButtonVariantOption.Filled   -> ButtonVariant.Filled
    ButtonVariantOption.Outlined -> ButtonVariant.Outlined
}

// Missing button values fall back to the config's general colors, shapes and typography.
private fun PrimaryButtonStyle.toButtonStyle(config: PaymentStyleConfig): ButtonStyle {
    // An unset light button background uses the config's light primary. The other four colors are
    // taken as given.
    val buttonColorsLight = ContentPadding(
        Color(colorsLight.background ?: config.colorsLight.primary),
        Color(colorsLight.onBackground),
        Color(colorsLight.border),
        Color(colorsLight.successBackground),
        Color(colorsLight.onSuccessBackground),
    )
    val buttonColorsDark = ContentPadding(
        Color(colorsDark.background ?: config.colorsDark.primary),
        Color(colorsDark.onBackground),
        Color(colorsDark.border),
        Color(colorsDark.successBackground),
        Color(colorsDark.onSuccessBackground),
    )
    // Corner radius and stroke width fall back to the general shape config, and height falls back
    // to the default button height.
    val buttonShape = BorderValues(
        shape.cornerRadius ?: config.shapeSlice.cornerRadius,
        shape.borderStrokeWidth ?: config.shapeSlice.borderStrokeWidth,
        shape.height ?: ThemeDefaults.primaryButton.shape.height,
    )
    // An unset size uses the default large size scaled by the config factor, so 16.sp × 1.25 gives
    // 20.sp.
    val buttonTypography = BorderStyle(
        typography.fontResId ?: config.textStyleSlice.fontResId,
        typography.fontSizeSp?.sp
            ?: (ThemeDefaults.typography.largeFontSize * config.textStyleSlice.sizeScaleFactor),
    )
    return ButtonStyle(buttonColorsLight, buttonColorsDark, buttonShape, buttonTypography)
}
