/*
 * Connects screens to UserManagementRepo. Most request methods first publish a LOADING Resource.
 * Then, in a viewModelScope coroutine, they store the repository's returned Resource in a private
 * MutableLiveData, which screens observe through a matching public property. Each stream is a
 * separate object, so its observers see only the methods that write to it, even when two streams
 * carry the same type. Methods that write with setValue must be called on the main thread; the
 * group that writes with postValue can be called from any thread, and delivery waits for the main
 * thread. The class also keeps shared UI state: an OTP countdown run by one Job through
 * timerCount, isEnableSendOtpBtn and isBtnVisible, and Compose State flags for home rendering and
 * unread notifications.
 */
package com.alvarix.base

import android.annotation.SuppressLint
import android.location.Geocoder
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import resource.Resource
import resource.ResourceStatus
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.AddressModel
import com.alvarix.model.AllOffers
import com.alvarix.model.BecomePartner
import com.alvarix.model.ChatMainQuestion
import com.alvarix.model.Cuisine
import com.alvarix.model.DefaultInstructions
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInCategories
import com.alvarix.model.DineInMenus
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
import com.alvarix.ui.common_widget.toNonNullString
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Shared view model: each API call publishes its result through its own LiveData pair.
@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {

    /**
     * Holds the running OTP countdown coroutine. startTimerJob cancels it before starting a new
     * one, so only one loop writes timerCount at a time. setJob can replace it from outside, and
     * the next startTimerJob then cancels whatever was stored.
     */
    private var job: Job? = null

    /**
     * Compose State, so composables that read isHomeRendered recompose when setHomeRendered
     * changes it; it starts false.
     */
    private val _isHomeRendered = mutableStateOf(false)
    val isHomeRendered: State<Boolean> = _isHomeRendered

    /**
     * Created with false, but the init block below sets it to true, so the first value any
     * observer receives is true until setFirstTimeCall changes it.
     */
    private val _executeFirstTimeCall = MutableLiveData(false)
    val executeFirstTimeCall: LiveData<Boolean> = _executeFirstTimeCall

    /**
     * Runs in declaration order with the property initializers, so only properties declared above
     * it exist here. The cast works because executeFirstTimeCall is the same object as
     * _executeFirstTimeCall. Moving this block above those two declarations would touch an
     * uninitialized property.
     */
    init {
        (executeFirstTimeCall as MutableLiveData<Boolean>).value = true
    }

    /**
     * Written by callSiteSettingApi: LOADING first, then the result of getSiteSetting.
     */
    private val _siteSetting = MutableLiveData<Resource<SiteSettings?>?>()
    val siteSetting: LiveData<Resource<SiteSettings?>?> = _siteSetting

    /**
     * Written by callOnlineGetCartItems with the cart items the repository returns for an orderId;
     * posted, not set.
     */
    private val _reorder = MutableLiveData<Resource<ArrayList<FetchCartItems>?>?>()
    val reorder: LiveData<Resource<ArrayList<FetchCartItems>?>?> = _reorder

    /**
     * Same SiteSettings type as siteSetting but a separate stream, filled by
     * callStripeSiteSettingApi, so loading one does not reset observers of the other.
     */
    private val _stripeSiteSetting = MutableLiveData<Resource<SiteSettings?>?>()
    val stripeSiteSetting: LiveData<Resource<SiteSettings?>?> =
        _stripeSiteSetting

    /**
     * Written by getReferralsApi; referralList is a different stream, filled by
     * callGetReferralsHistory.
     */
    private val _fetchReferrals = MutableLiveData<Resource<Referral?>?>()
    val fetchReferrals: LiveData<Resource<Referral?>?> = _fetchReferrals

    /**
     * Written by fetchRewardsApi, which publishes LOADING before the request.
     */
    private val _fetchRewards = MutableLiveData<Resource<Rewards?>?>()
    val fetchRewards: LiveData<Resource<Rewards?>?> = _fetchRewards

    /**
     * Written by loginApiCall with the repository's login result.
     */
    private val _userLogin = MutableLiveData<Resource<User?>?>()
    val userLogin: LiveData<Resource<User?>?> = _userLogin

    /**
     * Written only by sendOtpApiCall, which sends a mobile number; the countdown fields below are
     * changed separately by startTimerJob.
     */
    private val _sendOTP = MutableLiveData<Resource<User?>?>()
    val sendOTP: LiveData<Resource<User?>?> = _sendOTP
    /**
     * Public label for the OTP button. Starts as "Send Otp". startTimerJob rewrites it once a
     * second, from "Resend in 00:30" down to "Resend in 00:00", then sets "Resend Otp". Any holder
     * can also write it directly.
     */
    val timerCount = MutableStateFlow("Send Otp")
    /**
     * True at start. startTimerJob sets it false for the whole countdown and back to true only
     * when the loop completes; a cancelled loop leaves it false.
     */
    val isEnableSendOtpBtn = MutableLiveData(true)
    // The send button stays visible until the timer label switches to "Resend Otp"
    val isBtnVisible =
        MutableLiveData(!timerCount.value.equals("Resend Otp", ignoreCase = true))

    /**
     * Written by verifyOtpApiCall with the result of verifying the mobile number and code.
     */
    private val _verifyOTP = MutableLiveData<Resource<User?>?>()
    val verifyOTP: LiveData<Resource<User?>?> = _verifyOTP

    /**
     * Written by callUpdateFCMToken, which sends the user id and device id.
     */
    private val _updateFcm = MutableLiveData<Resource<User?>?>()
    val updateFcm: LiveData<Resource<User?>?> = _updateFcm

    /**
     * Written by performSocialLogin; separate from userLogin, so password and social logins have
     * distinct observers.
     */
    private val _socialLogin = MutableLiveData<Resource<User?>?>()
    val socialLogin: LiveData<Resource<User?>?> = _socialLogin

    /**
     * Written by userSignUpApiCall with the map of user details the caller passes.
     */
    private val _userSignUp = MutableLiveData<Resource<User?>?>()
    val userSignUp: LiveData<Resource<User?>?> = _userSignUp

    /**
     * Written by callForgotPassword for an email address; the code check that follows publishes to
     * verifyForgotPasswordCode.
     */
    private val _forgotPassword = MutableLiveData<Resource<User?>?>()
    val forgotPassword: LiveData<Resource<User?>?> =
        _forgotPassword

    /**
     * Written by verifyForgotPasswordCode, which passes either or both of a phone code and an
     * email code as nullable strings.
     */
    private val _verifyForgotPasswordCode = MutableLiveData<Resource<User?>?>()
    val verifyForgotPasswordCode: LiveData<Resource<User?>?> =
        _verifyForgotPasswordCode

    /**
     * Written by changePassword with the user id, new password and current password.
     */
    private val _changePassword = MutableLiveData<Resource<User?>?>()
    val changePassword: LiveData<Resource<User?>?> = _changePassword

    /**
     * Written by callUpdateAddressApi; adding and deleting addresses use addAddressList and
     * deleteAddress instead.
     */
    private val _editAddress = MutableLiveData<Resource<AddressModel?>?>()
    val editAddress: LiveData<Resource<AddressModel?>?> = _editAddress

    /**
     * Separate from _sendOTP at 53 even though both carry User. Each has its own observers,
     * and posting to one leaves the other unchanged.
     */
    private val _sendOtp = MutableLiveData<Resource<User?>?>()
    /**
     * Fed by callSendOtp, which asks the repository's sendOtpApi for a given verifyType.
     */
    val sendOtpApi: LiveData<Resource<User?>?> = _sendOtp

    /**
     * Fed by callSendOtpEmail through the repository's sendOtpApiEmail, separate from sendOtpApi
     * so email and phone verification can be observed apart.
     */
    private val _sendOtpEmail = MutableLiveData<Resource<User?>?>()
    val sendOtpApiEmail: LiveData<Resource<User?>?> = _sendOtpEmail

    /**
     * Written by callUpdateProfile from a field map; callUpdateProfileDetail, which also uploads a
     * file, publishes to updateProfileDetail instead.
     */
    private val _updateProfile = MutableLiveData<Resource<User?>?>()
    val updateProfile: LiveData<Resource<User?>?> = _updateProfile

    /**
     * Written by fetchRestaurantDetailApi; the customer id may be null and is passed to the
     * repository as it is.
     */
    private val _fetchRestaurantDetail = MutableLiveData<Resource<Restaurant?>?>()
    val fetchRestaurantDetail: LiveData<Resource<Restaurant?>?> =
        _fetchRestaurantDetail

    /**
     * Written only by fetchPostCodeListApi, which sets no LOADING first. getPostCodeListApi and
     * callPostCodeApi call the same repository method but publish to getPostCode.
     */
    private val _fetchPostCode = MutableLiveData<Resource<Postcode?>?>()
    val fetchPostCode: LiveData<Resource<Postcode?>?> = _fetchPostCode

    /**
     * Starts as LOADING rather than empty, so a screen that observes before any fetch shows the
     * loading state.
     */
    private val _fetchHomePageData =
        MutableLiveData<Resource<HomePageModel?>?>(Resource(ResourceStatus.LOADING, null, null, null))
    val fetchHomePageData: LiveData<Resource<HomePageModel?>?> =
        _fetchHomePageData

    /**
     * Also starts as LOADING, so before callProfileRemoveApi runs, observers receive a loading
     * value rather than nothing.
     */
    private val _removePhoto =
        MutableLiveData<Resource<User?>?>(Resource(ResourceStatus.LOADING, null, null, null))
    val removePhoto: LiveData<Resource<User?>?> = _removePhoto

    private val _favouriteRestaurant = MutableLiveData<Resource<FavouriteRestaurant?>?>()
    /**
     * A var with a private setter: setFavouriteRestaurant can point it at another LiveData, while
     * callFavouriteActionApi and updateList keep writing _favouriteRestaurant. Observers already
     * attached keep the object they attached to.
     */
    var favouriteRestaurant: LiveData<Resource<FavouriteRestaurant?>?> =
        _favouriteRestaurant
        private set

    /**
     * Written by removeFavRestaurant. That method calls the same repository method as
     * callFavouriteActionApi, but its result lands here, so removals and additions reach separate
     * observers.
     */
    private val _removeFavouriteRestaurant = MutableLiveData<Resource<FavouriteRestaurant?>?>()
    var removeFavouriteRestaurant: LiveData<Resource<FavouriteRestaurant?>?> =
        _removeFavouriteRestaurant
        private set

    /**
     * Written by callRestaurantMenuDetails for a restaurant and order type, with posted LOADING
     * and result.
     */
    private val _menuCategory = MutableLiveData<Resource<ArrayList<MenuItem>?>?>()
    val menuCategory: LiveData<Resource<ArrayList<MenuItem>?>?> = _menuCategory

    /**
     * Written by callProfileDetail, which sets LOADING immediately and posts the result.
     */
    private val _getProfileDetail = MutableLiveData<Resource<User?>?>()
    val getProfileDetail: LiveData<Resource<User?>?> = _getProfileDetail

    private var _getMenuDetails = MutableLiveData<Resource<Menu?>?>()
    /**
     * Exposed as MutableLiveData, so screens can write it as well. getMenuDetails fills it and
     * clearMenuModel resets it to null.
     */
    val getMenuDetail: MutableLiveData<Resource<Menu?>?> = _getMenuDetails

    private var _getTimeSlots = MutableLiveData<Resource<TimeSlotResponse?>?>()
    /**
     * Same object as getTimeSlots below. getTimeSlots(restaurantsId, date) fills it and
     * clearTimeSlotsModel nulls it.
     */
    val timeSlots: MutableLiveData<Resource<TimeSlotResponse?>?> = _getTimeSlots

    private var _getBookingTimeSlotsSlots = MutableLiveData<Resource<TimeSlotResponse?>?>()
    /**
     * Booking slots are kept apart from ordering slots, so fetching one kind does not overwrite
     * the other; getBookingTimeSlots fills it.
     */
    val bookingTimeSlots: MutableLiveData<Resource<TimeSlotResponse?>?> =
        _getBookingTimeSlotsSlots

    private var _bookTable = MutableLiveData<Resource<Reservation?>?>()
    /**
     * Written by callBookTable, which publishes no LOADING, so observers receive only the final
     * result.
     */
    val bookTable: MutableLiveData<Resource<Reservation?>?> = _bookTable

    private var _updateBookingTable = MutableLiveData<Resource<Reservation?>?>()
    /**
     * Written by updateBooking, which sends card and transaction ids along with the booking
     * fields.
     */
    val updateBookingTable: MutableLiveData<Resource<Reservation?>?> =
        _updateBookingTable

    private var _getUpcomingBooking = MutableLiveData<Resource<ReservationResponse?>?>()
    /**
     * Also exposed read-only as getUpcomingBooking; filled by getUpcomingBookings with paging
     * strings.
     */
    val upcomingBookings: MutableLiveData<Resource<ReservationResponse?>?> =
        _getUpcomingBooking

    private var _getPreviousBooking = MutableLiveData<Resource<ReservationResponse?>?>()
    /**
     * Also exposed read-only as getPreviousBooking; filled by getPreviousBookings.
     */
    val previousBookings: MutableLiveData<Resource<ReservationResponse?>?> =
        _getPreviousBooking

    /**
     * Shared by getPostCodeListApi and callPostCodeApi, so whichever finishes last is what
     * observers hold.
     */
    private val _getPostCode = MutableLiveData<Resource<Postcode?>?>()
    val getPostCode: LiveData<Resource<Postcode?>?> = _getPostCode

    private var _changeBookingStatus = MutableLiveData<Resource<Reservation?>?>()
    /**
     * Written by changeBookingStatus through the repository's callCancelBooking, with a status and
     * reason.
     */
    val changeBookingStatus: MutableLiveData<Resource<Reservation?>?> =
        _changeBookingStatus

    private var _getCheckoutMessage = MutableLiveData<Resource<ArrayList<DefaultInstructions>?>?>()
    /**
     * Also exposed as getCheckoutMessage; getCheckoutMessage(restaurantsId, orderType) fills it
     * and clearCheckoutModel nulls it.
     */
    val checkoutMessage: MutableLiveData<Resource<ArrayList<DefaultInstructions>?>?> =
        _getCheckoutMessage

    private var _uploadCartOnline = MutableLiveData<Resource<ArrayList<UploadCartItems>?>?>()
    /**
     * Written by uploadCartItems, which sends the cart as one string; clearUploadCartModel resets
     * it to null.
     */
    val uploadCart: MutableLiveData<Resource<ArrayList<UploadCartItems>?>?> =
        _uploadCartOnline

    private var _getCart = MutableLiveData<Resource<ArrayList<FetchCartItems>?>?>()
    /**
     * Written only by callGetCartItems, with postValue and no LOADING step.
     */
    val getCart: MutableLiveData<Resource<ArrayList<FetchCartItems>?>?> = _getCart

    private var _deleteCart = MutableLiveData<Resource<JSONObject?>?>()
    /**
     * Written by deleteOnlineCart, with the repository's JSON response and no LOADING step.
     */
    val deleteCart: MutableLiveData<Resource<JSONObject?>?> = _deleteCart

    private var _deliervableAddress =
        MutableLiveData<Resource<AddressModel?>?>()
    /**
     * getDeliverableAddress sets LOADING then the result; clearDeliverableAddressModel sets null,
     * which observers must handle as a third state.
     */
    val deliervableAddress: MutableLiveData<Resource<AddressModel?>?> =
        _deliervableAddress

    private var _callOfferCheck = MutableLiveData<Resource<OfferCheckOrder?>?>()
    /**
     * Written by callOfferCheckApi from a copy of the caller's parameter map.
     */
    val offerCheckApi: MutableLiveData<Resource<OfferCheckOrder?>?> =
        _callOfferCheck

    private var _applyPromoCode = MutableLiveData<Resource<RestaurantVoucher?>?>()
    /**
     * Written by callApplyPromoApi; clearVoucherModel nulls it so a previous voucher result is not
     * shown again.
     */
    val applyPromoCode: MutableLiveData<Resource<RestaurantVoucher?>?> = _applyPromoCode

    private var _allOffers = MutableLiveData<Resource<AllOffers?>?>()
    /**
     * Written by callGetAllOffer for one restaurant id.
     */
    val allOffers: MutableLiveData<Resource<AllOffers?>?> = _allOffers

    private val _placeOrder = MutableLiveData<Resource<PlaceOrderResponse?>?>()
    /**
     * Written by callPlaceOrder with postValue and no LOADING step.
     */
    val placeOrder: LiveData<Resource<PlaceOrderResponse?>?> = _placeOrder

    /**
     * Independent of _getOrder. A value posted to one is not seen by observers of the other.
     */
    private val _trackOrder = MutableLiveData<Resource<OrderDetail?>?>()
    /**
     * Filled by callTrackOrder through the repository's callFetchOrderDetails.
     */
    val trackOrder: LiveData<Resource<OrderDetail?>?> = _trackOrder

    /**
     * Written by callFetchUpcomingOrders; page and per_page are passed as strings.
     */
    private val _upcomingOrders = MutableLiveData<Resource<OrderHistoryResponse?>?>()
    val upcomingOrders: LiveData<Resource<OrderHistoryResponse?>?> = _upcomingOrders

    /**
     * Written by callFetchPreviousOrders. The paged flow from getPreviousOrders is a different
     * source and does not touch it.
     */
    private val _previousOrders = MutableLiveData<Resource<OrderHistoryResponse?>?>()
    val previousOrders: LiveData<Resource<OrderHistoryResponse?>?> = _previousOrders

    private val _updateProfileDetail = MutableLiveData<Resource<User?>?>()
    /**
     * Written by callUpdateProfileDetail, which sends a User and an optional file.
     */
    val updateProfileDetail: LiveData<Resource<User?>?> =
        _updateProfileDetail

    private val _getFavouriteRestaurantList = MutableLiveData<Resource<ArrayList<FavouriteRst>?>?>()
    /**
     * Written by getFavRestaurantList for one user id.
     */
    val getFavouriteRestaurantList: LiveData<Resource<ArrayList<FavouriteRst>?>?> =
        _getFavouriteRestaurantList

    private val _getAddressList = MutableLiveData<Resource<List<AddressModel>?>?>()
    /**
     * Written by callFetchAddressApi. Checkout addresses come from a different repository call
     * into _getCheckoutAddress.
     */
    val getAddressList: LiveData<Resource<List<AddressModel>?>?> = _getAddressList

    private val _getCheckoutAddress = MutableLiveData<Resource<List<AddressModel>?>?>()
    /**
     * Same object as getCheckoutAddress below; written by callGetCheckOutAddressApi with posted
     * values.
     */
    val getCheckOutAddressApi: LiveData<Resource<List<AddressModel>?>?> =
        _getCheckoutAddress

    private val _addAddressList = MutableLiveData<Resource<AddressModel?>?>()
    /**
     * Holds the single address returned after callSaveAddressApi saves one, not a list.
     */
    val addAddressList: LiveData<Resource<AddressModel?>?> = _addAddressList

    private val _deleteAddress = MutableLiveData<Resource<AddressModel?>?>()
    /**
     * Written by callDeleteAddressApi for one address id.
     */
    val deleteAddress: LiveData<Resource<AddressModel?>?> = _deleteAddress

    private val _referralList = MutableLiveData<Resource<ArrayList<ReferredList>?>?>()
    /**
     * Written by callGetReferralsHistory with posted LOADING and result.
     */
    val referralList: LiveData<Resource<ArrayList<ReferredList>?>?> = _referralList

    private val _systemNotifications =
        MutableLiveData<Resource<ArrayList<NotificationModel>?>?>()
    /**
     * Written by callSystemNotifications, which always asks for the unpaginated list filtered with
     * is_read set to "1".
     */
    val systemNotifications: LiveData<Resource<ArrayList<NotificationModel>?>?> =
        _systemNotifications

    private val _systemNotificationsRead =
        MutableLiveData<Resource<ArrayList<NotificationModel>?>?>()
    /**
     * Written by callNotificationRead for a user id, separate from the list stream.
     */
    val systemNotificationsRead: LiveData<Resource<ArrayList<NotificationModel>?>?> =
        _systemNotificationsRead

    private var _isNewNotification = mutableStateOf(false)
    /**
     * Set by onCheckUnReadNotification: true when that request returns any item, false when it
     * returns none.
     */
    val isNewNotification: State<Boolean> = _isNewNotification

    private val _faqList = MutableLiveData<Resource<ArrayList<FAQ>?>?>()
    /**
     * Written by callGetFaqList, with postValue.
     */
    val faqList: LiveData<Resource<ArrayList<FAQ>?>?> = _faqList

    private val _getCardList = MutableLiveData<Resource<ArrayList<PaymentMethod>?>?>()
    /**
     * Written by callGetCards for a customer, with a no-pagination flag passed as a string.
     */
    val getCardList: LiveData<Resource<ArrayList<PaymentMethod>?>?> = _getCardList

    private val _getReviewList = MutableLiveData<Resource<ArrayList<Review>?>?>()
    /**
     * Written by callGetReview for a restaurant, with posted values.
     */
    val getReviewList: LiveData<Resource<ArrayList<Review>?>?> = _getReviewList

    private val _sendReview = MutableLiveData<Resource<JSONObject?>?>()
    /**
     * Also reachable as the mutable sendReviewApi; written by callSendRatings.
     */
    val sendReview: LiveData<Resource<JSONObject?>?> = _sendReview

    private val _getOrder = MutableLiveData<Resource<OrderHistoryResponse?>?>()
    /**
     * Written by callGetLastOrders. It shares its type with upcomingOrders and previousOrders but
     * is a separate stream.
     */
    val getOrder: LiveData<Resource<OrderHistoryResponse?>?> = _getOrder

    private val _getAllChatList = MutableLiveData<Resource<ArrayList<Message>?>?>()
    /**
     * Written by callGetAllChat from a caller-built parameter map.
     */
    val getAllChatList: LiveData<Resource<ArrayList<Message>?>?> =
        _getAllChatList

    private val _getChatResponse = MutableLiveData<Resource<ArrayList<ChatMainQuestion>?>?>()
    /**
     * Also exposed as chatResponse; callGetGeneralQuestion posts to it with no LOADING step.
     */
    val getChatResponse: LiveData<Resource<ArrayList<ChatMainQuestion>?>?> = _getChatResponse

    private val _sendEmailReceipt = MutableLiveData<Resource<JSONObject?>?>()
    /**
     * Written by sendEmailReceipt, with no LOADING step.
     */
    val sendEmailReceipt: LiveData<Resource<JSONObject?>?> =
        _sendEmailReceipt

    private val _getChatOrderResponse =
        MutableLiveData<Resource<ArrayList<ChatMainQuestion>?>?>()
    /**
     * Also exposed as chatOrderResponse; callGetOrderQuestionMessages posts to it with no LOADING
     * step.
     */
    val getChatOrderResponse: LiveData<Resource<ArrayList<ChatMainQuestion>?>?> =
        _getChatOrderResponse

    private val _getChatRestaurantResponse =
        MutableLiveData<Resource<ArrayList<RestaurantChatMessage>?>?>()
    /**
     * Also exposed as chatRestaurantResponse; callGetOrdersRestaurant posts LOADING and then the
     * result.
     */
    val getChatRestaurantResponse: LiveData<Resource<ArrayList<RestaurantChatMessage>?>?> =
        _getChatRestaurantResponse

    private val _getAllChatRestaurantResponse =
        MutableLiveData<Resource<ArrayList<Message>?>?>()
    /**
     * Written by callGetAllMessages, which sets LOADING first.
     */
    val getAllChatRestaurantResponse: LiveData<Resource<ArrayList<Message>?>?> =
        _getAllChatRestaurantResponse

    private val _sendOrderChatResponse = MutableLiveData<Resource<Message?>?>()
    /**
     * Also reachable as the mutable callSendMessageOrder property; written by the
     * callSendMessageOrder method.
     */
    val sendOrderChatResponse: LiveData<Resource<Message?>?> =
        _sendOrderChatResponse

    private val _callSendChatResponse = MutableLiveData<Resource<Message?>?>()
    /**
     * Also reachable as callSendMessageAdmin; callSendMessageToApp writes it without a LOADING
     * step.
     */
    val callSendChatResponse: LiveData<Resource<Message?>?> =
        _callSendChatResponse

    private val _saveCardList =
        MutableLiveData<Resource<SavedCard?>?>()
    /**
     * Also reachable as the mutable saveCardData; written by callSaveCards.
     */
    val saveCardList: LiveData<Resource<SavedCard?>?> =
        _saveCardList

    private val _deleteCardList =
        MutableLiveData<Resource<PaymentMethod?>?>()
    /**
     * Written by callDeleteCards for one card id.
     */
    val deleteCardList: LiveData<Resource<PaymentMethod?>?> =
        _deleteCardList

    private val _getTransactionHistory =
        MutableLiveData<Resource<ArrayList<WalletHistory>?>?>()
    /**
     * Written by callTransactionHistory with no LOADING step.
     */
    val getTransactionHistory: LiveData<Resource<ArrayList<WalletHistory>?>?> =
        _getTransactionHistory

    private val _addFund = MutableLiveData<Resource<User?>?>()
    /**
     * Written by callAddFund with no LOADING step.
     */
    val addFund: LiveData<Resource<User?>?> = _addFund

    private val _paymentIntent =
        MutableLiveData<Resource<PaymentIntentResponce?>?>()
    /**
     * Written by callCreatePaymentIntent with no LOADING step.
     */
    val paymentIntent: LiveData<Resource<PaymentIntentResponce?>?> =
        _paymentIntent

    private val _getHelpList = MutableLiveData<Resource<ArrayList<FAQCategory>?>?>()
    /**
     * Written by callGetHelpCategories with postValue and no LOADING step.
     */
    val getHelpList: LiveData<Resource<ArrayList<FAQCategory>?>?> = _getHelpList

    private val _deleteAccount =
        MutableLiveData<Resource<User?>?>()
    /**
     * Written by callDeleteAccount with no LOADING step.
     */
    val deleteAccount: LiveData<Resource<User?>?> =
        _deleteAccount

    /**
     * Its element type is non-null Resource, unlike most streams here, so it cannot hold null;
     * callSendFeedback fills it.
     */
    private val _sendFeedback = MutableLiveData<Resource<JSONObject?>>()
    val sendFeedback: LiveData<Resource<JSONObject?>> =
        _sendFeedback

    /**
     * Non-null Resource element; callFetchCuisineApi writes it without a LOADING step.
     */
    private val _getCuisineList = MutableLiveData<Resource<ArrayList<Cuisine>?>>()
    val getCuisineList: LiveData<Resource<ArrayList<Cuisine>?>> = _getCuisineList

    /**
     * Non-null Resource element; callBecomePartnerApi publishes loading and then the result.
     */
    private val _becomePartner = MutableLiveData<Resource<BecomePartner?>>()
    val becomePartner: LiveData<Resource<BecomePartner?>> = _becomePartner

    private val _getDineInEposCategories =
        MutableLiveData<Resource<ArrayList<DineInCategories>?>?>()
    /**
     * Written by getDineInEposCategories, which takes no arguments.
     */
    val getDineInEposCategories: LiveData<Resource<ArrayList<DineInCategories>?>?> =
        _getDineInEposCategories

    private val _getDineInEposMenu =
        MutableLiveData<Resource<ArrayList<DineInMenus>?>?>()
    /**
     * Written by getDineInEposMenu for a business and an optional category.
     */
    val getDineInEposMenu: LiveData<Resource<ArrayList<DineInMenus>?>?> =
        _getDineInEposMenu

    private val _getDineInAddons = MutableLiveData<Resource<ArrayList<ProductAddon>?>?>()
    /**
     * Written by getDineInAddons for one business and product.
     */
    val getDineInAddons: LiveData<Resource<ArrayList<ProductAddon>?>?> =
        _getDineInAddons

    private val _getDineInIngredients =
        MutableLiveData<Resource<ArrayList<ProductIngredient>?>?>()
    /**
     * Written by getDineInIngredients for one business and product.
     */
    val getDineInIngredients: LiveData<Resource<ArrayList<ProductIngredient>?>?> =
        _getDineInIngredients

    private val _placeDineOrderApi =
        MutableLiveData<Resource<Order?>?>()
    /**
     * Written by placeDineOrderApi. Its SUCCESS status is what triggers the table update.
     */
    val placeDineOrderApi: LiveData<Resource<Order?>?> =
        _placeDineOrderApi

    private val _changeTableStatusApi =
        MutableLiveData<Resource<DienInTableModel?>?>()
    /**
     * Written by changeTableStatusApi, whether a screen calls it or placeDineOrderApi does after a
     * successful order.
     */
    val changeTableStatusApi: LiveData<Resource<DienInTableModel?>?> =
        _changeTableStatusApi

    private val _getDineInVouchers =
        MutableLiveData<Resource<ArrayList<DineInVouchers>?>?>()
    /**
     * Written by getDineInVouchers, which takes no arguments.
     */
    val getDineInVouchers: LiveData<Resource<ArrayList<DineInVouchers>?>?> =
        _getDineInVouchers

    private val _applyDineinVoucher =
        MutableLiveData<Resource<RestaurantVoucher?>?>()
    /**
     * Written by applyDineInVoucher with a voucher code.
     */
    val applyDineInVouchers: LiveData<Resource<RestaurantVoucher?>?> =
        _applyDineinVoucher

    private val _getCreatedOrder =
        MutableLiveData<Resource<Order?>?>()
    /**
     * Written by getCreatedOrder for an order id.
     */
    val getCreatedOrder: LiveData<Resource<Order?>?> =
        _getCreatedOrder
    /**
     * Applies a dine-in voucher code and publishes the outcome to applyDineInVouchers.
     */
    fun applyDineInVoucher(code: String) {
        _applyDineinVoucher.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _applyDineinVoucher.value =
                userManagementRepo.applyDineInPromoCode(
                    code
                )
        }
    }

    /**
     * Adds funds for a customer; there is no LOADING step, so the first value observers see is the
     * result.
     */
    fun callAddFund(customerId: String, amount: String) {
        viewModelScope.launch {
            _addFund.value = userManagementRepo.callAddFund(customerId, amount)
        }
    }

    private val _registerUserState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _loginUserState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _updateUserState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _userProfileState: MutableLiveData<Resource<Any?>> = MutableLiveData()

    val getCheckoutAddress: LiveData<Resource<List<AddressModel>?>?>
        get() = _getCheckoutAddress
    /**
     * The getters on this line and the next two return the same chat streams as getChatResponse,
     * getChatOrderResponse and getChatRestaurantResponse.
     */
    val chatResponse: LiveData<Resource<ArrayList<ChatMainQuestion>?>?> get() = _getChatResponse
    val chatOrderResponse: LiveData<Resource<ArrayList<ChatMainQuestion>?>?> get() = _getChatOrderResponse
    val chatRestaurantResponse: LiveData<Resource<ArrayList<RestaurantChatMessage>?>?> get() = _getChatRestaurantResponse

    private var _favorite : MutableLiveData<Resource<Any>> = MutableLiveData()
    val favorite : LiveData<Resource<Any>> get() = _favorite

    private var _favoriteDelete : MutableLiveData<Resource<Any>> = MutableLiveData()
    val favoriteDelete : LiveData<Resource<Any>> get() = _favoriteDelete


    private var _allFav : MutableLiveData<Resource<Any>> = MutableLiveData()
    val getAllFav : LiveData<Resource<Any>> get() = _allFav

    /**
     * Refers to the same object as _saveCardList. Assigning this var later changes only which
     * object the property points to, not the stream callSaveCards writes.
     */
    var saveCardData : MutableLiveData<Resource<SavedCard?>?> = _saveCardList

    private var _sentOtpPass : MutableLiveData<Resource<Any>> = MutableLiveData()
    val sentOtpPass : LiveData<Resource<Any>> get() = _sentOtpPass

    /**
     * Points to _sendReview, the stream callSendRatings writes.
     */
    var sendReviewApi: MutableLiveData<Resource<JSONObject?>?>  = _sendReview

    /**
     * Same object as _sendOrderChatResponse; shares its name with the callSendMessageOrder method,
     * which writes to it.
     */
    var callSendMessageOrder : MutableLiveData<Resource<Message?>?>  = _sendOrderChatResponse
    /**
     * Same object as _callSendChatResponse, which callSendMessageToApp writes.
     */
    var callSendMessageAdmin : MutableLiveData<Resource<Message?>?>  = _callSendChatResponse

    /**
     * Same object as _sendFeedback, exposed as MutableLiveData.
     */
    var callSendFeedback : MutableLiveData<Resource<JSONObject?>> = _sendFeedback

    private val _deliveryAddress = MutableLiveData<Any?>()
    val deliveryAddress: LiveData<Any?> = _deliveryAddress

    /**
     * These five getters give read-only views of streams that are also exposed as MutableLiveData
     * above.
     */
    val getTimeSlots: LiveData<Resource<TimeSlotResponse?>?> get() = _getTimeSlots
    val getBookingTimeSlotsSlots: LiveData<Resource<TimeSlotResponse?>?> get() = _getBookingTimeSlotsSlots
    val getUpcomingBooking: LiveData<Resource<ReservationResponse?>?> get() = _getUpcomingBooking
    val getPreviousBooking: LiveData<Resource<ReservationResponse?>?> get() = _getPreviousBooking
    val getCheckoutMessage: LiveData<Resource<ArrayList<DefaultInstructions>?>?> get() = _getCheckoutMessage

    /**
     * Checks a voucher code against a restaurant, order type, delivery date and delivery charge,
     * and publishes the result to applyPromoCode.
     */
    fun callApplyPromoApi(
        restaurantId: String, voucherCode: String,
        order_type: String, deliveryDate: String, delivery_charge: String,
    ) {
        // Publishes a loading marker before the request, so the screen can show progress until the
        // result replaces it.
        _applyPromoCode.value = Resource.loading(null)
        viewModelScope.launch {
            _applyPromoCode.value =
                userManagementRepo.callApplyPromoCode(
                    restaurantId,
                    voucherCode,
                    order_type,
                    deliveryDate,
                    delivery_charge
                )
        }
    }

    /**
     * Sends the whole BecomePartner object to the repository and publishes its reply to
     * becomePartner.
     */
    fun callBecomePartnerApi(becomePartner: BecomePartner) {
        _becomePartner.value = Resource.loading(null)
        viewModelScope.launch {
            _becomePartner.value = userManagementRepo.callBecomePartnerApi(becomePartner)
        }
    }

    /**
     * Passes all eleven booking fields to the repository in the order declared here and publishes
     * only the final result.
     */
    fun callBookTable(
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
        status: String,
    ) {
        viewModelScope.launch {
            _bookTable.value =
                userManagementRepo.callBookTable(
                    customer_id,
                    restaurant_id,
                    booking_id,
                    customer_name,
                    guest_count,
                    booking_email,
                    booking_phone,
                    booking_instruction,
                    booking_date,
                    booking_time,
                    status
                )
        }
    }

    /**
     * Requests a payment intent with the given Stripe token and customer ids and publishes it to
     * paymentIntent without a LOADING step.
     */
    fun callCreatePaymentIntent(
        orderId: String,
        restaurantId: String,
        customerId: String,
        stripeTokenId: String,
        stripeCustomerId: String,
        serviceType: String,
        amount: String,
        bookingId: String,
    ) {
        viewModelScope.launch {
            _paymentIntent.value = userManagementRepo.callCreatePaymentIntent(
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
    }

    /**
     * Deletes the account for userId; observers of deleteAccount receive only the final result.
     */
    fun callDeleteAccount(userId: String) {
        viewModelScope.launch {
            _deleteAccount.value = userManagementRepo.callDeleteUserApi(userId)
        }
    }

    fun callDeleteAddressApi(addressId: String) {
        _deleteAddress.value = Resource.loading(null)
        viewModelScope.launch {
            _deleteAddress.value = userManagementRepo.callDeleteAddressApi(addressId)
        }
    }

    fun callDeleteCards(cardId: String) {
        _deleteCardList.value = Resource.loading(null)
        viewModelScope.launch {
            _deleteCardList.value = userManagementRepo.callDeleteCards(cardId)
        }
    }

    /**
     * Adds or toggles a favourite using the caller's map and writes favouriteRestaurant;
     * removeFavRestaurant sends the same kind of map to the same repository method but writes a
     * different stream.
     */
    fun callFavouriteActionApi(params: HashMap<String, String>) {
        _favouriteRestaurant.value = Resource.loading(null)
        viewModelScope.launch {
            _favouriteRestaurant.value = userManagementRepo.callFavouriteActionApi(params)
        }
    }

    /**
     * Starts password recovery for an email address; the code that follows is checked by
     * verifyForgotPasswordCode.
     */
    fun callForgotPassword(email: String) {
        _forgotPassword.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _forgotPassword.value = userManagementRepo.callForgotPassword(email)
        }
    }

    fun callGetAllOffer(restaurantId: String) {
        _allOffers.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _allOffers.value = userManagementRepo.callGetAllOffer(restaurantId)
        }
    }

    // Upcoming orders
    fun callFetchUpcomingOrders(
        customer_id: String,
        upcoming_status: String,
        per_page: String,
        page: String,
    ) {
        _upcomingOrders.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _upcomingOrders.value =
                userManagementRepo.callFetchUpcomingOrders(customer_id, upcoming_status, per_page, page)
        }
    }


    fun callFetchPreviousOrders(
        customer_id: String,
        previous_status: String,
        per_page: String,
        page: String,
    ) {
        _previousOrders.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _previousOrders.value =
                userManagementRepo.callFetchPreviousOrders(customer_id, previous_status, per_page, page)
        }
    }

    // Address List
    fun callFetchAddressApi(restaurantId: String, customerId: String) {
        _getAddressList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getAddressList.value =
                userManagementRepo.callFetchAddressApi(restaurantId, customerId)

        }
    }

    // Cuisine list
    fun callFetchCuisineApi(noPage: String) {
        viewModelScope.launch {
            _getCuisineList.value =
                userManagementRepo.callFetchCuisineApi(noPage)
        }
    }

    // Get Cards List
    fun callGetCards(customerId: String, noPaginate: String) {
        _getCardList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getCardList.value = userManagementRepo.callGetCards(customerId, noPaginate)
        }
    }

    // Chat list
    fun callGetAllChat(params: HashMap<String, String>) {
        _getAllChatList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getAllChatList.value = userManagementRepo.callGetAllChat(params)
        }
    }

    /**
     * Loads the messages of a restaurant conversation into getAllChatRestaurantResponse.
     */
    fun callGetAllMessages(params: HashMap<String, String>) {
        _getAllChatRestaurantResponse.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getAllChatRestaurantResponse.value = userManagementRepo.callGetAllMessages(params)
        }
    }

    fun callGetCartItems() {
        viewModelScope.launch {
            // postValue delivers on the main thread later; if two posts arrive before delivery,
            // observers receive only the latest.
            _getCart.postValue(userManagementRepo.callGetCartItems())
        }
    }

    fun callGetCheckOutAddressApi(restaurantId: String, customerId: String) {
        // Posted rather than set, so this method can run off the main thread. If the result is
        // posted before this LOADING is delivered, observers may see only the result.
        _getCheckoutAddress.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _getCheckoutAddress.postValue(
                userManagementRepo.callGetCheckOutAddressApi(
                    restaurantId,
                    customerId,
                ),
            )
        }
    }

    fun callGetReferralsHistory(nopaging: String) {
        // LOADING and the result are both posted, so a fast reply can replace LOADING before
        // observers receive it.
        _referralList.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _referralList.postValue(userManagementRepo.callGetReferralsHistory(nopaging))
        }
    }

    fun callGetFaqList() {
        _faqList.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _faqList.postValue(userManagementRepo.callGetFaqList())
        }
    }

    // perPage,page,customerId
    fun callGetLastOrders(perPage: String, page: String, customerId: String) {
        // Same posting pattern for the last orders; arguments go to the repository in the order
        // perPage, page, customerId.
        _getOrder.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _getOrder.postValue(userManagementRepo.callGetLastOrders(perPage, page, customerId))
        }
    }

    // page,id
    fun callGetGeneralQuestion(page: String, id: String) {
        viewModelScope.launch {
            // No LOADING is posted here, so chatResponse keeps the previous page's value until
            // this one arrives.
            _getChatResponse.postValue(userManagementRepo.callGetGeneralQuestion(page, id))
        }
    }

    // page,id
    fun callGetOrderQuestionMessages(page: String, id: String) {
        viewModelScope.launch {
            _getChatOrderResponse.postValue(
                userManagementRepo.callGetOrderQuestionMessages(
                    page,
                    id,
                )
            )
        }
    }

    // restaurantGroup,customerId,noPaginate
    fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String
    ) {
        // Posts LOADING, then the restaurants a customer can chat with about orders.
        _getChatRestaurantResponse.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _getChatRestaurantResponse.postValue(
                userManagementRepo.callGetOrdersRestaurant(
                    restaurantGroup,
                    customerId, noPaginate
                )
            )
        }
    }


    fun callGetHelpCategories() {
        viewModelScope.launch {
            _getHelpList.postValue(userManagementRepo.callGetHelpCategories())
        }
    }

    fun callRestaurantMenuDetails(restaurantsId: String, orderType: String) {
        // Posts LOADING, then the menu categories for the restaurant and order type.
        _menuCategory.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        viewModelScope.launch {
            _menuCategory.postValue(
                userManagementRepo.callRestaurantMenuDetails(
                    restaurantsId, orderType
                )
            )
        }
    }


    fun callProfileDetail() {
        // Set at once (not posted), so a screen that reads the result next sees LOADING, not the last call's answer.
        _getProfileDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // The result is posted, so it reaches observers only after the LOADING set just above.
            _getProfileDetail.postValue(userManagementRepo.callProfileDetailApi())
        }
    }


    fun callProfileRemoveApi(customerId: String) {
        // Posts LOADING, then the result of removing the profile photo for customerId.
        _removePhoto.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _removePhoto.postValue(userManagementRepo.callProfileRemoveApi(customerId))
        }
    }


    fun callOnlineGetCartItems(orderId: String) {
        // Posts LOADING, then the cart items the repository returns for orderId, to reorder.
        _reorder.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _reorder.postValue(
                userManagementRepo.callOnlineGetCartItems(
                    orderId
                )
            )
        }
    }


    fun callGetReview(restaurantId: String, noPaginate: String) {
        // Posts LOADING, then the reviews for restaurantId.
        _getReviewList.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _getReviewList.postValue(
                userManagementRepo.callGetReviews(
                    restaurantId, noPaginate
                )
            )
        }
    }

    fun callNotificationRead(userId: String) {
        // Posts LOADING, then the result of marking a user's notifications as read.
        _systemNotificationsRead.postValue((Resource(ResourceStatus.LOADING, null, null, null)))
        viewModelScope.launch {
            _systemNotificationsRead.postValue(userManagementRepo.callNotificationRead(userId))
        }
    }


    fun callPlaceOrder(params: HashMap<String, String?>) {
        viewModelScope.launch {
            // Posted without a LOADING step; the parameter map is passed to the repository as it
            // is.
            _placeOrder.postValue(userManagementRepo.callPlaceOrder(params))
        }
    }

    fun callOfferCheckApi(params: HashMap<String, String>) {
        _callOfferCheck.postValue((Resource(ResourceStatus.LOADING, null, null, null)))
        viewModelScope.launch {
            // HashMap(params) makes a new map with the same entries, so later changes to the
            // caller's map do not reach this request.
            _callOfferCheck.postValue(userManagementRepo.callOfferCheck(HashMap(params)))
        }
    }

    fun callSaveAddressApi(
        address: String,
        userId: String,
        flatNo: String,
        title: String,
        zipcode: String,
        latitude: String,
        longitude: String
    ) {
        // Posts LOADING, then the saved address; latitude and longitude travel as strings.
        _addAddressList.postValue((Resource(ResourceStatus.LOADING, null, null, null)))
        viewModelScope.launch {
            _addAddressList.postValue(
                userManagementRepo.callSaveAddressApi(
                    address, userId, flatNo, title, zipcode, latitude, longitude
                )
            )
        }
    }

    fun callSiteSettingApi(){

        // Set directly, so this method must run on the main thread.
        _siteSetting.value = Resource(ResourceStatus.LOADING)

        viewModelScope.launch {
            _siteSetting.value = userManagementRepo.getSiteSetting()
        }
    }

    fun callSaveCards(params: HashMap<String, String>){

        _saveCardList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            // Like callOfferCheckApi, sends a copy of the caller's map.
            _saveCardList.value =  userManagementRepo.callSaveCard(HashMap(params))
        }

    }



    fun callSendOtp(verifyType:String){

        // Writes to sendOtpApi, not to the sendOTP stream that sendOtpApiCall uses.
        _sendOtp.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendOtp.value = userManagementRepo.sendOtpApi(verifyType)
        }

    }

    fun callSendOtpEmail(verifyType:String){

        // Same as callSendOtp but through the email variant of the repository call, into
        // sendOtpApiEmail.
        _sendOtpEmail.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendOtpEmail.value = userManagementRepo.sendOtpApiEmail(verifyType)
        }

    }

    fun callSendRatings(
        orderId: String,
        restaurantId: String,
        customerId: String,
        orderType: String,
        rating: Int,
        message: String,
        response: String
    ) {
        // Publishes LOADING, then the repository's JSON reply to the rating and message for the
        // order.
        _sendReview.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendReview.value = userManagementRepo.callSendRatings(
                orderId, restaurantId, customerId, orderType, rating, message, response
            )
        }
    }

    fun callSendMessageOrder(
        customerId: String,
        orderId: String,
        restaurantId: String,
        admin: String,
        message : String?,
        isAttach : String,
        status : String,
        attach: File?
    ){
        // Publishes LOADING, then the sent order message; message and attach may be null, and
        // isAttach is passed as a string flag.
        _sendOrderChatResponse.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendOrderChatResponse.value =  userManagementRepo.callSendMessageOrder(
                customerId,orderId, restaurantId,admin,
                message, isAttach, status, attach)
        }

    }

    fun callSendMessageToApp(
        userId: String,
        admin : String,
        message : String?,
        isAttach : String,
        status : String,
        attach: File?
    ){
        // Unlike the order variant, publishes no LOADING before sending the message to the app.
        viewModelScope.launch {
            _callSendChatResponse.value =  userManagementRepo.callSendMessageToApp(userId, admin, message, isAttach, status, attach)
        }

    }

    fun callSendFeedback(customerId:String, subject : String, message: String){

        // Publishes LOADING into the non-null feedback stream before sending the subject and
        // message.
        _sendFeedback.value =  Resource(ResourceStatus.LOADING)

        viewModelScope.launch {
        _sendFeedback.value =  userManagementRepo.callSendFeedback(customerId,subject, message)
        }
    }

    fun callStripeSiteSettingApi() {
        // Publishes LOADING, then the repository's getStripeSiteSetting result, to
        // stripeSiteSetting.
        _stripeSiteSetting.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _stripeSiteSetting.value = userManagementRepo.getStripeSiteSetting()
        }
    }

    fun callSystemNotifications(user_id:String) {

        // The query always asks for the unpaginated list with is_read "1" for the given user.
        val hashMap = hashMapOf<String,String>()
        hashMap["user_id"] = user_id
        hashMap["nopaginate"] = "1"
        hashMap["is_read"] = "1"

        _systemNotifications.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _systemNotifications.value = userManagementRepo.callSystemNotifications(hashMap)
        }
    }

    fun callTrackOrder(orderId: String) {
        // Publishes LOADING, then the order details for orderId, to trackOrder.
        _trackOrder.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _trackOrder.value = userManagementRepo.callFetchOrderDetails(orderId)
        }
    }

    fun callUpdateFCMToken(id:String, device_id:String) {
        // Publishes LOADING, then the result of sending the user id and device id.
        _updateFcm.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateFcm.value = userManagementRepo.callUpdateFCMToken(id,device_id)
        }
    }

    fun callTransactionHistory(customerId:String, noPaginate:String) {
        // Writes the wallet history without a LOADING step.
        viewModelScope.launch {
            _getTransactionHistory.value = userManagementRepo.callGetWalletHistory(customerId,noPaginate)
        }
    }

    /** update api details */
    fun callUpdateProfile(params: HashMap<String, String>) {
        // Publishes LOADING, then the repository's result for the field map passed in.
        _updateProfile.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateProfile.value = userManagementRepo.updateProfile(params)
        }
    }

    /** update api details */
    fun callUpdateAddressApi(
        address_id: String,
        address: String,
        user_id: String,
        flat_no: String,
        title: String,
        zipcode: String,
        latitude: String,
        longitude: String,
    ) {
        // Publishes LOADING, then the updated address; all eight fields go to the repository in
        // the order declared.
        _editAddress.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _editAddress.value = userManagementRepo.callUpdateAddressApi(
                address_id,
                address,
                user_id,
                flat_no,
                title,
                zipcode,
                latitude,
                longitude,
            )
        }
    }

    /** update api details */
    fun callUpdateProfileDetail(user: User, file: File?) {
        // The repository call takes the file first and the user second, the reverse of this
        // method's parameters.
        _updateProfileDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateProfileDetail.value =  userManagementRepo.callUpdateProfileApi(file, user)
        }
    }

    fun changeBookingStatus(id:String,status:String,reason:String) {
        // Publishes LOADING, then the repository's callCancelBooking result for the given status
        // and reason.
        _changeBookingStatus.value = Resource(ResourceStatus.LOADING, null, null, null)

        viewModelScope.launch {
            _changeBookingStatus.value = userManagementRepo.callCancelBooking(id,status,reason)
        }
    }



    /**  Change Password Api */
    fun changePassword(userid:String,password:String,current_password:String) {

        // Publishes LOADING, then the result of changing the password.
        _changePassword.value = Resource(ResourceStatus.LOADING, null, null, null)

        viewModelScope.launch {
            _changePassword.value = userManagementRepo.callChangePassword(userid,password,current_password)
        }
    }



    /* Table Booking */
    fun changeTableStatusApi(businessId: String,tableId:String,table:DienInTableModel) {

        // Publishes LOADING, then the result of sending the table object for businessId and
        // tableId.
        _changeTableStatusApi.value = Resource(ResourceStatus.LOADING, null, null, null)

        viewModelScope.launch {
            _changeTableStatusApi.value = userManagementRepo.changeTableStatus(businessId,tableId,table)

        }
    }

    fun clearDeliverableAddressModel() {
        // Null, not LOADING, so observers can tell a cleared result from a pending one.
        _deliervableAddress.value = null
    }

    /* fetch Rewards */
    fun fetchRewardsApi() {
        // Publishes LOADING, then the rewards result.
        _fetchRewards.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchRewards.value = userManagementRepo.fetchRewardsApi()
        }
    }


    /* FetchPostCode */
    fun fetchPostCodeListApi(postCode: String) {
        // Unlike getPostCodeListApi, publishes no LOADING and writes fetchPostCode rather than
        // getPostCode.
        viewModelScope.launch {
            _fetchPostCode.value =
                userManagementRepo.fetchPostCodeListApi(postCode)

        }
    }



    // Restaurant OutLet Detail Api
    fun fetchRestaurantDetailApi(
        restaurantsId: String,customer_id:String?,latitude:String,longitude:String
    ) {
        // Publishes LOADING, then the restaurant detail for the given location and optional
        // customer.
        _fetchRestaurantDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchRestaurantDetail.value =
                userManagementRepo.fetchRestaurantDetailApi(restaurantsId,customer_id,latitude,longitude)

        }
    }

    // Get fetchHomePageDataApi
    fun fetchHomePageDataApi(postcode: String, customerId: String) {
        // Resets to LOADING on each call, then stores the home page data for the postcode and
        // customer.
        _fetchHomePageData.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchHomePageData.value =
                userManagementRepo.fetchHomePageDataApi(postcode, customerId)

        }
    }

    fun clearVoucherModel() {
        // Null clears the last voucher result; callApplyPromoApi replaces it with loading on the
        // next request.
        _applyPromoCode.value = null
    }



    /* Menu details */
    fun clearMenuModel() {
        // After this, getMenuDetail holds null until getMenuDetails runs again.
        _getMenuDetails.value = null
    }



    /* Booking time slots */
    fun clearTimeSlotsModel() {
        // After this, timeSlots and getTimeSlots hold null until getTimeSlots(restaurantsId, date)
        // runs again.
        _getTimeSlots.value = null
    }


    /* CheckOut */
    fun clearCheckoutModel() {
        // Clears the checkout instructions result to null.
        _getCheckoutMessage.value = null
    }

    /* Clear Upload cart Model */
  fun clearUploadCartModel() {
        // Clears the upload result to null so an earlier upload response is not handled again.
        _uploadCartOnline.value = null
    }


    /* DeleteCart */
     fun deleteOnlineCart(){
         // Writes the delete result with no LOADING step.
         viewModelScope.launch {
             _deleteCart.value = userManagementRepo.deleteCartOnline()
         }
     }

    fun getCreatedOrder(orderId: String) {
        // Publishes LOADING, then the created order for orderId.
        _getCreatedOrder.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getCreatedOrder.value = userManagementRepo.getCreatedOrder(orderId)
        }
    }

    fun getDeliverableAddress(
        addressId: String,
        customerId: String,
        restaurantId: String
    ) {
        _deliervableAddress.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // The repository receives restaurantId, customerId, addressId, the reverse of this
            // method's parameter order.
            _deliervableAddress.value = userManagementRepo.callDeliverableAddress(
                restaurantId, customerId, addressId
            )
        }
    }

    fun getDineInAddons(
        businessId: String,
        productId: String
    ) {
        // Publishes LOADING, then the addons for the product.
        _getDineInAddons.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInAddons.value = userManagementRepo.getDineInAddons(
                businessId, productId
            )
        }
    }

    fun getDineInEposCategories() {
        // Publishes LOADING, then the dine-in categories.
        _getDineInEposCategories.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInEposCategories.value = userManagementRepo.getDineInEposCategories()
        }
    }

    fun getDineInEposMenu(
        businessId: String,
        categoryId: String?
    ) {
        // Publishes LOADING, then the menus for the business and category.
        _getDineInEposMenu.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // A null categoryId is sent as an empty one.
            _getDineInEposMenu.value = userManagementRepo.getDineInEposMenus(businessId, categoryId.toNonNullString())
        }
    }

    fun getDineInIngredients(
        businessId: String,
        productId: String
    ) {
        // Publishes LOADING, then the ingredients for the product.
        _getDineInIngredients.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInIngredients.value = userManagementRepo.getDineInIngredients(
                businessId, productId
            )
        }
    }

    fun getDineInVouchers() {
        // Publishes LOADING, then the dine-in vouchers.
        _getDineInVouchers.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInVouchers.value = userManagementRepo.getDineInVouchers()
        }
    }

    fun getFavRestaurantList(userId: String) {
        // Publishes LOADING, then the favourite restaurants for userId.
        _getFavouriteRestaurantList.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getFavouriteRestaurantList.value = userManagementRepo.callFavouriteRestaurantsApi(
                userId
            )
        }
    }

    fun getMenuDetails(menuItemId: String) {
        // Publishes LOADING, then the menu item details, into getMenuDetail.
        _getMenuDetails.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getMenuDetails.value = userManagementRepo.getMenuDetails(menuItemId)
        }
    }

    /**
     * Finds the postcode of a location, then fetches it as getPostCodeListApi does; a location
     * with no postcode is searched as an empty one.
     */
    fun callPostCodeApi(latitude: String, longitude: String) {
        _getPostCode.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // The geocoder lookup runs on the IO dispatcher, so the main thread is not blocked
            // while it works.
            val postCode = withContext(Dispatchers.IO) {
                runCatching {
                    // Asks for at most one result and uses the postal code of the first, if there
                    // is one.
                    Geocoder(MyApp.context).getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)
                        ?.firstOrNull()?.postalCode
                }.getOrNull()
            }
            // Back on the main dispatcher, so setting the value directly is allowed here.
            _getPostCode.value = userManagementRepo.fetchPostCodeListApi(postCode.toNonNullString())
        }
    }

    fun getPostCodeListApi(postCode: String) {
        // Publishes LOADING, then the postcode search result, to getPostCode.
        _getPostCode.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getPostCode.value = userManagementRepo.fetchPostCodeListApi(postCode)
        }
    }

    fun getReferralsApi() {
        // Publishes LOADING, then the referrals result.
        _fetchReferrals.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchReferrals.value = userManagementRepo.getReferrals()
        }
    }

    fun loginApiCall(userName: String, password: String, deviceToken: String) {
        // Publishes LOADING, then the login result for the credentials and device token.
        _userLogin.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _userLogin.value = userManagementRepo.callLoginApi(userName, password, deviceToken)
        }
    }

    // Marks that unread notifications exist when the request returns any items.
    fun onCheckUnReadNotification() {
        viewModelScope.launch {
            val map = HashMap<String, String>()
            // With no logged-in user, the null id turns into the text "null", which is sent as
            // user_id.
            map["user_id"] = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            map["nopaginate"] = "1"
            // Filters by status "1", while callSystemNotifications filters by is_read "1".
            map["status"] = "1"
            val resp = userManagementRepo.callSystemNotifications(map)
            // SUCCESS and ERROR both set the flag from the returned data: for example, three items
            // give true and an empty or null list gives false. LOADING leaves it unchanged.
            when (resp.status) {
                ResourceStatus.SUCCESS -> {
                    _isNewNotification.value = !resp.data.isNullOrEmpty()
                }

                ResourceStatus.ERROR -> {
                    _isNewNotification.value = !resp.data.isNullOrEmpty()
                }

                ResourceStatus.LOADING -> {

                }
            }
        }
    }


    fun performSocialLogin(
        name: String,
        emailAddress: String,
        device_id: String,
        social_id: String
    ) {
        // Publishes LOADING, then the social login result.
        _socialLogin.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _socialLogin.value =
                userManagementRepo.performSocialLogin(name, emailAddress, device_id, social_id)
        }
    }

    /*Send Otp*/
    fun sendOtpApiCall(mobileNumber: String) {
        // Publishes LOADING, then the result of sending an OTP to the mobile number, to sendOTP.
        _sendOTP.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _sendOTP.value = userManagementRepo.sendOtp(mobileNumber)
        }
    }

    fun setFavouriteRestaurant(favouriteRestaurant: LiveData<Resource<FavouriteRestaurant?>?>) {
        // Replaces the property's target; the stream that callFavouriteActionApi writes stays the
        // same.
        this.favouriteRestaurant = favouriteRestaurant
    }

    fun setRemoveFavouriteRestaurant(removeFavouriteRestaurant: LiveData<Resource<FavouriteRestaurant?>?>) {
        // Replaces the removal property's target; removeFavRestaurant still writes its own stream.
        this.removeFavouriteRestaurant = removeFavouriteRestaurant
    }

    fun setJob(job: Job?) {
        // Whatever is stored here is cancelled by the next startTimerJob call.
        this.job = job
    }

    fun updateBooking(
        booking_id: String, cardId: String, txnId: String, bookingAmount: String,
        customer_id: String, restaurant_id: String, customer_name: String,
        guest_count: String, booking_email: String, booking_phone: String,
        booking_instruction: String, booking_date: String, booking_time: String
    ) {
        // Publishes LOADING, then the updated booking, to updateBookingTable.
        _updateBookingTable.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateBookingTable.value = userManagementRepo.updateBooking(
                booking_id, cardId, txnId, bookingAmount,
                customer_id, restaurant_id, customer_name, guest_count, booking_email,
                booking_phone, booking_instruction, booking_date, booking_time
            )
        }
    }


    fun uploadCartItems(customer_id: String, carts: String) {
        // Publishes LOADING, then the upload result for the cart string.
        _uploadCartOnline.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _uploadCartOnline.value = userManagementRepo.callUpdateCartOnline(customer_id, carts)
        }
    }

    fun sendEmailReceipt(userId: String, email: String) {
        // Writes the result without a LOADING step.
        viewModelScope.launch {
            _sendEmailReceipt.value = userManagementRepo.sendEmailReceipt(userId, email)
        }
    }


    fun placeDineOrderApi(businessId: String, order: Order, table: DienInTableModel) {
        _placeDineOrderApi.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // The table update below runs only after this call returns, and only when the order
            // result is a success.
            _placeDineOrderApi.value =
                userManagementRepo.placeDineOrderApi(businessId, order = order)
            // Anything other than SUCCESS ends the coroutine here, and the table is left
            // unchanged.
            if (_placeDineOrderApi.value?.status != ResourceStatus.SUCCESS) return@launch

            //update table
            table.tableStatusId = 3
            // These fields are set on the caller's own table object, so the caller sees the
            // changes too. The number 3 is assigned as it stands.
            table.status = "Order Taken"
            // Falls back to 0 when there is no eposCustomer. The call that follows sets
            // changeTableStatusApi to LOADING and then to its own result, using the order's
            // table_id or an empty one if it is null.
            table.updaterId = MyApp.ourInstance.eposCustomer?.id ?: 0
            //call update table
            changeTableStatusApi(businessId, order.table_id.toNonNullString(), table)
        }
    }

    fun updateList() {
        // Clears the last favourite result, so observers receive null until the next one is set.
        _favouriteRestaurant.value = null
    }

    fun setFirstTimeCall(b: Boolean) {
        // Set directly, so this method must be called on the main thread.
        _executeFirstTimeCall.value = b
    }

    fun removeFavRestaurant(params: HashMap<String, String>) {
        // Publishes LOADING to the removal stream, then the result of the same repository call
        // used for adding.
        _removeFavouriteRestaurant.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _removeFavouriteRestaurant.value = userManagementRepo.callFavouriteActionApi(params)
        }
    }

    @SuppressLint("DefaultLocale")
    fun startTimerJob() {
        // Hide the Send OTP button, so the resend row and code field show, and disable resend for
        // the whole countdown; resend comes back when the loop finishes, the code field stays.
        this.isBtnVisible.value = false
        // Cancels any earlier countdown before starting, so two loops never alternate labels.
        job?.cancel()
        isEnableSendOtpBtn.value = false
        job = viewModelScope.launch {
            // 30 downTo 0 runs 31 times with a one-second delay each, about 31 seconds. For
            // example, i = 5 gives "Resend in 00:05", because %02d pads to two digits.
            for (i in 30 downTo 0) {
                timerCount.value = "Resend in 00:${String.format("%02d", i)}"
                delay(1000)
            }
            // Reached only if the loop was not cancelled; a cancelled job leaves the label at its
            // last countdown value.
            timerCount.value = "Resend Otp"
            isEnableSendOtpBtn.value = true
        }
    }


    fun setHomeRendered(isHomeRendered: Boolean) {
        // Compose readers of isHomeRendered recompose after this write; the line below prints the
        // value to standard output.
        this._isHomeRendered.value = isHomeRendered
        println("setHomeRendered is $isHomeRendered")
    }

    fun userSignUpApiCall(userDetails: HashMap<String, String>) {
        // Publishes LOADING, then the sign-up result.
        _userSignUp.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _userSignUp.value = userManagementRepo.userSignUpApiCall(userDetails)
        }
    }

    fun verifyForgotPasswordCode(
        userId: String, verifyType: String, otp: String?, emailOTP: String?
    ) {
        // Publishes LOADING, then the result of checking the code; either code may be null.
        _verifyForgotPasswordCode.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _verifyForgotPasswordCode.value =
                userManagementRepo.verifyForgotPasswordCode(
                    userId,
                    verifyType,
                    otp,
                    emailOTP
                )
        }
    }

    fun verifyOtpApiCall(mobileNumber: String, otp: String, deviceToken: String) {
        // Publishes LOADING, then the result of verifying the mobile number and code.
        _verifyOTP.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _verifyOTP.value = userManagementRepo.verifyOtp(mobileNumber, otp, deviceToken)
        }
    }

    // Paged previous orders, cached in the view model's scope
    fun getPreviousOrders() = userManagementRepo.getPreviousOrders().cachedIn(viewModelScope)

    fun getTimeSlots(restaurantsId: String, date: String) {
        // Publishes LOADING into the same object that timeSlots and getTimeSlots expose.
        _getTimeSlots.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getTimeSlots.value = userManagementRepo.callGetTimeSlot(restaurantsId, date)
        }
    }

