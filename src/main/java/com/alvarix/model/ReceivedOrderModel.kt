package com.alvarix.model

/**
 * One of the ways a new partner can receive orders, as a page of the partner sign-up pager;
 * getList holds its selling points.
 */
data class ReceivedOrderModel(
    val id: Int = 0,
    val title: String = "",
    val cost: String = "",
    val drawableId: Int = 0,
    val isSelected: Boolean = false,
    val getList: List<String> = emptyList(),
)
