package app.payment.ui2

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.payment.components.TextResolver
import app.payment.graphics.PackedColors
import app.payment.images.ScreenRoute
import app.payment.methods.DisplayablePaymentMethod
import app.payment.theme.PaymentTheme
import app.payment.ui.Label

@Composable
internal fun PaymentMethodRowContent(
    selected: Boolean,
    enabled: Boolean,
    iconRes: Int,
    iconContentDescription: String?,
    imageLoader: ScreenRoute,
    title: String,
    subtitle: String?,
    caption: String?,
    showIcon: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    trailingContent: Label?,
) {
    PaymentMethodRowButton(
        selected = selected,
        enabled = enabled,
        primary = false,
        icon = {
            PaymentMethodIcon(iconRes, iconContentDescription, imageLoader, showIcon)
        },
        text = title,
        subText = subtitle,
        caption = caption,
        onClick = onClick,
        modifier = modifier,
        trailingContent = trailingContent,
        footer = null,
    )
}

@Composable
internal fun PaymentMethodRow(
    selected: Boolean,
    enabled: Boolean,
    displayablePaymentMethod: DisplayablePaymentMethod,
    imageLoader: ScreenRoute,
    modifier: Modifier,
    trailingContent: Label?,
) {
    PaymentMethodRowContent(
        selected = selected,
        enabled = enabled,
        iconRes = PaymentIcons.resolveIconRes(
            iconBrand = displayablePaymentMethod.iconBrand,
            iconFallback = displayablePaymentMethod.iconFallback,
            iconKind = displayablePaymentMethod.iconKind,
        ),
        // On a dark surface the dark variant is preferred when there is one
        iconContentDescription = if (
            PackedColors.luminance(PaymentTheme.colors().surface) < 0.5 && displayablePaymentMethod.darkTitle != null
        ) {
            displayablePaymentMethod.darkTitle
        } else {
            displayablePaymentMethod.defaultTitle
        },
        imageLoader = imageLoader,
        title = TextResolver.resolve(displayablePaymentMethod.title),
        subtitle = displayablePaymentMethod.subtitle?.let { TextResolver.resolve(it) },
        caption = displayablePaymentMethod.caption,
        showIcon = displayablePaymentMethod.showIcon,
        modifier = modifier.testTag("TEST_TAG_NEW_PAYMENT_METHOD_ROW_BUTTON_${displayablePaymentMethod.id}"),
        trailingContent = trailingContent,
        onClick = remember(displayablePaymentMethod) {
            { displayablePaymentMethod.onClick() }
        },
    )
}

/**
 * Overlay drawable is placed over base drawable and resized to given width and height (-1 to
 * use the overlay's intrinsic size, or the base drawable's if the overlay has none).
 */
fun overlayDrawable(
    baseDrawable: Drawable?,
    overlayDrawable: Drawable?,
    width: Int,
    height: Int
): Drawable? {
    // When either drawable is null the other is returned unchanged; when both are null the result
    // is null.
    if (baseDrawable == null) {
        return overlayDrawable
    } else if (overlayDrawable == null) {
        return baseDrawable
    }
    var oWidth = width
    var oHeight = height
    // -1 also matches what intrinsicWidth returns for a drawable with no intrinsic size, so the
    // fallback chain ends at the base width.
    if (oWidth == -1) {
        oWidth = overlayDrawable.intrinsicWidth
        if (oWidth == -1) {
            oWidth = baseDrawable.intrinsicWidth
        }
    }
    if (oHeight == -1) {
        oHeight = overlayDrawable.intrinsicHeight
        if (oHeight == -1) {
            oHeight = baseDrawable.intrinsicHeight
        }
    }

    // Scale down overlay to not exceed base drawable's size
    if (oWidth > baseDrawable.intrinsicWidth || oHeight > baseDrawable.intrinsicHeight) {
        // The ratio keeps the overlay's aspect while it is shrunk. For example, a 200x100 overlay
        // on a 100x100 base has ratio 2, which is at least the base's 1, so it becomes 100x50.
        val ratio = oWidth.toFloat() / oHeight
        // Written as a negated >= so a NaN ratio (0/0) takes the fit-to-height branch.
        if (!(ratio >= baseDrawable.intrinsicWidth.toFloat() / baseDrawable.intrinsicHeight)) {
            oHeight = baseDrawable.intrinsicHeight
            oWidth = (ratio * oHeight).toInt()
        } else {
            oWidth = baseDrawable.intrinsicWidth
            // The conversion to Int truncates, so the result can be a pixel smaller than exact.
            oHeight = (oWidth / ratio).toInt()
        }
    }

    // Index 0 is the base and index 1 is the overlay, which the next two calls address.
    // setLayerSize and setLayerGravity need API 23.
    val drawable = LayerDrawable(arrayOf(baseDrawable, overlayDrawable))
    drawable.setLayerSize(1, oWidth, oHeight)
    drawable.setLayerGravity(1, Gravity.CENTER)
    return drawable
}

/**
 * Mutates the drawable when a tint is given and applies the tint mode, if any.
 */
fun tintDrawable(
    drawable: Drawable?,
    tint: ColorStateList?,
    tintMode: PorterDuff.Mode?
): Drawable? {
    if (drawable == null) {
        return null
    }
    var returnDrawable = drawable
    if (tint != null) {
        // mutate() stops the tint mode from changing other drawables that share the same constant
        // state.
        returnDrawable = drawable.mutate()
        returnDrawable.setTintList(tint)
        if (tintMode != null) {
            returnDrawable.setTintMode(tintMode)
        }
    }
    return returnDrawable
}

/**
 * Returns `originalState` with state_checked set. Returns it unchanged if checked is already set
 * before the first free (zero) slot.
 */
fun withCheckedState(originalState: IntArray): IntArray {
    // A zero entry marks an unused slot in a state array.
    for (i in originalState.indices) {
        // Return if state is already checked
        if (originalState[i] == android.R.attr.state_checked) {
            return originalState
        }
        // Replace the first zero found with the state_checked attribute
        if (originalState[i] == 0) {
            // Copy first, so the caller's array is never modified.
            val newState = originalState.clone()
            newState[i] = android.R.attr.state_checked
            return newState
        }
    }
    // No zero found, so append the attribute to the end of the array instead
    val newState = originalState.copyOf(originalState.size + 1)
    newState[originalState.size] = android.R.attr.state_checked
    return newState
}

/**
 * Extracts a ColorStateList from `drawable`, if possible. Below API level 29 only a ColorDrawable
 * yields one, as color state list drawables are not available there.
 *
 * @param drawable - the drawable from which to extract a color state list
 * @return the color state list of `drawable`, or `null` if it was not obtainable
 */
fun extractColorStateList(drawable: Drawable?): ColorStateList? {
    return if (drawable is ColorDrawable) {
        ColorStateList.valueOf(drawable.color)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable is ColorStateListDrawable) {
        drawable.colorStateList
    } else {
        null
    }
}
