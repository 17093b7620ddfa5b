package com.alvarix.model

import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.arrangeRestTime
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Restaurant() : Parcelable {

    var user_id = 0

    var sourcelatitude: String? = null

    var sourcelongitude: String? = null

    var street_address: String? = null

    var timezone: String? = null

    var state_id = 0

    var zipcode: String? = null

    var restaurant_name: String? = null

    var restaurant_phone: String? = null

    var working_time: String? = null

    var restaurant_status: String? = null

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

    var saturday_first_opentime: String? = null

    var saturday_first_closetime: String? = null

    var saturday_second_opentime: String? = null

    var saturday_second_closetime: String? = null

    var sunday_first_opentime: String? = null

    var sunday_first_closetime: String? = null

    var sunday_second_opentime: String? = null

    var sunday_second_closetime: String? = null

    var tuesday_status: String? = null

    var wednesday_status: String? = null

    var thursday_status: String? = null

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

    var restaurant_about: String? = null

    var username: String? = null

    var reward_option: String? = null

    var status = false

    var service_charge = 0f

    var service_charge_type = 0

    var stripe_description: String? = null

    var stripe_descriptor: String? = null

    var servicecharge_delivery = false

    var servicecharge_picked = false

    var soft_drink: String? = null

    var payment_plan = 0

    var smart_mps_id = 0

    var RTC: String? = null

    var wallet_payment: String? = null

    var otp: String? = null

    var verify_email: String? = null

    var qr_code: String? = null

    var totalRating = 0

    var no_of_guest = 0

    /**
     * Read from the JSON key "orders_count", not from the property name.
     */
    @SerializedName("orders_count")
    var no_order_count = 0

    var openclose = 0

    /**
     * Unlike the other numeric fields this one is nullable, so a missing value stays null instead
     * of becoming 0.
     */
    var paypal_minimum_order: Float? = null
    var promotions: ArrayList<Promotion>? = null
    var restaurant_timing: RestaurantTiming? = null
    var promotion: String? = null
    var total_reviews: String? = null
    var offer_texts: ArrayList<OfferText>? = null
    var restaurant: Restaurant? = null
    var payment_methods: ArrayList<PaymentMethod>? = null


    /**
     * Stays an empty list when the response has no "surcharges" key, so callers can iterate over
     * it without checking for null in that case.
     */
    @SerializedName("surcharges")
    val surcharges: List<DineInRestaurantModel.Surcharge> = emptyList()


    // Each day's slot is "CLOSED" when that day's status is "close", otherwise the arranged opening hours.
    fun getWedDeliverySlot(): String {
        // The null-able times pass through toNonNullString before reaching arrangeRestTime. They
        // are passed as two open/close pairs, first pair then second pair.
        val firstOpenTime = toNonNullString(wednesday_first_opentime)
        val firstCloseTime = toNonNullString(wednesday_first_closetime)
        val secondOpenTime = toNonNullString(wednesday_second_opentime)
        val secondCloseTime = toNonNullString(wednesday_second_closetime)
        // equals on a nullable String returns false for null, so a missing status falls through to
        // the arranged times rather than "CLOSED". The comparison ignores case, so "Close" and
        // "CLOSE" also count as closed.
        return if (wednesday_status.equals("close", ignoreCase = true)) "CLOSED" else
            arrangeRestTime(firstOpenTime, firstCloseTime, secondOpenTime, secondCloseTime)
    }

    /**
     * Same rule as Wednesday, but driven only by the thursday_* fields. The other day getters
     * follow the same pattern.
     */
    fun getThuDeliverySlot(): String {
        val firstOpenTime = toNonNullString(thursday_first_opentime)
        val firstCloseTime = toNonNullString(thursday_first_closetime)
        val secondOpenTime = toNonNullString(thursday_second_opentime)
        val secondCloseTime = toNonNullString(thursday_second_closetime)
        return if (thursday_status.equals("close", ignoreCase = true)) "CLOSED" else
            arrangeRestTime(firstOpenTime, firstCloseTime, secondOpenTime, secondCloseTime)

    }

    fun getSatDeliverySlot(): String {
        val firstOpenTime = toNonNullString(saturday_first_opentime)
        val firstCloseTime = toNonNullString(saturday_first_closetime)
        val secondOpenTime = toNonNullString(saturday_second_opentime)
        val secondCloseTime = toNonNullString(saturday_second_closetime)
        return if (saturday_status.equals("close", ignoreCase = true)) "CLOSED" else
            arrangeRestTime(firstOpenTime, firstCloseTime, secondOpenTime, secondCloseTime)

    }

    fun getSunDeliverySlot(): String {
        val firstOpenTime = toNonNullString(sunday_first_opentime)
        val firstCloseTime = toNonNullString(sunday_first_closetime)
        val secondOpenTime = toNonNullString(sunday_second_opentime)
        val secondCloseTime = toNonNullString(sunday_second_closetime)
        return if (sunday_status.equals("close", ignoreCase = true)) "CLOSED" else
            arrangeRestTime(firstOpenTime, firstCloseTime, secondOpenTime, secondCloseTime)
    }

    fun getTueDeliverySlot(): String {
        val firstOpenTime = toNonNullString(tuesday_first_opentime)
        val firstCloseTime = toNonNullString(tuesday_first_closetime)
        val secondOpenTime = toNonNullString(tuesday_second_opentime)
        val secondCloseTime = toNonNullString(tuesday_second_closetime)
        return if (tuesday_status.equals("close", ignoreCase = true)) "CLOSED" else
            arrangeRestTime(firstOpenTime, firstCloseTime, secondOpenTime, secondCloseTime)
    }
}
