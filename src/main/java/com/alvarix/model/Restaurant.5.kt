package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Holds one restaurant's details as read through Gson. surcharges and business come through the
 * primary constructor, and everything else is a mutable property set after construction.
 */
data class Restaurant(
    @SerializedName("surcharges")
    val surcharges: List<DineInRestaurantModel.Surcharge>,
    @SerializedName("business")
    val business: Business,
) : Parcelable {

    var id: Int = 0

    var user_id: Int = 0

    var contact_name: String? = null

    var contact_phone: String? = null

    var contact_email: String? = null

    var contact_address: String? = null

    var sourcelatitude: String? = null

    var sourcelongitude: String? = null

    var street_address: String? = null

    var country_id: Int = 0

    var currency: String? = null

    var timezone: String? = null

    var currency_code: String? = null

    var state_id: Int = 0

    var city_id: String? = null

    var zipcode: String? = null

    /**
     * The hash reads this lateinit property, so it must be assigned before the object is hashed.
     * Otherwise hashCode throws UninitializedPropertyAccessException.
     */
    lateinit var restaurant_name: String

    var restaurant_phone: String? = null

    var working_time: String? = null

    var restaurant_status: String? = null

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

    var restaurant_tax: Float = 0f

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

    var minimum_order: Float = 0f

    var image_url: String? = null

    var logo_name: String? = null

    var reward_option: String? = null

    var status: Boolean = false

    var service_charge: Float = 0f

    var service_charge_type: Int = 0

    var franchise_service_charge: Float = 0f

    var franchise_service_charge_type: Int = 0

    var stripe_description: String? = null

    var stripe_descriptor: String? = null

    var close: String? = null

    var servicecharge_delivery: Boolean = false

    var servicecharge_picked: Boolean = false

    var food_rating: String? = null

    @SerializedName("new")
    var is_new: String? = null

    var is_featured: String? = null

    var alcahol_available: String? = null

    var alcahol_not_available: String? = null

    var bring_your_alcahol: String? = null

    var soft_drink: String? = null

    var checkout_message: String? = null

    var driver_tip: Boolean = false

    var payment_plan: Int = 0

    var smart_mps_id: Int = 0

    var RTC: String? = null

    var delivery_charge: String? = null

    var deliveryCharges: Float = 0f

    var wallet_payment: String? = null

    var otp: String? = null

    var verify_email: String? = null

    var dine_in: String? = null

    var qr_code: String? = null

    var gratuity: String? = null

    var dinein_stripe_description: String? = null

    var dinein_stripe_descriptor: String? = null

    var dinein_wallet_payment: String? = null

    var dinein_service_charge_type: Boolean = false

    var dinein_restaurant_commission: Float = 0f

    var distance: Float = 0f

    /**
     * Like restaurant_name, this must be assigned before hashCode is called, or the lateinit read
     * throws.
     */
    lateinit var booking_payment: String

    var booking_amount: Float = 0f

    var totalRating: Int = 0

    var no_of_guest: Int = 0

    /**
     * Gson reads the JSON key "orders_count" into this property.
     */
    @SerializedName("orders_count")
    var no_order_count: Int = 0

    var cuisine_list: ArrayList<String>? = null

    var cuisineLists: String? = null

    var average_rating: Float ?=  null

    var currentStatus: String? = null

    var openclose: Int = 0

    var paypal_minimum_order: Float ?= null

    var card_minimum_order: Float ?= null

    var promotions: ArrayList<Promotion>? = null

    var restaurant_timing: RestaurantTiming? = null

    var promotion: String? = null

    var total_reviews: String? = null

    var allergy_message: String? = null

    /**
     * Gson builds this class without calling its constructor, because the class has no no-arg
     * constructor. In that case this initializer does not run, and the field stays null when the
     * JSON lacks it.
     */
    var offer_texts: ArrayList<OfferText> = ArrayList()

    var is_favourite: Int = 0

    /**
     * The hash recurses into this nested restaurant, so a chain of nested restaurants must end in
     * null. A restaurant that can reach itself through this property would recurse until the stack
     * overflows.
     */
    var restaurant: Restaurant? = null

    var payment_methods: ArrayList<PaymentMethod> = ArrayList()

    /**
     * Every body property and both constructor properties feed this hash as 31 * result + that
     * property's hash, with null adding 0. All of them are vars, so changing any one after the
     * object is stored as a HashMap key or in a HashSet changes its hash, and lookups no longer
     * find it.
     */
    override fun hashCode(): Int {
        // Worked example: id = 1 and user_id = 2 give 1, then 31 * 1 + 2 = 33. Int arithmetic
        // wraps on overflow without error, so large totals can go negative.
        var result = id.hashCode()
        result = 31 * result + user_id.hashCode()
        result = 31 * result + (contact_name?.hashCode() ?: 0)
        result = 31 * result + (contact_phone?.hashCode() ?: 0)
        result = 31 * result + (contact_email?.hashCode() ?: 0)
        result = 31 * result + (contact_address?.hashCode() ?: 0)
        result = 31 * result + (sourcelatitude?.hashCode() ?: 0)
        result = 31 * result + (sourcelongitude?.hashCode() ?: 0)
        result = 31 * result + (street_address?.hashCode() ?: 0)
        result = 31 * result + country_id.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (timezone?.hashCode() ?: 0)
        result = 31 * result + (currency_code?.hashCode() ?: 0)
        result = 31 * result + state_id.hashCode()
        result = 31 * result + (city_id?.hashCode() ?: 0)
        result = 31 * result + (zipcode?.hashCode() ?: 0)
        result = 31 * result + restaurant_name.hashCode()
        result = 31 * result + (restaurant_phone?.hashCode() ?: 0)
        result = 31 * result + (working_time?.hashCode() ?: 0)
        result = 31 * result + (restaurant_status?.hashCode() ?: 0)
        result = 31 * result + (monday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (monday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (monday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (monday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (tuesday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (tuesday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (tuesday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (tuesday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (wednesday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (wednesday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (wednesday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (wednesday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (thursday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (thursday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (thursday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (thursday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (friday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (friday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (friday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (friday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (saturday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (saturday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (saturday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (saturday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (sunday_first_opentime?.hashCode() ?: 0)
        result = 31 * result + (sunday_first_closetime?.hashCode() ?: 0)
        result = 31 * result + (sunday_second_opentime?.hashCode() ?: 0)
        result = 31 * result + (sunday_second_closetime?.hashCode() ?: 0)
        result = 31 * result + (monday_status?.hashCode() ?: 0)
        result = 31 * result + (tuesday_status?.hashCode() ?: 0)
        result = 31 * result + (wednesday_status?.hashCode() ?: 0)
        result = 31 * result + (thursday_status?.hashCode() ?: 0)
        result = 31 * result + (friday_status?.hashCode() ?: 0)
        result = 31 * result + (saturday_status?.hashCode() ?: 0)
        result = 31 * result + (sunday_status?.hashCode() ?: 0)
        // A Float hashes by its bit pattern, so 0f and -0f give different hashes even though they
        // compare equal as numbers.
        result = 31 * result + restaurant_tax.hashCode()
        result = 31 * result + (pickup_estimate_time?.hashCode() ?: 0)
        result = 31 * result + (restaurant_cuisine?.hashCode() ?: 0)
        result = 31 * result + (restaurant_dietary?.hashCode() ?: 0)
        result = 31 * result + (restaurant_visibility?.hashCode() ?: 0)
        result = 31 * result + (online_order?.hashCode() ?: 0)
        result = 31 * result + (restaurant_pickup?.hashCode() ?: 0)
        result = 31 * result + (restaurant_delivery?.hashCode() ?: 0)
        result = 31 * result + (restaurant_booktable?.hashCode() ?: 0)
        result = 31 * result + (image_type?.hashCode() ?: 0)
        result = 31 * result + (restaurant_about?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (estimate_time?.hashCode() ?: 0)
        result = 31 * result + minimum_order.hashCode()
        result = 31 * result + (image_url?.hashCode() ?: 0)
        result = 31 * result + (logo_name?.hashCode() ?: 0)
        result = 31 * result + (reward_option?.hashCode() ?: 0)
        // A Boolean hashes to 1231 for true and 1237 for false on the JVM.
        result = 31 * result + status.hashCode()
        result = 31 * result + service_charge.hashCode()
        result = 31 * result + service_charge_type.hashCode()
        result = 31 * result + franchise_service_charge.hashCode()
        result = 31 * result + franchise_service_charge_type.hashCode()
        result = 31 * result + (stripe_description?.hashCode() ?: 0)
        result = 31 * result + (stripe_descriptor?.hashCode() ?: 0)
        result = 31 * result + (close?.hashCode() ?: 0)
        result = 31 * result + servicecharge_delivery.hashCode()
        result = 31 * result + servicecharge_picked.hashCode()
        result = 31 * result + (food_rating?.hashCode() ?: 0)
        result = 31 * result + (is_new?.hashCode() ?: 0)
        result = 31 * result + (is_featured?.hashCode() ?: 0)
        result = 31 * result + (alcahol_available?.hashCode() ?: 0)
        result = 31 * result + (alcahol_not_available?.hashCode() ?: 0)
        result = 31 * result + (bring_your_alcahol?.hashCode() ?: 0)
        result = 31 * result + (soft_drink?.hashCode() ?: 0)
        result = 31 * result + (checkout_message?.hashCode() ?: 0)
        result = 31 * result + driver_tip.hashCode()
        result = 31 * result + payment_plan.hashCode()
        result = 31 * result + smart_mps_id.hashCode()
        result = 31 * result + (RTC?.hashCode() ?: 0)
        result = 31 * result + (delivery_charge?.hashCode() ?: 0)
        result = 31 * result + deliveryCharges.hashCode()
        result = 31 * result + (wallet_payment?.hashCode() ?: 0)
        result = 31 * result + (otp?.hashCode() ?: 0)
        result = 31 * result + (verify_email?.hashCode() ?: 0)
        result = 31 * result + (dine_in?.hashCode() ?: 0)
        result = 31 * result + (qr_code?.hashCode() ?: 0)
        result = 31 * result + (gratuity?.hashCode() ?: 0)
        result = 31 * result + (dinein_stripe_description?.hashCode() ?: 0)
        result = 31 * result + (dinein_stripe_descriptor?.hashCode() ?: 0)
        result = 31 * result + (dinein_wallet_payment?.hashCode() ?: 0)
        result = 31 * result + dinein_service_charge_type.hashCode()
        result = 31 * result + dinein_restaurant_commission.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + booking_payment.hashCode()
        result = 31 * result + booking_amount.hashCode()
        result = 31 * result + totalRating.hashCode()
        result = 31 * result + no_of_guest.hashCode()
        result = 31 * result + no_order_count.hashCode()
        // A list hash folds its element hashes in order. The same elements in another order hash
        // differently, and an empty list contributes 1 where a null list contributes 0.
        result = 31 * result + (cuisine_list?.hashCode() ?: 0)
        result = 31 * result + (cuisineLists?.hashCode() ?: 0)
        result = 31 * result + (average_rating?.hashCode() ?: 0)
        result = 31 * result + (currentStatus?.hashCode() ?: 0)
        result = 31 * result + openclose.hashCode()
        result = 31 * result + (paypal_minimum_order?.hashCode() ?: 0)
        result = 31 * result + (card_minimum_order?.hashCode() ?: 0)
        // This depends on Promotion's own hashCode for each element.
        result = 31 * result + (promotions?.hashCode() ?: 0)
        result = 31 * result + (restaurant_timing?.hashCode() ?: 0)
        result = 31 * result + (promotion?.hashCode() ?: 0)
        result = 31 * result + (total_reviews?.hashCode() ?: 0)
        result = 31 * result + (allergy_message?.hashCode() ?: 0)
        result = 31 * result + offer_texts.hashCode()
        // This adds the value directly, which is the same as is_favourite.hashCode(), because an
        // Int hashes to itself.
        result = 31 * result + is_favourite
        result = 31 * result + (restaurant?.hashCode() ?: 0)
        result = 31 * result + payment_methods.hashCode()
        // The constructor properties are mixed in last, after all body properties.
        result = 31 * result + surcharges.hashCode()
        result = 31 * result + business.hashCode()
        return result
    }

}
