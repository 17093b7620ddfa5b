/*
 * Reads the name declared on a navigator class, and aligns a value against a bound by a step using
 * non-negative remainders.
 */
package app.payment.ui2

import androidx.navigation.Navigator

fun Class<*>.getNavigatorName(): String {
    return i3.W_2.b.getOrPut(this) {
        // A missing annotation or an empty name throws IllegalArgumentException.
        getAnnotation(Navigator.Name::class.java)
            ?.value?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("No @Navigator.Name annotation found for $simpleName")
    }!!
}

fun alignToStep(value: Int, alignTo: Int, step: Int): Int {
    // A positive step returns the largest number up to alignTo that is congruent to value. For
    // example, value 3, alignTo 10 and step 4 give 10 − 3 = 7. A negative step returns the
    // smallest such number from alignTo upward.
    return when {
        step > 0 -> {
            if (value >= alignTo) alignTo
            else alignTo - differenceModulo(alignTo, value, step)
        }
        step < 0 -> {
            if (value <= alignTo) alignTo
            else alignTo + differenceModulo(value, alignTo, -step)
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

private fun positiveModulo(value: Int, modulus: Int): Int {
    val remainder = value % modulus
    return if (remainder < 0) remainder + modulus else remainder
}

/**
 * Both operands are reduced first, so their difference stays within one modulus and cannot
 * overflow.
 */
private fun differenceModulo(first: Int, second: Int, modulus: Int): Int =
    positiveModulo(positiveModulo(first, modulus) - positiveModulo(second, modulus), modulus)
