package com.alvarix.model

/**
 * A tip chip: the label shown and the amount it adds.
 */
data class TipModel(
    var title: String? = null,
    var amount: Float? = null,
)
