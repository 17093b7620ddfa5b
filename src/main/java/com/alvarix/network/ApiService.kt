/*
 * Declares the app's server calls as Retrofit suspend functions, grouped by area: account,
 * profile, addresses, restaurants, basket and orders, bookings, payments, rewards, notifications,
 * help and chat, and dine-in. Retrofit generates the implementation. Each call returns Response<T>
 * instead of throwing on a non-2xx status, so callers check isSuccessful and read errorBody, while
 * transport failures still throw. Most writes are form-encoded, uploads are multipart, and the
 * dine-in table and order calls send a model as the request body through the installed converter.
 */
package com.alvarix.network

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
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.PaymentIntentResponce
import com.alvarix.model.PaymentMethod
import com.alvarix.model.PlaceOrderResponse
import com.alvarix.model.Postcode
import com.alvarix.model.ProductAddon
import com.alvarix.model.ProductIngredient
import com.alvarix.model.ReferredList
import com.alvarix.model.Referral
import com.alvarix.model.Reservation
import com.alvarix.model.ReservationResponse
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.Review
import com.alvarix.model.Rewards
import com.alvarix.model.SavedCard
import com.alvarix.model.SiteSettings
import com.alvarix.model.TimeSlotResponse
import com.alvarix.model.UploadCartItems
import com.alvarix.model.User
import com.alvarix.model.WalletHistory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The app's server API, relative to the base URL that NetworkModule sets.
 *
 * A success is HTTP 2xx with the JSON of the declared type as the whole body. An error is any
 * other status with the body {"code": int, "message": str}; BaseDataSource reads both, and a code
 * of 401 (a stale or missing session) makes the app sign out. The session travels in the
 * x-token / x-refresh-token headers: NetworkModule sends the saved ones with every request and
 * saves the ones a response carries (log-in, sign-up, OTP check).
 */
interface ApiService {

    // Account and session

    @FormUrlEncoded
    @POST("login")
    suspend fun callLoginApi(
        @Field("username") userName: String,
        @Field("password") password: String,
        @Field("device_id") deviceToken: String
    ): Response<User>

    /**
     * Social sign-in posts name, email, device_id and social_id as form fields and gets back the
     * same User shape as a password login.
     */
    @FormUrlEncoded
    @POST("social-login")
    suspend fun performSocialLogin(
        @Field("name") name: String,
        @Field("email") emailAddress: String,
        @Field("device_id") device_id: String,
        @Field("social_id") social_id: String
    ): Response<User>

    /**
     * Each map entry becomes one form field, so the keys must be the server's field names; the
     * value type is non-null String.
     */
    @FormUrlEncoded
    @POST("signup")
    suspend fun userSignUpApiCall(@FieldMap userDetails: HashMap<String, String>): Response<User>

    /**
     * Sends only the phone number; verifyOtp must later be called with the same phone_number.
     */
    @FormUrlEncoded
    @POST("otp/send")
    suspend fun sendOtp(@Field("phone_number") phoneNumber: String): Response<User>

    /**
     * Checks the code sent by sendOtp for the same phone_number, and sends device_id with it as
     * the password and social logins do.
     */
    @FormUrlEncoded
    @POST("otp/verify")
    suspend fun verifyOtp(
        @Field("phone_number") phoneNumber: String,
        @Field("otp") otp: String,
        @Field("device_id") deviceid: String
    ): Response<User>

    @FormUrlEncoded
    @POST("verification/send")
    suspend fun callSendOtp(@Field("verify_type") verify_type: String?): Response<User>

    /**
     * Any of user_id, verify_type and email_otp may be null and is then omitted, while otp is
     * always sent.
     */
    @FormUrlEncoded
    @POST("verification/check")
    suspend fun verifyForgotPasswordCode(
        @Field("user_id") userId: String?,
        @Field("verify_type") verifyType: String?,
        @Field("otp") otp: String,
        @Field("email_otp") emailOTP: String?
    ): Response<User>

    /**
     * Takes only the email address; the reply is parsed as User like the other account calls.
     */
    @FormUrlEncoded
    @POST("forgot-password")
    suspend fun callForgotPassword(@Field("email") email: String): Response<User>

