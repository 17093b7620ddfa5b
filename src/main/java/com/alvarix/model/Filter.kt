/*
 * Pairs a filter name with an Int filter value that defaults to -1, plus a nullable image Int.
 */
package com.alvarix.model

data class Filter(
    val filterName:String = "",
    val filter:Int = -1,
    var image:Int? =0
)
