/*
 * Turns app requests into ApiService calls and hands each one to getResult from BaseRepo, which
 * gives back a Resource of the response model. Most methods pass their arguments straight through,
 * sometimes in a different order or under different parameter names than the endpoint uses. A few
 * build multipart bodies from local files first: partner sign-up, order and app chat messages, and
 * profile updates. Partner sign-up picks each file's content type through getMimeType.
 * placeDineOrderApi chooses between creating and updating an order, and getPreviousOrders returns
 * a paged Flow. The class holds no field of its own except the injected ApiService, which it also
 * passes to BaseRepo.
 */
package com.alvarix.data.repo

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.alvarix.base.MyApp
import com.alvarix.data_source.OrderHistoryPagingSource
import com.alvarix.model.AddressModel
import com.alvarix.model.AllOffers
import com.alvarix.model.BecomePartner
import com.alvarix.model.ChatMainQuestion
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Cuisine
import com.alvarix.model.Customer
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.DienInHistoryModel
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.DineInVouchers
import com.alvarix.model.FAQ
import com.alvarix.model.FAQCategory
import com.alvarix.model.FavouriteRestaurant
import com.alvarix.model.FavouriteRst
import com.alvarix.model.FetchCartItems
import com.alvarix.model.HomePageModel
import com.alvarix.model.Menu
import com.alvarix.model.MenuItem
import com.alvarix.model.Message
import com.alvarix.model.NotificationModel
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.Order
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.Postcode
import com.alvarix.model.ProductAddon
import com.alvarix.model.ProductIngredient
import com.alvarix.model.Referral
import com.alvarix.model.ReferredList
import com.alvarix.model.ReservationResponse
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.Review
import com.alvarix.model.Rewards
import com.alvarix.model.SavedCard
import com.alvarix.model.SiteSettings
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.UploadCartItems
import com.alvarix.model.User
import com.alvarix.model.WalletHistory
import com.alvarix.network.ApiService
import com.alvarix.ui.common_widget.toNonNullString
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import resource.Resource

/**
 * Injected as a singleton, so one instance and its ApiService serve every caller. The same
 * ApiService goes to BaseRepo, whose getResult wraps every request made here.
 */
