package com.alvarix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The restaurant_timing object of a restaurant. Its day slots are read from the restaurant's own
 * day fields, so nothing here is read.
 */
@Parcelize
class RestaurantTiming : Parcelable
