package com.alvarix.model

/**
 * A category of the restaurant's EPOS menu, shown as a tab.
 */
data class DineInCategories(
    val id: Int = 0,
    val title: String? = null,
    val is_dinein: Boolean = false,
)
