package com.alvarix.model

import java.util.ArrayList

/**
 * A restaurant's partner request, filled in step by step and carried between the steps as Gson
 * JSON. logo and menu_images hold local file paths that are uploaded with the request.
 */
data class BecomePartner(
    var company_type: String? = null,
    var restaurant_name: String? = null,
    var building_no: String? = null,
    var postcode: Postcode? = null,
    var restaurant_postcode: String? = null,
    var company_name: String? = null,
    var company_buldingno: String? = null,
    var comapnyPostcode: Postcode = Postcode(),
    var company_postcode: String? = null,
    var cuisineType: String? = null,
    var restaurant_cuisine: String? = null,
    var no_of_location: String? = null,
    var deliver: String? = null,
    var first_name: String? = null,
    var surname: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var payment: String? = null,
    var logo: String? = null,
    var menu_images: ArrayList<String>? = null,
) {
    // The business details step names three of the request fields after its own pickers.
    var cuisineId: String?
        get() = restaurant_cuisine
        set(value) {
            restaurant_cuisine = value
        }

    var locationType: String?
        get() = no_of_location
        set(value) {
            no_of_location = value
        }

    var deliveryType: String?
        get() = deliver
        set(value) {
            deliver = value
        }
}
