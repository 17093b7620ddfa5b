package com.alvarix.model

/**
 * One postcode in the postcode picker list.
 */
data class PostCodeModel(
    val postcode: String = "",
)
