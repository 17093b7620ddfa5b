package com.alvarix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so there is no no-argument constructor. Gson then creates
 * the object without running the constructor. Defaults such as cuisines = mutableListOf() are not
 * applied, and a key missing from the JSON leaves even a non-null property null.
 */
data class Restaurant(
    var id: Int,
    @SerializedName("business_id")
    val businessId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("address")
    val address: String,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("zip")
    val zip: String? = null,
    val landmark: String? = null,
    @SerializedName("country_id")
    val countryId: Int,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("website")
    val website: String? = null,
    @SerializedName("order_type_id")
    val orderTypeId: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("header_image")
    val headerImage: String,
    @SerializedName("thumb_image")
    val thumbImage: String,
    @SerializedName("banner_image")
    val bannerImage: String,
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("app_secret")
    val appSecret: String,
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
    @SerializedName("status")
    val status: String? = null,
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
    @SerializedName("currency")
    val currency: String? = null,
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
    val discountRate: Float,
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
    val sendbackToKitchenForRefund: Float,
    @SerializedName("today_orders")
    val todayOrders: String? = null,
    @SerializedName("is_support_dine_in")
    val isSupportDineIn: String? = null,
    @SerializedName("preference_order_status")
    val preferenceOrderStatus: String? = null,
    @SerializedName("is_multiple_satff_same_login_allowed")
    val isMultipleSatffSameLoginAllowed: Boolean,
    @SerializedName("is_print_expired_product_receipt_allowed")
    val isPrintExpiredProductReceiptAllowed: Float,
    @SerializedName("total_leaded_loyalty_points")
    val totalLeadedLoyaltyPoints: Int,
    val loyaltyPointRate: Float,
    @SerializedName("total_redeemed_loyalty_points")
    val totalRedeemedLoyaltyPoints: Int,
    @SerializedName("turnover_target")
    val turnoverTarget: String? = null,
    @SerializedName("break_event_date")
    val breakEventDate: String? = null,
    @SerializedName("restaurant_turnover_date")
    val restaurantTurnoverDate: String? = null,
    @SerializedName("is_loyalty_program")
    val isLoyaltyProgram: Boolean,
    @SerializedName("is_order_schedule_allowed")
    val isOrderScheduleAllowed: Boolean,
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
    val isOwnerChoiceQuestionSet: Boolean,
    @SerializedName("monthly_target")
    val monthlyTarget: Int,
    @SerializedName("delivery_partner")
    val isDeliveryPartner: Int,
    val deliveryStatus: String? = null,
    val collectionStatus: String? = null,
    val minimumOrderAmount: Float,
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
    val isDriverAvailableForDeliveryOrderAllowed: Boolean,
    val deliveryFee: Float,
    val freeDeliveryAbove: Float,
    val distanceUnit: String? = null,
    val serviceChargeRate: Float,
    @SerializedName("table_booking")
    val tableBooking: Int,
    @SerializedName("timeintervals")
    val timeIntervals: Int,
    @SerializedName("waiter_management")
    val waiterManagement: Int,
    val cuisines: MutableList<String> = mutableListOf(),
    val ratingLabel: String? = null,
    val averageRating: Float? = null,
    val distanceText: String? = null,
    @SerializedName("restaurant_analytics")
    val restaurantAnalytics: Int,
    val distance: Float? = null,
    val deliveryRadius: Float? = null,
    val promotions: MutableList<Promotion>? = null,
    @SerializedName("timings")
    val timings: RestaurantTiming?,
    val offerLabel: String? = null,
    val deliveryMessage: String? = null,
    val closedMessage: String? = null,
    val offerTexts: MutableList<OfferText> = mutableListOf(),
    @SerializedName("stripe_account_status")
    val stripeAccountStatus: Int,
    var restaurant: Restaurant? = null,
    @SerializedName("paymentMethods")
    val paymentMethods: MutableList<PaymentMethod> = mutableListOf(),
    @SerializedName("surcharges")
    val surcharges: MutableList<DineInRestaurantModel.Surcharge> = mutableListOf(),
    @SerializedName("business")
    val business: Business = Business()
) : Parcelable {
    // Nullable values are preceded by an int flag (0 = null); lists are preceded by their size.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { Promotion.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else RestaurantTiming.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        MutableList(parcel.readInt()) { OfferText.CREATOR.createFromParcel(parcel) },
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Restaurant.CREATOR.createFromParcel(parcel),
        MutableList(parcel.readInt()) { PaymentMethod.CREATOR.createFromParcel(parcel) },
        MutableList(parcel.readInt()) { DineInRestaurantModel.Surcharge.CREATOR.createFromParcel(parcel) },
        Business.CREATOR.createFromParcel(parcel)
    )

    // Writes fields in exactly the order the Parcel constructor reads them. A Parcel carries no
    // field names, so adding, removing or reordering a field here without the same change in the
    // constructor shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(businessId)
        // writeString accepts null. Fields typed String rather than String? are read back with
        // readString()!!, so a null written into one of them makes reading throw
        // NullPointerException.
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zip)
        parcel.writeString(landmark)
        parcel.writeInt(countryId)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(website)
        parcel.writeInt(orderTypeId)
        parcel.writeString(image)
        parcel.writeString(headerImage)
        parcel.writeString(thumbImage)
        parcel.writeString(bannerImage)
        parcel.writeString(appId)
        parcel.writeString(appSecret)
        parcel.writeString(openingTime)
        parcel.writeString(closingTime)
        parcel.writeString(timeZoneName)
        parcel.writeString(restaurantNumber)
        parcel.writeString(salesTax)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(status)
        parcel.writeString(active)
        parcel.writeString(slug)
        parcel.writeString(facebookUrl)
        parcel.writeString(instagramUrl)
        parcel.writeString(twitterUrl)
        parcel.writeString(registrationNumber)
        parcel.writeString(currency)
        parcel.writeString(currencySymbol)
        parcel.writeString(stripeConnectAccount)
        parcel.writeString(defaultRenewalDate)
        parcel.writeString(secondaryCurrency)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(timeZone)
        parcel.writeString(geofenceRadius)
        parcel.writeString(logo)
        parcel.writeString(minimumOrder)
        parcel.writeString(deliveryCharge)
        parcel.writeString(deliveryTime)
        parcel.writeString(collectionTime)
        parcel.writeString(deliveryDistance)
        parcel.writeString(serviceCharge)
        parcel.writeString(packagingCharge)
        parcel.writeString(vatNumber)
        parcel.writeString(hygieneRating)
        parcel.writeString(mobile)
        parcel.writeString(aboutUs)
        parcel.writeFloat(discountRate)
        parcel.writeString(restaurantDiscountCode)
        parcel.writeString(discountStatus)
        parcel.writeString(discountStartDate)
        parcel.writeString(discountAssignProductId)
        parcel.writeString(discountAssignFrom)
        parcel.writeString(discountAssignTo)
        parcel.writeString(sendBackToKitchen)
        parcel.writeString(discountEndDate)
        parcel.writeString(discountType)
        parcel.writeString(offerStatus)
        parcel.writeString(offerTitle)
        parcel.writeString(offerDescription)
        parcel.writeFloat(sendbackToKitchenForRefund)
        parcel.writeString(todayOrders)
        parcel.writeString(isSupportDineIn)
        parcel.writeString(preferenceOrderStatus)
        // Booleans are written as 1 or 0 and read back as readInt() != 0, so any non-zero int
        // decodes as true.
        parcel.writeInt(if (isMultipleSatffSameLoginAllowed) 1 else 0)
        parcel.writeFloat(isPrintExpiredProductReceiptAllowed)
        parcel.writeInt(totalLeadedLoyaltyPoints)
        parcel.writeFloat(loyaltyPointRate)
        parcel.writeInt(totalRedeemedLoyaltyPoints)
        parcel.writeString(turnoverTarget)
        parcel.writeString(breakEventDate)
        parcel.writeString(restaurantTurnoverDate)
        parcel.writeInt(if (isLoyaltyProgram) 1 else 0)
        parcel.writeInt(if (isOrderScheduleAllowed) 1 else 0)
        parcel.writeString(avgTurnOver)
        parcel.writeString(footerImage)
        parcel.writeString(deviceTax)
        parcel.writeString(orderCurrencySymbol)
        parcel.writeString(trackingUrl)
        parcel.writeString(metaTitle)
        parcel.writeString(metaDescription)
        parcel.writeString(metaKeywords)
        parcel.writeInt(if (isOwnerChoiceQuestionSet) 1 else 0)
        parcel.writeInt(monthlyTarget)
        parcel.writeInt(isDeliveryPartner)
        parcel.writeString(deliveryStatus)
        parcel.writeString(collectionStatus)
        parcel.writeFloat(minimumOrderAmount)
        parcel.writeString(cuisine)
        parcel.writeString(orderStatus)
        parcel.writeString(shopStatus)
        parcel.writeString(deliveryStartTime)
        parcel.writeString(deliveryEndTime)
        parcel.writeString(collectionStartTime)
        parcel.writeString(collectionEndTime)
        parcel.writeString(tableBookingStatus)
        parcel.writeString(estimatedTime)
        parcel.writeInt(if (isDriverAvailableForDeliveryOrderAllowed) 1 else 0)
        parcel.writeFloat(deliveryFee)
        parcel.writeFloat(freeDeliveryAbove)
        parcel.writeString(distanceUnit)
        parcel.writeFloat(serviceChargeRate)
        parcel.writeInt(tableBooking)
        parcel.writeInt(timeIntervals)
        parcel.writeInt(waiterManagement)
        // writeStringList writes the size first, with -1 for null. The reader uses
        // createStringArrayList()!!, so a null list read back throws NullPointerException.
        parcel.writeStringList(cuisines)
        parcel.writeString(ratingLabel)
        // A float has no null form in a Parcel, so a 0/1 flag comes first. Null writes 0; 4.5f
        // writes 1 and then 4.5f. The constructor reads the flag and only then the float, so the
        // two must stay paired.
        if (averageRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(averageRating)
        }
        parcel.writeString(distanceText)
        parcel.writeInt(restaurantAnalytics)
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(distance)
        }
        if (deliveryRadius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(deliveryRadius)
        }
        // promotions is the only list that may be null, so a presence flag comes before its size.
        // Null writes a single 0; two promotions write 1, 2 and then both items. The constructor
        // checks the flag before reading the size.
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotions.size)
            for (item in promotions) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (timings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timings.writeToParcel(parcel, flags)
        }
        parcel.writeString(offerLabel)
        parcel.writeString(deliveryMessage)
        parcel.writeString(closedMessage)
        // offerTexts, paymentMethods and surcharges are non-null, so only the size is written,
        // with no presence flag. An empty list writes just 0, and the reader builds an empty
        // MutableList from it.
        parcel.writeInt(offerTexts.size)
        for (item in offerTexts) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(stripeAccountStatus)
        // restaurant is a var, so Kotlin cannot smart-cast it after a null check; the local copy
        // lets the check cover the call below. The nested value is written in full, including its
        // own nested restaurant, so the chain must end in null. A restaurant reachable from itself
        // recurses until the stack overflows.
        val nestedRestaurant = this.restaurant
        if (nestedRestaurant == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nestedRestaurant.writeToParcel(parcel, flags)
        }
        parcel.writeInt(paymentMethods.size)
        for (item in paymentMethods) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(surcharges.size)
        for (item in surcharges) {
            item.writeToParcel(parcel, flags)
        }
        // business is always written last, with no presence flag. The constructor calls
        // Business.CREATOR directly as its final read, so this must stay last and non-null.
        business.writeToParcel(parcel, flags)
    }

    // 0 means the written data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR makes it the static CREATOR field that Android looks up by name
    // when unparceling.
    companion object CREATOR : Parcelable.Creator<Restaurant> {
        /**
         * Delegates to the Parcel constructor, which reads every field positionally in
         * writeToParcel order.
         */
        override fun createFromParcel(parcel: Parcel): Restaurant {
            return Restaurant(parcel)
        }

        /**
         * Only allocates the array; Parcel fills the slots itself.
         */
        override fun newArray(size: Int): Array<Restaurant?> {
            return arrayOfNulls(size)
        }
    }

    // Every parameter has a default, so Kotlin also gives Business a no-argument constructor. Gson
    // uses it, so keys missing from the JSON keep "" and 0 instead of null. An explicit JSON null
    // still replaces a default.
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
        val thumbUrl: String? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Business> {
            override fun createFromParcel(parcel: Parcel): Business {
                // Reads in the exact order writeToParcel writes. The !! on name, restaurantId,
                // dbName, connectStripePublicKey and socketUrl throws if null was written for any
                // of them.
                return Business(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Business?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 0 means the written data holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeString(restaurantId)
            parcel.writeInt(if (connectService) 1 else 0)
            parcel.writeInt(if (eposService) 1 else 0)
            parcel.writeInt(databaseServerId)
            parcel.writeString(dbName)
            parcel.writeString(connectStripePublicKey)
            parcel.writeString(socketUrl)
            parcel.writeInt(userCounts)
            parcel.writeDouble(balance)
            // financeUserId uses the same flag scheme as the nullable floats. Null writes 0; 42
            // writes 1 and then 42. createFromParcel reads the flag before the value.
            if (financeUserId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(financeUserId)
            }
            parcel.writeString(financeUserPhoneNumber)
            parcel.writeString(imageUrl)
            parcel.writeString(thumbUrl)
        }
    }
}
