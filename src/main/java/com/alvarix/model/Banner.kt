package com.alvarix.model

/**
 * A home-page banner; a tap opens restaurant_id's menu when it has one.
 */
data class Banner(
    val id: Int = 0,
    val title: String? = null,
    val image_url: String? = null,
    val restaurant_id: Int? = null,
)
