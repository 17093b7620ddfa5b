package com.alvarix.model

class OfferProduct(var name: String, var checked: Boolean, var quantity: Int) {

    /**
     * Not a constructor parameter, so it stays null until set.
     */
    var menu_name: String? = null


}
