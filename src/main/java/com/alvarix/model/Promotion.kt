package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A restaurant's promotion banner; the first one's image heads the restaurant's cards.
 */
@Parcelize
data class Promotion(
    var image_url: String? = null,
) : Parcelable
