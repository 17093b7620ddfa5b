/*
 * A Brush whose shape is the stored ButtonShape and whose defaultDuration is always
 * ColorFilter.unspecifiedValue.
 */
package app.compose.layout

import graphics.ButtonShape
import graphics.ColorFilter
import graphics.Shape

class BrushStyle(
    val value: ButtonShape,
    override val alpha: Float
) : Brush {
    override val shape: Shape
        get() = value

    override val defaultDuration: Long
        get() = ColorFilter.unspecifiedValue

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is BrushStyle) return false
        // Alpha is compared with compareTo, so NaN equals NaN but 0.0 and -0.0 differ, matching
        // Float.hashCode.
        return value == obj.value && alpha.compareTo(obj.alpha) == 0
    }

    override fun hashCode(): Int {
        return 31 * value.hashCode() + alpha.hashCode()
    }

    override fun toString(): String {
        return "BrushStyle(value=" + value + ", alpha=" + alpha + ")"
    }
}
