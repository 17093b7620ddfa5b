package com.alvarix.data.repo

import android.net.Uri
import com.alvarix.model.BecomePartner
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Wraps ApiService calls, each one run through getResult from BaseRepo.
 */
class UserManagementRepo constructor(
    private val apiService: ApiService,
) : BaseRepo(apiService) {

    suspend fun applyDineInPromoCode(code: String) = getResult {
        apiService.applyDineInPromoCode(code = code)
    }

    suspend fun callAddFund(
        customerId: String, amount: String
    ) = getResult {
        apiService.callAddFund(customerId, amount = amount)
    }

    suspend fun callApplyPromoCode(
        restaurantId: String,
        voucherCode: String,
        order_type: String,
        deliveryDate: String,
        delivery_charge: String
    ) = getResult {
        // Arguments are positional, so this order, with voucherCode before restaurantId, decides
        // which value fills which ApiService parameter, not this method's parameter order.
        apiService.callApplyPromoCode(
            voucherCode,
            restaurantId,
            order_type,
            deliveryDate,
            delivery_charge
        )
    }

    suspend fun callBecomePartnerApi(
        becomePartner: BecomePartner
    ) = run {
        // File parts are prepared before the request is handed to getResult
        val logoFile = becomePartner.logo?.let { File(it) }
        // A part named "logo" is always sent; when the path is null or the file is missing, an
        // empty part with an empty filename goes in its place.
        val logo: MultipartBody.Part = if (logoFile != null && logoFile.exists()) {
            // toMediaType throws IllegalArgumentException on an unparsable type, and here that
            // happens before getResult is entered.
            val filePart = logoFile.asRequestBody(
                getMimeType(Uri.fromFile(logoFile)).toNonNullString().toMediaType()
            )
            MultipartBody.Part.createFormData("logo", logoFile.name, filePart)
        } else {
            MultipartBody.Part.createFormData("logo", "", RequestBody.create(MultipartBody.FORM, ""))
        }
        // Null when menu_images is null; paths whose file is missing are skipped, so if no file
        // exists this is an empty array, not null.
        val menuImages: Array<MultipartBody.Part>? =
            becomePartner.menu_images?.mapNotNull { imagePath: String ->
                val file = File(imagePath)
                if (file.exists()) {
                    val filePart = file.asRequestBody(
                        getMimeType(Uri.fromFile(file)).toNonNullString().toMediaType()
                    )
                    MultipartBody.Part.createFormData(
                        "menu_image[]", file.name, filePart
                    )
                } else {
                    null
                }
            }?.toTypedArray()

        getResult {
            // Create RequestBody objects for text fields
            val restaurantnameBody = becomePartner.restaurant_name.toNonNullString().toRequestBody()
            // Throws NullPointerException if postcode is null; building "12" with street "High
            // Street" gives "12, High Street".
            val toString = becomePartner.building_no + ", " + becomePartner.postcode!!.street
            val addressBody = toString.toRequestBody()
            // The description part is always sent as an empty value.
            val description = "".toRequestBody()
            val postcodeBody = becomePartner.restaurant_postcode.toNonNullString().toRequestBody()
            val firstnameBody = becomePartner.first_name.toNonNullString().toRequestBody()
            val surnameBody = becomePartner.surname.toNonNullString().toRequestBody()
            val emailBody = becomePartner.email.toNonNullString().toRequestBody()
            val phoneBody = becomePartner.phone.toNonNullString().toRequestBody()
            val cuisineBody = becomePartner.restaurant_cuisine.toNonNullString().toRequestBody()
            val locationCountBody = becomePartner.no_of_location.toNonNullString().toRequestBody()
            val deliverBody = becomePartner.deliver.toNonNullString().toRequestBody()
            val companyTypeBody = becomePartner.company_type.toNonNullString().toRequestBody()
            val paymentBody = becomePartner.payment.toNonNullString().toRequestBody()
            val companyName = becomePartner.company_name.toNonNullString().toRequestBody()
            val company_buldingno = becomePartner.company_buldingno.toNonNullString()
            // Formed the same way as the restaurant address, for example "5" and "Mill Lane" give
            // "5, Mill Lane".
            val company_address = company_buldingno + ", " + becomePartner.comapnyPostcode.street.toNonNullString()
            val companyAddressBody = company_address.toNonNullString().toRequestBody()
            val descriptionBody = "".toRequestBody()
            val companyPostcodeBody = becomePartner.company_postcode.toNonNullString().toRequestBody()

            // Call the API function
            apiService.callBecomePartnerApi(
                menuImages,
                logo,
                restaurantnameBody,
                addressBody,
                description,
                postcodeBody,
                firstnameBody,
                surnameBody,
                emailBody,
                phoneBody,
                cuisineBody,
                locationCountBody,
                deliverBody,
                companyTypeBody,
                paymentBody,
                companyName,
                companyAddressBody,
                descriptionBody,
                companyPostcodeBody
            )
        }
    }

    suspend fun callBookTable(
        customer_id: String,
        restaurant_id: String,
        booking_id: String,
        customer_name: String,
        guest_count: String,
        booking_email: String,
        booking_phone: String,
        booking_instruction: String,
        booking_date: String,
        booking_time: String,
        status: String
    ) = getResult {
        // Named arguments map this method's parameter names onto the names ApiService uses, so
        // changing the order here has no effect.
        apiService.callBookTable(
            id = customer_id,
            vendor_id = restaurant_id,
            t_id = booking_id,
            t_name = customer_name,
            number = guest_count,
            email = booking_email,
            phone = booking_phone,
            messg = booking_instruction,
            b_date = booking_date,
            b_time = booking_time,
            status = status
        )
    }

    suspend fun callCancelBooking(
        id: String,
        status: String,
        reason: String
    ) = getResult {
        apiService.callCancelBooking(
            id,
            status,
            reason
        )
    }

    suspend fun callChangePassword(
        newPassword: String, oldPassword: String, email: String
    ) = getResult {
        apiService.callChangePassword(
            id = newPassword, password = oldPassword, uid = email
        )
    }

}
