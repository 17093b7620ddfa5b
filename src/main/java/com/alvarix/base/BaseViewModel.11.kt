package com.alvarix.base

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import resource.ResourceStatus
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DienInTableModel
import com.alvarix.model.Order
import com.alvarix.ui.common_widget.toNonNullString
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Holds the LiveData state and the coroutine-driven calls for orders, favourites, bookings,
// cart upload, OTP and the resend timer.
class BaseViewModel : ViewModel() {

    private val userManagementRepo = UserManagementRepo()

    private val _isHomeRendered: MutableState<Boolean> = mutableStateOf(false)
    private var job: Job? = null
    private val _executeFirstTimeCall: MutableLiveData<Boolean> = MutableLiveData(false)

    /*Send Otp*/
    private val _sendOTP: MutableLiveData<Resource<Any?>> = MutableLiveData(
        Resource(ResourceStatus.LOADING, null, null, null)
    )

    fun sendOtpApiCall(mobileNumber: String) {
        // Set LOADING before launching so observers see the pending state before the response
        // replaces it.
        _sendOTP.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _sendOTP.value = userManagementRepo.sendOtp(mobileNumber)
        }
    }

    /*
    * Timer
    * */
    private val timerCount: MutableStateFlow<String> = MutableStateFlow("")
    private val isEnableSendOtpBtn: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isBtnVisible: MutableLiveData<Boolean> = MutableLiveData(false)


    private var favouriteRestaurant: LiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    /**
     * Swaps the reference; observers already attached to the old LiveData keep watching the old
     * instance.
     */
    fun setFavouriteRestaurant(favouriteRestaurant: LiveData<Resource<Any?>?>) {
        this.favouriteRestaurant = favouriteRestaurant
    }
    private val _removeFavouriteRestaurant: MutableLiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    private var removeFavouriteRestaurant: LiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    fun setRemoveFavouriteRestaurant(removeFavouriteRestaurant: LiveData<Resource<Any?>?>) {
        this.removeFavouriteRestaurant = removeFavouriteRestaurant
    }

    /**
     * Replaces the stored job without cancelling the previous one; startTimerJob cancels whatever
     * job is stored here.
     */
    fun setJob(job: Job?) {
        this.job = job
    }

    private var _updateBookingTable: MutableLiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    fun updateBooking(
        booking_id: String, cardId: String, txnId: String, bookingAmount: String,
        customer_id: String, restaurant_id: String, customer_name: String,
        guest_count: String, booking_email: String, booking_phone: String,
        booking_instruction: String, booking_date: String, booking_time: String
    ) {
        // Reset to LOADING so a previous booking result is not shown while this request is in
        // flight.
        _updateBookingTable.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateBookingTable.value = userManagementRepo.updateBooking(
                booking_id, cardId, txnId, bookingAmount,
                customer_id, restaurant_id, customer_name, guest_count, booking_email,
                booking_phone, booking_instruction, booking_date, booking_time
            )
        }
    }


    private var _uploadCartOnline: MutableLiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    fun uploadCartItems(customer_id: String, carts: String) {
        _uploadCartOnline.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _uploadCartOnline.value = userManagementRepo.callUpdateCartOnline(customer_id, carts)
        }
    }

    private val _sendEmailReceipt: MutableLiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    private val sendEmailReceipt: LiveData<Resource<Any?>?> = _sendEmailReceipt

    /**
     * There is no LOADING reset here, so the previous receipt result stays visible until the new
     * one arrives.
     */
    fun sendEmailReceipt(userId: String, email: String) {
        viewModelScope.launch {
            _sendEmailReceipt.value = userManagementRepo.sendEmailReceipt(userId, email)
        }
    }


    fun placeDineOrderApi(businessId: String, order: Order, table: DienInTableModel) {
        _placeDineOrderApi.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // The table update below runs only after this call returns, and it runs whatever
            // status the order result carries.
            _placeDineOrderApi.value =
                userManagementRepo.placeDineOrderApi(businessId, order = order)

            //update table
            table.tableStatusId = 3
            table.status = "Order Taken"
            // Falls back to 0 when there is no eposCustomer.
            table.updaterId = MyApp.ourInstance.eposCustomer?.id ?: 0
            //call update table
            changeTableStatusApi(businessId, toNonNullString(order.table_id), table)
        }
    }

    private val _placeDineOrderApi: MutableLiveData<Resource<Any?>?> =
        MutableLiveData(
            Resource(
                status = ResourceStatus.LOADING,
                data = null,
                message = null
            )
        )

    private val placeDineOrderApi: LiveData<Resource<Any?>?> = _placeDineOrderApi

    private val changeTableStatusApi: LiveData<Resource<Any?>?> = MutableLiveData()

    fun updateList() {
        // The new LiveData has no value until something sets it, so new observers receive nothing
        // at first.
        this.favouriteRestaurant = MutableLiveData()
    }

    fun setFirstTimeCall(b: Boolean) {
        _executeFirstTimeCall.value = b
    }

    fun removeFavRestaurant(params: HashMap<String, String>) {
        _removeFavouriteRestaurant.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _removeFavouriteRestaurant.value = userManagementRepo.callFavouriteActionApi(params)
        }
    }

    @SuppressLint("DefaultLocale")
    fun startTimerJob() {
        // Hide the button and disable resend for the whole countdown; both come back only when the
        // loop finishes.
        this.isBtnVisible.value = false
        // Cancel any running countdown first so two loops never write the timer text at once.
        job?.cancel()
        isEnableSendOtpBtn.value = false
        job = viewModelScope.launch {
            // Counts 31 ticks, from 30 down to 0 inclusive, about one second apart, so the resend
            // option appears after roughly 31 seconds.
            for (i in 30 downTo 0) {
                // The %02d pads to two digits, so i = 5 shows "Resend in 00:05" and i = 30 shows
                // "Resend in 00:30".
                getTimerCount().value = "Resend in 00:${String.format("%02d", i)}"
                delay(1000)
            }
            getTimerCount().value = "Resend Otp"
            isEnableSendOtpBtn().value = true
        }
    }


    fun setHomeRendered(isHomeRendered: Boolean) {
        this._isHomeRendered.value = isHomeRendered
        println("setHomeRendered is $isHomeRendered")
    }

}
