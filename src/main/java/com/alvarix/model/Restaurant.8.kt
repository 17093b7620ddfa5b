package com.alvarix.model

import parceling.ListParcelHelper
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class Restaurant(
    private var id: Int,
    private var user_id: Int,
    private var contact_name: String?,
    private var contact_phone: String?,
    private var contact_email: String?,
    private var contact_address: String?,
    private var sourcelatitude: String?,
    private var sourcelongitude: String?,
    private var street_address: String?,
    private var country_id: Int,
    private var currency: String?,
    private var timezone: String?,
    private var currency_code: String?,
    private var state_id: Int,
    private var city_id: String?,
    private var zipcode: String?,
    private var restaurant_name: String,
    private var restaurant_phone: String?,
    private var working_time: String?,
    private var restaurant_status: String?,
    private var monday_first_opentime: String?,
    private var monday_first_closetime: String?,
    private var monday_second_opentime: String?,
    private var monday_second_closetime: String?,
    private var tuesday_first_opentime: String?,
    private var tuesday_first_closetime: String?,
    private var tuesday_second_opentime: String?,
    private var tuesday_second_closetime: String?,
    private var wednesday_first_opentime: String?,
    private var wednesday_first_closetime: String?,
    private var wednesday_second_opentime: String?,
    private var wednesday_second_closetime: String?,
    private var thursday_first_opentime: String?,
    private var thursday_first_closetime: String?,
    private var thursday_second_opentime: String?,
    private var thursday_second_closetime: String?,
    private var friday_first_opentime: String?,
    private var friday_first_closetime: String?,
    private var friday_second_opentime: String?,
    private var friday_second_closetime: String?,
    private var saturday_first_opentime: String?,
    private var saturday_first_closetime: String?,
    private var saturday_second_opentime: String?,
    private var saturday_second_closetime: String?,
    private var sunday_first_opentime: String?,
    private var sunday_first_closetime: String?,
    private var sunday_second_opentime: String?,
    private var sunday_second_closetime: String?,
    private var monday_status: String?,
    private var tuesday_status: String?,
    private var wednesday_status: String?,
    private var thursday_status: String?,
    private var friday_status: String?,
    private var saturday_status: String?,
    private var sunday_status: String?,
    private var restaurant_tax: Float,
    private var pickup_estimate_time: String?,
    private var restaurant_cuisine: String?,
    private var restaurant_dietary: String?,
    private var restaurant_visibility: String?,
    private var online_order: String?,
    private var restaurant_pickup: String?,
    private var restaurant_delivery: String?,
    private var restaurant_booktable: String?,
    private var image_type: String?,
    private var restaurant_about: String?,
    private var username: String?,
    private var estimate_time: String?,
    private var minimum_order: Float,
    private var image_url: String?,
    private var logo_name: String?,
    private var reward_option: String?,
    private var status: Boolean,
    private var service_charge: Float,
    private var service_charge_type: Int,
    private var franchise_service_charge: Float,
    private var franchise_service_charge_type: Int,
    private var stripe_description: String?,
    private var stripe_descriptor: String?,
    private var close: String?,
    private var servicecharge_delivery: Boolean,
    private var servicecharge_picked: Boolean,
    private var food_rating: String?,
    @SerializedName("new")
    private var is_new: String?,
    private var is_featured: String?,
    private var alcahol_available: String?,
    private var alcahol_not_available: String?,
    private var bring_your_alcahol: String?,
    private var soft_drink: String?,
    private var checkout_message: String?,
    private var driver_tip: Boolean,
    private var payment_plan: Int,
    private var smart_mps_id: Int,
    private var RTC: String?,
    private var delivery_charge: String?,
    private var deliveryCharges: Float,
    private var wallet_payment: String?,
    private var otp: String?,
    private var verify_email: String?,
    private var dine_in: String?,
    private var qr_code: String?,
    private var gratuity: String?,
    private var dinein_stripe_description: String?,
    private var dinein_stripe_descriptor: String?,
    private var dinein_wallet_payment: String?,
    private var dinein_service_charge_type: Boolean,
    private var dinein_restaurant_commission: Float,
    private var distance: Float,
    private var booking_payment: String,
    private var booking_amount: Float,
    private var totalRating: Int,
    private var no_of_guest: Int,
    @SerializedName("orders_count")
    private var no_order_count: Int,
    private var cuisine_list: ArrayList<String?>?,
    private var cuisineLists: String?,
    private var average_rating: Float?,
    private var currentStatus: String?,

    private var openclose: Int,

    private var paypal_minimum_order: Float?,

    private var card_minimum_order: Float?,

    private var promotions: ArrayList<Promotion>?,

    private var restaurant_timing: RestaurantTiming?,

    private var promotion: String?,

    private var total_reviews: String?,

    private var allergy_message: String?,

    private var offer_texts: ArrayList<OfferText>,

    private var is_favourite: Int,

    private var restaurant: Restaurant?,

    private var payment_methods: ArrayList<PaymentMethod>,

    @SerializedName("surcharges") val surcharges: List<DineInRestaurantModel.Surcharge>,

    @SerializedName("business") private val business: Business,
) : Parcelable
{
    // Layout rule: every value goes out in a fixed sequence, and Parcel has no field tags, so
    // whatever reads this parcel back must consume the values in exactly this order and with the
    // same types. Inserting, removing or reordering any write shifts every value after it.
    override fun writeToParcel(
        parcel: Parcel, flags: Int
    )
    {
        parcel.writeInt(id)
        parcel.writeInt(user_id)
        parcel.writeString(contact_name)
        parcel.writeString(contact_phone)
        parcel.writeString(contact_email)
        parcel.writeString(contact_address)
        parcel.writeString(sourcelatitude)
        parcel.writeString(sourcelongitude)
        parcel.writeString(street_address)
        parcel.writeInt(country_id)
        parcel.writeString(currency)
        parcel.writeString(timezone)
        parcel.writeString(currency_code)
        parcel.writeInt(state_id)
        parcel.writeString(city_id)
        parcel.writeString(zipcode)
        // Non-null in the constructor, unlike the other strings, so this slot always carries a
        // value.
        parcel.writeString(restaurant_name)
        parcel.writeString(restaurant_phone)
        parcel.writeString(working_time)
        parcel.writeString(restaurant_status)
        parcel.writeString(monday_first_opentime)
        parcel.writeString(monday_first_closetime)
        parcel.writeString(monday_second_opentime)
        parcel.writeString(monday_second_closetime)
        parcel.writeString(tuesday_first_opentime)
        parcel.writeString(tuesday_first_closetime)
        parcel.writeString(tuesday_second_opentime)
        parcel.writeString(tuesday_second_closetime)
        parcel.writeString(wednesday_first_opentime)
        parcel.writeString(wednesday_first_closetime)
        parcel.writeString(wednesday_second_opentime)
        parcel.writeString(wednesday_second_closetime)
        parcel.writeString(thursday_first_opentime)
        parcel.writeString(thursday_first_closetime)
        parcel.writeString(thursday_second_opentime)
        parcel.writeString(thursday_second_closetime)
        parcel.writeString(friday_first_opentime)
        parcel.writeString(friday_first_closetime)
        parcel.writeString(friday_second_opentime)
        parcel.writeString(friday_second_closetime)
        parcel.writeString(saturday_first_opentime)
        parcel.writeString(saturday_first_closetime)
        parcel.writeString(saturday_second_opentime)
        parcel.writeString(saturday_second_closetime)
        parcel.writeString(sunday_first_opentime)
        parcel.writeString(sunday_first_closetime)
        parcel.writeString(sunday_second_opentime)
        parcel.writeString(sunday_second_closetime)
        parcel.writeString(monday_status)
        parcel.writeString(tuesday_status)
        parcel.writeString(wednesday_status)
        parcel.writeString(thursday_status)
        parcel.writeString(friday_status)
        parcel.writeString(saturday_status)
        parcel.writeString(sunday_status)
        parcel.writeFloat(restaurant_tax)
        parcel.writeString(pickup_estimate_time)
        parcel.writeString(restaurant_cuisine)
        parcel.writeString(restaurant_dietary)
        parcel.writeString(restaurant_visibility)
        parcel.writeString(online_order)
        parcel.writeString(restaurant_pickup)
        parcel.writeString(restaurant_delivery)
        parcel.writeString(restaurant_booktable)
        parcel.writeString(image_type)
        parcel.writeString(restaurant_about)
        parcel.writeString(username)
        parcel.writeString(estimate_time)
        parcel.writeFloat(minimum_order)
        parcel.writeString(image_url)
        parcel.writeString(logo_name)
        parcel.writeString(reward_option)
        // Booleans travel as ints, with 1 for true and 0 for false.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeFloat(service_charge)
        parcel.writeInt(service_charge_type)
        parcel.writeFloat(franchise_service_charge)
        parcel.writeInt(franchise_service_charge_type)
        parcel.writeString(stripe_description)
        parcel.writeString(stripe_descriptor)
        parcel.writeString(close)
        parcel.writeInt(if (servicecharge_delivery) 1 else 0)
        parcel.writeInt(if (servicecharge_picked) 1 else 0)
        parcel.writeString(food_rating)
        parcel.writeString(is_new)
        parcel.writeString(is_featured)
        parcel.writeString(alcahol_available)
        parcel.writeString(alcahol_not_available)
        parcel.writeString(bring_your_alcahol)
        parcel.writeString(soft_drink)
        parcel.writeString(checkout_message)
        parcel.writeInt(if (driver_tip) 1 else 0)
        parcel.writeInt(payment_plan)
        parcel.writeInt(smart_mps_id)
        parcel.writeString(RTC)
        parcel.writeString(delivery_charge)
        parcel.writeFloat(deliveryCharges)
        parcel.writeString(wallet_payment)
        parcel.writeString(otp)
        parcel.writeString(verify_email)
        parcel.writeString(dine_in)
        parcel.writeString(qr_code)
        parcel.writeString(gratuity)
        parcel.writeString(dinein_stripe_description)
        parcel.writeString(dinein_stripe_descriptor)
        parcel.writeString(dinein_wallet_payment)
        parcel.writeInt(if (dinein_service_charge_type) 1 else 0)
        parcel.writeFloat(dinein_restaurant_commission)
        parcel.writeFloat(distance)
        parcel.writeString(booking_payment)
        parcel.writeFloat(booking_amount)
        parcel.writeInt(totalRating)
        parcel.writeInt(no_of_guest)
        parcel.writeInt(no_order_count)
        // writeStringList accepts a null list as well as null elements, so no presence flag is
        // needed here.
        parcel.writeStringList(cuisine_list)
        parcel.writeString(cuisineLists)
        // Nullable floats get a presence flag first. For example, 4.5 writes 1 and then 4.5,
        // taking two slots, while null writes only 0, taking one. A reader must check the flag
        // before reading the float.
        if (average_rating == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            // The !! is needed because a mutable member property cannot be smart-cast after the
            // null check.
            parcel.writeFloat(average_rating!!)
        }
        parcel.writeString(currentStatus)
        parcel.writeInt(openclose)
        // Same presence-flag layout as average_rating.
        if (paypal_minimum_order == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeFloat(paypal_minimum_order!!)
        }

        // Same presence-flag layout as average_rating.
        if (card_minimum_order == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeFloat(card_minimum_order!!)
        }

        // A null list and an empty list produce different layouts. Null writes 0, while an empty
        // list writes 1 and then 0. With three promotions the parcel gets 1, then 3, then three
        // Promotion payloads.
        if (promotions == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(promotions!!.size)
            promotions!!.forEach { it.writeToParcel(parcel, flags) }
        }

        // Flag 1 is followed inline by the timing's own fields, so its layout is nested inside
        // this one.
        if (restaurant_timing == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            restaurant_timing!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(promotion)
        parcel.writeString(total_reviews)
        parcel.writeString(allergy_message)
        // The helper writes the list size and returns it
        val offerTextCount = ListParcelHelper.writeSize(offer_texts, parcel)
        // offer_texts is non-null, so no presence flag is written before the size. The loop runs
        // only over the count that was written, which keeps the size slot and the entries in
        // agreement.
        for (index in 0 until offerTextCount)
        {
            offer_texts[index].writeToParcel(parcel, flags)
        }
        parcel.writeInt(is_favourite)
        // A nested Restaurant is written through this same method, so its whole field sequence
        // appears inline after flag 1.
        if (restaurant == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            restaurant!!.writeToParcel(parcel, flags)
        }
        // payment_methods is non-null, so its size goes out directly with no presence flag.
        val paymentMethodCount = ListParcelHelper.writeSize(payment_methods, parcel)
        for (index in 0 until paymentMethodCount)
        {
            payment_methods[index].writeToParcel(parcel, flags)
        }
        // The helper writes the list size and returns an iterator over the list
        val surchargeIterator = ListParcelHelper.writeSizeIterator(surcharges, parcel)
        // The iterator yields untyped elements, hence the cast. Each surcharge writes its own
        // payload after the size slot.
        while (surchargeIterator.hasNext())
        {
            (surchargeIterator.next() as DineInRestaurantModel.Surcharge).writeToParcel(parcel, flags)
        }
        // Written last, with no presence flag, because business is non-null. It uses the layout
        // that @Parcelize generates for Business.
        business.writeToParcel(parcel,flags)

    }



    // @Parcelize generates writeToParcel and the creator for this class from the constructor
    // parameters, in declaration order. Reordering these parameters therefore changes the nested
    // layout that Restaurant writes. currencyCode is the only non-null String here.
    @Parcelize
    data class Business(
        @SerializedName("id") val id: Int?,
        @SerializedName("contact_name") val contactName: String?,
        @SerializedName("contact_email") val contactEmail: String?,
        @SerializedName("contact_phone") val contactPhone: String?,
        @SerializedName("contact_address") val contactAddress: String?,
        @SerializedName("google_map_link") val googleMapLink: String?,
        @SerializedName("sourcelatitude") val sourceLatitude: String?,
        @SerializedName("sourcelongitude") val sourceLongitude: String?,
        @SerializedName("street_address") val streetAddress: String?,
        @SerializedName("country_id") val countryId: String?,
        @SerializedName("timezone") val timezone: String?,
        @SerializedName("currency_id") val currencyId: String?,
        @SerializedName("currency_code") val currencyCode: String
    ) : Parcelable

}