    /**
     * The argument named uid is what goes out as current_password, alongside the new password for
     * the account id.
     */
    @FormUrlEncoded
    @POST("change-password")
    suspend fun callChangePassword(
        @Field("id") id: String,
        @Field("password") password: String,
        @Field("current_password") uid: String
    ): Response<User>

    /**
     * Sets a password for userId without sending any current password, unlike callChangePassword.
     */
    @FormUrlEncoded
    @POST("create-password")
    suspend fun callCreatePassword(
        @Field("id") userId: String,
        @Field("password") password: String
    ): Response<User>

    // Profile

    @GET("profile")
    suspend fun callProfileDetailApi(): Response<User>

    /**
     * The two unnamed file parts are skipped when null, but every named text part is a required
     * RequestBody and must be sent even when its value is unchanged; id appears both in the path
     * and as the user_id part.
     */
    @Multipart
    @POST("customers/{id}")
    suspend fun callUpdateProfileApi(
        @Part file: MultipartBody.Part?,
        @Part cover_image: MultipartBody.Part?,
        @Path("id") id: String,
        @Part("user_id") userId: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("last_name") lastname: RequestBody,
        @Part("phone_number") phone: RequestBody,
        @Part("wallet_amount") wAmount: RequestBody,
        @Part("device_type") deviceType: RequestBody,
        @Part("device_id") deviceId: RequestBody,
        @Part("order_place") orderPlace: RequestBody,
        @Part("order_accept") orderAccept: RequestBody,
        @Part("order_reject") orderReject: RequestBody,
        @Part("order_delivered") orderDelivered: RequestBody,
        @Part("book_table") bookTable: RequestBody,
        @Part("important_update") important_Update: RequestBody,
        @Part("email_verify") emailVerify: RequestBody,
        @Part("email_verify_status") emailVerifyStatus: RequestBody,
        @Part("username") username: RequestBody
    ): Response<User>

    /**
     * A form-encoded alternative to the multipart update that posts to profile, with each map
     * entry sent as one field.
     */
    @FormUrlEncoded
    @POST("profile")
    suspend fun callUpdateProfile(@FieldMap params: HashMap<String, String>): Response<User>

    /**
     * A null customer_id is omitted from the form.
     */
    @FormUrlEncoded
    @POST("profile/remove-photo")
    suspend fun callProfileRemoveApi(@Field("customer_id") customerId: String?): Response<User>

    /**
     * Sends device_id for the account id to the fcm-token path; the reply is parsed as User.
     */
    @FormUrlEncoded
    @POST("fcm-token")
    suspend fun callUpdateFCMToken(
        @Field("id") id: String,
        @Field("device_id") device_id: String
    ): Response<User>

    /**
     * The user id is placed in the path, where Retrofit URL-encodes it.
     */
    @DELETE("customers/{id}")
    suspend fun callDeleteUserApi(@Path("id") userId: String): Response<User>

    // Addresses and postcodes

    @GET("addresses")
    suspend fun callFetchAddressApi(
        @Query("restaurant_id") restaurantId: String,
        @Query("customer_id") customerId: String
    ): Response<List<AddressModel>>

    /**
     * Every field is nullable, and Retrofit drops each null one, so a partial address reaches the
     * server with those keys missing.
     */
    @FormUrlEncoded
    @POST("addresses")
    suspend fun callSaveAddressApi(
        @Field("address") address: String?,
        @Field("user_id") userId: String?,
        @Field("flat_no") flatNo: String?,
        @Field("title") title: String?,
        @Field("zipcode") zipcode: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?
    ): Response<AddressModel>

    /**
     * Unlike the save call, every field is required here, and the address id goes in the path of a
     * form-encoded PUT.
     */
    @FormUrlEncoded
    @PUT("addresses/{id}")
    suspend fun callUpdateAddressApi(
        @Path("id") address_id: String,
        @Field("address") address: String,
        @Field("user_id") user_id: String,
        @Field("flat_no") flat_no: String,
        @Field("title") title: String,
        @Field("zipcode") zipcode: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String
    ): Response<AddressModel>

    @DELETE("addresses/{id}")
    suspend fun callDeleteAddressApi(@Path("id") addressId: String): Response<AddressModel>

