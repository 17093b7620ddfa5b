package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.alvarix.data.repo.UserManagementRepo
import resource.Resource
import resource.ResourceStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,

    ) : ViewModel() {
    private val _userLogin = MutableLiveData<Resource<Any>>()
    /**
     * This must stay a getter: _userSignUp is declared further down, so an initializer here would
     * read it before it is assigned.
     */
    val userSignUp: LiveData<Resource<Any>> get() = _userSignUp

    private val _verifyOTP = MutableLiveData<Resource<Any>>()
    val verifyOTP: LiveData<Resource<Any>> get() = _verifyOTP
    private val _userSignUp = MutableLiveData<Resource<Any>>()

    private val _verifyForgotPasswordCode = MutableLiveData<Resource<Any>>()
    /**
     * A plain initializer works here only because _verifyForgotPasswordCode is declared just
     * above; moving that declaration below this line would leave this reference null.
     */
    val verifyForgotPasswordCode: LiveData<Resource<Any>> =
        _verifyForgotPasswordCode

    /**
     * LOADING is set synchronously, before the coroutine starts, so observers always see it ahead
     * of the result. Earlier calls are not cancelled, so with two requests in flight the one that
     * finishes last is the value left here.
     */
    fun userSignUpApiCall(userDetails: HashMap<String, String>) {
        _userSignUp.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // Assigning value rather than posting it relies on viewModelScope running its
            // coroutines on the main thread.
            _userSignUp.value = userManagementRepo.userSignUpApiCall(userDetails)
        }
    }

    fun verifyForgotPasswordCode(
        userId: String, verifyType: String, otp: String?, emailOTP: String?
    ) {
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
        _verifyOTP.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _verifyOTP.value = userManagementRepo.verifyOtp(mobileNumber, otp, deviceToken)
        }
    }

    // Paged previous orders, cached in the view model's scope
    fun getPreviousOrders() = userManagementRepo.getPreviousOrders().cachedIn(viewModelScope)

    private var _getTimeSlots = MutableLiveData<Resource<Any>>()
    val getTimeSlots: LiveData<Resource<Any>> get() = _getTimeSlots
    fun getTimeSlots(restaurantsId: String, date: String) {
        _getTimeSlots.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getTimeSlots.value = userManagementRepo.callGetTimeSlot(restaurantsId, date)
        }
    }

//    booking time slot api=========================================

    private var _getBookingTimeSlotsSlots = MutableLiveData<Resource<Any>>()
    val getBookingTimeSlotsSlots: LiveData<Resource<Any>> get() = _getBookingTimeSlotsSlots
    /**
     * Booking slots use their own LiveData, separate from getTimeSlots, so the two slot requests
     * never overwrite each other's results.
     */
    fun getBookingTimeSlots(restaurantsId: String, date: String) {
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
    private var _getUpcomingBooking = MutableLiveData<Resource<Any>>()
    val getUpcomingBooking: LiveData<Resource<Any>> get() = _getUpcomingBooking
    fun getUpcomingBookings(
        customer_id: String,
        status: String,
        per_page: String,
        page: String
    ) {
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
    private var _getPreviousBooking = MutableLiveData<Resource<Any>>()
    val getPreviousBooking: LiveData<Resource<Any>> get() = _getPreviousBooking
    fun getPreviousBookings(
        customer_id: String,
        previous_status: String,
        per_page: String,
        page: String
    ) {
        // Upcoming and previous bookings are held apart, so loading one list does not reset the
        // other to LOADING.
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
    private var _getCheckoutMessage = MutableLiveData<Resource<Any>>()
    val getCheckoutMessage: LiveData<Resource<Any>> get() = _getCheckoutMessage
    fun getCheckoutMessage(
        restaurantsId: String,
        orderType: String,
    ) {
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
