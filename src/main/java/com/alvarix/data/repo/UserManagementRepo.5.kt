package com.alvarix.data.repo

import com.alvarix.model.AddressModel
import com.alvarix.model.FetchCartItems
import com.alvarix.model.MenuItem
import com.alvarix.model.Message
import com.alvarix.model.NotificationModel
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.SavedCard
import com.alvarix.model.User
import com.alvarix.network.ApiService

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Response

/**
 * Each method wraps exactly one ApiService call in getResult and hands back its Resource, so
 * callers depend on that wrapping rather than on the raw Retrofit Response.
 */
class UserManagementRepo  : BaseRepo() {
    private val apiService = RetrofitClient.apiService

    suspend fun callNotificationRead(
        userId: String?
    ): Resource<ArrayList<NotificationModel>> {
        return getResult {
            apiService.callNotificationRead(userId)
        }
    }

    suspend fun callOfferCheck(params: HashMap<String, String?>): Resource<OfferCheckOrder> {
        return getResult {
            apiService.callOfferCheck(params)
        }
    }

    suspend fun callOnlineGetCartItems(
        orderId: String?
    ): Resource<ArrayList<FetchCartItems>> {
        return getResult {
            apiService.callOnlineGetCartItems(orderId)
        }
    }

    suspend fun callPlaceOrder(params: HashMap<String, String?>): Resource<PlaceOrderResponse> {
        return getResult {
            apiService.callPlaceOrder(params)
        }
    }

    suspend fun callProfileDetailApi(): Resource<User> {
        return getResult {
            apiService.callProfileDetailApi()
        }
    }

    suspend fun callProfileRemoveApi(customerId: String?): Resource<User> {
        return getResult {
            apiService.callProfileRemoveApi(customerId)
        }
    }

    suspend fun callRestaurantMenuDetails(
        restaurantsId: String?,
        orderType: String?
    ): Resource<ArrayList<MenuItem>> {
        return getResult {
            // the remaining parameters keep their default values
            apiService.callRestaurantMenuDetails(
                restaurantsId = restaurantsId,
                orderType = orderType
            )
        }
    }

    suspend fun callSaveAddressApi(
        address: String?,
        userId: String?,
        flatNo: String?,
        title: String?,
        zipcode: String?,
        latitude: String?,
        longitude: String?
    ): Resource<AddressModel> {
        return getResult {
            // All seven arguments are String? and go by position, so their order must match
            // ApiService's parameter order; swapping two still compiles but sends the wrong
            // fields.
            apiService.callSaveAddressApi(
                address,
                userId,
                flatNo,
                title,
                zipcode,
                latitude,
                longitude
            )
        }
    }

    suspend fun callSaveCard(params: HashMap<String, String?>): Resource<SavedCard> {
        return getResult {
            apiService.callSaveCard(params)
        }
    }

    suspend fun callSendFeedback(
        customerId: String?,
        subject: String?,
        message: String?
    ): Resource<JSONObject> {
        return getResult {
            apiService.callSendFeedback(customerId, subject, message)
        }
    }

    suspend fun callSendMessageOrder(
        customerId: String,
        orderId: String,
        restaurantId: String,
        admin: String,
        message: String?,
        isAttach: String,
        status: String,
        file: File?
    ): Resource<Message> {

        var mFile = file?.let {
            MultipartBody.Part.createFormData(
                "attach", it.name,
                it.asRequestBody("image/*".toMediaType())
            )
        }

        return getResult {

            // These arguments are also positional and must follow ApiService's order.
            // toRequestBody() is given no media type, so these parts carry no content type.
            apiService.callSendMessageOrder(
                customerId.toRequestBody(),
                orderId.toRequestBody(),
                restaurantId.toRequestBody(),
                admin.toRequestBody(),
                message?.toRequestBody(),
                isAttach.toRequestBody(),
                status.toRequestBody(),
                mFile
            )
        }
    }

}
