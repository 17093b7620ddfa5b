package com.alvarix.model

import Q8.ListParcelHelper
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import g0.FieldHashHelper
import w.StringBuilderFactory

class Restaurant() : Parcelable {
    private var id: Int = 0
    private var user_id: Int = 0
    private var contact_name: String? = null
    private var contact_phone: String? = null
    private var contact_email: String? = null
    private var contact_address: String? = null
    private var sourcelatitude: String? = null
    private var sourcelongitude: String? = null
    private var street_address: String? = null
    private var country_id: Int = 0
    private var currency: String? = null
    private var timezone: String? = null
    private var currency_code: String? = null
    private var state_id: Int = 0
    private var city_id: String? = null
    private var zipcode: String? = null
    private var restaurant_name: String? = null
    private var restaurant_phone: String? = null

    private var working_time: String? = null
    private var restaurant_status: String? = null
    private var monday_first_opentime: String? = null
    private var monday_first_closetime: String? = null
    private var monday_second_opentime: String? = null
    private var monday_second_closetime: String? = null
    private var tuesday_first_opentime: String? = null
    private var tuesday_first_closetime: String? = null
    private var tuesday_second_opentime: String? = null
    private var tuesday_second_closetime: String? = null
    private var wednesday_first_opentime: String? = null
    private var wednesday_first_closetime: String? = null
    private var wednesday_second_opentime: String? = null
    private var wednesday_second_closetime: String? = null
    private var thursday_first_opentime: String? = null
    private var thursday_first_closetime: String? = null
    private var thursday_second_opentime: String? = null
    private var thursday_second_closetime: String? = null
    private var friday_first_opentime: String? = null
    private var friday_first_closetime: String? = null
    private var friday_second_opentime: String? = null
    private var friday_second_closetime: String? = null
    private var saturday_first_opentime: String? = null
    private var saturday_first_closetime: String? = null
    private var saturday_second_opentime: String? = null
    private var saturday_second_closetime: String? = null
    private var sunday_first_opentime: String? = null
    private var sunday_first_closetime: String? = null
    private var sunday_second_opentime: String? = null
    private var sunday_second_closetime: String? = null
    private var monday_status: String? = null
    private var tuesday_status: String? = null
    private var wednesday_status: String? = null
    private var thursday_status: String? = null
    private var friday_status: String? = null
    private var saturday_status: String? = null
    private var sunday_status: String? = null
    private var restaurant_tax: Float = 0.0f
    private var pickup_estimate_time: String? = null
    private var restaurant_cuisine: String? = null
    private var restaurant_dietary: String? = null
    private var restaurant_visibility: String? = null
    private var online_order: String? = null
    private var restaurant_pickup: String? = null
    private var restaurant_delivery: String? = null
    private var restaurant_booktable: String? = null
    private var image_type: String? = null
    private var restaurant_about: String? = null
    private var username: String? = null
    private var estimate_time: String? = null
    private var minimum_order: Float = 0.0f
    private var image_url: String? = null
    private var logo_name: String? = null
    private var reward_option: String? = null
    private var status: Boolean = false
    private var service_charge: Float = 0.0f
    private var service_charge_type: Int = 0
    private var franchise_service_charge: Float = 0.0f
    private var franchise_service_charge_type: Int = 0
    private var stripe_description: String? = null
    private var stripe_descriptor: String? = null
    private var close: String? = null
    private var servicecharge_delivery: Boolean = false
    private var servicecharge_picked: Boolean = false
    private var food_rating: String? = null
    /**
     * The JSON key "new" is bound here explicitly. The field can be renamed without changing the
     * key Gson reads.
     */
    @SerializedName("new")
    private var is_new: String? = null
    private var is_featured: String? = null
    private var alcahol_available: String? = null
    private var alcahol_not_available: String? = null
    private var bring_your_alcahol: String? = null
    private var soft_drink: String? = null
    private var checkout_message: String? = null
    private var driver_tip: Boolean = false
    private var payment_plan: Int = 0
    private var smart_mps_id: Int = 0
    private var RTC: String? = null
    private var delivery_charge: String? = null
    private var deliveryCharges: Float = 0.0f
    private var wallet_payment: String? = null
    private var otp: String? = null
    private var verify_email: String? = null
    private var dine_in: String? = null
    private var qr_code: String? = null
    private var gratuity: String? = null
    private var dinein_stripe_description: String? = null
    private var dinein_stripe_descriptor: String? = null
    private var dinein_wallet_payment: String? = null
    private var dinein_service_charge_type: Boolean = false
    private var dinein_restaurant_commission: Float = 0.0f
    private var distance: Float = 0.0f
    private var booking_payment: String? = null
    private var booking_amount: Float = 0.0f
    private var totalRating: Int = 0
    private var no_of_guest: Int = 0
    /**
     * Reads the JSON key orders_count. The field name itself is never used as a key.
     */
    @SerializedName("orders_count")
    private var no_order_count: Int = 0
    private var cuisine_list:ArrayList<String>? =null
    private var cuisineLists:String? =null
    /**
     * Nullable with a 0.0f default. A response without the key keeps 0.0f, while a parcel restores
     * whatever was written, including null.
     */
    private var average_rating:Float? =0.0f
    /**
     * Gson builds this class through its no-argument constructor, so a response without the key
     * keeps "Open". Unparceling replaces it with the written value, which may be null.
     */
    private var currentStatus:String? ="Open"
    private var openclose:Int =0



