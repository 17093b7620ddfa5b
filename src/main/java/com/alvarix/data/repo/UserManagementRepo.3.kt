package com.alvarix.data.repo

import resource.Resource
import com.alvarix.model.AddressModel
import com.alvarix.model.AllOffers
import com.alvarix.model.FetchCartItems
import com.alvarix.model.Message
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.PaymentMethod
import com.alvarix.model.ReservationResponse
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.User
import com.alvarix.network.ApiService
import retrofit2.Response

// Repository for user-related API calls: orders, bookings, chats, messages, offers,
// time slots, cards, cart items and checkout addresses, each wrapped by the inherited
// getResult helper.
class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {
    suspend fun callFetchUpcomingOrders(
        customerId: String,
        upcomingStatus: String,
        perPage: String,
        page: String
    ): Resource<OrderHistoryResponse> = getResult {
        // All four values go through as strings in this order. Page and perPage are not checked or
        // converted here.
        apiService.callFetchUpcomingOrders(customerId, upcomingStatus, perPage, page)
    }

    suspend fun callFetchPreviousOrders(
        customerId: String,
        previousStatus: String,
        perPage: String,
        page: String
    ): Resource<OrderHistoryResponse> = getResult {
        apiService.callFetchPreviousOrders(customerId, previousStatus, perPage, page)
    }

    // preferred_setting is accepted but not passed to the API
    suspend fun callFetchUpcomingBooking(
        customerId: String,
        preferred_setting: String,
        perPage: String,
        page: String
    ): Resource<ReservationResponse> = getResult {
        // Only customerId, perPage and page reach the API, in that order, so paging is the only
        // filter this call applies.
        apiService.callFetchUpcomingBooking(customerId, perPage, page)
    }
    suspend fun callForgotPassword(
        email: String
    ): Resource<User> = getResult {
        apiService.callForgotPassword(email)
    }
    suspend fun callGetAllChat(
        params: HashMap<String, String>
    ): Resource<ArrayList<Message>> = getResult { apiService.callGetAllChat(params) }
    suspend fun callGetAllMessages(
        params: HashMap<String, String>
    ): Resource<ArrayList<Message>> = getResult { apiService.callGetAllMessages(params) }
    suspend fun callGetAllOffer(
        restaurantId:String
    ): Resource<AllOffers> = getResult { apiService.callGetAllOffer(restaurantId) }
    suspend fun callGetBookingTimeSlot(
        restaurantId:String,
        date:String
    ): Resource<TimeSlotResponse> = getResult { apiService.callGetBookingTimeSlot(restaurantId,date) }
    /**
     * noPaginate is forwarded unchanged as a string, not a boolean.
     */
    suspend fun callGetCards(
        customerId:String,
        noPaginate:String
    ): Resource<ArrayList<PaymentMethod>> = getResult { apiService.callGetCards(customerId, noPaginate) }
    /**
     * No customer or restaurant is passed, so which cart comes back is decided outside this call.
     */
    suspend fun callGetCartItems(
    ): Resource<ArrayList<FetchCartItems>> = getResult { apiService.callGetCartItems() }
    /**
     * Checkout addresses come from the same ApiService call as the general address fetch,
     * callFetchAddressApi. Arguments are positional, so restaurantId must stay before customerId.
     */
    suspend fun callGetCheckOutAddressApi(
        restaurantId:String,
        customerId:String
    ): Resource<List<AddressModel>> = getResult { apiService.callFetchAddressApi(restaurantId, customerId) }

}
