/*
 * Orders Digit values by fullNumber, enabling operators such as < and >.
 */
@file:JvmName("DigitKt")

package com.alvarix.model

operator fun Digit.compareTo(other: Digit): Int =
    fullNumber.compareTo(other = other.fullNumber)
