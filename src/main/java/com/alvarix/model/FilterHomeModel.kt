/*
 * Holds one set of filter settings as mutable fields: sort order, rating, distance limit with its
 * index, a reset flag and filter ids.
 */
package com.alvarix.model

data class FilterHomeModel(
    val id: Int = 0,
    var sortBy: SortFilterType = SortFilterType.NONE,
    var rating: Float = 0f,
    var maxDistance: Float = 0f,
    var maxDistanceIndex: Int = -1,
    var isReset: Boolean = false,
    var filterListId: ArrayList<Int> = arrayListOf(),
)
