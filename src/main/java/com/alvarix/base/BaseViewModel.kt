package com.alvarix.base

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import resource.ResourceStatus
import com.alvarix.data.repo.UserManagementRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Shared view model: each API call publishes its result through its own LiveData pair.
class BaseViewModel(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {

    private var job: Job? = null

    /**
     * Compose state rather than LiveData. Reading its value inside a composable makes that
     * composable recompose when it changes, and no lifecycle observer is needed.
     */
    private val _isHomeRendered = mutableStateOf(false)
    private val isHomeRendered: State<Boolean> = _isHomeRendered

    private val _executeFirstTimeCall = MutableLiveData(false)
    private val executeFirstTimeCall: LiveData<Boolean> = _executeFirstTimeCall

    /**
     * Initializers run in textual order, so this block must stay below the declarations at 27–28.
     * Placed above them, executeFirstTimeCall would still be null here and the cast would throw.
     * The cast works because executeFirstTimeCall and _executeFirstTimeCall are the same object,
     * so this sets the flag to true before any observer attaches.
     */
    init {
        (executeFirstTimeCall as MutableLiveData<Boolean>).value = true
    }

    /**
     * Each result follows the same pattern: the underscore field is the only writer, and the other
     * name is the same object typed read-only. A null Resource means nothing has been posted yet.
     * Fields created without an initial value have no value until their first call completes.
     */
    private val _siteSetting = MutableLiveData<Resource<SiteSetting?>?>()
    private val siteSetting: LiveData<Resource<SiteSetting?>?> = _siteSetting

    private val _reorder = MutableLiveData<Resource<ReorderSettings?>?>()
    private val reorder: LiveData<Resource<ReorderSettings?>?> = _reorder

    private val _stripeSiteSetting = MutableLiveData<Resource<StripeSettings?>?>()
    private val stripeSiteSetting: LiveData<Resource<StripeSettings?>?> =
        _stripeSiteSetting

    private val _fetchReferrals = MutableLiveData<Resource<FetchRefereals?>?>()
    private val fetchReferrals: LiveData<Resource<FetchRefereals?>?> = _fetchReferrals

    private val _fetchRewards = MutableLiveData<Resource<Rewards?>?>()
    private val fetchRewards: LiveData<Resource<Rewards?>?> = _fetchRewards

    private val _userLogin = MutableLiveData<Resource<UpdateProfileData?>?>()
    private val userLogin: LiveData<Resource<UpdateProfileData?>?> = _userLogin

    private val _sendOTP = MutableLiveData<Resource<SendOtpData?>?>()
    private val sendOTP: LiveData<Resource<SendOtpData?>?> = _sendOTP
    /**
     * Holds the label text for the OTP button and starts as "Send Otp". Collectors receive each
     * new string, and an equal string is not re-emitted.
     */
    private val timerCount = MutableStateFlow("Send Otp")
    /**
     * Starts enabled, so the first OTP request can be sent without waiting for the timer.
     */
    private val isEnableSendOtpBtn = MutableLiveData(true)
    // The send button stays visible until the timer label switches to "Resend Otp"
    private val isBtnVisible =
        MutableLiveData(!timerCount.value.equals("Resend Otp", ignoreCase = true))

    private val _verifyOTP = MutableLiveData<Resource<SendOtpData?>?>()
    private val verifyOTP: LiveData<Resource<SendOtpData?>?> = _verifyOTP

    private val _updateFcm = MutableLiveData<Resource<SendOtpData?>?>()
    private val updateFcm: LiveData<Resource<SendOtpData?>?> = _updateFcm

    private val _socialLogin = MutableLiveData<Resource<UpdateProfileData?>?>()
    private val socialLogin: LiveData<Resource<UpdateProfileData?>?> = _socialLogin

    private val _userSignUp = MutableLiveData<Resource<UpdateProfileData?>?>()
    private val userSignUp: LiveData<Resource<UpdateProfileData?>?> = _userSignUp

    private val _forgotPassword = MutableLiveData<Resource<UpdateProfileData?>?>()
    private val forgotPassword: LiveData<Resource<UpdateProfileData?>?> =
        _forgotPassword

    private val _verifyForgotPasswordCode = MutableLiveData<Resource<UpdateProfileData?>?>()
    private val verifyForgotPasswordCode: LiveData<Resource<UpdateProfileData?>?> =
        _verifyForgotPasswordCode

    private val _changePassword = MutableLiveData<Resource<SendOtpData?>?>()
    private val changePassword: LiveData<Resource<SendOtpData?>?> = _changePassword

    private val _editAddress = MutableLiveData<Resource<String?>?>()
    private val editAddress: LiveData<Resource<String?>?> = _editAddress

    /**
     * Separate from _sendOTP at 53 even though both carry SendOtpData. Each has its own observers,
     * and posting to one leaves the other unchanged.
     */
    private val _sendOtp = MutableLiveData<Resource<SendOtpData?>?>()
    private val sendOtpApi: LiveData<Resource<SendOtpData?>?> = _sendOtp

    /**
     * Email variant of _sendOtp, and likewise kept apart so phone and email results do not mix.
     */
    private val _sendOtpEmail = MutableLiveData<Resource<SendOtpData?>?>()
    private val sendOtpApiEmail: LiveData<Resource<SendOtpData?>?> = _sendOtpEmail

    private val _updateProfile = MutableLiveData<Resource<UpdateProfileData?>?>()
    private val updateProfile: LiveData<Resource<UpdateProfileData?>?> = _updateProfile

    private val _fetchRestaurantDetail = MutableLiveData<Resource<RestaurantDetail?>?>()
    private val fetchRestaurantDetail: LiveData<Resource<RestaurantDetail?>?> =
        _fetchRestaurantDetail

    private val _fetchPostCode = MutableLiveData<Resource<PostCode?>?>()
    private val fetchPostCode: LiveData<Resource<PostCode?>?> = _fetchPostCode

    /**
     * Seeded with LOADING rather than left empty. The home screen therefore shows a loading state
     * before the fetch is even started, instead of receiving no value.
     */
    private val _fetchHomePageData =
        MutableLiveData<Resource<HomePageData?>?>(Resource(ResourceStatus.LOADING, null, null, null))
    private val fetchHomePageData: LiveData<Resource<HomePageData?>?> =
        _fetchHomePageData

    /**
     * Also seeded with LOADING, so an observer attaching before any call sees loading rather than
     * nothing.
     */
    private val _removePhoto =
        MutableLiveData<Resource<Favourite?>?>(Resource(ResourceStatus.LOADING, null, null, null))
    private val removePhoto: LiveData<Resource<Favourite?>?> = _removePhoto

    private val _favouriteRestaurant = MutableLiveData<Resource<Favourite?>?>()
    private var favouriteRestaurant: LiveData<Resource<Favourite?>?> =
        _favouriteRestaurant

    private val _removeFavouriteRestaurant = MutableLiveData<Resource<Favourite?>?>()
    private var removeFavouriteRestaurant: LiveData<Resource<Favourite?>?> =
        _removeFavouriteRestaurant

    private val _menuCategory = MutableLiveData<Resource<MenuCategory?>?>()
    private val menuCategory: LiveData<Resource<MenuCategory?>?> = _menuCategory

    private val _getProfileDetail = MutableLiveData<Resource<Favourite?>?>()
    private val getProfileDetail: LiveData<Resource<Favourite?>?> = _getProfileDetail

    /**
     * This is a var, but getMenuDetail captures the instance assigned here. If _getMenuDetails is
     * later reassigned, getMenuDetail keeps pointing at the earlier object, and its observers stop
     * receiving updates. The same holds for the other var/val pairs below.
     */
    private var _getMenuDetails = MutableLiveData<Resource<MenuItems?>?>()
    /**
     * Typed MutableLiveData, so writes through either name reach the same observers.
     */
    private val getMenuDetail: MutableLiveData<Resource<MenuItems?>?> = _getMenuDetails

    private var _getTimeSlots = MutableLiveData<Resource<Booking?>?>()
    private val timeSlots: MutableLiveData<Resource<Booking?>?> = _getTimeSlots

    private var _getBookingTimeSlotsSlots = MutableLiveData<Resource<BookingSlot?>?>()
    private val bookingTimeSlots: MutableLiveData<Resource<BookingSlot?>?> =
        _getBookingTimeSlotsSlots

    private var _bookTable = MutableLiveData<Resource<BookTable?>?>()
    private val bookTable: MutableLiveData<Resource<BookTable?>?> = _bookTable

    private var _updateBookingTable = MutableLiveData<Resource<BookTable?>?>()
    private val updateBookingTable: MutableLiveData<Resource<BookTable?>?> =
        _updateBookingTable

    private var _getUpcomingBooking = MutableLiveData<Resource<UpcomingBooking?>?>()
    private val upcomingBookings: MutableLiveData<Resource<UpcomingBooking?>?> =
        _getUpcomingBooking

    private var _getPreviousBooking = MutableLiveData<Resource<UpcomingBooking?>?>()
    private val previousBookings: MutableLiveData<Resource<UpcomingBooking?>?> =
        _getPreviousBooking

    private val _getPostCode = MutableLiveData<Resource<PostCode?>?>()
    private val getPostCode: LiveData<Resource<PostCode?>?> = _getPostCode

    private var _changeBookingStatus = MutableLiveData<Resource<BookingStatus?>?>()
    private val changeBookingStatus: MutableLiveData<Resource<BookingStatus?>?> =
        _changeBookingStatus

    private var _getCheckoutMessage = MutableLiveData<Resource<CheckoutMsg?>?>()
    private val checkoutMessage: MutableLiveData<Resource<CheckoutMsg?>?> =
        _getCheckoutMessage

    private var _uploadCartOnline = MutableLiveData<Resource<UploadCartOnline?>?>()
    private val uploadCart: MutableLiveData<Resource<UploadCartOnline?>?> =
        _uploadCartOnline

    private var _getCart = MutableLiveData<Resource<GetCart?>?>()
    private val getCart: MutableLiveData<Resource<GetCart?>?> = _getCart

    private var _deleteCart = MutableLiveData<Resource<DeleteCart?>?>()
    private val deleteCart: MutableLiveData<Resource<DeleteCart?>?> = _deleteCart

    private var _deliervableAddress =
        MutableLiveData<Resource<DeliverableAddress?>?>()
    private val deliervableAddress: MutableLiveData<Resource<DeliverableAddress?>?> =
        _deliervableAddress

    private var _callOfferCheck = MutableLiveData<Resource<OfferCheck?>?>()
    private val offerCheckApi: MutableLiveData<Resource<OfferCheck?>?> =
        _callOfferCheck

    private var _applyPromoCode = MutableLiveData<Resource<AddPromoCode?>?>()
    private val applyPromoCode: MutableLiveData<Resource<AddPromoCode?>?> = _applyPromoCode

    private var _allOffers = MutableLiveData<Resource<Favourite?>?>()
    private val allOffers: MutableLiveData<Resource<Favourite?>?> = _allOffers

    private val _placeOrder = MutableLiveData<Resource<CreateOrderData?>?>()
    private val placeOrder: LiveData<Resource<CreateOrderData?>?> = _placeOrder

    /**
     * Shares GetOrderModel with _getOrder but is independent. A value posted to one is not seen by
     * observers of the other.
     */
    private val _trackOrder = MutableLiveData<Resource<GetOrderModel?>?>()
    private val trackOrder: LiveData<Resource<GetOrderModel?>?> = _trackOrder

    private val _upcomingOrders = MutableLiveData<Resource<UpcomingOrders?>?>()
    private val upcomingOrders: LiveData<Resource<UpcomingOrders?>?> = _upcomingOrders

    private val _previousOrders = MutableLiveData<Resource<UpcomingOrders?>?>()
    private val previousOrders: LiveData<Resource<UpcomingOrders?>?> = _previousOrders

    private val _updateProfileDetail = MutableLiveData<Resource<SendOtpData?>?>()
    private val updateProfileDetail: LiveData<Resource<SendOtpData?>?> =
        _updateProfileDetail

    private val _getFavouriteRestaurantList = MutableLiveData<Resource<Favorite?>?>()
    private val getFavouriteRestaurantList: LiveData<Resource<Favorite?>?> =
        _getFavouriteRestaurantList

    private val _getAddressList = MutableLiveData<Resource<AddressList?>?>()
    private val getAddressList: LiveData<Resource<AddressList?>?> = _getAddressList

    /**
     * Same AddressList payload as _getAddressList, held separately so the checkout screen's result
     * cannot replace the address list screen's.
     */
    private val _getCheckoutAddress = MutableLiveData<Resource<AddressList?>?>()
    private val getCheckOutAddressApi: LiveData<Resource<AddressList?>?> =
        _getCheckoutAddress

    private val _addAddressList = MutableLiveData<Resource<SendOtpData?>?>()
    private val addAddressList: LiveData<Resource<SendOtpData?>?> = _addAddressList

    private val _deleteAddress = MutableLiveData<Resource<SendOtpData?>?>()
    private val deleteAddress: LiveData<Resource<SendOtpData?>?> = _deleteAddress

    private val _referralList = MutableLiveData<Resource<ReferralList?>?>()
    private val referralList: LiveData<Resource<ReferralList?>?> = _referralList

    private val _systemNotifications =
        MutableLiveData<Resource<SystemNotifications?>?>()
    private val systemNotifications: LiveData<Resource<SystemNotifications?>?> =
        _systemNotifications

    private val _systemNotificationsRead =
        MutableLiveData<Resource<SystemNotificationsRead?>?>()
    private val systemNotificationsRead: LiveData<Resource<SystemNotificationsRead?>?> =
        _systemNotificationsRead

    /**
     * Compose state starting false. Recomposition follows any write to _isNewNotification.
     */
    private var _isNewNotification = mutableStateOf(false)
    private val isNewNotification: State<Boolean> = _isNewNotification

    private val _faqList = MutableLiveData<Resource<Faq?>?>()
    private val faqList: LiveData<Resource<Faq?>?> = _faqList

    private val _getCardList = MutableLiveData<Resource<CardListResponse?>?>()
    private val getCardList: LiveData<Resource<CardListResponse?>?> = _getCardList

    private val _getReviewList = MutableLiveData<Resource<Review?>?>()
    private val getReviewList: LiveData<Resource<Review?>?> = _getReviewList

    private val _sendReview = MutableLiveData<Resource<SendReview?>?>()
    private val sendReview: LiveData<Resource<SendReview?>?> = _sendReview

    private val _getOrder = MutableLiveData<Resource<GetOrderModel?>?>()
    private val getOrder: LiveData<Resource<GetOrderModel?>?> = _getOrder

    private val _getAllChatList = MutableLiveData<Resource<AllChatListModel?>?>()
    private val getAllChatList: LiveData<Resource<AllChatListModel?>?> =
        _getAllChatList

    private val _getChatResponse = MutableLiveData<Resource<ChatModel?>?>()
    private val getChatResponse: LiveData<Resource<ChatModel?>?> = _getChatResponse

    private val _sendEmailReceipt = MutableLiveData<Resource<EmailResponse?>?>()
    private val sendEmailReceipt: LiveData<Resource<EmailResponse?>?> =
        _sendEmailReceipt

    private val _getChatOrderResponse =
        MutableLiveData<Resource<ChatOrderModel?>?>()
    private val getChatOrderResponse: LiveData<Resource<ChatOrderModel?>?> =
        _getChatOrderResponse

    private val _getChatRestaurantResponse =
        MutableLiveData<Resource<GetChatResponse?>?>()
    private val getChatRestaurantResponse: LiveData<Resource<GetChatResponse?>?> =
        _getChatRestaurantResponse

    private val _getAllChatRestaurantResponse =
        MutableLiveData<Resource<AllChatRestaurantModel?>?>()
    private val getAllChatRestaurantResponse: LiveData<Resource<AllChatRestaurantModel?>?> =
        _getAllChatRestaurantResponse

    private val _sendOrderChatResponse = MutableLiveData<Resource<ChatModel?>?>()
    private val sendOrderChatResponse: LiveData<Resource<ChatModel?>?> =
        _sendOrderChatResponse

    private val _callSendChatResponse = MutableLiveData<Resource<ChatModel?>?>()
    private val callSendChatResponse: LiveData<Resource<ChatModel?>?> =
        _callSendChatResponse

    private val _saveCardList =
        MutableLiveData<Resource<SaveCardResponse?>?>()
    private val saveCardList: LiveData<Resource<SaveCardResponse?>?> =
        _saveCardList

    private val _deleteCardList =
        MutableLiveData<Resource<DeleteCardResponse?>?>()
    private val deleteCardList: LiveData<Resource<DeleteCardResponse?>?> =
        _deleteCardList

    private val _getTransactionHistory =
        MutableLiveData<Resource<TransactionHistoryModel?>?>()
    private val getTransactionHistory: LiveData<Resource<TransactionHistoryModel?>?> =
        _getTransactionHistory

    private val _addFund = MutableLiveData<Resource<AddFundsResponse?>?>()
    private val addFund: LiveData<Resource<AddFundsResponse?>?> = _addFund

    private val _paymentIntent =
        MutableLiveData<Resource<CreateIntentResponse?>?>()
    private val paymentIntent: LiveData<Resource<CreateIntentResponse?>?> =
        _paymentIntent

    private val _getHelpList = MutableLiveData<Resource<HelpModel?>?>()
    private val getHelpList: LiveData<Resource<HelpModel?>?> = _getHelpList

    private val _deleteAccount =
        MutableLiveData<Resource<DeleteAccountResponse?>?>()
    private val deleteAccount: LiveData<Resource<DeleteAccountResponse?>?> =
        _deleteAccount

    /**
     * Here the outer Resource is non-nullable, unlike the other pairs. A posted value must be a
     * Resource, and only its payload may be null. The same applies to getCuisineList and
     * becomePartner.
     */
    private val _sendFeedback = MutableLiveData<Resource<SendConfusionMessageEposResponse?>>()
    private val sendFeedback: LiveData<Resource<SendConfusionMessageEposResponse?>> =
        _sendFeedback

    private val _getCuisineList = MutableLiveData<Resource<CuisineList?>>()
    private val getCuisineList: LiveData<Resource<CuisineList?>> = _getCuisineList

    /**
     * Shares the CuisineList payload type with getCuisineList but is a separate LiveData. Results
     * of the two calls never overwrite each other.
     */
    private val _becomePartner = MutableLiveData<Resource<CuisineList?>>()
    private val becomePartner: LiveData<Resource<CuisineList?>> = _becomePartner

    private val _getDineInEposCategories =
        MutableLiveData<Resource<DineInEposCategoriesResponse?>?>()
    private val getDineInEposCategories: LiveData<Resource<DineInEposCategoriesResponse?>?> =
        _getDineInEposCategories

    private val _getDineInEposMenu =
        MutableLiveData<Resource<DineInEposMenuResponse?>?>()
    private val getDineInEposMenu: LiveData<Resource<DineInEposMenuResponse?>?> =
        _getDineInEposMenu

    private val _getDineInAddons = MutableLiveData<Resource<DineInAddonsResponse?>?>()
    private val getDineInAddons: LiveData<Resource<DineInAddonsResponse?>?> =
        _getDineInAddons

    private val _getDineInIngredients =
        MutableLiveData<Resource<DineInEposIngredientGroupsResponse?>?>()
    private val getDineInIngredients: LiveData<Resource<DineInEposIngredientGroupsResponse?>?> =
        _getDineInIngredients

    private val _placeDineOrderApi =
        MutableLiveData<Resource<DineInCreateOrderResponse?>?>()
    private val placeDineOrderApi: LiveData<Resource<DineInCreateOrderResponse?>?> =
        _placeDineOrderApi

    private val _changeTableStatusApi =
        MutableLiveData<Resource<ChangeTableStatusResponse?>?>()
    private val changeTableStatusApi: LiveData<Resource<ChangeTableStatusResponse?>?> =
        _changeTableStatusApi

    private val _getDineInVouchers =
        MutableLiveData<Resource<DineInDailyVouchers?>?>()
    private val getDineInVouchers: LiveData<Resource<DineInDailyVouchers?>?> =
        _getDineInVouchers

    private val _applyDineinVoucher =
        MutableLiveData<Resource<Voucher?>?>()
    private val applyDineInVouchers: LiveData<Resource<Voucher?>?> =
        _applyDineinVoucher

    private val _getCreatedOrder =
        MutableLiveData<Resource<CreateOrderResponse?>?>()
    private val getCreatedOrder: LiveData<Resource<CreateOrderResponse?>?> =
        _getCreatedOrder
    /**
     * Posts LOADING synchronously before launching, so an observer sees the loading state in the
     * same frame as the call. The result is written on the main thread because viewModelScope
     * dispatches on Main. Repeated calls each start their own coroutine, so the last one to finish
     * wins, not necessarily the last one started. Clearing the view model cancels a pending
     * request, and no result is posted.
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
     * Unlike applyDineInVoucher, this posts no LOADING first. Observers keep the previous value
     * until the repository result arrives. customerId and amount are passed on unchanged as
     * strings, with no parsing or range check here.
     */
    fun callAddFund(customerId: String, amount: String) {
        viewModelScope.launch {
            _addFund.value = userManagementRepo.callAddFund(customerId, amount)
        }
    }

}
