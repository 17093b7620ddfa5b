package com.alvarix.data.repo

import com.alvarix.model.AddressModel
import com.alvarix.model.Cuisine
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.OrderDetail
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.ReservationResponse
import com.alvarix.model.User
import com.alvarix.network.ApiService

/**
 * Each method forwards one apiService call wrapped in getResult.
 */
class UserManagementRepo : BaseRepo() {
    /**
     * Read from NetworkClient once, when this repo is constructed.
     */
    private val apiService = NetworkClient.apiService

    suspend fun callFetchAddressApi(restaurantId: String, customerId: String) =
        getResult { apiService.callFetchAddressApi(restaurantId, customerId) }

    /**
     * per_page and page are both Strings passed positionally; swapping them still compiles.
     */
    suspend fun callFetchPreviousBooking(
        customer_id: String,
        previous_status: String,
        per_page: String,
        page: String,
    ) = getResult { apiService.callFetchPreviousBooking(customer_id, previous_status, per_page, page) }

    suspend fun callFetchOrderDetails(orderId: String) =
        getResult { apiService.callFetchOrderDetails(orderId) }

    suspend fun callFavouriteActionApi(params: HashMap<String, String>) =
        getResult { apiService.callFavouriteActionApi(params) }

    suspend fun callFavouriteRestaurantsApi(userId: String) =
        getResult { apiService.callFavouriteRestaurantsApi(userId) }

    /**
     * Every argument, amount included, is a String and is forwarded positionally, so reordering
     * parameters here or in apiService compiles silently but sends the wrong values.
     */
    suspend fun callCreatePaymentIntent(
        orderId: String,
        restaurantId: String,
        customerId: String,
        stripeTokenId: String,
        stripeCustomerId: String,
        serviceType: String,
        amount: String,
        bookingId: String
    ) = getResult {
        apiService.callCreatePaymentIntent(
            orderId,
            restaurantId,
            customerId,
            stripeTokenId,
            stripeCustomerId,
            serviceType,
            amount,
            bookingId
        )
    }

    /**
     * addressId goes first to apiService, unlike this method's own parameter order; all three are
     * Strings, so a swap still compiles.
     */
    suspend fun callDeliverableAddress(restaurantId: String, customerId: String, addressId: String) =
        getResult { apiService.callDeliverableAddress(addressId, restaurantId, customerId) }

    suspend fun callDeleteUserApi(userId: String) =
        getResult { apiService.callDeleteUserApi(userId) }

    suspend fun callDeleteCards(cardId: String) = getResult { apiService.callDeleteCards(cardId) }

    suspend fun callDeleteAddressApi(addressId: String) =
        getResult { apiService.callDeleteAddressApi(addressId) }

    suspend fun callFetchCuisineApi(noPaginate: String) =
        getResult { apiService.callFetchCuisineApi(noPaginate) }
}
