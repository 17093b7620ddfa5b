package com.alvarix.base

import resource.Resource
import resource.ResourceStatus
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.User
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Holds one LiveData per request. Each request runs in viewModelScope, so pending calls are
 * cancelled when the ViewModel is cleared and no late result is posted.
 */
class BaseViewModel(private val userManagementRepo: UserManagementRepo) : ViewModel() {

    private val _stripeSiteSetting = MutableLiveData<Resource<*>>()
    val stripeSiteSetting: LiveData<Resource<*>> = _stripeSiteSetting
    private val _updateFcm = MutableLiveData<Resource<*>>()
    private val _editAddress = MutableLiveData<Resource<*>>()
    private val _updateProfile = MutableLiveData<Resource<*>>()
    val updateProfile: LiveData<Resource<*>> = _updateProfile
    private val _trackOrder = MutableLiveData<Resource<*>>()
    private val _updateProfileDetail = MutableLiveData<Resource<*>>()
    private val _systemNotifications = MutableLiveData<Resource<*>>()
    private val _getTransactionHistory = MutableLiveData<Resource<*>>()

    fun callStripeSiteSettingApi() {
        // LOADING is set with value rather than postValue, so this must be called on the main
        // thread. Observers see it before the request starts.
        _stripeSiteSetting.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value after the suspend
            // call needs no thread switch.
            _stripeSiteSetting.value = userManagementRepo.getStripeSiteSetting()
        }
    }

    fun callSystemNotifications(user_id:String) {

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
        _trackOrder.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _trackOrder.value = userManagementRepo.callFetchOrderDetails(orderId)
        }
    }

    fun callUpdateFCMToken(id:String, device_id:String) {
        _updateFcm.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateFcm.value = userManagementRepo.callUpdateFCMToken(id,device_id)
        }
    }

    fun callTransactionHistory(customerId:String, noPaginate:String) {
        // No LOADING state is set first here, so observers receive only the finished result.
        viewModelScope.launch {
            _getTransactionHistory.value = userManagementRepo.callGetWalletHistory(customerId,noPaginate)
        }
    }

    /** update api details */
    fun callUpdateProfile(params: HashMap<String, String>) {
        // Repeated calls write to the same LiveData and each launch assigns when it finishes, so a
        // slower earlier request can overwrite a newer result.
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
        _updateProfileDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _updateProfileDetail.value =  userManagementRepo.callUpdateProfileApi(file,user = user)
        }
    }
}
