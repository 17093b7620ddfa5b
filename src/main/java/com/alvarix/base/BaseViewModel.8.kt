package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DienInTableModel
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

// Runs the repository API calls in the view model's coroutine scope and posts their results to LiveData.
class BaseViewModel : ViewModel() {

    /**
     * One repository instance per view model, shared by every call below.
     */
    private val userManagementRepo: UserManagementRepo = UserManagementRepo()



    /* Cancel Booking */
    private var _changeBookingStatus = MutableLiveData<Any>()
    /**
     * Exposed as MutableLiveData, so observers can also write to it directly.
     */
    val changeBookingStatus: MutableLiveData<Any> = _changeBookingStatus

    /**
     * LOADING is set synchronously before the launch, so observers see it before the repository
     * result replaces it. setValue must run on the main thread, and viewModelScope's main
     * dispatcher also covers the write inside the coroutine.
     */
    fun changeBookingStatus(id:String,status:String,reason:String) {
        _changeBookingStatus.value = Resource(ResourceStatus.LOADING, null, null, null)

        // Calls are neither cancelled nor serialised: if this runs twice, whichever repository
        // call finishes last sets the final value.
        viewModelScope.launch {
            _changeBookingStatus.value = userManagementRepo.callCancelBooking(id,status,reason)
        }
    }



    /**  Change Password Api */
    private val _changePassword = MutableLiveData<Any>()
    val changePassword: LiveData<Any> = _changePassword

    fun changePassword(userid:String,password:String,current_password:String) {

        _changePassword.value = Resource(ResourceStatus.LOADING, null, null, null)

        viewModelScope.launch {
            _changePassword.value = userManagementRepo.callChangePassword(userid,password,current_password)
        }
    }



    /* Table Booking */
    private val _changeTableStatusApi = MutableLiveData<Any>()
    val changeTableStatusApi: LiveData<Any> = _changeTableStatusApi

    fun changeTableStatusApi(businessId: String,tableId:String,table:DienInTableModel) {

        _changeTableStatusApi.value = Resource(ResourceStatus.LOADING, null, null, null)

        viewModelScope.launch {
            _changeTableStatusApi.value = userManagementRepo.changeTableStatus(businessId,tableId,table)

        }
    }



    private var _deliervableAddress = MutableLiveData<Any?>()
    val addAddressList: LiveData<Any?> = _deliervableAddress

    /**
     * Nulling the value means an observer attached later gets null instead of the previous result,
     * because LiveData delivers its current value to new observers.
     */
    fun clearDeliverableAddressModel() {
        _deliervableAddress.value = null
    }





    /* fetch Rewards */
    private val _fetchRewards = MutableLiveData<Any>()
    val fetchRewards: LiveData<Any> = _fetchRewards

    fun fetchRewardsApi() {
        _fetchRewards.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchRewards.value = userManagementRepo.fetchRewardsApi()
        }
    }


    /* FetchPostCode */
    private val _fetchPostCode = MutableLiveData<Any>()
    val fetchPostCode: LiveData<Any> = _fetchPostCode

    /**
     * Unlike most calls here, no LOADING state is posted first; observers only see the finished
     * result.
     */
    fun fetchPostCodeListApi(postCode: String) {
        viewModelScope.launch {
            _fetchPostCode.value =
                userManagementRepo.fetchPostCodeListApi(postCode)

        }
    }



    // Restaurant OutLet Detail Api
    private val _fetchRestaurantDetail = MutableLiveData<Any>()
    val fetchRestaurantDetail: LiveData<Any> = _fetchRestaurantDetail

    /**
     * customer_id may be null and is passed on unchanged; the other arguments are required.
     */
    fun fetchRestaurantDetailApi(
        restaurantsId: String,customer_id:String?,latitude:String,longitude:String
    ) {
        _fetchRestaurantDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchRestaurantDetail.value =
                userManagementRepo.fetchRestaurantDetailApi(restaurantsId,customer_id,latitude,longitude)

        }
    }

    // Get fetchHomePageDataApi
    private val _fetchHomePageData = MutableLiveData<Any>()
    val fetchHomePageData: LiveData<Any> = _fetchHomePageData

    fun fetchHomePageDataApi(postcode: String, customerId: String) {
        _fetchHomePageData.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchHomePageData.value =
                userManagementRepo.fetchHomePageDataApi(postcode, customerId)

        }
    }




    /**
     * Resets the promo-code result to null so an earlier voucher response is not delivered again
     * to a new observer.
     */
    fun clearVoucherModel() {
        _applyPromoCode.value = null
    }



    /* Menu details */
    private var _getMenuDetails = MutableLiveData<Any?>()

    fun clearMenuModel() {
        _getMenuDetails.value = null
    }



    /* Booking time slots */
    private var _getTimeSlots = MutableLiveData<Any>()
    val bookingTimeSlots: MutableLiveData<Any> = _getTimeSlots

    val bookTable: MutableLiveData<Any> = MutableLiveData()

    fun clearTimeSlotsModel() {
        _getTimeSlots.value = null
    }


    /* CheckOut */
    private var _getCheckoutMessage = MutableLiveData<Any?>()
    val checkoutMessage: MutableLiveData<Any?> = _getCheckoutMessage

    fun clearCheckoutModel() {
        _getCheckoutMessage.value = null
    }

    /* Clear Upload cart Model */
    private var _uploadCartOnline = MutableLiveData<Any?>()
  fun clearUploadCartModel() {
        _uploadCartOnline.value = null
    }


    /* DeleteCart */
    private var _deleteCart = MutableLiveData<Any?>()
     /**
      * No LOADING state is posted, and the result goes into _deleteCart, which this class does not
      * expose.
      */
     fun deleteOnlineCart(){
         viewModelScope.launch {
             _deleteCart.value = userManagementRepo.deleteCartOnline()
         }
     }




       /* Voucher Code */
    private var _applyPromoCode = MutableLiveData<Any>()
    val applyPromoCode: MutableLiveData<Any> = _applyPromoCode


    private val _allOffers = MutableLiveData<Any?>()
    val allOffers: MutableLiveData<Any?> = _allOffers




    private val _deliveryAddress = MutableLiveData<Any?>()
    val deliveryAddress: LiveData<Any?> = _deliveryAddress


    /* Get Messages */
    private val _callSendChatResponse = MutableLiveData<Any?>()
    val callSendChatResponse: LiveData<Any?> = _callSendChatResponse


    private val _addFund = MutableLiveData<Any>()
    val addFund: LiveData<Any> = _addFund

    /*Become a Partner*/
    private val _becomePartner = MutableLiveData<Any?>()
    val becomePartner: LiveData<Any?> = _becomePartner

    private val _applyDineInVouchers = MutableLiveData<Any>()
    val applyDineInVouchers: LiveData<Any> = _applyDineInVouchers


}
