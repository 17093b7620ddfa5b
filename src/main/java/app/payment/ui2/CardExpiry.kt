package app.payment.ui2

import java.util.Calendar

/**
 * Validate that [expiryMonth] is a number 1-12 and [expiryYear] is a four digits representing a
 * year in the future or today.
 *
 * @param expiryMonth a number 1-12
 * @param expiryYear either a two or four digit year
 */
fun isExpiryValid(expiryMonth: Int, expiryYear: Int): Boolean {
    var year = expiryYear
    // Convert YY to YYYY
    if (year < 100) {
        val thisYear = Calendar.getInstance()
        val thisCentury = thisYear[Calendar.YEAR] / 100

        // take care of dates near new century
        if (thisYear[Calendar.YEAR] % 100 > 80 && year < 20) {
            year += (thisCentury + 1) * 100
        } else if (thisYear[Calendar.YEAR] % 100 < 20 && year > 80) {
            year += (thisCentury - 1) * 100
        } else {
            year += thisCentury * 100
        }
    }

    val today = Calendar.getInstance()
    // Calendar.MONTH is zero-based, hence the +1. A card stays valid through its expiry month.
    return expiryMonth in 1..12 &&
            0 <= year && year < 9981 && // accepted range of years is 0-9980
            (year > today[Calendar.YEAR] ||
                    year == today[Calendar.YEAR] && expiryMonth >= today[Calendar.MONTH] + 1)
}

/**
 * Converts [value], read as an unsigned 64-bit number, to a double.
 */
fun unsignedLongToDouble(value: Long): Double {
    // The unsigned shift leaves a non-negative high part of 53 bits, which converts exactly, and
    // multiplying by 2048 restores its weight. The low 11 bits are then added. For example, -1L
    // gives about 1.8446744073709552E19.
    return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
}
