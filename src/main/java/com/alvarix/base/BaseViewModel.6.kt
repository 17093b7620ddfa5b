package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.Resource
import resource.ResourceStatus
import com.alvarix.data.repo.UserManagementRepo
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Each call posts LOADING, then the repository result, on its own LiveData. The coroutines run in
 * viewModelScope on the main thread, so setting value inside them is allowed. They are cancelled
 * when the ViewModel is cleared, and any pending result is then dropped.
 */
class BaseViewModel(private val userManagementRepo: UserManagementRepo) : ViewModel() {

    private val _sendOtp : MutableLiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()

    val sendOtpApi : LiveData<Resource<Any>> = _sendOtp
    private val _sendOtpEmail : MutableLiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()

    val sendOtpApiEmail : LiveData<Resource<Any>> = _sendOtpEmail

    private val _siteSetting : MutableLiveData<Resource<Any>> = MutableLiveData<Resource<Any>>()

    val siteSetting : LiveData<Resource<Any>>  = _siteSetting

    private var _favorite : MutableLiveData<Resource<Any>> = MutableLiveData()
    val favorite : LiveData<Resource<Any>> get() = _favorite

    private var _favoriteDelete : MutableLiveData<Resource<Any>> = MutableLiveData()
    val favoriteDelete : LiveData<Resource<Any>> get() = _favoriteDelete


    private var _allFav : MutableLiveData<Resource<Any>> = MutableLiveData()
    val getAllFav : LiveData<Resource<Any>> get() = _allFav
    private val _saveCardList : MutableLiveData<Resource<Any>> = MutableLiveData()

    /**
     * This and the other public var aliases point at the backing MutableLiveData. Assigning a new
     * object to one leaves its observers without updates from the matching call.
     */
    var saveCardData : MutableLiveData<Resource<Any>> = _saveCardList

    fun callSiteSettingApi(){

        // Set before launch so observers see LOADING before any result.
        _siteSetting.value = Resource(ResourceStatus.LOADING)

        viewModelScope.launch {
            _siteSetting.value = userManagementRepo.getSiteSetting()
        }
    }

    private var _sentOtpPass : MutableLiveData<Resource<Any>> = MutableLiveData()
    val sentOtpPass : LiveData<Resource<Any>> get() = _sentOtpPass

    /**
     * Calls are not de-duplicated. Two calls launch two coroutines, and whichever finishes last
     * sets the final value.
     */
    fun callSaveCards(params: HashMap<String, String>){

        _saveCardList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _saveCardList.value =  userManagementRepo.callSaveCard(params)
        }

    }



    fun callSendOtp(verifyType:String){

        _sendOtp.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendOtp.value = userManagementRepo.sendOtpApi(verifyType)
        }

    }

    fun callSendOtpEmail(verifyType:String){

        _sendOtpEmail.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendOtpEmail.value = userManagementRepo.sendOtpApiEmail(verifyType)
        }

    }


    private val _sendReview : MutableLiveData<Resource<Any>> = MutableLiveData()

    var sendReviewApi: MutableLiveData<Resource<Any>>  = _sendReview



    private val _sendOrderChatResponse : MutableLiveData<Resource<Any>> = MutableLiveData()
    var callSendMessageOrder : MutableLiveData<Resource<Any>>  = _sendOrderChatResponse
    private val _callSendChatResponse : MutableLiveData<Resource<Any>> = MutableLiveData()
    var callSendMessageAdmin : MutableLiveData<Resource<Any>>  = _callSendChatResponse

    fun callSendRatings(
        orderId: String,
        restaurantId: String,
        customerId: String,
        orderType: String,
        rating: Int,
        message: String,
        response: String
    ) {
        _sendReview.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _sendReview.value = userManagementRepo.callSendRatings(
                orderId, restaurantId, customerId, orderType, rating, message, response
            )
        }
    }

    /**
     * Shares its name with the property above. Kotlin keeps functions and properties apart, so
     * both resolve.
     */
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
        // No LOADING is posted here, so observers of callSendMessageAdmin see only the result.
        viewModelScope.launch {
            _callSendChatResponse.value =  userManagementRepo.callSendMessageToApp(userId, admin, message, isAttach, status, attach)
        }

    }

    private val _sendFeedback : MutableLiveData<Resource<Any>> =  MutableLiveData()


    var callSendFeedback : MutableLiveData<Resource<Any>> = _sendFeedback
    fun callSendFeedback(customerId:String, subject : String, message: String){

        _sendFeedback.value =  Resource(ResourceStatus.LOADING)

        viewModelScope.launch {
        _sendFeedback.value =  userManagementRepo.callSendFeedback(customerId,subject, message)
        }
    }
}
