package com.alvarix.data.repo

import com.alvarix.model.ChatMainQuestion
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.FAQ
import com.alvarix.model.FAQCategory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.ReferredList
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.Review
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.User
import com.alvarix.model.WalletHistory
import com.alvarix.network.ApiService

// Suspend functions that fetch checkout, FAQ, help, order, review, time slot, wallet and
// login data from the API service and wrap each result with getResult.
class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {
    suspend fun callLoginApi(
        userName: String,
        password: String,
        deviceToken: String
    ) = getResult {
        // Named arguments keep each value bound to its parameter even if ApiService reorders them.
        apiService.callLoginApi(
            userName = userName,
            password = password,
            deviceToken = deviceToken
        )
    }

    suspend fun callGetReferralsHistory(nopaginate: String) = getResult {
        apiService.callGetReferralsHistory(nopaginate = nopaginate)
    }

    suspend fun callGetReviews(restaurantId: String, noPaginate: String) = getResult {
        apiService.callGetReviews(restaurantId = restaurantId, noPaginate = noPaginate)
    }

    suspend fun callGetFaqList() = getResult {
        apiService.callGetFaqList()
    }

    suspend fun callGetWalletHistory(customerId: String, noPaginate: String) = getResult {
        apiService.callGetWalletHistory(customerId = customerId, noPaginate = noPaginate)
    }

    suspend fun callGetLastOrders(perPage: String, page: String, customerId: String) = getResult {
        apiService.callGetLastOrders(perPage = perPage, page = page, customerId = customerId)
    }

    suspend fun callGetTimeSlot(restaurant_id: String, date: String) = getResult {
        apiService.callGetTimeSlot(restaurant_id = restaurant_id, date = date)
    }

    // The second argument is not passed on; the API is always called with an empty value.
    suspend fun callGetCheckoutList(restaurant_id: String, extra: String) = getResult {
        apiService.callGetCheckoutList(restaurant_id, "")
    }

    suspend fun callGetHelpCategories() = getResult {
        apiService.callGetHelpCategories()
    }

    suspend fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String
    ) = getResult {
        // These are passed by position and all are Strings, so their order must match the
        // ApiService parameters. If that signature were reordered, it would still compile but send
        // swapped values.
        apiService.callGetOrdersRestaurant(restaurantGroup, customerId, noPaginate)
    }

    suspend fun callGetGeneralQuestion(
        page: String,
        id: String
    ) = getResult {
        // Passed by position, page first and id second. Both are Strings, so the ApiService order
        // must match or the values swap with no compile error.
        apiService.callGetGeneralQuestion(page, id)
    }

    suspend fun callGetOrderQuestionMessages(page: String, id: String) = getResult {
        // Same positional order as callGetGeneralQuestion: page first, then id.
        apiService.callGetOrderQuestionMessages(page, id)
    }
}
