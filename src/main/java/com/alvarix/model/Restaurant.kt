/*
 * Holds one restaurant record, filled from JSON by Gson and passed between Android components as a
 * Parcelable. The constructor properties carry the main record, including two open/close time
 * pairs and a status for each weekday. Only those properties are written to a Parcel or seen by
 * equals, hashCode and copy. The body properties take more JSON keys and exist only on the
 * instance Gson built. The seven day getters each turn one weekday's status and times into a
 * display string: either "CLOSED" or whatever arrangeRestTime builds from the four times. They
 * keep no state and can be called in any order.
 */
package com.alvarix.model

import android.os.Parcelable
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.arrangeRestTime
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Every constructor parameter has a default, so Restaurant() with no arguments is valid and gives
 * zeros, empty strings and nulls. The restaurant property lets one record nest another, and it is
 * parcelled with the outer one, so a nested chain is written out in full. Every type named in the
 * constructor must be one that Parcelize can write. surcharges and business are non-null by type,
 * but Gson fills fields by reflection, so an explicit JSON null for either can still leave null
 * there.
 */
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
    ) : Parcelable {

    // The EPOS form of the restaurant record sends these too. They sit outside the constructor,
    // which would otherwise pass the JVM's limit of 255 parameters, and they are not parcelled.
    @SerializedName("business_id")
    @IgnoredOnParcel val businessId: Int = 0
    // This and every body property below is @IgnoredOnParcel, so after a Parcel round trip each
    // comes back with its initializer, whatever the JSON held. For example, title becomes "" and
    // description becomes null. copy() also resets them to these initializers, because it only
    // passes constructor properties.
    @SerializedName("title")
    @IgnoredOnParcel val title: String = ""
    // title, address, phone and the image keys default to "", while description, city, state and
    // zip default to null. Readers must null-check the second group. A JSON null still reaches the
    // first group through Gson.
    @SerializedName("description")
    @IgnoredOnParcel val description: String? = null
    // This is a separate key from contact_address and street_address in the constructor. Nothing
    // in this class merges or compares the three.
    @SerializedName("address")
    @IgnoredOnParcel val address: String = ""
    @SerializedName("city")
    @IgnoredOnParcel val city: String? = null
    @SerializedName("state")
    @IgnoredOnParcel val state: String? = null
    @SerializedName("zip")
    @IgnoredOnParcel val zip: String? = null
    // landmark has no @SerializedName, so Gson matches it by its field name under whatever naming
    // policy the Gson instance uses. The same holds for the other unannotated properties further
    // down, such as logo and minimumOrder.
    @IgnoredOnParcel val landmark: String? = null
    @SerializedName("phone")
    @IgnoredOnParcel val phone: String = ""
    @SerializedName("email")
    @IgnoredOnParcel val email: String? = null
    @SerializedName("website")
    @IgnoredOnParcel val website: String? = null
    @SerializedName("order_type_id")
    @IgnoredOnParcel val orderTypeId: Int = 0
    @SerializedName("image")
    @IgnoredOnParcel val image: String = ""
    @SerializedName("header_image")
    @IgnoredOnParcel val headerImage: String = ""
    @SerializedName("thumb_image")
    @IgnoredOnParcel val thumbImage: String = ""
    @SerializedName("banner_image")
    @IgnoredOnParcel val bannerImage: String = ""
    @SerializedName("app_id")
    @IgnoredOnParcel val appId: String = ""
    @SerializedName("app_secret")
    @IgnoredOnParcel val appSecret: String = ""
    // The single opening and closing strings are never read by the day getters. Those getters use
    // only the per-day constructor times and statuses.
    @SerializedName("opening_time")
    @IgnoredOnParcel val openingTime: String? = null
    @SerializedName("closing_time")
    @IgnoredOnParcel val closingTime: String? = null
    @SerializedName("time_zone_name")
    @IgnoredOnParcel val timeZoneName: String? = null
    @SerializedName("restaurant_number")
    @IgnoredOnParcel val restaurantNumber: String? = null
    // sales_tax arrives here as a String, separate from the Float restaurant_tax in the
    // constructor. Any arithmetic on it needs a parse first.
    @SerializedName("sales_tax")
    @IgnoredOnParcel val salesTax: String? = null
    @SerializedName("created_at")
    @IgnoredOnParcel val createdAt: String? = null
    // created_at and updated_at stay plain strings. This class never parses them into dates.
    @SerializedName("updated_at")
    @IgnoredOnParcel val updatedAt: String? = null
    @SerializedName("active")
    @IgnoredOnParcel val active: String? = null
    @SerializedName("slug")
    @IgnoredOnParcel val slug: String? = null
    @SerializedName("facebook_url")
    @IgnoredOnParcel val facebookUrl: String? = null
    @SerializedName("instagram_url")
    @IgnoredOnParcel val instagramUrl: String? = null
    @SerializedName("twitter_url")
    @IgnoredOnParcel val twitterUrl: String? = null
    @SerializedName("registration_number")
    @IgnoredOnParcel val registrationNumber: String? = null
    // currency_symbol and order_currency_symbol are two separate keys. Both are also apart from
    // the constructor's currency and currency_code.
    @SerializedName("currency_symbol")
    @IgnoredOnParcel val currencySymbol: String? = null
    @SerializedName("stripe_connect_account")
    @IgnoredOnParcel val stripeConnectAccount: String? = null
    @SerializedName("default_renewal_date")
    @IgnoredOnParcel val defaultRenewalDate: String? = null
    @SerializedName("secondary_currency")
    @IgnoredOnParcel val secondaryCurrency: String? = null
    // latitude and longitude are nullable strings, independent of the constructor's sourcelatitude
    // and sourcelongitude. No conversion to numbers happens here.
    @SerializedName("latitude")
    @IgnoredOnParcel val latitude: String? = null
    @SerializedName("longitude")
    @IgnoredOnParcel val longitude: String? = null
    // time_zone fills timeZone, while the constructor's timezone takes the key timezone. Both can
    // be present in one JSON object with different values.
    @SerializedName("time_zone")
    @IgnoredOnParcel val timeZone: String? = null
    @SerializedName("geofence_radius")
    @IgnoredOnParcel val geofenceRadius: String? = null
    @IgnoredOnParcel val logo: String? = null
    // minimumOrder is a String read from its own key. It is separate from the Float minimum_order
    // in the constructor and from minimumOrderAmount below. No code here derives one from another.
    @IgnoredOnParcel val minimumOrder: String? = null
    // deliveryCharge, the constructor's delivery_charge string and its Float deliveryCharges are
    // three separate fields, each filled only from its own key.
    @IgnoredOnParcel val deliveryCharge: String? = null
    @IgnoredOnParcel val deliveryTime: String? = null
    @IgnoredOnParcel val collectionTime: String? = null
    @IgnoredOnParcel val deliveryDistance: String? = null
    @IgnoredOnParcel val serviceCharge: String? = null
    @IgnoredOnParcel val packagingCharge: String? = null
    @IgnoredOnParcel val vatNumber: String? = null
    @IgnoredOnParcel val hygieneRating: String? = null
    @IgnoredOnParcel val mobile: String? = null
    @IgnoredOnParcel val aboutUs: String? = null
    // discount_rate is a Float defaulting to 0f. The discount code, status and dates that follow
    // remain strings this class never interprets.
    @SerializedName("discount_rate")
    @IgnoredOnParcel val discountRate: Float = 0f
    @SerializedName("restaurant_discount_code")
    @IgnoredOnParcel val restaurantDiscountCode: String? = null
    @SerializedName("discount_status")
    @IgnoredOnParcel val discountStatus: String? = null
    @SerializedName("discount_start_date")
    @IgnoredOnParcel val discountStartDate: String? = null
    @SerializedName("discount_assign_product_id")
    @IgnoredOnParcel val discountAssignProductId: String? = null
    @SerializedName("discount_assign_from")
    @IgnoredOnParcel val discountAssignFrom: String? = null
    @SerializedName("discount_assign_to")
    @IgnoredOnParcel val discountAssignTo: String? = null
    @SerializedName("send_back_to_kitchen")
    @IgnoredOnParcel val sendBackToKitchen: String? = null
    @IgnoredOnParcel val discountEndDate: String? = null
    @IgnoredOnParcel val discountType: String? = null
    @IgnoredOnParcel val offerStatus: String? = null
    @IgnoredOnParcel val offerTitle: String? = null
    @IgnoredOnParcel val offerDescription: String? = null
    @SerializedName("sendback_to_kitchen_for_refund")
    @IgnoredOnParcel val sendbackToKitchenForRefund: Float = 0f
    @SerializedName("today_orders")
    @IgnoredOnParcel val todayOrders: String? = null
    @SerializedName("is_support_dine_in")
    @IgnoredOnParcel val isSupportDineIn: String? = null
    @SerializedName("preference_order_status")
    @IgnoredOnParcel val preferenceOrderStatus: String? = null
    @SerializedName("is_multiple_satff_same_login_allowed")
    @IgnoredOnParcel val isMultipleSatffSameLoginAllowed: Boolean = false
    // This is typed Float, so Gson needs a numeric value here. A JSON 1 gives 1.0f, and a missing
    // key leaves 0f.
    @SerializedName("is_print_expired_product_receipt_allowed")
    @IgnoredOnParcel val isPrintExpiredProductReceiptAllowed: Float = 0f
    // The leaded and redeemed point totals are Ints defaulting to 0. Nothing here combines them
    // with loyaltyPointRate.
    @SerializedName("total_leaded_loyalty_points")
    @IgnoredOnParcel val totalLeadedLoyaltyPoints: Int = 0
    @IgnoredOnParcel val loyaltyPointRate: Float = 0f
    @SerializedName("total_redeemed_loyalty_points")
    @IgnoredOnParcel val totalRedeemedLoyaltyPoints: Int = 0
    @SerializedName("turnover_target")
    @IgnoredOnParcel val turnoverTarget: String? = null
    @SerializedName("break_event_date")
    @IgnoredOnParcel val breakEventDate: String? = null
    @SerializedName("restaurant_turnover_date")
    @IgnoredOnParcel val restaurantTurnoverDate: String? = null
    @SerializedName("is_loyalty_program")
    @IgnoredOnParcel val isLoyaltyProgram: Boolean = false
    @SerializedName("is_order_schedule_allowed")
    @IgnoredOnParcel val isOrderScheduleAllowed: Boolean = false
    @SerializedName("avg_turn_over")
    @IgnoredOnParcel val avgTurnOver: String? = null
    @SerializedName("footer_image")
    @IgnoredOnParcel val footerImage: String? = null
    @SerializedName("device_tax")
    @IgnoredOnParcel val deviceTax: String? = null
    @SerializedName("order_currency_symbol")
    @IgnoredOnParcel val orderCurrencySymbol: String? = null
    // trackingUrl is the only body property declared var, so callers can set it after parsing. A
    // value set that way is still dropped when the object is parcelled or copied.
    @IgnoredOnParcel var trackingUrl: String? = null
    @IgnoredOnParcel val metaTitle: String? = null
    @IgnoredOnParcel val metaDescription: String? = null
    @IgnoredOnParcel val metaKeywords: String? = null
    @SerializedName("is_owner_choice_question_set")
    @IgnoredOnParcel val isOwnerChoiceQuestionSet: Boolean = false
    @SerializedName("monthly_target")
    @IgnoredOnParcel val monthlyTarget: Int = 0
    // The delivery_partner key lands in an Int, so callers compare it with a number, not true or
    // false. It is 0 when the key is absent.
    @SerializedName("delivery_partner")
    @IgnoredOnParcel val isDeliveryPartner: Int = 0
    @IgnoredOnParcel val deliveryStatus: String? = null
    @IgnoredOnParcel val collectionStatus: String? = null
    @IgnoredOnParcel val minimumOrderAmount: Float = 0f
    @IgnoredOnParcel val cuisine: String? = null
    @IgnoredOnParcel val orderStatus: String? = null
    @IgnoredOnParcel val shopStatus: String? = null
    @IgnoredOnParcel val deliveryStartTime: String? = null
    @IgnoredOnParcel val deliveryEndTime: String? = null
    @IgnoredOnParcel val collectionStartTime: String? = null
    @IgnoredOnParcel val collectionEndTime: String? = null
    @IgnoredOnParcel val tableBookingStatus: String? = null
    @IgnoredOnParcel val estimatedTime: String? = null
    @SerializedName("is_driver_available_for_delivery_order_allowed")
    @IgnoredOnParcel val isDriverAvailableForDeliveryOrderAllowed: Boolean = false
    @IgnoredOnParcel val deliveryFee: Float = 0f
    @IgnoredOnParcel val freeDeliveryAbove: Float = 0f
    @IgnoredOnParcel val distanceUnit: String? = null
    @IgnoredOnParcel val serviceChargeRate: Float = 0f
    @SerializedName("table_booking")
    @IgnoredOnParcel val tableBooking: Int = 0
    @SerializedName("timeintervals")
    @IgnoredOnParcel val timeIntervals: Int = 0
    @SerializedName("waiter_management")
    @IgnoredOnParcel val waiterManagement: Int = 0
    // cuisines starts as an empty mutable list rather than null, but a JSON null replaces it. It
    // is separate from the constructor's cuisine_list and cuisineLists.
    @IgnoredOnParcel val cuisines: MutableList<String> = mutableListOf()
    @IgnoredOnParcel val ratingLabel: String? = null
    // averageRating is a nullable Float defaulting to null. The constructor's average_rating
    // defaults to 0.0f instead, so the two read differently when their keys are missing.
    @IgnoredOnParcel val averageRating: Float? = null
    @IgnoredOnParcel val distanceText: String? = null
    @SerializedName("restaurant_analytics")
    @IgnoredOnParcel val restaurantAnalytics: Int = 0
    @IgnoredOnParcel val deliveryRadius: Float? = null
    // This has the same RestaurantTiming type as the constructor's restaurant_timing, but it uses
    // the key timings and is dropped on parcelling. After a round trip, only restaurant_timing
    // still holds a schedule.
    @SerializedName("timings")
    @IgnoredOnParcel val timings: RestaurantTiming? = null
    @IgnoredOnParcel val offerLabel: String? = null
    @IgnoredOnParcel val deliveryMessage: String? = null
    @IgnoredOnParcel val closedMessage: String? = null
    @IgnoredOnParcel val offerTexts: MutableList<OfferText> = mutableListOf()
    @SerializedName("stripe_account_status")
    @IgnoredOnParcel val stripeAccountStatus: Int = 0
    // The key here is paymentMethods, while the constructor's payment_methods uses the snake_case
    // key. Gson rejects a class that declares two fields under one JSON name, so every key in the
    // constructor and the body must stay distinct.
    @SerializedName("paymentMethods")
    @IgnoredOnParcel val paymentMethods: MutableList<PaymentMethod> = mutableListOf()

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
            // This exact upper-case text is what callers receive for a closed day. Any comparison
            // against the result must use the same spelling and case.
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
        // Example: with monday_status "open", the result is whatever arrangeRestTime makes of the
        // four Monday times. With "CLOSE", the method returns at the check above and never calls
        // arrangeRestTime.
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
        // A thursday_status of "Closed" does not match, because equals needs the whole string to
        // be "close" apart from case. Thursday then still shows its times.
        return if (thursday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)

    }

    fun getSatDeliverySlot(): String {
        val firstOpenTime = saturday_first_opentime.toNonNullString()
        val firstCloseTime = saturday_first_closetime.toNonNullString()
        val secondOpenTime = saturday_second_opentime.toNonNullString()
        val secondCloseTime = saturday_second_closetime.toNonNullString()
        // A status such as " close" with a leading space does not match either, because equals
        // compares the whole string without trimming.
        return if (saturday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)

    }

    fun getSunDeliverySlot(): String {
        val firstOpenTime = sunday_first_opentime.toNonNullString()
        val firstCloseTime = sunday_first_closetime.toNonNullString()
        val secondOpenTime = sunday_second_opentime.toNonNullString()
        val secondCloseTime = sunday_second_closetime.toNonNullString()
        // An empty status is not "close". So a restaurant whose Sunday status was never set gets
        // whatever arrangeRestTime returns for its Sunday times, which default to "" in the
        // constructor.
        return if (sunday_status.equals("close", ignoreCase = true)) "CLOSED" else
            firstOpenTime.arrangeRestTime(firstCloseTime, secondOpenTime, secondCloseTime)
    }

    // Tuesday is declared last but follows the same steps. The getters do not call or depend on
    // one another, so their order in the class does not matter.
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
