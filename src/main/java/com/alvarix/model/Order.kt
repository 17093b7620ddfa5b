package com.alvarix.model

import java.util.ArrayList

/**
 * A dine-in order as it goes to and comes back from the restaurant's EPOS socket. order_status_id
 * "2" is taken, "4" and "7" paid, "10" rejected.
 */
data class Order(
    var id: String? = null,
    var unique_id: String? = null,
    var customer: DineInRestaurantModel.EposCustomer? = null,
    var customer_id: String? = null,
    var table_id: String? = null,
    var table: DienInTableModel? = null,
    var order_type_id: String? = null,
    var order_type: String? = null,
    var no_guest: String? = null,
    var updater_id: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var delivery_date: String? = null,
    var order_status_id: String? = null,
    var order_status: String? = null,
    var sub_total: Float = 0f,
    var total: Float = 0f,
    var total_paid: Float? = null,
    var order_items: ArrayList<OrderItem>? = null,
    var order_payments: ArrayList<OrderPayment>? = null,
)
