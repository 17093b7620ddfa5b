package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class Restaurant : Parcelable {
    var id = 0
    var user_id = 0
    var contact_name: String? = null
    var contact_phone: String? = null
    var contact_email: String? = null
    var contact_address: String? = null
    var sourcelatitude: String? = null
    var sourcelongitude: String? = null
    var street_address: String? = null
    var country_id = 0
    var currency: String? = null
    var timezone: String? = null
    var currency_code: String? = null
    var state_id = 0
    var city_id: String? = null
    var zipcode: String? = null
    /**
     * A JSON null still overwrites this default, because Gson sets fields by reflection and
     * ignores Kotlin's non-null type.
     */
    var restaurant_name: String = ""
    var restaurant_phone: String? = null
    var working_time: String? = null
    var restaurant_status: String? = null
    /**
     * Each day has two open/close pairs. The "first" pair is the first shift and the "second" pair
     * is an optional later shift, so both are nullable.
     */
    var monday_first_opentime: String? = null
    var monday_first_closetime: String? = null
    var monday_second_opentime: String? = null
    var monday_second_closetime: String? = null
    var tuesday_first_opentime: String? = null
    var tuesday_first_closetime: String? = null
    var tuesday_second_opentime: String? = null
    var tuesday_second_closetime: String? = null
    var wednesday_first_opentime: String? = null
    var wednesday_first_closetime: String? = null
    var wednesday_second_opentime: String? = null
    var wednesday_second_closetime: String? = null
    var thursday_first_opentime: String? = null
    var thursday_first_closetime: String? = null
    var thursday_second_opentime: String? = null
    var thursday_second_closetime: String? = null
    var friday_first_opentime: String? = null
    var friday_first_closetime: String? = null
    var friday_second_opentime: String? = null
    var friday_second_closetime: String? = null
    var saturday_first_opentime: String? = null
    var saturday_first_closetime: String? = null
    var saturday_second_opentime: String? = null
    var saturday_second_closetime: String? = null
    var sunday_first_opentime: String? = null
    var sunday_first_closetime: String? = null
    var sunday_second_opentime: String? = null
    var sunday_second_closetime: String? = null
    var monday_status: String? = null
    var tuesday_status: String? = null
    var wednesday_status: String? = null
    var thursday_status: String? = null
    var friday_status: String? = null
    var saturday_status: String? = null
    var sunday_status: String? = null
    var restaurant_tax = 0f
    var pickup_estimate_time: String? = null
    var restaurant_cuisine: String? = null
    var restaurant_dietary: String? = null
    var restaurant_visibility: String? = null
    var online_order: String? = null
    var restaurant_pickup: String? = null
    var restaurant_delivery: String? = null
    var restaurant_booktable: String? = null
    var image_type: String? = null
    var restaurant_about: String? = null
    var username: String? = null
    var estimate_time: String? = null
    var minimum_order = 0f
    var image_url: String? = null
    var logo_name: String? = null
    var reward_option: String? = null
    var status = false
    var service_charge = 0f
    var service_charge_type = 0
    var franchise_service_charge = 0f
    var franchise_service_charge_type = 0
    var stripe_description: String? = null
    var stripe_descriptor: String? = null
    var close: String? = null
    var servicecharge_delivery = false
    var servicecharge_picked = false
    var food_rating: String? = null

    /**
     * The JSON key is "new". The Kotlin name can change freely, but the annotation must keep that
     * key.
     */
    @SerializedName("new")
    var is_new: String? = null
    var is_featured: String? = null
    var alcahol_available: String? = null
    var alcahol_not_available: String? = null
    var bring_your_alcahol: String? = null
    var soft_drink: String? = null
    var checkout_message: String? = null
    var driver_tip = false
    var payment_plan = 0
    var smart_mps_id = 0
    var RTC: String? = null
    var delivery_charge: String? = null
    var deliveryCharges = 0f
    var wallet_payment: String? = null
    var otp: String? = null
    var verify_email: String? = null
    var dine_in: String? = null
    var qr_code: String? = null
    var gratuity: String? = null
    var dinein_stripe_description: String? = null
    var dinein_stripe_descriptor: String? = null
    var dinein_wallet_payment: String? = null
    var dinein_service_charge_type = false
    var dinein_restaurant_commission = 0f
    var distance = 0f
    /**
     * Like restaurant_name, this non-null default is replaced by null if the JSON sends null.
     */
    var booking_payment: String = ""
    var booking_amount = 0f
    var totalRating = 0
    var no_of_guest = 0

    /**
     * Read from "orders_count", not from the property name.
     */
    @SerializedName("orders_count")
    var no_order_count = 0
    var cuisine_list: ArrayList<String>? = null
    var cuisineLists: String? = null
    var average_rating: Float? = null
    var currentStatus: String? = null
    var openclose = 0
    var paypal_minimum_order: Float? = null
    var card_minimum_order: Float? = null
    var promotions: ArrayList<Promotion>? = null
    var restaurant_timing: RestaurantTiming? = null
    var promotion: String? = null
    var total_reviews: String? = null
    var allergy_message: String? = null
    /**
     * Starts empty so a missing key reads as no entries. An explicit JSON null still leaves it
     * null.
     */
    var offer_texts: ArrayList<OfferText> = ArrayList()
    var is_favourite = 0
    var restaurant: Restaurant? = null
    /**
     * Same rule as offer_texts: empty when absent, null if the JSON sends null.
     */
    var payment_methods: ArrayList<PaymentMethod> = ArrayList()

}
