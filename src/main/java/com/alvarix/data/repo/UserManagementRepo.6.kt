package com.alvarix.data.repo

import com.alvarix.model.AddressModel
import com.alvarix.model.DienInTableModel
import com.alvarix.model.Message
import com.alvarix.model.NotificationModel
import com.alvarix.model.UploadCartItems
import com.alvarix.model.User
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import resource.Resource

import retrofit2.Response

/**
 * Each method wraps one ApiService call in getResult and adds no logic beyond building multipart
 * bodies.
 */
class UserManagementRepo(private val apiService: ApiService) : BaseRepo() {

    suspend fun callUpdateAddressApi(
        address_id: String,
        address: String,
        user_id: String,
        flat_no: String,
        title: String,
        zipcode: String,
        latitude: String,
        longitude: String,
    ): Resource<AddressModel?>? {

        return getResult {
            apiService.callUpdateAddressApi(address_id, address, user_id, flat_no, title, zipcode, latitude, longitude)
        }

    }

    suspend fun callUpdateProfileApi(
        file: File?, it: User,
    ): Resource<User> {
        // The same file feeds both the "image" and "cover_image" parts, so one upload sets both. A
        // null file leaves both parts null.
        val document: MultipartBody.Part? =
            file?.let { MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaType())) }
        val cover_image: MultipartBody.Part? =
            file?.let { MultipartBody.Part.createFormData("cover_image", it.name, it.asRequestBody("image/*".toMediaType())) }
        return getResult {
            // The user id is sent twice: as the plain id argument and as the userId form part.
            // Every other field goes as a text part. Those built with toRequestBody(null) carry no
            // content type.
            apiService.callUpdateProfileApi(file = document,
                cover_image = cover_image,
                id = it.id.toString(),
                userId = it.id.toString().toRequestBody(null),
                firstName = it.first_name.toNonNullString().toRequestBody(null),
                lastname = it.last_name.toNonNullString().toRequestBody(null),
                phone = it.phone_number.toNonNullString().toRequestBody(null),
                wAmount = it.wallet_amount.toString().toRequestBody(null),
                deviceType = it.device_type.toNonNullString().toRequestBody(null),
                deviceId = it.device_id.toNonNullString().toRequestBody(null),
                orderPlace = it.order_place.toNonNullString().toRequestBody(null),
                orderAccept = it.order_accept.toNonNullString().toRequestBody(null),
                orderReject = it.order_reject.toNonNullString().toRequestBody(null),
                orderDelivered = it.order_delivered.toNonNullString().toRequestBody(null),
                bookTable = it.book_table.toNonNullString().toRequestBody(null),
                important_Update = it.important_update.toNonNullString().toRequestBody(null),
                emailVerify = it.email_verify.toNonNullString().toRequestBody(null),
                emailVerifyStatus = "5".toRequestBody(),
                username = it.username.toNonNullString().toRequestBody())
        }
    }

    suspend fun deleteCartOnline(): Resource<JSONObject> {
        return getResult {
            apiService.deleteAllCart()
        }
    }

    suspend fun callSystemNotifications(map: HashMap<String, String>): Resource<ArrayList<NotificationModel>> {
        return getResult {
            apiService.callSystemNotifications(map)
        }
    }

    /**
     * The carts string is passed through unchanged, so the caller must serialise it in the form
     * the endpoint expects.
     */
    suspend fun callUpdateCartOnline(
        customer_id: String,
        carts: String,
    ): Resource<ArrayList<UploadCartItems>> {
        return getResult {
            apiService.callUpdateCartOnline(customer_id, carts)
        }
    }

    suspend fun callUpdateFCMToken(id: String, device_id: String): Resource<User?> {
        return getResult {
            apiService.callUpdateFCMToken(id, device_id)
        }
    }

    suspend fun changeTableStatus(
        businessId: String,
        table_id: String,
        model: DienInTableModel,
    ): Resource<DienInTableModel?> {
        return getResult {
            apiService.changeTableStatus(businessId, table_id, model)
        }
    }

    suspend fun callSendRatings(
        orderId: String,
        restaurantId: String,
        customerId: String,
        orderType: String,
        rating: Int,
        message: String,
        response: String,
    ): Resource<JSONObject?> {
        return getResult {
            apiService.callSendRatings(
                orderId = orderId,
                restaurantId = restaurantId,
                customerId = customerId,
                orderType = orderType,
                rating = rating,
                message = message,
                response = response
            )
        }
    }

    suspend fun callSendMessageToApp(
        userId: String,
        admin: String,
        message: String?,
        isAttach: String,
        status: String,
        file: File?,
    ): Resource<Message?> {
        val attach: MultipartBody.Part? = file?.let {
            MultipartBody.Part.createFormData("attach", it.name,
                it.asRequestBody("image/*".toMediaType())
            )
        }
        return getResult {
            // isAttach comes from the caller and is not derived from file. Callers must keep the
            // two consistent. A null message makes a null part here.
            apiService.callSendMessageToApp(
                senderId = userId.toRequestBody(),
                adminId = admin.toRequestBody(),
                message = message?.toRequestBody(),
                isAttach = isAttach.toRequestBody(),
                status = status.toRequestBody(),
                file = attach
            )
        }
    }

}
