package com.alvarix.model

import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.arrangeRestTime
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Restaurant(
    var id: Int = 0,
    var user_id: Int = 0,
    var contact_name: String? = "",
    var contact_phone: String? = "",
    var contact_email: String? = "",
    var contact_address: String? = "",
    var sourcelatitude: String? = "",
    var sourcelongitude: String? = "",
    var street_address: String? = "",
    var country_id: Int = 0,
    var currency: String? = "",
    var timezone: String? = "",
    var currency_code: String? = "",
    var state_id: Int = 0,
    var city_id: String? = "",
    var zipcode: String? = "",
    var restaurant_name: String? = "",
    var restaurant_phone: String? = "",
    var working_time: String? = "",
    var restaurant_status: String? = "",
    var monday_first_opentime: String? = "",
    var monday_first_closetime: String? = "",
    var monday_second_opentime: String? = "",
    var monday_second_closetime: String? = "",
    var tuesday_first_opentime: String? = "",
    var tuesday_first_closetime: String? = "",
    var tuesday_second_opentime: String? = "",
    var tuesday_second_closetime: String? = "",
    var wednesday_first_opentime: String? = "",
    var wednesday_first_closetime: String? = "",
    var wednesday_second_opentime: String? = "",
    var wednesday_second_closetime: String? = "",
    var thursday_first_opentime: String? = "",
    var thursday_first_closetime: String? = "",
    var thursday_second_opentime: String? = "",
    var thursday_second_closetime: String? = "",
    var friday_first_opentime: String? = "",
    var friday_first_closetime: String? = "",
    var friday_second_opentime: String? = "",
    var friday_second_closetime: String? = "",
    var saturday_first_opentime: String? = "",
    var saturday_first_closetime: String? = "",
    var saturday_second_opentime: String? = "",
    var saturday_second_closetime: String? = "",
    var sunday_first_opentime: String? = "",
    var sunday_first_closetime: String? = "",
    var sunday_second_opentime: String? = "",
    var sunday_second_closetime: String? = "",
    var monday_status: String? = "",
    var tuesday_status: String? = "",
    var wednesday_status: String? = "",
    var thursday_status: String? = "",
    var friday_status: String? = "",
    var saturday_status: String? = "",
    var sunday_status: String? = "",
    var restaurant_tax: Float = 0.0F,
    var pickup_estimate_time: String? = "",
    var restaurant_cuisine: String? = "",
    var restaurant_dietary: String? = "",
    var restaurant_visibility: String? = "",
    var online_order: String? = "",
    var restaurant_pickup: String? = "",
    var restaurant_delivery: String? = "",
    var restaurant_booktable: String? = "",
    var image_type: String? = "",
    var restaurant_about: String? = "",
    var username: String? = "",
    var estimate_time: String? = "",
    var minimum_order: Float = 0.0F,
    var image_url: String? = "",
    var logo_name: String? = "",
    var reward_option: String? = "",
    var status: Boolean = false,
    var service_charge: Float = 0.0F,
    var service_charge_type: Int = 0,
    var franchise_service_charge: Float = 0.0F,
    var franchise_service_charge_type: Int = 0,
    var stripe_description: String? = "",
    var stripe_descriptor: String? = "",
    var close: String? = "",
    var servicecharge_delivery: Boolean = false,
    var servicecharge_picked: Boolean = false,
    var food_rating: String? = "",
    @SerializedName("new")
    var is_new: String? = "",
    var is_featured: String? = "",
    var alcahol_available: String? = "",
    var alcahol_not_available: String? = "",
    var bring_your_alcahol: String? = "",
    var soft_drink: String? = "",
    var checkout_message: String? = "",
    var driver_tip: Boolean = false,
    var payment_plan: Int = 0,
    var smart_mps_id: Int = 0,
    var RTC: String? = "",
    var delivery_charge: String? = "",
    var deliveryCharges: Float = 0.0F,
    var wallet_payment: String? = "",
    var otp: String? = "",
    var verify_email: String? = "",
    var dine_in: String? = "",
    var qr_code: String? = "",
    var gratuity: String? = "",
    var dinein_stripe_description: String? = "",
    var dinein_stripe_descriptor: String? = "",
    var dinein_wallet_payment: String? = "",
    var dinein_service_charge_type: Boolean = false,
    var dinein_restaurant_commission: Float = 0.0F,
    var distance: Float = 0.0F,
    var booking_payment: String = "",
    var booking_amount: Float = 0.0F,
    var totalRating: Int = 0,
    var no_of_guest: Int = 0,
    @SerializedName("orders_count")
    var no_order_count: Int = 0,
    var cuisine_list: ArrayList<String>? = null,
    var cuisineLists: String? = "",
    var average_rating: Float? = null,
    var currentStatus: String = "",
    var openclose: Int = 0,
    var paypal_minimum_order: Float? = null,
    var card_minimum_order: Float? = null,
    var promotions: ArrayList<Promotion>? = null,
    var restaurant_timing: RestaurantTiming? = null,
    var promotion: String? = "",
    var total_reviews: String? = "",
    var allergy_message: String? = "",
    var offer_texts: ArrayList<OfferText>? = null,
    var is_favourite: Int = 0,
    var restaurant: Restaurant? = null,
    var payment_methods: ArrayList<PaymentMethod>? = null,
    @SerializedName("surcharges")
    val surcharges: List<DineInRestaurantModel.Surcharge>? = null,
    @SerializedName("business")
    val business: Business? = null,
) : Parcelable {

    // This lists every constructor property, so it behaves like the generated data class equals.
    // The generated hashCode still covers all constructor properties, so a new property must be
    // added here too. Otherwise two instances differing only in that property would be equal but
    // hash differently.
    override fun equals(other: Any?): Boolean {
        // An instance always equals itself, so a Float field holding NaN never matters for a self
        // comparison.
        if (this === other) return true
        // Any object that is not a Restaurant, including null, is unequal. Because a data class is
        // final, only exact Restaurant instances get past this check.
        if (other !is Restaurant) return false
        if (id != other.id) return false
        if (user_id != other.user_id) return false
        // Nullable strings default to "" but may hold null after deserialization or assignment.
        // Null and "" count as different here.
        if (contact_name != other.contact_name) return false
        if (contact_phone != other.contact_phone) return false
        if (contact_email != other.contact_email) return false
        if (contact_address != other.contact_address) return false
        if (sourcelatitude != other.sourcelatitude) return false
        if (sourcelongitude != other.sourcelongitude) return false
        if (street_address != other.street_address) return false
        if (country_id != other.country_id) return false
        if (currency != other.currency) return false
        if (timezone != other.timezone) return false
        if (currency_code != other.currency_code) return false
        if (state_id != other.state_id) return false
        if (city_id != other.city_id) return false
        if (zipcode != other.zipcode) return false
        if (restaurant_name != other.restaurant_name) return false
        if (restaurant_phone != other.restaurant_phone) return false
        if (working_time != other.working_time) return false
        if (restaurant_status != other.restaurant_status) return false
        if (monday_first_opentime != other.monday_first_opentime) return false
        if (monday_first_closetime != other.monday_first_closetime) return false
        if (monday_second_opentime != other.monday_second_opentime) return false
        if (monday_second_closetime != other.monday_second_closetime) return false
        if (tuesday_first_opentime != other.tuesday_first_opentime) return false
        if (tuesday_first_closetime != other.tuesday_first_closetime) return false
        if (tuesday_second_opentime != other.tuesday_second_opentime) return false
        if (tuesday_second_closetime != other.tuesday_second_closetime) return false
        if (wednesday_first_opentime != other.wednesday_first_opentime) return false
        if (wednesday_first_closetime != other.wednesday_first_closetime) return false
        if (wednesday_second_opentime != other.wednesday_second_opentime) return false
        if (wednesday_second_closetime != other.wednesday_second_closetime) return false
        if (thursday_first_opentime != other.thursday_first_opentime) return false
        if (thursday_first_closetime != other.thursday_first_closetime) return false
        if (thursday_second_opentime != other.thursday_second_opentime) return false
        if (thursday_second_closetime != other.thursday_second_closetime) return false
        if (friday_first_opentime != other.friday_first_opentime) return false
        if (friday_first_closetime != other.friday_first_closetime) return false
        if (friday_second_opentime != other.friday_second_opentime) return false
        if (friday_second_closetime != other.friday_second_closetime) return false
        if (saturday_first_opentime != other.saturday_first_opentime) return false
        if (saturday_first_closetime != other.saturday_first_closetime) return false
        if (saturday_second_opentime != other.saturday_second_opentime) return false
        if (saturday_second_closetime != other.saturday_second_closetime) return false
        if (sunday_first_opentime != other.sunday_first_opentime) return false
        if (sunday_first_closetime != other.sunday_first_closetime) return false
        if (sunday_second_opentime != other.sunday_second_opentime) return false
        if (sunday_second_closetime != other.sunday_second_closetime) return false
        if (monday_status != other.monday_status) return false
        if (tuesday_status != other.tuesday_status) return false
        if (wednesday_status != other.wednesday_status) return false
        if (thursday_status != other.thursday_status) return false
        if (friday_status != other.friday_status) return false
        if (saturday_status != other.saturday_status) return false
        if (sunday_status != other.sunday_status) return false
        // Float fields use compareTo rather than != because a Float != follows IEEE rules, where
        // NaN never equals NaN and 0.0 equals -0.0. compareTo gives a total order that agrees with
        // the generated hashCode, so a copy holding NaN still equals its original.
        if (restaurant_tax.compareTo(other.restaurant_tax) != 0) return false
        if (pickup_estimate_time != other.pickup_estimate_time) return false
        if (restaurant_cuisine != other.restaurant_cuisine) return false
        if (restaurant_dietary != other.restaurant_dietary) return false
        if (restaurant_visibility != other.restaurant_visibility) return false
        if (online_order != other.online_order) return false
        if (restaurant_pickup != other.restaurant_pickup) return false
        if (restaurant_delivery != other.restaurant_delivery) return false
        if (restaurant_booktable != other.restaurant_booktable) return false
        if (image_type != other.image_type) return false
        if (restaurant_about != other.restaurant_about) return false
        if (username != other.username) return false
        if (estimate_time != other.estimate_time) return false
        if (minimum_order.compareTo(other.minimum_order) != 0) return false
        if (image_url != other.image_url) return false
        if (logo_name != other.logo_name) return false
        if (reward_option != other.reward_option) return false
        if (status != other.status) return false
        if (service_charge.compareTo(other.service_charge) != 0) return false
        if (service_charge_type != other.service_charge_type) return false
        if (franchise_service_charge.compareTo(other.franchise_service_charge) != 0) return false
        if (franchise_service_charge_type != other.franchise_service_charge_type) return false
        if (stripe_description != other.stripe_description) return false
        if (stripe_descriptor != other.stripe_descriptor) return false
        if (close != other.close) return false
        if (servicecharge_delivery != other.servicecharge_delivery) return false
        if (servicecharge_picked != other.servicecharge_picked) return false
        if (food_rating != other.food_rating) return false
        // This property is read from and written to the JSON key "new" rather than its own name,
        // so the key change matters only for Gson. Equality still uses the property itself.
        if (is_new != other.is_new) return false
        if (is_featured != other.is_featured) return false
        if (alcahol_available != other.alcahol_available) return false
        if (alcahol_not_available != other.alcahol_not_available) return false
        if (bring_your_alcahol != other.bring_your_alcahol) return false
        if (soft_drink != other.soft_drink) return false
        if (checkout_message != other.checkout_message) return false
        if (driver_tip != other.driver_tip) return false
        if (payment_plan != other.payment_plan) return false
        if (smart_mps_id != other.smart_mps_id) return false
        if (RTC != other.RTC) return false
        if (delivery_charge != other.delivery_charge) return false
        if (deliveryCharges.compareTo(other.deliveryCharges) != 0) return false
        if (wallet_payment != other.wallet_payment) return false
        if (otp != other.otp) return false
        if (verify_email != other.verify_email) return false
        if (dine_in != other.dine_in) return false
        if (qr_code != other.qr_code) return false
        if (gratuity != other.gratuity) return false
        if (dinein_stripe_description != other.dinein_stripe_description) return false
        if (dinein_stripe_descriptor != other.dinein_stripe_descriptor) return false
        if (dinein_wallet_payment != other.dinein_wallet_payment) return false
        if (dinein_service_charge_type != other.dinein_service_charge_type) return false
        if (dinein_restaurant_commission.compareTo(other.dinein_restaurant_commission) != 0) return false
        if (distance.compareTo(other.distance) != 0) return false
        if (booking_payment != other.booking_payment) return false
        if (booking_amount.compareTo(other.booking_amount) != 0) return false
        if (totalRating != other.totalRating) return false
        if (no_of_guest != other.no_of_guest) return false
        // The value comes from the JSON key "orders_count". It compares as a plain Int, so an
        // absent key and an explicit 0 are equal.
        if (no_order_count != other.no_order_count) return false
        // Lists compare element by element and in order, so the same items in a different order
        // are unequal. A null list and an empty list are also unequal.
        if (cuisine_list != other.cuisine_list) return false
        if (cuisineLists != other.cuisineLists) return false
        // average_rating, paypal_minimum_order and card_minimum_order are nullable, so null equals
        // only null. A null rating and 0.0 are unequal.
        if (average_rating != other.average_rating) return false
        if (currentStatus != other.currentStatus) return false
        if (openclose != other.openclose) return false
        if (paypal_minimum_order != other.paypal_minimum_order) return false
        if (card_minimum_order != other.card_minimum_order) return false
        if (promotions != other.promotions) return false
        if (restaurant_timing != other.restaurant_timing) return false
        if (promotion != other.promotion) return false
        if (total_reviews != other.total_reviews) return false
        if (allergy_message != other.allergy_message) return false
        if (offer_texts != other.offer_texts) return false
        if (is_favourite != other.is_favourite) return false
        // The nested Restaurant is compared with this same method, so equality walks the whole
        // nested chain and returns false at the first field that differs at any depth.
        if (restaurant != other.restaurant) return false
        if (payment_methods != other.payment_methods) return false
        // surcharges and business are val, unlike the other properties. They are still constructor
        // properties, so they take part in equality and parcelling like the rest.
        if (surcharges != other.surcharges) return false
        if (business != other.business) return false

        // Reached only when every property matched, including nested restaurant, lists and timing.
        return true
    }

    // "CLOSED" when the day's status is "close" (any case), else the day's opening slots
    fun getFriDeliverySlot(): String {
        // All four times are read before the status check, so they are converted even when the day
        // turns out to be closed and the result is "CLOSED".
        val firstOpen = friday_first_opentime.toNonNullString()
        val firstClose = friday_first_closetime.toNonNullString()
        val secondOpen = friday_second_opentime.toNonNullString()
        val secondClose = friday_second_closetime.toNonNullString()
        // The case-insensitive match accepts "close", "Close" or "CLOSE". A null or empty status
        // never matches, so such a day falls through to its time slots.
        if (friday_status.equals("close", true)) {
            return "CLOSED"
        }
        // The arguments go in the order first open, first close, second open, second close,
        // matching the helper's parameter order. Swapping any two would pair the wrong times.
        return arrangeRestTime(firstOpen, firstClose, secondOpen, secondClose)
    }

    // Same rule as the Friday helper: "CLOSED" when monday_status is "close" in any case,
    // otherwise Monday's two opening slots.
    fun getMondayDeliverySlot(): String {
        val firstOpen = monday_first_opentime.toNonNullString()
        val firstClose = monday_first_closetime.toNonNullString()
        val secondOpen = monday_second_opentime.toNonNullString()
        val secondClose = monday_second_closetime.toNonNullString()
        // This is the same case-insensitive test as the Friday helper. Null or any status other
        // than "close" shows Monday's slots.
        if (monday_status.equals("close", true)) {
            return "CLOSED"
        }
        return arrangeRestTime(firstOpen, firstClose, secondOpen, secondClose)
    }

}
