/*
 * Holds a ripple color and an optional alpha with value equality, so two configs match when both
 * fields are equal. The hash is color's hash times 31 plus the alpha's hash, or plus 0 when alpha
 * is null.
 */
package app.layout

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

class RippleConfig(
    val color: Color,
    val rippleAlpha: RippleAlpha?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfig) return false
        if (color != other.color) return false
        if (rippleAlpha != other.rippleAlpha) return false
        return true
    }

    override fun hashCode(): Int {
        return color.hashCode() * 31 + (rippleAlpha?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "RippleConfiguration(color=$color, rippleAlpha=$rippleAlpha)"
    }
}
