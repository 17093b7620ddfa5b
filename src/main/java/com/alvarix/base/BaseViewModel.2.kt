package com.alvarix.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.BecomePartner
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch
import resource.Resource

// Starts user API calls (promo codes, partner requests, table bookings, payment intents,
// account, address and card deletion, favourite actions) and posts each result to a LiveData.
@HiltViewModel
class BaseViewModel @Inject constructor(private val authManagementRepo: UserManagementRepo,
                                        private val userManagementRepo: UserManagementRepo): ViewModel() {
    private val _registerUserState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _loginUserState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _updateUserState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _userProfileState: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _favouriteRestaurant: MutableLiveData<Resource<Any?>> = MutableLiveData()
    /**
     * Starts as loading rather than empty, so an observer attached before any call already sees a
     * loading state.
     */
    private var _applyPromoCode: MutableLiveData<Resource<Any?>> = MutableLiveData(Resource.loading(null))
    private var _bookTable: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _paymentIntent: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _deleteAccount: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _deleteCardList: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _deleteAddress: MutableLiveData<Resource<Any?>> = MutableLiveData()
    private val _becomePartner: MutableLiveData<Resource<Any?>> = MutableLiveData()

    /**
     * Read-only view for observers; only this class writes to _becomePartner.
     */
    val becomePartner: LiveData<Resource<Any?>>
        get() = _becomePartner

    val bookTable: LiveData<Resource<Any?>>
        get() = _bookTable

    fun callApplyPromoApi(
        restaurantId: String, voucherCode: String,
        order_type: String, deliveryDate: String, delivery_charge: String,
    ) {
        // Set synchronously before the coroutine starts, so observers get loading first and the
        // result then replaces it.
        _applyPromoCode.value = Resource.loading(null)
        // viewModelScope runs on the main dispatcher, so assigning value after the suspending call
        // stays on the main thread. If the ViewModel is cleared, the call is cancelled and no
        // result is posted.
        viewModelScope.launch {
            // Each call launches its own coroutine. When calls overlap, whichever request finishes
            // last sets the final value.
            _applyPromoCode.value =
                userManagementRepo.callApplyPromoCode(
                    restaurantId,
                    voucherCode,
                    order_type,
                    deliveryDate,
                    delivery_charge
                )
        }
    }

    fun callBecomePartnerApi(becomePartner: BecomePartner) {
        _becomePartner.value = Resource.loading(null)
        viewModelScope.launch {
            _becomePartner.value = userManagementRepo.callBecomePartnerApi(becomePartner)
        }
    }

    fun callBookTable(
        customer_id: String,
        restaurant_id: String,
        booking_id: String,
        customer_name: String,
        guest_count: String,
        booking_email: String,
        booking_phone: String,
        booking_instruction: String,
        booking_date: String,
        booking_time: String,
        status: String,
    ) {
        // No loading state is posted here, so observers keep the previous value until the repo
        // result arrives.
        viewModelScope.launch {
            _bookTable.value =
                userManagementRepo.callBookTable(
                    customer_id,
                    restaurant_id,
                    booking_id,
                    customer_name,
                    guest_count,
                    booking_email,
                    booking_phone,
                    booking_instruction,
                    booking_date,
                    booking_time,
                    status
                )
        }
    }

    fun callCreatePaymentIntent(
        orderId: String,
        restaurantId: String,
        customerId: String,
        stripeTokenId: String,
        stripeCustomerId: String,
        serviceType: String,
        amount: String,
        bookingId: String,
    ) {
        // As with bookings, no loading state is posted first; only the repo result reaches
        // _paymentIntent.
        viewModelScope.launch {
            _paymentIntent.value = userManagementRepo.callCreatePaymentIntent(
                orderId,
                restaurantId,
                customerId,
                stripeTokenId,
                stripeCustomerId,
                serviceType,
                amount,
                bookingId
            )
        }
    }

    fun callDeleteAccount(userId: String) {
        // No loading state is posted first; observers see only the result of the delete call.
        viewModelScope.launch {
            _deleteAccount.value = userManagementRepo.callDeleteUserApi(userId)
        }
    }

    fun callDeleteAddressApi(addressId: String) {
        _deleteAddress.value = Resource.loading(null)
        viewModelScope.launch {
            _deleteAddress.value = userManagementRepo.callDeleteAddressApi(addressId)
        }
    }

    fun callDeleteCards(cardId: String) {
        _deleteCardList.value = Resource.loading(null)
        viewModelScope.launch {
            _deleteCardList.value = userManagementRepo.callDeleteCards(cardId)
        }
    }

    fun callFavouriteActionApi(params: HashMap<String, String>) {
        _favouriteRestaurant.value = Resource.loading(null)
        viewModelScope.launch {
            _favouriteRestaurant.value = userManagementRepo.callFavouriteActionApi(params)
        }
    }
}