    /**
     * Both restaurant_id and customer_id are required query values next to the address id in the
     * path.
     */
    @GET("addresses/{id}/deliverable")
    suspend fun callDeliverableAddress(
        @Path("id") addressId: String,
        @Query("restaurant_id") restaurantId: String,
        @Query("customer_id") customerId: String
    ): Response<AddressModel>

    /**
     * The postcode string is sent as a single query parameter.
     */
    @GET("postcodes")
    suspend fun callSearchPostcode(@Query("postcode") postCode: String): Response<Postcode>

    // Restaurants, menus, offers, reviews, settings

    @GET("home")
    suspend fun fetchHomePageDataApi(
        @Query("postcode") postcode: String,
        @Query("customer_id") customerId: String
    ): Response<HomePageModel>

    /**
     * customer_id may be null and is then left out of the query; latitude and longitude are
     * required strings.
     */
    @GET("restaurants/{id}")
    suspend fun fetchRestaurantDetailApi(
        @Path("id") restaurantsId: String,
        @Query("customer_id") customer_id: String?,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String
    ): Response<Restaurant>

    /**
     * noPaginate defaults to "1", so callers that omit it still send nopaginate=1; a null
     * restaurant_id or order_type is dropped from the query.
     */
    @GET("menu-categories")
    suspend fun callRestaurantMenuDetails(
        @Query("restaurant_id") restaurantsId: String?,
        @Query("order_type") orderType: String?,
        @Query("nopaginate") noPaginate: String = "1"
    ): Response<ArrayList<MenuItem>>

    @GET("menus/{id}")
    suspend fun getMenuDetails(@Path("id") menuItemId: String): Response<Menu>

    /**
     * Unlike the menu-category call, nopaginate has no default here and must be passed.
     */
    @GET("cuisines")
    suspend fun callFetchCuisineApi(@Query("nopaginate") noPaginate: String): Response<ArrayList<Cuisine>>

    @GET("offers")
    suspend fun callGetAllOffer(@Query("restaurant_id") restaurantId: String): Response<AllOffers>

    @GET("reviews")
    suspend fun callGetReviews(
        @Query("restaurant_id") restaurantId: String,
        @Query("nopaginate") noPaginate: String
    ): Response<ArrayList<Review>>

    /**
     * rating is an Int that Retrofit sends as its decimal text; the other six fields are required
     * strings.
     */
    @FormUrlEncoded
    @POST("reviews")
    suspend fun callSendRatings(
        @Field("order_id") orderId: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("customer_id") customerId: String,
        @Field("order_type") orderType: String,
        @Field("rating") rating: Int,
        @Field("message") message: String,
        @Field("response") response: String
    ): Response<JSONObject>

    /**
     * date is sent exactly as the caller formats it.
     */
    @GET("time-slots")
    suspend fun callGetTimeSlot(
        @Query("restaurant_id") restaurant_id: String,
        @Query("date") date: String
    ): Response<TimeSlotResponse>

    @GET("checkout-messages")
    suspend fun callGetCheckoutList(
        @Query("restaurant_id") restaurant_id: String,
        @Query("order_type") order_type: String
    ): Response<ArrayList<DefaultInstructions>>

    /**
     * Reads site-settings; getStripeSiteSetting below parses its reply into the same SiteSettings
     * type.
     */
    @GET("site-settings")
    suspend fun getSiteSetting(): Response<SiteSettings>

    @GET("stripe-settings")
    suspend fun getStripeSiteSetting(): Response<SiteSettings>

    /**
     * Each map entry becomes one form field, so the caller's keys decide which restaurant and
     * action the server receives.
     */
    @FormUrlEncoded
    @POST("favourites")
    suspend fun callFavouriteActionApi(@FieldMap params: HashMap<String, String>): Response<FavouriteRestaurant>

    @GET("favourites")
    suspend fun callFavouriteRestaurantsApi(@Query("customer_id") userId: String): Response<ArrayList<FavouriteRst>>

    // Basket and orders

    @GET("carts")
    suspend fun callGetCartItems(): Response<ArrayList<FetchCartItems>>

