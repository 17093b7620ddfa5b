package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.ChatOrderResponse
import com.alvarix.model.ChatResponse
import com.alvarix.model.CheckoutAddressResponse
import com.alvarix.model.FaqModel
import com.alvarix.model.GetCartResponse
import com.alvarix.model.GetOrdersModel
import com.alvarix.model.HelpCategoryModel
import com.alvarix.model.ReferralsHistoryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

/**
 * Each request runs in viewModelScope, so one still in flight is cancelled when this ViewModel is
 * cleared and its result is never posted. Observers get only read-only LiveData, and only this
 * class writes the private mutable fields.
 */
@HiltViewModel
class BaseViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
) : ViewModel() {


    private var _getCart = MutableLiveData<Resource<GetCartResponse>?>()
    val getCart: LiveData<Resource<GetCartResponse>?> get() = _getCart

    fun callGetCartItems() {
        // No LOADING is posted here, so observers keep the previous cart value until the new
        // result arrives.
        viewModelScope.launch {
            _getCart.postValue(userManagementRepo.callGetCartItems())
        }
    }

    private val _getCheckoutAddress = MutableLiveData<Resource<CheckoutAddressResponse>>()
    val getCheckoutAddress: LiveData<Resource<CheckoutAddressResponse>>
        get() = _getCheckoutAddress

    fun callGetCheckOutAddressApi(restaurantId: String, customerId: String) {
        // LOADING is posted before the request starts. postValue keeps only the latest pending
        // value, so if the result is posted before the main thread dispatches LOADING, observers
        // see only the result.
        _getCheckoutAddress.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        // Each call starts its own coroutine, so overlapping calls both post and whichever
        // finishes last sets the value.
        viewModelScope.launch {
            _getCheckoutAddress.postValue(
                userManagementRepo.callGetCheckOutAddressApi(
                    restaurantId,
                    customerId,
                ),
            )
        }
    }

    private val _referralList = MutableLiveData<Resource<ReferralsHistoryModel>?>()
    val referralList: LiveData<Resource<ReferralsHistoryModel>?> get() = _referralList

    fun callGetReferralsHistory(nopaging: String) {
        _referralList.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _referralList.postValue(userManagementRepo.callGetReferralsHistory(nopaging))
        }
    }

    private val _faqList = MutableLiveData<Resource<FaqModel>?>()
    val faqList: LiveData<Resource<FaqModel>?> get() = _faqList

    fun callGetFaqList() {
        _faqList.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _faqList.postValue(userManagementRepo.callGetFaqList())
        }
    }

    private val _getOrder = MutableLiveData<Resource<GetOrdersModel>?>()
    val getOrder: LiveData<Resource<GetOrdersModel>?> get() = _getOrder

    // perPage,page,customerId
    fun callGetLastOrders(perPage: String, page: String, customerId: String) {
        _getOrder.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        viewModelScope.launch {
            _getOrder.postValue(userManagementRepo.callGetLastOrders(perPage, page, customerId))
        }
    }

    private val _getChatResponse = MutableLiveData<Resource<ChatResponse>?>()
    val chatResponse: LiveData<Resource<ChatResponse>?> get() = _getChatResponse

    // page,id
    fun callGetGeneralQuestion(page: String, id: String) {
        // As with the cart call, no LOADING is posted, so the previous chat value stays visible
        // until the new result arrives.
        viewModelScope.launch {
            _getChatResponse.postValue(userManagementRepo.callGetGeneralQuestion(page, id))
        }
    }

    private val _getChatOrderResponse = MutableLiveData<Resource<ChatOrderResponse>?>()
    val chatOrderResponse: LiveData<Resource<ChatOrderResponse>?> get() = _getChatOrderResponse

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

    private val _getChatRestaurantResponse = MutableLiveData<Resource<ChatOrderResponse>?>()
    val chatRestaurantResponse: LiveData<Resource<ChatOrderResponse>?> get() = _getChatRestaurantResponse

    // restaurantGroup,customerId,noPaginate
    fun callGetOrdersRestaurant(
        restaurantGroup: String,
        customerId: String,
        noPaginate: String
    ) {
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


    private val _getHelpList = MutableLiveData<Resource<HelpCategoryModel>?>()
    val getHelpList: LiveData<Resource<HelpCategoryModel>?> get() = _getHelpList

    fun callGetHelpCategories() {
        // No LOADING is posted here either, so observers see only the finished result.
        viewModelScope.launch {
            _getHelpList.postValue(userManagementRepo.callGetHelpCategories())
        }
    }

}
