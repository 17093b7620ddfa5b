/*
 * Immutable text-field model; every property has a default, so changes are made with copy().
 */
package com.alvarix.ui.verify_email

data class TextFieldValue(
    val label: String = "",
    val hint: String = "",
    val value: String = "",
    val isError: Boolean = false,
    val errorMessage: String = "",
)
