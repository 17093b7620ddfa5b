/*
 * Holds a category with an optional id, a title and an image URL.
 */
package com.alvarix.model

data class Category(
    var id: Int? = null,
    var title: String = "",
    var image_url: String = ""
)
