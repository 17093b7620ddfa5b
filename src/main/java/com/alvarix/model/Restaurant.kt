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
    var restaurant_name: String = "",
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
    var restaurant_tax: Float = 0f,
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
    var minimum_order: Float = 0f,
    var image_url: String? = "",
    var logo_name: String? = "",
    var reward_option: String? = "",
    var status: Boolean = false,
    var service_charge: Float = 0f,
    var service_charge_type: Int = 0,
    var franchise_service_charge: Float = 0f,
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
    var deliveryCharges: Float = 0f,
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
    var dinein_restaurant_commission: Float = 0f,
    var distance: Float = 0f,
    var booking_payment: String? = "",
    var booking_amount: Float = 0f,
    var totalRating: Int = 0,
    var no_of_guest: Int = 0,
    @SerializedName("orders_count") var no_order_count: Int = 0,
    var cuisine_list: ArrayList<String>? = null,
    var cuisineLists: String? = null,
    var average_rating: Float? = 0.0f,
    var currentStatus: String? = "",
    var openclose: Int = 0,
    var paypal_minimum_order: Float? = 0.0f,
    var card_minimum_order: Float? = 0.0f,
    var promotions: ArrayList<Promotion>? = null,
    var restaurant_timing: RestaurantTiming? = null,
    var promotion: String? = "",
    var total_reviews: String? = "",
    var allergy_message: String? = "",
    var offer_texts: ArrayList<OfferText>? = null,
    var is_favourite: Int = 0,
    var restaurant: Restaurant? = null,
    var payment_methods: ArrayList<PaymentMethod>? = null,
    @SerializedName("surcharges") val surcharges: List<DineInRestaurantModel.Surcharge> = emptyList(),
    @SerializedName("business") val business: Business = Business(),
    @SerializedName("business_id")
    val businessId: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("address")
    val address: String = "",
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("zip")
    val zip: String? = null,
    val landmark: String? = null,
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("website")
    val website: String? = null,
    @SerializedName("order_type_id")
    val orderTypeId: Int = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("header_image")
    val headerImage: String = "",
    @SerializedName("thumb_image")
    val thumbImage: String = "",
    @SerializedName("banner_image")
    val bannerImage: String = "",
    @SerializedName("app_id")
    val appId: String = "",
    @SerializedName("app_secret")
    val appSecret: String = "",
    @SerializedName("opening_time")
    val openingTime: String? = null,
    @SerializedName("closing_time")
    val closingTime: String? = null,
    @SerializedName("time_zone_name")
    val timeZoneName: String? = null,
    @SerializedName("restaurant_number")
    val restaurantNumber: String? = null,
    @SerializedName("sales_tax")
    val salesTax: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("active")
    val active: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("facebook_url")
    val facebookUrl: String? = null,
    @SerializedName("instagram_url")
    val instagramUrl: String? = null,
    @SerializedName("twitter_url")
    val twitterUrl: String? = null,
    @SerializedName("registration_number")
    val registrationNumber: String? = null,
    @SerializedName("currency_symbol")
    val currencySymbol: String? = null,
    @SerializedName("stripe_connect_account")
    val stripeConnectAccount: String? = null,
    @SerializedName("default_renewal_date")
    val defaultRenewalDate: String? = null,
    @SerializedName("secondary_currency")
    val secondaryCurrency: String? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("time_zone")
    val timeZone: String? = null,
    @SerializedName("geofence_radius")
    val geofenceRadius: String? = null,
    val logo: String? = null,
    val minimumOrder: String? = null,
    val deliveryCharge: String? = null,
    val deliveryTime: String? = null,
    val collectionTime: String? = null,
    val deliveryDistance: String? = null,
    val serviceCharge: String? = null,
    val packagingCharge: String? = null,
    val vatNumber: String? = null,
    val hygieneRating: String? = null,
    val mobile: String? = null,
    val aboutUs: String? = null,
    @SerializedName("discount_rate")
    val discountRate: Float = 0f,
    @SerializedName("restaurant_discount_code")
    val restaurantDiscountCode: String? = null,
    @SerializedName("discount_status")
    val discountStatus: String? = null,
    @SerializedName("discount_start_date")
    val discountStartDate: String? = null,
    @SerializedName("discount_assign_product_id")
    val discountAssignProductId: String? = null,
    @SerializedName("discount_assign_from")
    val discountAssignFrom: String? = null,
    @SerializedName("discount_assign_to")
    val discountAssignTo: String? = null,
    @SerializedName("send_back_to_kitchen")
    val sendBackToKitchen: String? = null,
    val discountEndDate: String? = null,
    val discountType: String? = null,
    val offerStatus: String? = null,
    val offerTitle: String? = null,
    val offerDescription: String? = null,
    @SerializedName("sendback_to_kitchen_for_refund")
    val sendbackToKitchenForRefund: Float = 0f,
    @SerializedName("today_orders")
    val todayOrders: String? = null,
    @SerializedName("is_support_dine_in")
    val isSupportDineIn: String? = null,
    @SerializedName("preference_order_status")
    val preferenceOrderStatus: String? = null,
    @SerializedName("is_multiple_satff_same_login_allowed")
    val isMultipleSatffSameLoginAllowed: Boolean = false,
    @SerializedName("is_print_expired_product_receipt_allowed")
    val isPrintExpiredProductReceiptAllowed: Float = 0f,
    @SerializedName("total_leaded_loyalty_points")
    val totalLeadedLoyaltyPoints: Int = 0,
    val loyaltyPointRate: Float = 0f,
    @SerializedName("total_redeemed_loyalty_points")
    val totalRedeemedLoyaltyPoints: Int = 0,
    @SerializedName("turnover_target")
    val turnoverTarget: String? = null,
    @SerializedName("break_event_date")
    val breakEventDate: String? = null,
    @SerializedName("restaurant_turnover_date")
    val restaurantTurnoverDate: String? = null,
    @SerializedName("is_loyalty_program")
    val isLoyaltyProgram: Boolean = false,
    @SerializedName("is_order_schedule_allowed")
    val isOrderScheduleAllowed: Boolean = false,
    @SerializedName("avg_turn_over")
    val avgTurnOver: String? = null,
    @SerializedName("footer_image")
    val footerImage: String? = null,
    @SerializedName("device_tax")
    val deviceTax: String? = null,
    @SerializedName("order_currency_symbol")
    val orderCurrencySymbol: String? = null,
    var trackingUrl: String? = null,
    val metaTitle: String? = null,
    val metaDescription: String? = null,
    val metaKeywords: String? = null,
    @SerializedName("is_owner_choice_question_set")
    val isOwnerChoiceQuestionSet: Boolean = false,
    @SerializedName("monthly_target")
    val monthlyTarget: Int = 0,
    @SerializedName("delivery_partner")
    val isDeliveryPartner: Int = 0,
    val deliveryStatus: String? = null,
    val collectionStatus: String? = null,
    val minimumOrderAmount: Float = 0f,
    val cuisine: String? = null,
    val orderStatus: String? = null,
    val shopStatus: String? = null,
    val deliveryStartTime: String? = null,
    val deliveryEndTime: String? = null,
    val collectionStartTime: String? = null,
    val collectionEndTime: String? = null,
    val tableBookingStatus: String? = null,
    val estimatedTime: String? = null,
    @SerializedName("is_driver_available_for_delivery_order_allowed")
    val isDriverAvailableForDeliveryOrderAllowed: Boolean = false,
    val deliveryFee: Float = 0f,
    val freeDeliveryAbove: Float = 0f,
    val distanceUnit: String? = null,
    val serviceChargeRate: Float = 0f,
    @SerializedName("table_booking")
    val tableBooking: Int = 0,
    @SerializedName("timeintervals")
    val timeIntervals: Int = 0,
    @SerializedName("waiter_management")
    val waiterManagement: Int = 0,
    val cuisines: MutableList<String> = mutableListOf(),
    val ratingLabel: String? = null,
    val averageRating: Float? = null,
    val distanceText: String? = null,
    @SerializedName("restaurant_analytics")
    val restaurantAnalytics: Int = 0,
    val deliveryRadius: Float? = null,
    @SerializedName("timings")
    val timings: RestaurantTiming? = null,
    val offerLabel: String? = null,
    val deliveryMessage: String? = null,
    val closedMessage: String? = null,
    val offerTexts: MutableList<OfferText> = mutableListOf(),
    @SerializedName("stripe_account_status")
    val stripeAccountStatus: Int = 0,
    @SerializedName("paymentMethods")
    val paymentMethods: MutableList<PaymentMethod> = mutableListOf(),
    ) : Parcelable {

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
        // The receiver and arguments go in the order first open, first close, second open, second
        // close, matching the helper's parameter order. Swapping any two would pair the wrong times.
        return firstOpen.arrangeRestTime(firstClose, secondOpen, secondClose)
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
        return firstOpen.arrangeRestTime(firstClose, secondOpen, secondClose)
    }
    // Each day's slot is "CLOSED" when that day's status is "close", otherwise the arranged opening hours.
    fun getWedDeliverySlot(): String {
        // The null-able times pass through toNonNullString before reaching arrangeRestTime. They
        // are passed as two open/close pairs, first pair then second pair.
        val firstOpenTime = wednesday_first_opentime.toNonNullString()
        val firstCloseTime = wednesday_first_closetime.toNonNullString()
        val secondOpenTime = wednesday_second_opentime.toNonNullString()
        val secondCloseTime = wednesday_second_closetime.toNonNullString()
        // equals on a nullable String returns false for null, so a missing status falls through to
        // the arranged times rather than "CLOSED". The comparison ignores case, so "Close" and
        // "CLOSE" also count as closed.
        return if (wednesday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)
    }

    /**
     * Same rule as Wednesday, but driven only by the thursday_* fields. The other day getters
     * follow the same pattern.
     */
    fun getThuDeliverySlot(): String {
        val firstOpenTime = thursday_first_opentime.toNonNullString()
        val firstCloseTime = thursday_first_closetime.toNonNullString()
        val secondOpenTime = thursday_second_opentime.toNonNullString()
        val secondCloseTime = thursday_second_closetime.toNonNullString()
        return if (thursday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)

    }

    fun getSatDeliverySlot(): String {
        val firstOpenTime = saturday_first_opentime.toNonNullString()
        val firstCloseTime = saturday_first_closetime.toNonNullString()
        val secondOpenTime = saturday_second_opentime.toNonNullString()
        val secondCloseTime = saturday_second_closetime.toNonNullString()
        return if (saturday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)

    }

    fun getSunDeliverySlot(): String {
        val firstOpenTime = sunday_first_opentime.toNonNullString()
        val firstCloseTime = sunday_first_closetime.toNonNullString()
        val secondOpenTime = sunday_second_opentime.toNonNullString()
        val secondCloseTime = sunday_second_closetime.toNonNullString()
        return if (sunday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)
    }

    fun getTueDeliverySlot(): String {
        val firstOpenTime = tuesday_first_opentime.toNonNullString()
        val firstCloseTime = tuesday_first_closetime.toNonNullString()
        val secondOpenTime = tuesday_second_opentime.toNonNullString()
        val secondCloseTime = tuesday_second_closetime.toNonNullString()
        return if (tuesday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)
    }

    // Every parameter has a default, so Kotlin also gives Business a no-argument constructor. Gson
    // uses it, so keys missing from the JSON keep "" and 0 instead of null. An explicit JSON null
    // still replaces a default.
    @Parcelize
    data class Business(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("restaurant_id")
        val restaurantId: String = "",
        @SerializedName("connect_service")
        val connectService: Boolean = false,
        @SerializedName("epos_service")
        val eposService: Boolean = false,
        @SerializedName("database_server_id")
        val databaseServerId: Int = 0,
        @SerializedName("db_name")
        val dbName: String = "",
        @SerializedName("connect_stripe_public_key")
        val connectStripePublicKey: String = "",
        @SerializedName("socket_url")
        val socketUrl: String = "",
        @SerializedName("user_counts")
        val userCounts: Int = 0,
        @SerializedName("balance")
        val balance: Double = 0.0,
        @SerializedName("finance_user_id")
        val financeUserId: Int? = null,
        @SerializedName("finance_user_phone_number")
        val financeUserPhoneNumber: String? = null,
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("thumb_url")
        val thumbUrl: String? = null,
        @SerializedName("contact_name")
        val contactName: String? = null,
        @SerializedName("contact_email")
        val contactEmail: String? = null,
        @SerializedName("contact_phone")
        val contactPhone: String? = null,
        @SerializedName("contact_address")
        val contactAddress: String? = null,
        @SerializedName("google_map_link")
        val googleMapLink: String? = null,
        @SerializedName("sourcelatitude")
        val sourceLatitude: String? = null,
        @SerializedName("sourcelongitude")
        val sourceLongitude: String? = null,
        @SerializedName("street_address")
        val streetAddress: String? = null,
        @SerializedName("country_id")
        val countryId: String? = null,
        @SerializedName("timezone")
        val timezone: String? = null,
        @SerializedName("currency_id")
        val currencyId: String? = null,
        @SerializedName("currency_code")
        val currencyCode: String = ""
    ) : Parcelable
}
