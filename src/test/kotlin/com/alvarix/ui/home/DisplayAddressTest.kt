package com.alvarix.ui.home

import com.alvarix.model.AddressModel
import com.alvarix.model.Postcode
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home header shows the chosen postcode's address, else the saved address, without empty parts. */
class DisplayAddressTest {
    @Test
    fun aPostcodeWinsAndSkipsItsEmptyParts() {
        val postcode = Postcode(street = "1 High Street", post_town = "", post_code = "AB1 2CD")
        assertEquals("1 High Street, AB1 2CD", displayAddress(postcode, AddressModel(address = "Elsewhere")))
    }

    @Test
    fun theSavedAddressIsUsedWithoutAPostcode() {
        assertEquals("Flat 2, 7 Mill Lane", displayAddress(null, AddressModel(flatNo = "Flat 2", address = "7 Mill Lane", zipcode = "")))
        assertEquals("", displayAddress(null, null))
    }
}
