package com.alvarix.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

/**
 * The held Context is the application one, which lives as long as the process, so no Activity is
 * kept alive through this field.
 */
@SuppressLint("StaticFieldLeak")
class BaseViewModel @Inject constructor(
    private val authRepo: UserManagementRepo,
    private val userManagementRepo: UserManagementRepo,
    @ApplicationContext private val applicationContext: Context,
) : ViewModel() {

    private val _forgotPassword = MutableLiveData<Resource<Any>>()
    fun callForgotPassword(email: String) {
        // LOADING is set synchronously before the launch, so observers see it before any result
        // arrives.
        _forgotPassword.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the direct value assignment stays on
            // the main thread; clearing the ViewModel cancels the launch and then nothing is
            // written.
            _forgotPassword.value = userManagementRepo.callForgotPassword(email)
        }
    }

    private var _allOffers = MutableLiveData<Resource<Any>>()
    fun callGetAllOffer(restaurantId: String) {
        _allOffers.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _allOffers.value = userManagementRepo.callGetAllOffer(restaurantId)
        }
    }

    // Upcoming orders
    private val _upcomingOrders = MutableLiveData<Resource<Any>>()
    /**
     * Overlapping calls share one LiveData, so whichever request finishes last sets the value,
     * whatever order the pages were requested in.
     */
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


    private val _previousOrders = MutableLiveData<Resource<Any>>()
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
    private val _getAddressList = MutableLiveData<Resource<Any>>()
    fun callFetchAddressApi(restaurantId: String, customerId: String) {
        _getAddressList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getAddressList.value =
                userManagementRepo.callFetchAddressApi(restaurantId, customerId)

        }
    }

    // Cuisine list
    private val _getCuisineList = MutableLiveData<Resource<Any>>()
    fun callFetchCuisineApi(noPage: String) {
        // Unlike the other calls, no LOADING state is set first; observers only ever see the final
        // result.
        viewModelScope.launch {
            _getCuisineList.value =
                userManagementRepo.callFetchCuisineApi(noPage)
        }
    }

    // Get Cards List
    private val _getCardList = MutableLiveData<Resource<Any>>()
    fun callGetCards(customerId: String, noPaginate: String) {
        _getCardList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getCardList.value = userManagementRepo.callGetCards(customerId, noPaginate)
        }
    }

    // Chat list
    private val _getAllChatList = MutableLiveData<Resource<Any>>()
    fun callGetAllChat(params: HashMap<String, String>) {
        _getAllChatList.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getAllChatList.value = userManagementRepo.callGetAllChat(params)
        }
    }

    private val _getAllChatRestaurantResponse = MutableLiveData<Resource<Any>>()
    fun callGetAllMessages(params: HashMap<String, String>) {
        _getAllChatRestaurantResponse.value = Resource(ResourceStatus.LOADING)
        viewModelScope.launch {
            _getAllChatRestaurantResponse.value = userManagementRepo.callGetAllMessages(params)
        }
    }
}