    /**
     * The whole basket travels as the single string field carts, next to customer_id; the reply is
     * a list of UploadCartItems.
     */
    @FormUrlEncoded
    @POST("carts")
    suspend fun callUpdateCartOnline(
        @Field("customer_id") customer_id: String,
        @Field("carts") carts: String
    ): Response<ArrayList<UploadCartItems>>

    /**
     * Takes no arguments, so the request carries nothing beyond the headers NetworkModule adds.
     */
    @DELETE("carts")
    suspend fun deleteAllCart(): Response<JSONObject>

    /**
     * Returns items in the same FetchCartItems shape as callGetCartItems; a null orderId sends no
     * order_id query.
     */
    @GET("reorder")
    suspend fun callOnlineGetCartItems(@Query("order_id") orderId: String?): Response<ArrayList<FetchCartItems>>

    /**
     * Values are typed nullable, but Retrofit throws for a null value in a field map, so callers
     * must fill every entry.
     */
    @FormUrlEncoded
    @POST("offer-check")
    suspend fun callOfferCheck(@FieldMap params: HashMap<String, String?>): Response<OfferCheckOrder>

    /**
     * All five fields are required strings, including delivery_charge, which goes as text.
     */
    @FormUrlEncoded
    @POST("vouchers/apply")
    suspend fun callApplyPromoCode(
        @Field("voucher_code") voucherCode: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("order_type") order_type: String,
        @Field("delivery_date") deliveryDate: String,
        @Field("delivery_charge") delivery_charge: String
    ): Response<RestaurantVoucher>

    /**
     * The same field-map rule as callOfferCheck applies: each entry needs a non-null value.
     */
    @FormUrlEncoded
    @POST("orders")
    suspend fun callPlaceOrder(@FieldMap params: HashMap<String, String?>): Response<PlaceOrderResponse>

    @GET("orders/{id}")
    suspend fun callFetchOrderDetails(@Path("id") orderId: String): Response<OrderDetail>

    /**
     * Shares the orders path with callFetchPreviousOrders; only the status string the caller
     * passes tells the two lists apart, and paging comes from per_page and page.
     */
    @GET("orders")
    suspend fun callFetchUpcomingOrders(
        @Query("customer_id") customerId: String,
        @Query("status") upcomingStatus: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String
    ): Response<OrderHistoryResponse>

    /**
     * Builds the same request shape as callFetchUpcomingOrders, so the returned history depends on
     * previousStatus alone.
     */
    @GET("orders")
    suspend fun callFetchPreviousOrders(
        @Query("customer_id") customerId: String,
        @Query("status") previousStatus: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String
    ): Response<OrderHistoryResponse>

    /**
     * Its parameter order differs from the other order lists, but Retrofit sends each value under
     * its own query name, so the order is irrelevant.
     */
    @GET("orders/recent")
    suspend fun callGetLastOrders(
        @Query("per_page") perPage: String,
        @Query("page") page: String,
        @Query("customer_id") customerId: String
    ): Response<OrderHistoryResponse>

    /**
     * Either value may be null and is then omitted.
     */
    @FormUrlEncoded
    @POST("email-receipt")
    suspend fun sendEmailReceipt(
        @Field("user_id") userId: String?,
        @Field("email") email: String?
    ): Response<JSONObject>

    // Table bookings

    @GET("booking-time-slots")
    suspend fun callGetBookingTimeSlot(
        @Query("restaurant_id") restaurantId: String,
        @Query("date") date: String
    ): Response<TimeSlotResponse>

    /**
     * Every booking field is required; the short names t_id, t_name and messg are the field names
     * the server receives.
     */
    @FormUrlEncoded
    @POST("bookings")
    suspend fun callBookTable(
        @Field("id") id: String,
        @Field("vendor_id") vendor_id: String,
        @Field("t_id") t_id: String,
        @Field("t_name") t_name: String,
        @Field("number") number: String,
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("messg") messg: String,
        @Field("b_date") b_date: String,
        @Field("b_time") b_time: String,
        @Field("status") status: String
    ): Response<Reservation>

