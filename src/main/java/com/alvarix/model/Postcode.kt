package com.alvarix.model

/**
 * An address found by a postcode lookup, or one of the customer's saved addresses turned into
 * this form. The constructor order is the one AddressModel.toPostcode() passes.
 */
data class Postcode(
    var id: String? = null,
    var building_no: String? = null,
    var street: String? = null,
    var building_name: String? = null,
    var dependent_locality: String? = null,
    var post_town: String? = null,
    var post_code: String? = null,
    var county: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
)
