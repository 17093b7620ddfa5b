package com.alvarix.model

/** One tip option: the chip text and the gratuity it adds. */
data class TipModel(
    var title: String = "",
    var amount: Float? = null
)
