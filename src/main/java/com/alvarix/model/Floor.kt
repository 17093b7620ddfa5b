/*
 * Wraps a single mutable floor label, which starts as an empty string.
 */
package com.alvarix.model

data class Floor(
    var floor: String = ""
)
