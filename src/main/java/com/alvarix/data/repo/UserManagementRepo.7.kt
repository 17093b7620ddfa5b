package com.alvarix.data.repo

import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.DienInHistoryModel
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.HomePageModel
import com.alvarix.model.Order
import com.alvarix.model.Postcode
import com.alvarix.model.ProductAddon
import com.alvarix.model.Restaurant
import com.alvarix.model.Rewards
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import retrofit2.Response

/**
 * Every method wraps its ApiService call in getResult from BaseRepo, so all of them return
 * whatever getResult produces rather than the raw call result.
 */
class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {

    suspend fun fetchHomePageDataApi(postcode: String, customerId: String) =
        getResult {
            apiService.fetchHomePageDataApi(postcode, customerId)
        }

    suspend fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String,
        latitude: String,
        longitude: String
    ) =
        getResult {
            // Arguments are passed by position, so their order must match the ApiService
            // signature: restaurant id, customer id, latitude, longitude.
            apiService.fetchRestaurantDetailApi(
                restaurantsId, customer_id, latitude, longitude
            )
        }

    suspend fun fetchDienInTable() =
        getResult {
            apiService.fetchDienInTable()
        }

    suspend fun fetchDienInHistory(userId: String, customerId: String) =
        getResult {
            // The first API parameter keeps its default value
            apiService.fetchDienInHistory(
                userId = userId,
                customerId = customerId
            )
        }

    suspend fun fetchDienInDetails(customerId: String, qrCode: String, tableId: String) =
        getResult {
            // Passed by position in the order customer id, QR code, table id; swapping the strings
            // still compiles.
            apiService.fetchDienInDetails(customerId, qrCode, tableId)
        }

    suspend fun fetchPostCodeListApi(postCode: String) =
        getResult {
            apiService.callSearchPostcode(postCode)
        }

    suspend fun fetchRewardsApi() =
        getResult {
            apiService.callGetRewards()
        }

    suspend fun getCreatedOrder(orderId: String) =
        getResult {
            // The first API parameter keeps its default value
            apiService.callFetchCreatedOrder(orderId = orderId)
        }

    suspend fun getChatFaqs() =
        getResult {
            apiService.getChatFaqs()
        }

    suspend fun getDineInEposCategories() =
        getResult {
            apiService.getDineInCategories()
        }

    // businessId is not passed on; only the category id is sent, the other API parameters keep their defaults
    suspend fun getDineInEposMenus(businessId: String, categoryId: String) =
        getResult {
            apiService.getDineInMenus(
                categoryId = categoryId.toNonNullString(),
            )
        }

    suspend fun getDineInAddons(businessId: String, productId: String) =
        getResult {
            // Unlike getDineInEposMenus, this call does send businessId, placed before productId.
            apiService.getDineInAddons(businessId, productId)
        }
}
