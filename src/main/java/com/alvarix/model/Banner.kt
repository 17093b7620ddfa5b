package com.alvarix.model

/**
 * A home-page banner; tapping it opens restaurant_id's menu when it has one.
 */
data class Banner(
    val image_url: String? = null,
    val title: String? = null,
    val restaurant_id: Int? = null,
)
