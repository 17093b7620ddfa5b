/*
 * Checks CartViewModel's ordering rules directly, without any screen. collectionCart fills a
 * pickup cart with a restaurant, one menu item, a user and a slot, and it leaves the payment
 * method and any voucher unset. Each test sets only the field under test, which can be a payment
 * method, a voucher or the server's offer check. It then calls validateVoucher(false) to work out
 * the discount and total, and reads cartDiscount, cartTotal or generateOrderParams. isValidOrder
 * is also checked for its side effect of opening the payment sheet.
 */
package com.alvarix.ui.online_basket

import com.alvarix.model.Menu
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.OfferProduct
import com.alvarix.model.PaymentMethod
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the basket and checkout rest on: the payment check and a voucher's discount. */
@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {
    /**
     * No payment method is set here, and the first test relies on that to make isValidOrder fail.
     */
    private fun collectionCart(subtotal: Float) = CartViewModel().apply {
        restaurant.value = Restaurant(id = 1, sourcelatitude = "51.5", sourcelongitude = "-0.12")
        orderType.value = "pickup"
        cartSubtotal.value = subtotal
        listOfMenu.add(Menu(id = 1))
        loggedInUser = User(id = 7, first_name = "Ann", phone_number = "07000000000")
        firstSlot.value = "12:30 PM"
        firstDate.value = "Today"
    }

    @Test
    fun anOrderWithoutAPaymentMethodOpensThePaymentSheet() {
        val cart = collectionCart(20f)
        // isValidOrder returns false and also sets showPaymentDialog, so both are asserted.
        assertFalse(cart.isValidOrder())
        assertTrue(cart.showPaymentDialog.value)
        // A card needs a saved card number before the order can go.
        cart.showPaymentDialog.value = false
        cart.selectedPayment.value = PaymentMethod(type = "stripe")
        assertFalse(cart.isValidOrder())
        assertTrue(cart.showPaymentDialog.value)
    }

    @Test
    fun aPriceVoucherTakesItsValueOffTheTotal() {
        val cart = collectionCart(20f)
        cart.appliedVoucher.value = RestaurantVoucher(voucher_code = "SAVE5", offer_mode = "price", offer_value = 5f, pickup_type = "1")
        // The asserts read what validateVoucher worked out: a subtotal of 20 less the voucher's 5
        // gives 15.
        cart.validateVoucher(false)
        assertTrue(cart.voucherApplied.value)
        assertEquals(5f, cart.cartDiscount.value)
        assertEquals(15f, cart.cartTotal)
    }

    /** The server's offer check for a collection: 10% off over £20, and from £25 also a free product to claim. */
    private fun offerCheck(subtotal: Float) = OfferCheckOrder().apply {
        order_type = "pickup"
        offer_percentage = 10f
        // Ten percent of the subtotal, so 21 gives 2.1 and 28 gives 2.8.
        offer_amount = subtotal / 10
        // Only a subtotal of 25 or more lists a free product, so 21 gets none and 28 gets one.
        eligible_offers = if (subtotal >= 25f) arrayListOf(OfferProduct("Onion Bhaji", false, 1)) else arrayListOf()
        offerProducts = arrayListOf()
    }

    @Test
    fun aFreeProductOfferTakesTheFlatOffersPlaceInTheTotal() {
        val cart = collectionCart(21f)
        cart.offerCheckOrder.value = offerCheck(21f)
        cart.validateVoucher(false)
        // 21 less 2.1 is 18.9, and the tolerance allows for float rounding.
        assertEquals(18.9f, cart.cartTotal, 0.001f)
        // Raised to £28: the free product replaces the 10%, so nothing comes off the total.
        cart.cartSubtotal.value = 28f
        cart.offerCheckOrder.value = offerCheck(28f)
        cart.validateVoucher(false)
        // At 28 the flat 2.8 is not taken off once a free product is eligible, so the total equals
        // the subtotal.
        assertEquals(28f, cart.cartTotal, 0.001f)
    }

    @Test
    fun aCollectionOrderWithAFreeDeliveryVoucherIsSent() {
        val cart = collectionCart(20f)
        cart.selectedPayment.value = PaymentMethod(type = "cod")
        cart.appliedVoucher.value = RestaurantVoucher(voucher_code = "FREEDEL", offer_mode = "free_delivery", pickup_type = "1")
        cart.validateVoucher(false)
        val order = cart.generateOrderParams()
        assertEquals("FREEDEL", order["voucher_code"])
        // A free-delivery voucher on a collection order still sends its code, with a zero amount.
        assertEquals("0.0", order["voucher_amount"])
    }
}