    private var paypal_minimum_order:Float? =0.0f
    private var card_minimum_order:Float? =0.0f
    private var promotions:ArrayList<Promotion>? =null
    private var restaurant_timing:RestaurantTiming? =null
    private var promotion:String? =null

    private var total_reviews:String? =null

    private var allergy_message:String? =null
    private var offer_texts:ArrayList<OfferText>? =null
    private var is_favourite:Int =0
    /**
     * Holds a nested Restaurant of the same type. It is parceled and printed recursively, so the
     * work grows with how deeply the data nests.
     */
    private var restaurant:Restaurant? =null
    private var payment_methods:ArrayList<PaymentMethod>? =null

    /**
     * surcharges and business are read-only, and nothing in this class assigns them. Only Gson's
     * reflective field writes give them a value.
     */
    @SerializedName(value = "surcharges")
    val surcharges: List<DineInRestaurantModel.Surcharge>? = null

    @SerializedName(value = "business")
    val business: Business? = null

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names. Any field that is added, removed or retyped must change at
     * the same position on both sides. Otherwise every later read is shifted and picks up bytes
     * meant for another field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        user_id = parcel.readInt()
        contact_name = parcel.readString()
        contact_phone = parcel.readString()
        contact_email = parcel.readString()
        contact_address = parcel.readString()
        sourcelatitude = parcel.readString()
        sourcelongitude = parcel.readString()
        street_address = parcel.readString()
        country_id = parcel.readInt()
        currency = parcel.readString()
        timezone = parcel.readString()
        currency_code = parcel.readString()
        state_id = parcel.readInt()
        city_id = parcel.readString()
        zipcode = parcel.readString()
        restaurant_name = parcel.readString()
        restaurant_phone = parcel.readString()
        working_time = parcel.readString()
        restaurant_status = parcel.readString()
        monday_first_opentime = parcel.readString()
        monday_first_closetime = parcel.readString()
        monday_second_opentime = parcel.readString()
        monday_second_closetime = parcel.readString()
        tuesday_first_opentime = parcel.readString()
        tuesday_first_closetime = parcel.readString()
        tuesday_second_opentime = parcel.readString()
        tuesday_second_closetime = parcel.readString()
        wednesday_first_opentime = parcel.readString()
        wednesday_first_closetime = parcel.readString()
        wednesday_second_opentime = parcel.readString()
        wednesday_second_closetime = parcel.readString()
        thursday_first_opentime = parcel.readString()
        thursday_first_closetime = parcel.readString()
        thursday_second_opentime = parcel.readString()
        thursday_second_closetime = parcel.readString()
        friday_first_opentime = parcel.readString()
        friday_first_closetime = parcel.readString()
        friday_second_opentime = parcel.readString()
        friday_second_closetime = parcel.readString()
        saturday_first_opentime = parcel.readString()
        saturday_first_closetime = parcel.readString()
        saturday_second_opentime = parcel.readString()
        saturday_second_closetime = parcel.readString()
        sunday_first_opentime = parcel.readString()
        sunday_first_closetime = parcel.readString()
        sunday_second_opentime = parcel.readString()
        sunday_second_closetime = parcel.readString()
        monday_status = parcel.readString()
        tuesday_status = parcel.readString()
        wednesday_status = parcel.readString()
        thursday_status = parcel.readString()
        friday_status = parcel.readString()
        saturday_status = parcel.readString()
        sunday_status = parcel.readString()
        restaurant_tax = parcel.readFloat()
        pickup_estimate_time = parcel.readString()
        restaurant_cuisine = parcel.readString()
        restaurant_dietary = parcel.readString()
        restaurant_visibility = parcel.readString()
        online_order = parcel.readString()
        restaurant_pickup = parcel.readString()
        restaurant_delivery = parcel.readString()
        restaurant_booktable = parcel.readString()
        image_type = parcel.readString()
        restaurant_about = parcel.readString()
        username = parcel.readString()
        estimate_time = parcel.readString()
        minimum_order = parcel.readFloat()
        image_url = parcel.readString()
        logo_name = parcel.readString()
        reward_option = parcel.readString()
        // Booleans travel as a single byte: 1 for true, 0 for false. Any nonzero byte reads back
        // as true. The same applies to the other byte reads below.
        status = parcel.readByte() != 0.toByte()
        service_charge = parcel.readFloat()
        service_charge_type = parcel.readInt()
        franchise_service_charge = parcel.readFloat()
        franchise_service_charge_type = parcel.readInt()
        stripe_description = parcel.readString()
        stripe_descriptor = parcel.readString()
        close = parcel.readString()
        servicecharge_delivery = parcel.readByte() != 0.toByte()
        servicecharge_picked = parcel.readByte() != 0.toByte()
        food_rating = parcel.readString()
        is_new = parcel.readString()
        is_featured = parcel.readString()
        alcahol_available = parcel.readString()
        alcahol_not_available = parcel.readString()
        bring_your_alcahol = parcel.readString()
        soft_drink = parcel.readString()
        checkout_message = parcel.readString()
        driver_tip = parcel.readByte() != 0.toByte()
        payment_plan = parcel.readInt()
        smart_mps_id = parcel.readInt()
        RTC = parcel.readString()
        delivery_charge = parcel.readString()
        deliveryCharges = parcel.readFloat()
        wallet_payment = parcel.readString()
        otp = parcel.readString()
        verify_email = parcel.readString()
        dine_in = parcel.readString()
        qr_code = parcel.readString()
        gratuity = parcel.readString()
        dinein_stripe_description = parcel.readString()
        dinein_stripe_descriptor = parcel.readString()
        dinein_wallet_payment = parcel.readString()
        dinein_service_charge_type = parcel.readByte() != 0.toByte()
        dinein_restaurant_commission = parcel.readFloat()
        distance = parcel.readFloat()
        booking_payment = parcel.readString()
        booking_amount = parcel.readFloat()
        totalRating = parcel.readInt()
        no_of_guest = parcel.readInt()
        no_order_count = parcel.readInt()
        cuisine_list = parcel.createStringArrayList()
        cuisineLists = parcel.readString()
        // average_rating is a nullable Float, so it goes through writeValue/readValue, which store
        // a type tag before the value and can carry null. readFloat could not carry null. The as?
        // cast yields null instead of throwing when the stored value is not a Float.
        average_rating = parcel.readValue(Float::class.java.classLoader) as? Float
        currentStatus = parcel.readString()
        openclose = parcel.readInt()
        // Same nullable-Float pairing as average_rating. Each writeValue on the write side must
        // meet a readValue at the same position here.
        paypal_minimum_order =
            parcel.readValue(Float::class.java.classLoader) as? Float
        card_minimum_order = parcel.readValue(Float::class.java.classLoader) as? Float
        promotion = parcel.readString()
        total_reviews = parcel.readString()
        allergy_message = parcel.readString()
        is_favourite = parcel.readInt()
        // The nested Restaurant is read recursively through this same CREATOR. The class loader
        // lets readParcelable resolve the class. A null written by writeParcelable comes back as
        // null.
        restaurant = parcel.readParcelable(Restaurant::class.java.classLoader)
        // payment_methods is read before offer_texts, the same order in which wTypedList writes
        // them. Swapping either side shifts both lists.
        payment_methods = parcel.tArrayList()
        offer_texts = parcel.tArrayList()
    }

    /**
     * Writes the parceled fields in a fixed order that the Parcel constructor reads back one for
     * one. Keep both lists in lockstep, including the type of each write and read call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeFloat(service_charge)
        parcel.writeInt(service_charge_type)
        parcel.writeFloat(franchise_service_charge)
        parcel.writeInt(franchise_service_charge_type)
        parcel.writeString(stripe_description)
        parcel.writeString(stripe_descriptor)
        parcel.writeString(close)
        parcel.writeByte(if (servicecharge_delivery) 1 else 0)
        parcel.writeByte(if (servicecharge_picked) 1 else 0)
        parcel.writeString(food_rating)
        parcel.writeString(is_new)
        parcel.writeString(is_featured)
        parcel.writeString(alcahol_available)
        parcel.writeString(alcahol_not_available)
        parcel.writeString(bring_your_alcahol)
        parcel.writeString(soft_drink)
        parcel.writeString(checkout_message)
        parcel.writeByte(if (driver_tip) 1 else 0)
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
        parcel.writeByte(if (dinein_service_charge_type) 1 else 0)
        parcel.writeFloat(dinein_restaurant_commission)
        parcel.writeFloat(distance)
        parcel.writeString(booking_payment)
        parcel.writeFloat(booking_amount)
        parcel.writeInt(totalRating)
        parcel.writeInt(no_of_guest)
        parcel.writeInt(no_order_count)
        // writeStringList pairs with createStringArrayList: a null list comes back as null, and an
        // empty list as an empty list.
        parcel.writeStringList(cuisine_list)
        parcel.writeString(cuisineLists)
        // Must stay a writeValue so the constructor's readValue finds the type tag it expects. A
        // writeFloat here would desync every later field.
        parcel.writeValue(average_rating)
        parcel.writeString(currentStatus)
        parcel.writeInt(openclose)
        parcel.writeValue(paypal_minimum_order)
        parcel.writeValue(card_minimum_order)
        parcel.writeString(promotion)
        parcel.writeString(total_reviews)
        parcel.writeString(allergy_message)
        parcel.writeInt(is_favourite)
        // Passes the caller's flags through so the nested restaurant is written under the same
        // flags as its parent.
        parcel.writeParcelable(restaurant, flags)
        parcel.wTypedList(payment_methods)
        parcel.wTypedList(offer_texts)


    }

    /**
     * Reports no special contents flags for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds one "Restaurant(field=value, ...)" string. Each helper call receives a value, the
     * next label, that field's value and then the label after it. The following call therefore
     * opens with the value for the label just appended. For contact_name "A" and contact_phone
     * "1", the next call leaves "...contact_name=A, contact_phone=1, contact_email=" in the
     * builder.
     */
    override fun toString(): String {
        val builder = StringBuilderFactory.newBuilderWithInts(id, user_id, "Restaurant(id=", ", user_id=", ", contact_name=")
        FieldHashHelper.appendStrings(builder, contact_name, ", contact_phone=", contact_phone, ", contact_email=")
        FieldHashHelper.appendStrings(builder, contact_email, ", contact_address=", contact_address, ", sourcelatitude=")
        FieldHashHelper.appendStrings(builder, sourcelatitude, ", sourcelongitude=", sourcelongitude, ", street_address=")
        FieldHashHelper.appendStringInt(builder, street_address, ", country_id=", country_id, ", currency=")
        FieldHashHelper.appendStrings(builder, currency, ", timezone=", timezone, ", currency_code=")
        FieldHashHelper.appendStringInt(builder, currency_code, ", state_id=", state_id, ", city_id=")
        FieldHashHelper.appendStrings(builder, city_id, ", zipcode=", zipcode, ", restaurant_name=")
        FieldHashHelper.appendStrings(builder, restaurant_name, ", restaurant_phone=", restaurant_phone, ", working_time=")
        FieldHashHelper.appendStrings(builder, working_time, ", restaurant_status=", restaurant_status, ", monday_first_opentime=")
        FieldHashHelper.appendStrings(builder, monday_first_opentime, ", monday_first_closetime=", monday_first_closetime,
            ", monday_second_opentime=")
        FieldHashHelper.appendStrings(builder, monday_second_opentime, ", monday_second_closetime=", monday_second_closetime,
            ", tuesday_first_opentime=")
        FieldHashHelper.appendStrings(builder, tuesday_first_opentime, ", tuesday_first_closetime=", tuesday_first_closetime,
            ", tuesday_second_opentime=")
        FieldHashHelper.appendStrings(builder, tuesday_second_opentime, ", tuesday_second_closetime=", tuesday_second_closetime,
            ", wednesday_first_opentime=")
        FieldHashHelper.appendStrings(builder, wednesday_first_opentime, ", wednesday_first_closetime=", wednesday_first_closetime,
            ", wednesday_second_opentime=")
        FieldHashHelper.appendStrings(builder, wednesday_second_opentime, ", wednesday_second_closetime=", wednesday_second_closetime,
            ", thursday_first_opentime=")
        FieldHashHelper.appendStrings(builder, thursday_first_opentime, ", thursday_first_closetime=", thursday_first_closetime,
            ", thursday_second_opentime=")
        FieldHashHelper.appendStrings(builder, thursday_second_opentime, ", thursday_second_closetime=", thursday_second_closetime,
            ", friday_first_opentime=")
        FieldHashHelper.appendStrings(builder, friday_first_opentime, ", friday_first_closetime=", friday_first_closetime,
            ", friday_second_opentime=")
        FieldHashHelper.appendStrings(builder, friday_second_opentime, ", friday_second_closetime=", friday_second_closetime,
            ", saturday_first_opentime=")
        FieldHashHelper.appendStrings(builder, saturday_first_opentime, ", saturday_first_closetime=", saturday_first_closetime,
            ", saturday_second_opentime=")
        FieldHashHelper.appendStrings(builder, saturday_second_opentime, ", saturday_second_closetime=", saturday_second_closetime,
            ", sunday_first_opentime=")
        FieldHashHelper.appendStrings(builder, sunday_first_opentime, ", sunday_first_closetime=", sunday_first_closetime,
            ", sunday_second_opentime=")
        FieldHashHelper.appendStrings(builder, sunday_second_opentime, ", sunday_second_closetime=", sunday_second_closetime,
            ", monday_status=")
        FieldHashHelper.appendStrings(builder, monday_status, ", tuesday_status=", tuesday_status, ", wednesday_status=")
        FieldHashHelper.appendStrings(builder, wednesday_status, ", thursday_status=", thursday_status, ", friday_status=")
        FieldHashHelper.appendStrings(builder, friday_status, ", saturday_status=", saturday_status, ", sunday_status=")
        FieldHashHelper.appendStringFloat(builder, sunday_status, ", restaurant_tax=", restaurant_tax, ", pickup_estimate_time=")
        FieldHashHelper.appendStrings(builder, pickup_estimate_time, ", restaurant_cuisine=", restaurant_cuisine, ", restaurant_dietary=")
        FieldHashHelper.appendStrings(builder, restaurant_dietary, ", restaurant_visibility=", restaurant_visibility, ", online_order=")
        FieldHashHelper.appendStrings(builder, online_order, ", restaurant_pickup=", restaurant_pickup, ", restaurant_delivery=")
        FieldHashHelper.appendStrings(builder, restaurant_delivery, ", restaurant_booktable=", restaurant_booktable, ", image_type=")
        FieldHashHelper.appendStrings(builder, image_type, ", restaurant_about=", restaurant_about, ", username=")
        FieldHashHelper.appendStrings(builder, username, ", estimate_time=", estimate_time, ", minimum_order=")
        // Plain appends continue the same label-then-value chain. The ", minimum_order=" label
        // came from the previous helper call, so the value goes first here.
        builder.append(minimum_order)
        builder.append(", image_url=")
        builder.append(image_url)
        builder.append(", logo_name=")
        // The ", logo_name=" label was appended just before, so this call opens with the logo_name
        // value.
        FieldHashHelper.appendStrings(builder, logo_name, ", reward_option=", reward_option, ", status=")
        builder.append(status)
        builder.append(", service_charge=")
        builder.append(service_charge)
        builder.append(", service_charge_type=")
        builder.append(service_charge_type)
        builder.append(", franchise_service_charge=")
        builder.append(franchise_service_charge)
        builder.append(", franchise_service_charge_type=")
        // The ", franchise_service_charge_type=" label is already in the builder, so this call
        // starts with that int value.
        FieldHashHelper.appendIntString(builder, franchise_service_charge_type, ", stripe_description=", stripe_description,
            ", stripe_descriptor=")
        FieldHashHelper.appendStrings(builder, stripe_descriptor, ", close=", close, ", servicecharge_delivery=")
        ListParcelHelper.appendBooleans(builder, servicecharge_delivery, ", servicecharge_picked=", servicecharge_picked, ", food_rating=")
        FieldHashHelper.appendStrings(builder, food_rating, ", is_new=", is_new, ", is_featured=")
        FieldHashHelper.appendStrings(builder, is_featured, ", alcahol_available=", alcahol_available, ", alcahol_not_available=")
        FieldHashHelper.appendStrings(builder, alcahol_not_available, ", bring_your_alcahol=", bring_your_alcahol, ", soft_drink=")
        FieldHashHelper.appendStrings(builder, soft_drink, ", checkout_message=", checkout_message, ", driver_tip=")
        builder.append(driver_tip)
        builder.append(", payment_plan=")
        builder.append(payment_plan)
        builder.append(", smart_mps_id=")
        // The ", smart_mps_id=" label was appended on its own just before, so the helper starts
        // with the value.
        FieldHashHelper.appendIntString(builder, smart_mps_id, ", RTC=", RTC, ", delivery_charge=")
        FieldHashHelper.appendStringFloat(builder, delivery_charge, ", deliveryCharges=", deliveryCharges, ", wallet_payment=")
        FieldHashHelper.appendStrings(builder, wallet_payment, ", otp=", otp, ", verify_email=")
        FieldHashHelper.appendStrings(builder, verify_email, ", dine_in=", dine_in, ", qr_code=")
        FieldHashHelper.appendStrings(builder, qr_code, ", gratuity=", gratuity, ", dinein_stripe_description=")
        FieldHashHelper.appendStrings(builder, dinein_stripe_description, ", dinein_stripe_descriptor=", dinein_stripe_descriptor,
            ", dinein_wallet_payment=")
        ListParcelHelper.appendStringBoolean(builder, dinein_wallet_payment, ", dinein_service_charge_type=", dinein_service_charge_type,
            ", dinein_restaurant_commission=")
        ListParcelHelper.appendFloats(builder, dinein_restaurant_commission, ", distance=", distance, ", booking_payment=")
        FieldHashHelper.appendStringFloat(builder, booking_payment, ", booking_amount=", booking_amount, ", totalRating=")
        FieldHashHelper.appendInts(builder, totalRating, ", no_of_guest=", no_of_guest, ", no_order_count=")
        builder.append(no_order_count)
        builder.append(", cuisine_list=")
        builder.append(cuisine_list)
        builder.append(", cuisineLists=")
        builder.append(cuisineLists)
        builder.append(", average_rating=")
        builder.append(average_rating)
        builder.append(", currentStatus=")
        // The ", currentStatus=" label is already in place, and the call ends with the label for
        // paypal_minimum_order.
        FieldHashHelper.appendStringInt(builder, currentStatus, ", openclose=", openclose, ", paypal_minimum_order=")
        builder.append(paypal_minimum_order)
        builder.append(", card_minimum_order=")
        builder.append(card_minimum_order)
        builder.append(", promotions=")
        builder.append(promotions)
        builder.append(", restaurant_timing=")
        builder.append(restaurant_timing)
        builder.append(", promotion=")
        // The ", promotion=" label was appended just before, and this call ends with the label
        // whose value starts the final chain.
        FieldHashHelper.appendStrings(builder, promotion, ", total_reviews=", total_reviews, ", allergy_message=")
        // The closing chain adds the remaining fields and the final ")". surcharges and business
        // appear in the output only here.
        return builder.append(allergy_message).append(", offer_texts=").append(offer_texts).append(", is_favourite=")
            .append(is_favourite).append(", restaurant=").append(restaurant).append(", payment_methods=")
            .append(payment_methods).append(", surcharges=").append(surcharges).append(", business=")
            .append(business).append(")").toString()
    }


    /**
     * Android locates this companion by the CREATOR name when it unparcels a Restaurant, including
     * the nested one.
     */
    companion object CREATOR : Parcelable.Creator<Restaurant> {
        override fun createFromParcel(parcel: Parcel): Restaurant {
            return Restaurant(parcel)
        }

        /**
         * Returns an array whose slots are all null until the caller fills them.
         */
        override fun newArray(size: Int): Array<Restaurant?> {
            return arrayOfNulls(size)
        }
    }
}
