/*
 * Holds the dine-in data as one immutable value: the restaurant, table and floor lists, site
 * settings, payment methods, customers, and the chosen table and guest count.
 */
package com.alvarix.ui.dine_in

import com.alvarix.model.Customer
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.FloorWiseTableModel

/**
 * Every field has a default, so DienInState() is a valid empty start. All fields are val, so a
 * changed state must be built with copy(). totalGuest is kept as text and starts at "1".
 */
data class DienInState(
    val code: String = "",
    val isCallFetchRestaurant: Boolean = false,
    val restaurantModel: DineInRestaurantModel = DineInRestaurantModel(),
    val tableModel: List<DienInTableModel> = emptyList(),
    val florList: List<FloorWiseTableModel> = emptyList(),
    val tableList: List<DienInTableModel> = emptyList(),
    val siteSettings: List<DineInSiteSettings> = emptyList(),
    val paymentMethods: List<DineInPaymentMethods> = emptyList(),
    val eposFirstUser: List<Customer> = emptyList(),
    val selectedTable: String = "",
    val totalGuest: String = "1"
)