@Singleton
class UserManagementRepo @Inject constructor(
    private val apiService: ApiService,
) : BaseRepo(apiService) {

    /**
     * The code goes by name to the endpoint. Like every getResult method here, the call runs
     * inside the getResult block, so its outcome comes back as a Resource rather than a raw
     * response.
     */
    suspend fun applyDineInPromoCode(code: String) = getResult {
        apiService.applyDineInPromoCode(code = code)
    }

    /**
     * customerId is passed by position and amount by name. The amount stays a String, so any
     * formatting must be done by the caller.
     */
    suspend fun callAddFund(
        customerId: String, amount: String
    ) = getResult {
        apiService.callAddFund(customerId, amount = amount)
    }

    /**
     * voucherCode is passed to the endpoint before restaurantId, the reverse of this method's own
     * parameter order, so callers must follow this method's order and not the endpoint's.
     */
    suspend fun callApplyPromoCode(
        restaurantId: String,
        voucherCode: String,
        order_type: String,
        deliveryDate: String,
        delivery_charge: String
    ) = getResult {
        apiService.callApplyPromoCode(
            voucherCode,
            restaurantId,
            order_type,
            deliveryDate,
            delivery_charge
        )
    }

    /**
     * The file parts are built first, outside getResult, and the text parts inside it. A null
     * postcode makes the address line throw NullPointerException inside the getResult block before
     * any request is sent.
     */
    suspend fun callBecomePartnerApi(
        becomePartner: BecomePartner
    ) = run {
        // File parts are prepared before the request is handed to getResult
        val logoFile = becomePartner.logo?.let { File(it) }
        // The logo part is used only when a path is given and a file exists there, so a stale path
        // is handled the same as no logo.
        val logo: MultipartBody.Part = if (logoFile != null && logoFile.exists()) {
            // An unknown type (getMimeType gives null) or an unparsable one gives a null media
            // type, so the part then carries no content type.
            val filePart = logoFile.asRequestBody(
                getMimeType(Uri.fromFile(logoFile))?.toMediaTypeOrNull()
            )
            MultipartBody.Part.createFormData("logo", logoFile.name, filePart)
        } else {
            // The logo field is always sent. When there is no usable file it is a part with an
            // empty file name and an empty body of the multipart form type.
            MultipartBody.Part.createFormData("logo", "", RequestBody.create(MultipartBody.FORM, ""))
        }
        // A null menu_images list gives a null array, and an empty list gives an empty array.
        // Paths with no file are dropped. For example, ["a.jpg", "gone.jpg"], where only a.jpg
        // exists, gives one "menu_image[]" part for a.jpg.
        val menuImages: Array<MultipartBody.Part>? =
            becomePartner.menu_images?.mapNotNull { imagePath: String ->
                val file = File(imagePath)
                if (file.exists()) {
                    val filePart = file.asRequestBody(
                        getMimeType(Uri.fromFile(file))?.toMediaTypeOrNull()
                    )
                    MultipartBody.Part.createFormData(
                        "menu_image[]", file.name, filePart
                    )
                } else {
                    null
                }
            }?.toTypedArray()

        // The text fields go through toNonNullString before toRequestBody, so a missing value does
        // not stop the request. They are sent as bodies with no media type.
        getResult {
            // Create RequestBody objects for text fields
            val restaurantnameBody = becomePartner.restaurant_name.toNonNullString().toRequestBody()
            // The address is the building number and the postcode's street joined by a comma, so
            // "12" and "High Street" give "12, High Street".
            val toString = becomePartner.building_no + ", " + becomePartner.postcode!!.street
            val addressBody = toString.toRequestBody()
            // Two description fields are sent, and both are always empty strings.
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
            // The company address is built like the restaurant address, from company_buldingno and
            // the street of comapnyPostcode. For example, "4" and "Mill Lane" give "4, Mill Lane".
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

    /**
     * Maps the readable booking parameters onto the endpoint's short names: customer_id to id,
     * restaurant_id to vendor_id, booking_id to t_id, and booking_instruction to messg.
     */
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

    /**
     * The arguments go by position in the same order, so id, status and reason must match the
     * endpoint's order.
     */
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

    /**
     * The arguments are passed by name: newPassword as id, oldPassword as password and email as
     * uid.
     */
    suspend fun callChangePassword(
        newPassword: String, oldPassword: String, email: String
    ) = getResult {
        apiService.callChangePassword(
            id = newPassword, password = oldPassword, uid = email
        )
    }

    /**
     * callGetCheckOutAddressApi calls the same endpoint with the same two arguments, but it
     * declares a List<AddressModel> result type.
     */
    suspend fun callFetchAddressApi(restaurantId: String, customerId: String) =
        getResult { apiService.callFetchAddressApi(restaurantId, customerId) }

    /**
     * The paging values are strings, so page and per_page reach the endpoint as text.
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
     * Eight strings go by position in the order of this method's parameters. A reordering on
     * either side would shift values, such as amount and bookingId, into the wrong fields without
     * any compile error.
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
     * addressId is passed first, before restaurantId and customerId, which differs from this
     * method's parameter order.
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

    /**
     * The result type is stated explicitly so that callers get Resource<OrderHistoryResponse>.
     * callFetchPreviousOrders below uses the same shape, with previousStatus in place of
     * upcomingStatus.
     */
    suspend fun callFetchUpcomingOrders(
        customerId: String,
        upcomingStatus: String,
        perPage: String,
        page: String
    ): Resource<OrderHistoryResponse> = getResult {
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
        apiService.callFetchUpcomingBooking(customerId, perPage, page)
    }
    suspend fun callForgotPassword(
        email: String
    ): Resource<User> = getResult {
        apiService.callForgotPassword(email)
    }
    /**
     * The request parameters come as a free-form map, so this method checks no key names.
     * callGetAllMessages below takes its map in the same way.
     */
    suspend fun callGetAllChat(
        params: HashMap<String, String>
    ): Resource<ArrayList<Message>> = getResult { apiService.callGetAllChat(params) }
    suspend fun callGetAllMessages(
        params: HashMap<String, String>
    ): Resource<ArrayList<Message>> = getResult { apiService.callGetAllMessages(params) }
    suspend fun callGetAllOffer(
        restaurantId:String
    ): Resource<AllOffers> = getResult { apiService.callGetAllOffer(restaurantId) }
    /**
     * Booking time slots come from their own endpoint. callGetTimeSlot further down uses a
     * separate one for order time slots.
     */
    suspend fun callGetBookingTimeSlot(
        restaurantId:String,
        date:String
    ): Resource<TimeSlotResponse> = getResult { apiService.callGetBookingTimeSlot(restaurantId,date) }
    suspend fun callGetCards(
        customerId:String,
        noPaginate:String
    ): Resource<ArrayList<PaymentMethod>> = getResult { apiService.callGetCards(customerId, noPaginate) }
    /**
     * No arguments are sent with the request.
     */
    suspend fun callGetCartItems(
    ): Resource<ArrayList<FetchCartItems>> = getResult { apiService.callGetCartItems() }
    suspend fun callGetCheckOutAddressApi(
        restaurantId:String,
        customerId:String
    ): Resource<List<AddressModel>> = getResult { apiService.callFetchAddressApi(restaurantId, customerId) }

    /**
     * All three values are passed by name. deviceToken goes with the login request.
     */
    suspend fun callLoginApi(
        userName: String,
        password: String,
        deviceToken: String
    ) = getResult {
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

    /**
     * limit is sent as the endpoint's perPage, so it sets the page size.
     */
    suspend fun callGetLastOrders(limit: String, page: String, customerId: String) = getResult {
        apiService.callGetLastOrders(perPage = limit, page = page, customerId = customerId)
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

    /**
     * restaurantGroup, customerId and noPaginate are passed by position in that order.
     */
    suspend fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String
    ) = getResult {
        apiService.callGetOrdersRestaurant(restaurantGroup, customerId, noPaginate)
    }

    suspend fun callGetGeneralQuestion(
        page: String,
        id: String
    ) = getResult {
        apiService.callGetGeneralQuestion(page, id)
    }

    suspend fun callGetOrderQuestionMessages(page: String, id: String) = getResult {
        apiService.callGetOrderQuestionMessages(page, id)
    }

    /**
     * A null userId is passed through unchanged. The result type is stated explicitly as a list of
     * NotificationModel.
     */
    suspend fun callNotificationRead(
        userId: String?
    ): Resource<ArrayList<NotificationModel>> {
        return getResult {
            apiService.callNotificationRead(userId)
        }
    }

    /**
     * The map allows null values. They are handed to the endpoint as they are, with no filtering
     * here.
     */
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

    /**
     * The map of order fields is passed whole. This method adds or checks no keys.
     */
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

    /**
     * Every argument is nullable and goes by position, so the seven values must stay in the
     * endpoint's order.
     */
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

    /**
     * The result is a JSONObject, so callers read the fields themselves instead of getting a typed
     * model.
     */
    suspend fun callSendFeedback(
        customerId: String?,
        subject: String?,
        message: String?
    ): Resource<JSONObject> {
        return getResult {
            apiService.callSendFeedback(customerId, subject, message)
        }
    }

    /**
     * A message can be text, a file, or both. A null message sends a null body and a null file
     * sends no attachment part.
     */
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

            // The text fields go through toRequestBody() with no media type. The order matches the
            // endpoint's parameters, with the file part last.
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

    /**
     * The return type allows a null Resource and a null AddressModel inside it, so callers must
     * check both.
     */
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

    /**
     * Sends the whole User profile as multipart text fields, plus the optional picture parts.
     */
    suspend fun callUpdateProfileApi(
        file: File?, user: User,
    ): Resource<User> {
        // Both image parts are built from the same file, one as "image" and one as "cover_image".
        // Each is null when no file is given.
        val document: MultipartBody.Part? =
            file?.let { MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaType())) }
        val cover_image: MultipartBody.Part? =
            file?.let { MultipartBody.Part.createFormData("cover_image", it.name, it.asRequestBody("image/*".toMediaType())) }
        return getResult {
            // user.id goes once as a plain string id and once as a multipart userId body. The
            // optional fields go through toNonNullString so that no part is null.
            apiService.callUpdateProfileApi(file = document,
                cover_image = cover_image,
                id = user.id.toString(),
                userId = user.id.toString().toRequestBody(null),
                firstName = user.first_name.toNonNullString().toRequestBody(null),
                lastname = user.last_name.toNonNullString().toRequestBody(null),
                phone = user.phone_number.toNonNullString().toRequestBody(null),
                wAmount = user.wallet_amount.toString().toRequestBody(null),
                deviceType = user.device_type.toNonNullString().toRequestBody(null),
                deviceId = user.device_id.toNonNullString().toRequestBody(null),
                orderPlace = user.order_place.toNonNullString().toRequestBody(null),
                orderAccept = user.order_accept.toNonNullString().toRequestBody(null),
                orderReject = user.order_reject.toNonNullString().toRequestBody(null),
                orderDelivered = user.order_delivered.toNonNullString().toRequestBody(null),
                bookTable = user.book_table.toNonNullString().toRequestBody(null),
                important_Update = user.important_update.toNonNullString().toRequestBody(null),
                emailVerify = user.email_verify.toNonNullString().toRequestBody(null),
                emailVerifyStatus = "5".toRequestBody(),
                username = user.username.toNonNullString().toRequestBody())
        }
    }

    /**
     * Calls deleteAllCart, which takes no arguments.
     */
    suspend fun deleteCartOnline(): Resource<JSONObject> {
        return getResult {
            apiService.deleteAllCart()
        }
    }

    /**
     * The map becomes the request parameters. The result type is stated explicitly as a list of
     * NotificationModel.
     */
    suspend fun callSystemNotifications(map: HashMap<String, String>): Resource<ArrayList<NotificationModel>> {
        return getResult {
            apiService.callSystemNotifications(map)
        }
    }

    /**
     * carts is sent as one string, so the caller must serialize the cart items before calling.
     */
    suspend fun callUpdateCartOnline(
        customer_id: String,
        carts: String,
    ): Resource<ArrayList<UploadCartItems>> {
        return getResult {
            apiService.callUpdateCartOnline(customer_id, carts)
        }
    }

    /**
     * device_id is sent with the user id. The result type allows a null User.
     */
    suspend fun callUpdateFCMToken(id: String, device_id: String): Resource<User?> {
        return getResult {
            apiService.callUpdateFCMToken(id, device_id)
        }
    }

    /**
     * The whole table model is sent for the given business and table, and the updated model comes
     * back, possibly null.
     */
    suspend fun changeTableStatus(
        businessId: String,
        table_id: String,
        model: DienInTableModel,
    ): Resource<DienInTableModel?> {
        return getResult {
            apiService.changeTableStatus(businessId, table_id, model)
        }
    }

    /**
     * rating is the only Int parameter in this group. Everything is passed by name, so the
     * parameter order may differ from the endpoint's.
     */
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

    /**
     * postcode and customerId go by position to the home page endpoint.
     */
    suspend fun fetchHomePageDataApi(postcode: String, customerId: String) =
        getResult {
            apiService.fetchHomePageDataApi(postcode, customerId)
        }

    /**
     * customer_id may be null and is passed through unchanged, together with the coordinates as
     * strings.
     */
    suspend fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String?,
        latitude: String,
        longitude: String
    ) =
        getResult {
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

    /**
     * restaurant_id, code and tableID are passed by position in that order.
     */
    suspend fun fetchDienInDetails(restaurant_id: String, code: String, tableID: String) =
        getResult {
            apiService.fetchDienInDetails(restaurant_id, code, tableID)
        }

    /**
     * Sends the typed postcode to the search endpoint. The result is what callers use to fill a
     * postcode list.
     */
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

    // search is not passed on; only the category id is sent, the other API parameters keep their defaults
    suspend fun getDineInEposMenus(search: String, category_id: String) =
        getResult {
            apiService.getDineInMenus(
                categoryId = category_id.toNonNullString(),
            )
        }

    suspend fun getDineInAddons(businessId: String, productId: String) =
        getResult {
            apiService.getDineInAddons(businessId, productId)
        }

    suspend fun getReferrals(): Resource<Referral> {
        return getResult { apiService.getReferrals() }
    }

    /**
     * Fetches one menu item by its id.
     */
    suspend fun getMenuDetails(menuItemId: String): Resource<Menu> {
        return getResult { apiService.getMenuDetails(menuItemId) }
    }

    suspend fun getDineInSiteSetting(): Resource<ArrayList<DineInSiteSettings>> {
        return getResult { apiService.getDineInSiteSetting() }
    }

    /**
     * getStripeSiteSetting below has the same Resource<SiteSettings?> shape but calls a separate
     * endpoint.
     */
    suspend fun getSiteSetting(): Resource<SiteSettings?> {
        return getResult { apiService.getSiteSetting() }
    }

    suspend fun getStripeSiteSetting(): Resource<SiteSettings?> {
        return getResult { apiService.getStripeSiteSetting() }
    }

    /**
     * businessId comes before productId, the same order getDineInAddons uses.
     */
    suspend fun getDineInIngredients(
        businessId: String,
        productId: String
    ): Resource<ArrayList<ProductIngredient>> {
        return getResult { apiService.getDineInIngredients(businessId, productId) }
    }

    /**
     * The four values go by position: name, email, device id, then social id.
     */
    suspend fun performSocialLogin(
        name: String,
        emailAddress: String,
        device_id: String,
        social_id: String
    ): Resource<User> {
        return getResult {
            apiService.performSocialLogin(
                name,
                emailAddress,
                device_id,
                social_id
            )
        }
    }

    /**
     * Gives the content type of a Uri, or null when it cannot be found. A content Uri asks the
     * app's ContentResolver, reached through MyApp.ourInstance. Any other scheme goes by the file
     * extension.
     */
    fun getMimeType(uri: Uri): String? {
        // Content Uris have no usable extension, so the resolver is asked for the type.
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr: ContentResolver = MyApp.ourInstance.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension: String? = MimeTypeMap.getFileExtensionFromUrl(
                uri.toString()
            )
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension!!.lowercase(Locale.getDefault())
            )
        }
        return mimeType
    }

    /**
     * Each collector gets pages of OrderHistory that are two items long, loaded through
     * OrderHistoryPagingSource.
     */
    fun getPreviousOrders(): Flow<PagingData<OrderHistory>> = Pager(
        PagingConfig(
            pageSize = 2,
        ),
        pagingSourceFactory = { createOrderHistoryPagingSource() }
    ).flow

    /**
     * The Pager needs a new PagingSource each time the data is invalidated, so this factory builds
     * a fresh one on every call instead of reusing one instance.
     */
    private fun createOrderHistoryPagingSource() = OrderHistoryPagingSource(apiService)

    suspend fun getDineInPaymentMethods(): Resource<ArrayList<DineInPaymentMethods>> {
        return getResult {
            apiService.getDineInPaymentMethods()
        }
    }

    /**
     * Vouchers for one customer between from_date and to_date, passed by name. The overload with
     * no arguments further down calls the endpoint with no filters.
     */
    suspend fun getDineInVouchers(
        customer_id: String,
        from_date: String,
        to_date: String
    ): Resource<ArrayList<DineInVouchers>> {
        return getResult {
            apiService.getDineInVouchers(
                customer_id = customer_id,
                from_date = from_date,
                to_date = to_date
            )
        }
    }

    /**
     * An order with an empty id after toNonNullString is created under businessId. Any other id
     * updates that order. So id "" calls placeDineOrderApi, and id "42" calls updateOrder with
     * "42", ignoring businessId.
     */
    suspend fun placeDineOrderApi(
        businessId: String,
        order: Order
    ): Resource<Order> {
        return if (order.id.toNonNullString().isEmpty()) getResult {
            apiService.placeDineOrderApi(businessId, order = order)
        } else getResult {
            apiService.updateOrder(orderId = order.id.toNonNullString(), order = order)
        }
    }

    /**
     * Calls the endpoint that returns the first EPOS customer, wrapped in a list.
     */
    suspend fun getEposCustomer( // get first eposcustomer
    ): Resource<ArrayList<Customer>> {
        return getResult { apiService.getEposFirstUser() }
    }

    /**
     * The sign-up fields go as one map, so their key names are set by the caller.
     */
    suspend fun userSignUpApiCall(userDetails: HashMap<String, String>) = getResult {
        apiService.userSignUpApiCall(userDetails)
    }

    /**
     * sendOtpApiEmail below makes the same call with the same argument. Only the name differs.
     */
    suspend fun sendOtpApi(
        verify_type: String?
    ) = getResult {
        apiService.callSendOtp(verify_type = verify_type)
    }

    /**
     * userId and email may be null and are passed through unchanged.
     */
    suspend fun sendEmailReceipt(
        userId: String?,
        email: String?
    ) = getResult {
        apiService.sendEmailReceipt(userId, email)
    }

    suspend fun sendOtpApiEmail(
        verify_type: String?
    ) = getResult {
        apiService.callSendOtp(verify_type = verify_type)
    }

    suspend fun verifyForgotPasswordCode(
        userId: String?,
        verifyType: String?,
        otp: String?,
        code: String?
    ) = getResult {
        // otp is asserted non-null here, so a null otp throws NullPointerException before the API
        // call is made, while userId, verifyType and code go through even when null.
        apiService.verifyForgotPasswordCode(userId, verifyType, otp!!, code)
    }

    /**
     * Sends the map by name as the params of the update endpoint.
     */
    suspend fun updateProfile(
        params: HashMap<String, String>
    ) = getResult {
        apiService.callUpdateProfile(params = params)
    }

    /**
     * deviceid is passed by name, and phoneNumber and otp by position.
     */
    suspend fun verifyOtp(phoneNumber: String, otp: String, deviceid: String) = getResult {
        apiService.verifyOtp(phoneNumber, otp, deviceid = deviceid)
    }

    /**
     * Has no filters, unlike the overload above that takes a customer and a date range.
     */
    suspend fun getDineInVouchers() = getResult {
        apiService.getDineInVouchers()
    }


    /**
     * Sends the phone number to the endpoint that sends an OTP to the phone. The endpoint used by
     * sendOtpApi is a separate one.
     */
    suspend fun sendOtp(
        phoneNumber: String
    ) = getResult {
        apiService.sendOtp(phoneNumber)
    }


    /**
     * Calls the same update endpoint as the update branch of placeDineOrderApi, but the caller
     * supplies the order id.
     */
    suspend fun updateOrder(orderId: String, order: Order) = getResult {
        apiService.updateOrder(orderId = orderId, order = order)
    }

    /**
     * cardId and txnId must be non-null, while every other value may be null. All thirteen go by
     * position in this method's order.
     */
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
