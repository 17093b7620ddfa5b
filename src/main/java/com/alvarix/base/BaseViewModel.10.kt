package com.alvarix.base

import resource.Resource
import resource.ResourceStatus
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the request state for many screens. Each call method first posts a LOADING resource with
 * no data, then replaces it with whatever the repository returns.
 */
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {
    var job: Deferred<*>? = null
    val isHomeRendered: State<Boolean> = mutableStateOf(false)
    val siteSetting: LiveData<Resource<SiteSettingResponse>> = MutableLiveData()
    val reorder: LiveData<Resource<SiteSettingResponse>> = MutableLiveData()
    val stripeSiteSetting: LiveData<Resource<SiteSettingResponse>> = MutableLiveData()
    private val _fetchReferrals = MutableLiveData<Resource<List<ReferalItem>>>()
    private val _userLogin = MutableLiveData<Resource<SocialLoginResponse>>()
    val userLogin: LiveData<Resource<SocialLoginResponse>> = _userLogin
    val sendOTP: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val timerCount = MutableStateFlow(value = 60)
    val isEnableSendOtpBtn = MutableLiveData(false)
    val isBtnVisible = MutableLiveData(false)
    val verifyOTP: LiveData<Resource<VerifyOTPResponse>> = MutableLiveData()
    val updateFcm: LiveData<Resource<UpdateFcmResponse>> = MutableLiveData()
    private val _socialLogin = MutableLiveData<Resource<SocialLoginResponse>>()
    val socialLogin:
            LiveData<Resource<SocialLoginResponse>> = _socialLogin
    val userSignUp: LiveData<Resource<UserSignUpResponse>> = MutableLiveData()
    val verifyForgotPasswordCode: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val sendOtpApi: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val sendOtpApiEmail: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val updateProfile: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val removePhoto: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    var removeFavouriteRestaurant: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val menuCategory: LiveData<Resource<SiteSettingResponse>> = MutableLiveData()
    val getProfileDetail: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    private var _getMenuDetails = MutableLiveData<Resource<MenuDetailResponseItem>>()
    val getMenuDetail: MutableLiveData<Resource<MenuDetailResponseItem>> = _getMenuDetails
    val timeSlots: MutableLiveData<Resource<BookingTimeSlotResponse>> = MutableLiveData()
    val updateBookingTable: MutableLiveData<Resource<BookingSuccessResponse>> = MutableLiveData()
    val upcomingBookings: MutableLiveData<Resource<BookingTimeResponse>> = MutableLiveData()
    val previousBookings: MutableLiveData<Resource<BookingTimeResponse>> = MutableLiveData()
    private val _getPostCode: MutableLiveData<Resource<PostCodeResponse>> = MutableLiveData()
    val getPostCode: LiveData<Resource<PostCodeResponse>> = _getPostCode
    val uploadCart: MutableLiveData<Resource<OrderPriceResponse>> = MutableLiveData()
    val offerCheckApi: MutableLiveData<Resource<MyOffersResponse>> = MutableLiveData()
    val placeOrder: LiveData<Resource<OrderHistoryResponse>> = MutableLiveData()
    val trackOrder: LiveData<Resource<List<StoreLocationItem>>> = MutableLiveData()
    val upcomingOrders: LiveData<Resource<OrderHistoryResponse>> = MutableLiveData()
    val previousOrders: LiveData<Resource<OrderHistoryResponse>> = MutableLiveData()
    val updateProfileDetail: LiveData<Resource<UpdateProfileResponse>> = MutableLiveData()
    val getFavouriteRestaurantList: LiveData<Resource<FavoriteResponse>> = MutableLiveData()
    val referralList: LiveData<Resource<ViewInviteResponse>> = MutableLiveData()
    val systemNotifications: LiveData<Resource<SystemNotificationResponse>> = MutableLiveData()
    val systemNotificationsRead: LiveData<Resource<SystemNotificationResponse>> = MutableLiveData()
    /**
     * Starts true, so the new-notification indicator shows until the first check reports no items.
     */
    private var _isNewNotification = mutableStateOf(true)
    val isNewNotification: State<Boolean> = _isNewNotification
    val getReviewList: LiveData<Resource<ViewReviewResponse>> = MutableLiveData()
    val sendReview: LiveData<Resource<WriteReviewResponse>> = MutableLiveData()
    val getOrder: LiveData<Resource<List<OrderDataItem>>> = MutableLiveData()
    val sendEmailReceipt: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val sendOrderChatResponse: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()
    val saveCardList: LiveData<Resource<CardListResponse>> = MutableLiveData()
    val getTransactionHistory: LiveData<Resource<List<CardResponseItem>>> = MutableLiveData()

    val paymentIntent: LiveData<Resource<PaymentIntentResponse>> = MutableLiveData()

    val getHelpList: LiveData<Resource<HelpSectionResponse>> = MutableLiveData()
    val sendFeedback: LiveData<Resource<SocialLoginResponse>> = MutableLiveData()

    // DineIn Eposnow
    val getDineInEposCategories: LiveData<Resource<List<ResultItem>>> = MutableLiveData()
    val getDineInEposMenu: LiveData<Resource<List<EposTransformed>>> = MutableLiveData()
    val getDineInIngredients: LiveData<Resource<List<PostProduct>>> = MutableLiveData()
    val placeDineOrderApi: LiveData<Resource<PlaceOrderResponse>> = MutableLiveData()
    val getDineInVouchers: LiveData<Resource<List<VoucherItem>>> = MutableLiveData()
    fun getMenuDetails(menuItemId: String) {
        // LOADING is set before the coroutine starts, so observers see it before the suspend call
        // returns. The later assignment in the coroutine always overwrites it.
        _getMenuDetails.value = Resource(ResourceStatus.LOADING, null, null, null)
        // Each call starts a new coroutine and earlier ones are not cancelled. If calls overlap,
        // whichever response finishes last becomes the final value.
        viewModelScope.launch {
            // The viewModelScope coroutine runs on the main dispatcher, so setting .value here,
            // rather than using postValue, is allowed.
            _getMenuDetails.value = userManagementRepo.getMenuDetails(menuItemId)
        }
    }

    fun getPostCodeListApi(postCode: String) {
        _getPostCode.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getPostCode.value = userManagementRepo.fetchPostCodeListApi(postCode)
        }
    }

    fun getReferralsApi() {
        _fetchReferrals.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchReferrals.value = userManagementRepo.getReferrals()
        }
    }

    fun loginApiCall(userName: String, password: String, deviceToken: String) {
        _userLogin.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _userLogin.value = userManagementRepo.callLoginApi(userName, password, deviceToken)
        }
    }

    // Marks that unread notifications exist when the request returns any items.
    fun onCheckUnReadNotification() {
        viewModelScope.launch {
            val map = HashMap<String, String>()
            // With no logged-in user, the safe call yields null, and toString() sends the literal
            // text "null" as user_id.
            map["user_id"] = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            map["nopaginate"] = "1"
            map["status"] = "1"
            val resp = userManagementRepo.callSystemNotifications(map)
            when (resp.status) {
                ResourceStatus.SUCCESS -> {
                    // isNullOrEmpty treats a null payload the same as an empty one, so both clear
                    // the flag.
                    _isNewNotification.value = !resp.data.isNullOrEmpty()
                }

                // An error that still carries items sets the flag. An error with no data clears
                // it, just as an empty success does.
                ResourceStatus.ERROR -> {
                    _isNewNotification.value = !resp.data.isNullOrEmpty()
                }

                // LOADING leaves the flag unchanged, so the previous value stays in place.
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
        // Follows the same LOADING-then-result pattern as the other calls. Observers of
        // socialLogin should expect two emissions per call.
        _socialLogin.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _socialLogin.value =
                userManagementRepo.performSocialLogin(name, emailAddress, device_id, social_id)
        }
    }

}
