package com.alvarix.model

/**
 * The EPOS customer that dine-in orders are placed for; the same record as a restaurant's
 * eposCustomer.
 */
typealias Customer = DineInRestaurantModel.EposCustomer
