package com.alvarix.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

/**
 * Every call below follows one pattern: post LOADING, then post the repo result from a coroutine
 * in viewModelScope. Clearing the ViewModel cancels that coroutine, so no result is posted
 * afterwards.
 */
class BaseViewModel @Inject constructor(private val userManagementRepo: UserManagementRepo) : ViewModel() {


    private val _reorder = MutableLiveData<Resource<*>>()

    private val _removePhoto = MutableLiveData<Resource<*>>()

    private val _menuCategory = MutableLiveData<Resource<*>>()

    private val _getProfileDetail = MutableLiveData<Resource<*>>()

    private var _callOfferCheck = MutableLiveData<Resource<*>>()

    private val _placeOrder = MutableLiveData<Resource<*>>()

    private val _addAddressList = MutableLiveData<Resource<*>>()

    private val _systemNotificationsRead = MutableLiveData<Resource<*>>()

    private val _getReviewList = MutableLiveData<Resource<*>>()


    fun callRestaurantMenuDetails(restaurantsId: String, orderType: String) {
        // postValue allows calling from any thread. Pending posts coalesce, so if the repo answers
        // quickly an observer may never see LOADING, only the result.
        _menuCategory.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        // Whatever status the returned Resource carries, it is posted as is.
        viewModelScope.launch {
            _menuCategory.postValue(
                userManagementRepo.callRestaurantMenuDetails(
                    restaurantsId, orderType
                )
            )
        }
    }


    fun callProfileDetail() {
        _getProfileDetail.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _getProfileDetail.postValue(userManagementRepo.callProfileDetailApi())
        }
    }


    fun callProfileRemoveApi(customerId: String) {
        _removePhoto.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _removePhoto.postValue(userManagementRepo.callProfileRemoveApi(customerId))
        }
    }


    fun callOnlineGetCartItems(orderId: String) {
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
        _systemNotificationsRead.postValue((Resource(ResourceStatus.LOADING, null, null, null)))
        viewModelScope.launch {
            _systemNotificationsRead.postValue(userManagementRepo.callNotificationRead(userId))
        }
    }


    /**
     * Unlike the other calls, no LOADING state is posted first, so observers see only the final
     * result.
     */
    fun callPlaceOrder(params: HashMap<String, String>) {
        viewModelScope.launch {
            _placeOrder.postValue(userManagementRepo.callPlaceOrder(params))
        }
    }

    /**
     * Calling again before the first request finishes launches a second coroutine, and results are
     * posted in completion order, not call order.
     */
    fun callOfferCheckApi(params: HashMap<String, String>) {
        _callOfferCheck.postValue((Resource(ResourceStatus.LOADING, null, null, null)))
        viewModelScope.launch {
            _callOfferCheck.postValue(userManagementRepo.callOfferCheck(params))
        }
    }

    /**
     * All seven values are passed through unchanged, in this order, as strings.
     */
    fun callSaveAddressApi(
        address: String,
        userId: String,
        flatNo: String,
        title: String,
        zipcode: String,
        latitude: String,
        longitude: String
    ) {
        _addAddressList.postValue((Resource(ResourceStatus.LOADING, null, null, null)))
        viewModelScope.launch {
            _addAddressList.postValue(
                userManagementRepo.callSaveAddressApi(
                    address, userId, flatNo, title, zipcode, latitude, longitude
                )
            )
        }
    }


}
