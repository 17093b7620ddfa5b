/*
 * Holds one order's customer, location, payment, totals and cart data as mutable nullable strings
 * and floats, alongside the offer lists that decide which products come free. Two computed
 * properties read eligible_offers: one reports a quantity, and the other turns each eligible offer
 * into a fresh, unticked OfferProduct.
 */
package com.alvarix.model

class OfferCheckOrder {
    var customer_id: String? = null
    var customer_name: String? = null
    var customer_email: String? = null
    var customer_phone: String? = null
    var type: String? = null
    var delivery_charge: String? = null
    var destination_latitude: String? = null
    var destination_longitude: String? = null
    var source_latitude: String? = null
    var source_longitude: String? = null
    var delivery_date: String? = null
    var delivery_time: String? = null
    var restaurant_id: String? = null
    var payment_method: String? = null
    var payment_status: String? = null
    var address: String? = null
    var flat_no: String? = null
    var order_type: String? = null
    var order_sub_total: String? = null
    var order_grand_total: String? = null
    var status: String? = null
    var assoonas: String? = null
    var service_charge: String? = null
    var split_payment: String? = null
    var reward_used: String? = null
    var paid_full: String? = null
    var carts: ArrayList<UploadCartItems> = ArrayList()
    var order_point = 0f
    var tax_percentage = 0f
    var tax_amount = 0f
    var offer_percentage = 0f
    var offer_amount = 0f
    var offerProducts: ArrayList<OfferProduct>? = null
    var eligible_offers: ArrayList<OfferProduct>? = null
    var applied_offers: ArrayList<CartItem>? = null
    var rewardPoint = 0f
    var rewardPercentage = 0f

    /**
     * Each loop pass overwrites quantity, so the result is the last eligible offer's quantity,
     * with 0 when the list is null or empty; for example, quantities 2 then 5 give 5.
     */
    val offerQuantity: Int
        get() {
            var quantity = 0
            if (eligible_offers != null) {
                if (eligible_offers!!.size != 0) {
                    for (eligibleProduct in eligible_offers!!) {
                        quantity = eligibleProduct.quantity
                    }
                }
            }
            return quantity
        }

    /**
     * Builds a new list on every read: one OfferProduct per eligible offer, named by its
     * menu_name, unchecked and with quantity 0. It throws if eligible_offers or any menu_name is
     * null.
     */
    val products: ArrayList<OfferProduct>
        get() {
            val list = ArrayList<OfferProduct>()
            for (eligibleProduct: OfferProduct in eligible_offers!!) {
                list.add(OfferProduct(eligibleProduct.menu_name!!, false, 0))
            }
            return list
        }
}
