/*
 * Pairs a charge title with its amount as text; both are mutable and empty by default.
 */
package com.alvarix.model

data class CartCharges(
    var title:String="",
    var amount:String=""
)
