package com.alvarix.model

/**
 * A restaurant's loyalty scheme. value_type 1 takes reward_percentage off the basket once the
 * customer has reward_totalpoint points; otherwise reward_point points are spent. It applies from
 * minimum_order up.
 */
data class Rewards(
    val reward_option: String? = null,
    val value_type: Int = 0,
    val reward_percentage: Float = 0f,
    val reward_point: Float = 0f,
    val reward_totalpoint: Int = 0,
    val minimum_order: Float = 0f,
)
