package com.alvarix.data.repo

import com.alvarix.model.Order
import com.alvarix.network.ApiService
import java.util.HashMap

/**
 * Every method wraps its ApiService call in getResult from BaseRepo, so callers get that wrapper
 * type.
 */
class UserManagementRepo(
    private val apiService: ApiService,
) : BaseRepo() {

    suspend fun userSignUpApiCall(userDetails: HashMap<String, String>) = getResult {
        apiService.userSignUpApiCall(userDetails)
    }

    suspend fun sendOtpApi(
        verify_type: String?
    ) = getResult {
        apiService.callSendOtp(verify_type = verify_type)
    }

    suspend fun sendEmailReceipt(
        userId: String?,
        email: String?
    ) = getResult {
        apiService.sendEmailReceipt(userId, email)
    }

    /**
     * Makes exactly the same call as sendOtpApi. Only verify_type picks the channel.
     */
    suspend fun sendOtpApiEmail(
        verify_type: String?
    ) = getResult {
        apiService.callSendOtp(verify_type = verify_type)
    }

    suspend fun verifyForgotPasswordCode(
        userId: String?,
        verifyType: String?,
        otp: String?,
        emailOTP: String?
    ) = getResult {
        // otp is asserted non-null here, so a null otp throws NullPointerException before the API
        // call is made, while userId, verifyType and emailOTP go through even when null.
        apiService.verifyForgotPasswordCode(userId, verifyType, otp!!, emailOTP)
    }

    suspend fun updateProfile(
        params: HashMap<String, String>
    ) = getResult {
        apiService.callUpdateProfile(params = params)
    }

    suspend fun verifyOtp(phoneNumber: String, otp: String, deviceid: String) = getResult {
        apiService.verifyOtp(phoneNumber, otp, deviceid = deviceid)
    }

    suspend fun getDineInVouchers() = getResult {
        apiService.getDineInVouchers()
    }


    suspend fun sendOtp(
        phoneNumber: String
    ) = getResult {
        apiService.sendOtp(phoneNumber)
    }


    suspend fun updateOrder(orderId: String, order: Order) = getResult {
        apiService.updateOrder(orderId = orderId, order = order)
    }

    suspend fun updateBooking(
        booking_id: String?,
        cardId: String,
        txnId: String,
        bookingAmount: String?,
        customer_id: String?,
        restaurant_id: String?,
        customer_name: String?,
        guest_count: String?,
        booking_email: String?,
        booking_phone: String?,
        booking_instruction: String?,
        booking_date: String?,
        booking_time: String?
    ) = getResult {
        // Arguments are passed by position, so this order must match ApiService.updateBooking's
        // parameter order. Only cardId and txnId are non-null.
        apiService.updateBooking(
            booking_id,
            cardId,
            txnId,
            bookingAmount,
            customer_id,
            restaurant_id,
            customer_name,
            guest_count,
            booking_email,
            booking_phone,
            booking_instruction,
            booking_date,
            booking_time
        )
    }
}
