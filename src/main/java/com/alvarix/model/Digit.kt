/*
 * A character paired with the whole number it came from and its position.
 */
package com.alvarix.model

data class Digit(
    val digitChar: Char,
    val fullNumber: Int,
    val place: Int,
) {
    /**
     * Only digitChar is compared, so Digit('3', 13, 0) equals Digit('3', 23, 1).
     */
    override fun equals(other: Any?): Boolean =
        if (other is Digit) {
            digitChar == other.digitChar
        } else super.equals(other)

    override fun hashCode(): Int = digitChar.hashCode()
}
