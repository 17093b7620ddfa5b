package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer's review of a restaurant, with the restaurant's reply in responce. user is the
 * reviewer's picture.
 */
@Parcelize
data class Review(
    var rating: Float = 0f,
    var message: String? = null,
    var responce: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var user: String? = null,
    var created: String? = null,
) : Parcelable
