package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import kotlinx.coroutines.launch
import resource.Resource
import resource.ResourceStatus

/**
 * Every fetch below first posts a LOADING Resource, then replaces it with the repository's result.
 * The work runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
 */
class BaseViewModel(private val userManagementRepo: UserManagementRepo) :
    ViewModel() {

    lateinit var executeFirstTimeCall: LiveData<Any>
        private set
    lateinit var fetchReferrals: LiveData<Any>
        private set
    lateinit var fetchRewards: LiveData<Any>
        private set
    lateinit var forgotPassword: LiveData<Any>
        private set
    lateinit var editAddress: LiveData<Any>
        private set
    lateinit var fetchRestaurantDetail: LiveData<Any>
        private set
    lateinit var fetchPostCode: LiveData<Any>
        private set
    lateinit var fetchHomePageData: LiveData<Any>
        private set
    lateinit var favouriteRestaurant: LiveData<Any>
        private set
    lateinit var getCart: MutableLiveData<Any>
        private set

    lateinit var deleteCart: MutableLiveData<Any>
        private set
    private lateinit var _deliervableAddress: MutableLiveData<Any>
    lateinit var deliervableAddress: MutableLiveData<Any>
        private set
    private lateinit var _getFavouriteRestaurantList: MutableLiveData<Any>
    lateinit var getAddressList: LiveData<Any>
        private set
    lateinit var getCheckOutAddressApi: LiveData<Any>
        private set
    lateinit var deleteAddress: LiveData<Any>
        private set
    lateinit var faqList: LiveData<Any>
        private set
    lateinit var getCardList: LiveData<Any>
        private set
    lateinit var getAllChatList: LiveData<Any>
        private set
    lateinit var getChatResponse: LiveData<Any>
        private set
    lateinit var getChatOrderResponse: LiveData<Any>
        private set
    lateinit var getChatRestaurantResponse: LiveData<Any>
        private set
    lateinit var getAllChatRestaurantResponse: LiveData<Any>
        private set
    lateinit var deleteCardList: LiveData<Any>
        private set
    lateinit var deleteAccount: LiveData<Any>
        private set
    lateinit var getCuisineList: LiveData<Any>
        private set
    private lateinit var _getDineInEposCategories: MutableLiveData<Any>
    lateinit var getDineInEposCategories: LiveData<Any>
        private set
    private lateinit var _getDineInEposMenu: MutableLiveData<Any>
    lateinit var getDineInEposMenu: LiveData<Any>
        private set
    private lateinit var _getDineInAddons: MutableLiveData<Any>
    lateinit var getDineInAddons: LiveData<Any>
        private set
    private lateinit var _getDineInIngredients: MutableLiveData<Any>
    lateinit var getDineInIngredients: LiveData<Any>
        private set
    private lateinit var _getDineInVouchers: MutableLiveData<Any>
    lateinit var getDineInVouchers: LiveData<Any>
        private set
    private lateinit var _getCreatedOrder: MutableLiveData<Any>
    lateinit var getCreatedOrder: LiveData<Any>
        private set

    /**
     * Backing fields must be created here, before any fetch method runs. Touching an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    init {
        _deliervableAddress = MutableLiveData()
        // Both names point at one instance, so observers of the public name see every value posted
        // to the private one.
        deliervableAddress = _deliervableAddress
        getCart = MutableLiveData()
        deleteCart = MutableLiveData()
        _getFavouriteRestaurantList = MutableLiveData()
        _getCreatedOrder = MutableLiveData()
        _getDineInAddons = MutableLiveData()
        _getDineInEposCategories = MutableLiveData()
        _getDineInEposMenu = MutableLiveData()
        _getDineInIngredients = MutableLiveData()
        _getDineInVouchers = MutableLiveData()
    }

    fun getCreatedOrder(orderId: String) {
        // Assigning .value requires the main thread, so fetch methods must be called from it. The
        // later assignment inside launch also runs on main, because viewModelScope uses
        // Dispatchers.Main.immediate.
        _getCreatedOrder.value = Resource(ResourceStatus.LOADING, null, null, null)
        // Each call starts its own coroutine. If calls overlap, whichever result arrives last is
        // the one left in the LiveData.
        viewModelScope.launch {
            _getCreatedOrder.value = userManagementRepo.getCreatedOrder(orderId)
        }
    }

    fun getDeliverableAddress(
        addressId: String,
        customerId: String,
        restaurantId: String
    ) {
        _deliervableAddress.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // The repository takes these in a different order than this method's parameters:
            // restaurant, customer, then address.
            _deliervableAddress.value = userManagementRepo.callDeliverableAddress(
                restaurantId, customerId, addressId
            )
        }
    }

    fun getDineInAddons(
        businessId: String,
        productId: String
    ) {
        _getDineInAddons.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInAddons.value = userManagementRepo.getDineInAddons(
                businessId, productId
            )
        }
    }

    fun getDineInEposCategories() {
        _getDineInEposCategories.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInEposCategories.value = userManagementRepo.getDineInEposCategories()
        }
    }

    fun getDineInEposMenu(
        businessId: String,
        categoryId: String?
    ) {
        _getDineInEposMenu.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            // categoryId may be null and is passed through unchanged.
            _getDineInEposMenu.value = userManagementRepo.getDineInEposMenus(businessId, categoryId)
        }
    }

    fun getDineInIngredients(
        businessId: String,
        productId: String
    ) {
        _getDineInIngredients.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInIngredients.value = userManagementRepo.getDineInIngredients(
                businessId, productId
            )
        }
    }

    fun getDineInVouchers() {
        _getDineInVouchers.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getDineInVouchers.value = userManagementRepo.getDineInVouchers()
        }
    }

    fun getFavRestaurantList(userId: String) {
        _getFavouriteRestaurantList.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _getFavouriteRestaurantList.value = userManagementRepo.callFavouriteRestaurantsApi(
                userId
            )
        }
    }
}