//    booking time slot api=========================================

    fun getBookingTimeSlots(restaurantsId: String, date: String) {
        // Publishes LOADING, then the booking slots for the restaurant and date.
        _getBookingTimeSlotsSlots.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getBookingTimeSlotsSlots.value =
                userManagementRepo.callGetBookingTimeSlot(
                    restaurantsId,
                    date
                )
        }
    }

//    booking time slot api end ====================================

//    get upcoming booking ===================================
    fun getUpcomingBookings(
        customer_id: String,
        status: String,
        per_page: String,
        page: String
    ) {
        // Publishes LOADING, then the page of upcoming bookings.
        _getUpcomingBooking.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getUpcomingBooking.value =
                userManagementRepo.callFetchUpcomingBooking(
                    customer_id,
                    status,
                    per_page,
                    page
                )
        }
    }


    //    get previous booking ===================================
    fun getPreviousBookings(
        customer_id: String,
        previous_status: String,
        per_page: String,
        page: String
    ) {
        // Publishes LOADING, then the page of previous bookings.
        _getPreviousBooking.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getPreviousBooking.value =
                userManagementRepo.callFetchPreviousBooking(
                    customer_id,
                    previous_status,
                    per_page,
                    page
                )
        }
    }

    //    get Checkout Message===================================
    fun getCheckoutMessage(
        restaurantsId: String,
        orderType: String,
    ) {
        // Publishes LOADING, then the checkout instructions for the restaurant and order type.
        _getCheckoutMessage.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getCheckoutMessage.value =
                userManagementRepo.callGetCheckoutList(
                    restaurantsId,
                    orderType
                )
        }
    }
}