    /**
     * Only card_id and txn_id are non-null; each of the other eleven fields is omitted when null.
     */
    @FormUrlEncoded
    @POST("bookings/update")
    suspend fun updateBooking(
        @Field("booking_id") booking_id: String?,
        @Field("card_id") cardId: String,
        @Field("txn_id") txnId: String,
        @Field("booking_amount") bookingAmount: String?,
        @Field("customer_id") customer_id: String?,
        @Field("restaurant_id") restaurant_id: String?,
        @Field("customer_name") customer_name: String?,
        @Field("guest_count") guest_count: String?,
        @Field("booking_email") booking_email: String?,
        @Field("booking_phone") booking_phone: String?,
        @Field("booking_instruction") booking_instruction: String?,
        @Field("booking_date") booking_date: String?,
        @Field("booking_time") booking_time: String?
    ): Response<Reservation>

    /**
     * A form-encoded PUT to the booking's status path, carrying the new status and a reason.
     */
    @FormUrlEncoded
    @PUT("bookings/{id}/status")
    suspend fun callCancelBooking(
        @Path("id") id: String,
        @Field("status") status: String,
        @Field("reason") reason: String
    ): Response<Reservation>

    /**
     * Upcoming bookings have their own path and take no status, unlike callFetchPreviousBooking.
     */
    @GET("bookings/upcoming")
    suspend fun callFetchUpcomingBooking(
        @Query("customer_id") customerId: String,
        @Query("per_page") perPage: String,
        @Query("page") page: String
    ): Response<ReservationResponse>

    @GET("bookings")
    suspend fun callFetchPreviousBooking(
        @Query("customer_id") customer_id: String,
        @Query("status") previous_status: String,
        @Query("per_page") per_page: String,
        @Query("page") page: String
    ): Response<ReservationResponse>

    // Cards, payments, wallet

    @GET("cards")
    suspend fun callGetCards(
        @Query("customer_id") customerId: String,
        @Query("nopaginate") noPaginate: String
    ): Response<ArrayList<PaymentMethod>>

    /**
     * Same field-map rule as the order calls: a null entry makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("cards")
    suspend fun callSaveCard(@FieldMap params: HashMap<String, String?>): Response<SavedCard>

    /**
     * The card id goes in the path, and the reply is parsed as a single PaymentMethod.
     */
    @DELETE("cards/{id}")
    suspend fun callDeleteCards(@Path("id") cardId: String): Response<PaymentMethod>

    /**
     * All eight fields are required strings, including both order_id and booking_id, so callers
     * must supply a value for each; amount goes as text.
     */
    @FormUrlEncoded
    @POST("payment-intents")
    suspend fun callCreatePaymentIntent(
        @Field("order_id") orderId: String,
        @Field("restaurant_id") restaurantId: String,
        @Field("customer_id") customerId: String,
        @Field("stripe_token_id") stripeTokenId: String,
        @Field("stripe_customer_id") stripeCustomerId: String,
        @Field("service_type") serviceType: String,
        @Field("amount") amount: String,
        @Field("booking_id") bookingId: String
    ): Response<PaymentIntentResponce>

    /**
     * Sends customer_id and amount as form fields and parses the reply as User.
     */
    @FormUrlEncoded
    @POST("wallet/add-fund")
    suspend fun callAddFund(
        @Field("customer_id") customerId: String,
        @Field("amount") amount: String
    ): Response<User>

    @GET("wallet/history")
    suspend fun callGetWalletHistory(
        @Query("customer_id") customerId: String,
        @Query("nopaginate") noPaginate: String
    ): Response<ArrayList<WalletHistory>>

    // Rewards and referrals

    @GET("rewards")
    suspend fun callGetRewards(): Response<Rewards>

    @GET("referrals")
    suspend fun getReferrals(): Response<Referral>

    @GET("referrals/history")
    suspend fun callGetReferralsHistory(@Query("nopaginate") nopaginate: String): Response<ArrayList<ReferredList>>

    // Notifications

    @GET("notifications")
    suspend fun callSystemNotifications(@QueryMap map: HashMap<String, String>): Response<ArrayList<NotificationModel>>

    /**
     * A null user_id is omitted, and the reply is parsed as a notification list.
     */
    @FormUrlEncoded
    @POST("notifications/read")
    suspend fun callNotificationRead(@Field("user_id") userId: String?): Response<ArrayList<NotificationModel>>

    // Help, FAQs, chat, feedback, partner requests

