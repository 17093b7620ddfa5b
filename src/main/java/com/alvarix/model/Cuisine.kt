package com.alvarix.model

/**
 * A cuisine a restaurant can be listed under; isSelected marks it in the cuisine pickers.
 */
data class Cuisine(
    var id: Int = 0,
    var cuisine_name: String? = null,
    var image_url: String? = null,
    var isSelected: Boolean = false,
) {
    // The partner sign-up lists cuisines by title and keeps the chosen one's id as text.
    val title: String?
        get() = cuisine_name

    val sId: String?
        get() = id.toString()
}