    @GET("faqs")
    suspend fun callGetFaqList(): Response<ArrayList<FAQ>>

    @GET("help-categories")
    suspend fun callGetHelpCategories(): Response<ArrayList<FAQCategory>>

    /**
     * page and id are strings here, and callGetOrderQuestionMessages takes the same pair.
     */
    @GET("chat/questions")
    suspend fun callGetGeneralQuestion(
        @Query("page") page: String,
        @Query("id") id: String
    ): Response<ArrayList<ChatMainQuestion>>

    @GET("chat/order-questions")
    suspend fun callGetOrderQuestionMessages(
        @Query("page") page: String,
        @Query("id") id: String
    ): Response<ArrayList<ChatMainQuestion>>

    @GET("chat/faqs")
    suspend fun getChatFaqs(): Response<ArrayList<ChatSubQuestion>>

    /**
     * Filters come from the caller's map, with each entry sent as one query parameter; Retrofit
     * rejects a null value.
     */
    @GET("chat/app-messages")
    suspend fun callGetAllChat(@QueryMap params: HashMap<String, String>): Response<ArrayList<Message>>

    /**
     * Uses the same query-map contract as callGetAllChat on the order-message path.
     */
    @GET("chat/order-messages")
    suspend fun callGetAllMessages(@QueryMap params: HashMap<String, String>): Response<ArrayList<Message>>

    @GET("chat/restaurants")
    suspend fun callGetOrdersRestaurant(
        @Query("restaurant_group") restaurantGroup: String,
        @Query("customer_id") customerId: String,
        @Query("nopaginate") noPaginate: String
    ): Response<ArrayList<RestaurantChatMessage>>

    /**
     * message and attach are skipped when null, so an attachment-only message sends no message
     * part; is_attach is its own part and is not derived from attach.
     */
    @Multipart
    @POST("chat/order-messages")
    suspend fun callSendMessageOrder(
        @Part("customer_id") customerId: RequestBody,
        @Part("order_id") orderId: RequestBody,
        @Part("restaurant_id") restaurantId: RequestBody,
        @Part("admin") admin: RequestBody,
        @Part("message") message: RequestBody?,
        @Part("is_attach") isAttach: RequestBody,
        @Part("status") status: RequestBody,
        @Part attach: MultipartBody.Part?
    ): Response<Message>

    /**
     * Mirrors callSendMessageOrder for app chat, with message and file omitted when null and
     * sender_id and admin_id taking the place of the order fields.
     */
    @Multipart
    @POST("chat/app-messages")
    suspend fun callSendMessageToApp(
        @Part("sender_id") senderId: RequestBody,
        @Part("admin_id") adminId: RequestBody,
        @Part("message") message: RequestBody?,
        @Part("is_attach") isAttach: RequestBody,
        @Part("status") status: RequestBody,
        @Part file: MultipartBody.Part?
    ): Response<Message>

    /**
     * Each of the three fields is dropped when null.
     */
    @FormUrlEncoded
    @POST("feedback")
    suspend fun callSendFeedback(
        @Field("customer_id") customerId: String?,
        @Field("subject") subject: String?,
        @Field("message") message: String?
    ): Response<JSONObject>

    /**
     * logo must be present; a null menuImages array adds no parts, and each element of a non-null
     * array becomes its own part, while the other seventeen text parts are required.
     */
    @Multipart
    @POST("partners")
    suspend fun callBecomePartnerApi(
        @Part menuImages: Array<MultipartBody.Part>?,
        @Part logo: MultipartBody.Part,
        @Part("restaurant_name") restaurantName: RequestBody,
        @Part("address") address: RequestBody,
        @Part("description") description: RequestBody,
        @Part("restaurant_postcode") postcode: RequestBody,
        @Part("first_name") firstName: RequestBody,
        @Part("surname") surname: RequestBody,
        @Part("email") email: RequestBody,
        @Part("phone") phone: RequestBody,
        @Part("restaurant_cuisine") cuisine: RequestBody,
        @Part("no_of_location") locationCount: RequestBody,
        @Part("deliver") deliver: RequestBody,
        @Part("company_type") companyType: RequestBody,
        @Part("payment") payment: RequestBody,
        @Part("company_name") companyName: RequestBody,
        @Part("company_address") companyAddress: RequestBody,
        @Part("company_description") companyDescription: RequestBody,
        @Part("company_postcode") companyPostcode: RequestBody
    ): Response<BecomePartner>

    // Dine-in

    @GET("dinein/details")
    suspend fun fetchDienInDetails(
        @Query("customer_id") customerId: String,
        @Query("qr_code") qrCode: String,
        @Query("table_id") tableId: String
    ): Response<DineInRestaurantModel>

    @GET("dinein/tables")
    suspend fun fetchDienInTable(): Response<ArrayList<DienInTableModel>>

    /**
     * The table model goes as the request body through the converter, and both ids are placed in
     * the path.
     */
    @PUT("dinein/{business_id}/tables/{table_id}")
    suspend fun changeTableStatus(
        @Path("business_id") businessId: String,
        @Path("table_id") table_id: String,
        @Body model: DienInTableModel
    ): Response<DienInTableModel>

    /**
     * page defaults to 1, so naming only userId and customerId fetches the first page.
     */
    @GET("dinein/history")
    suspend fun fetchDienInHistory(
        @Query("page") page: Int = 1,
        @Query("user_id") userId: String,
        @Query("customer_id") customerId: String
    ): Response<DienInHistoryModel>

    @GET("dinein/categories")
    suspend fun getDineInCategories(): Response<ArrayList<DineInCategories>>

    /**
     * search defaults to an empty string, which Retrofit still sends as search= because it omits
     * only null query values.
     */
    @GET("dinein/menus")
    suspend fun getDineInMenus(
        @Query("search") search: String = "",
        @Query("category_id") categoryId: String
    ): Response<ArrayList<DineInMenus>>

    /**
     * This call and getDineInIngredients take the same business_id and product_id pair.
     */
    @GET("dinein/addons")
    suspend fun getDineInAddons(
        @Query("business_id") businessId: String,
        @Query("product_id") productId: String
    ): Response<ArrayList<ProductAddon>>

    @GET("dinein/ingredients")
    suspend fun getDineInIngredients(
        @Query("business_id") businessId: String,
        @Query("product_id") productId: String
    ): Response<ArrayList<ProductIngredient>>

    @GET("dinein/payment-methods")
    suspend fun getDineInPaymentMethods(): Response<ArrayList<DineInPaymentMethods>>

    /**
     * Unlike getSiteSetting, this call parses its reply as a list of DineInSiteSettings.
     */
    @GET("dinein/site-settings")
    suspend fun getDineInSiteSetting(): Response<ArrayList<DineInSiteSettings>>

    @GET("dinein/customers/first")
    suspend fun getEposFirstUser(): Response<ArrayList<Customer>>

    /**
     * Every parameter defaults to an empty string, which is still sent, so a bare call carries
     * customer_id=, from_date= and to_date= with blank values.
     */
    @GET("dinein/vouchers")
    suspend fun getDineInVouchers(
        @Query("customer_id") customer_id: String = "",
        @Query("from_date") from_date: String = "",
        @Query("to_date") to_date: String = ""
    ): Response<ArrayList<DineInVouchers>>

    @FormUrlEncoded
    @POST("dinein/vouchers/apply")
    suspend fun applyDineInPromoCode(@Field("code") code: String): Response<RestaurantVoucher>

    /**
     * The Order is serialized by the converter as the request body, and the reply is parsed as an
     * Order.
     */
    @POST("dinein/{business_id}/orders")
    suspend fun placeDineOrderApi(
        @Path("business_id") businessId: String,
        @Body order: Order
    ): Response<Order>

    /**
     * Sends the full Order again under order_id in the path.
     */
    @PUT("dinein/orders/{order_id}")
    suspend fun updateOrder(
        @Path("order_id") orderId: String,
        @Body order: Order
    ): Response<Order>

    /**
     * businessId is a query value defaulting to an empty string, which still goes out as
     * business_id= when omitted; the order id goes in the path.
     */
    @GET("dinein/orders/{order_id}")
    suspend fun callFetchCreatedOrder(
        @Query("business_id") businessId: String = "",
        @Path("order_id") orderId: String
    ): Response<Order>
}
