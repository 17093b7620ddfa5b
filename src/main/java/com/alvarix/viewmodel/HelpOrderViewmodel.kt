/*
 * Loads a customer's recent orders through UserManagementRepo in viewModelScope and folds the
 * response into a Compose state. Success replaces the order list, and the response status decides
 * how isLoading is updated.
 */
package com.alvarix.viewmodel

import androidx.compose.runtime.mutableStateOf
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.state.HelpOrderState
import resource.Status
import kotlinx.coroutines.launch

class HelpOrderViewmodel(private val userManagementRepo: UserManagementRepo) : ViewModel() {

    private val _uiState = mutableStateOf(HelpOrderState())
    /**
     * uiEvent is the same object as _uiState, so getUiEvent hands out the writable state.
     */
    private val uiEvent = _uiState

    fun getUiEvent() = uiEvent

    /**
     * Each call launches its own coroutine, so when calls overlap, the one that finishes last
     * decides the list.
     */
    fun callGetLastOrders(perPage: String, page: String, customerId: String) {
        viewModelScope.launch {
            val getLastOrderResponse =
                userManagementRepo.callGetLastOrders(perPage, page, customerId)
            // SUCCESS replaces the list and ERROR keeps the previous one; both end loading.
            when (getLastOrderResponse.status) {
                // LOADING only logs and leaves the state, isLoading included, unchanged.
                Status.LOADING -> {
                    Log.e("TAG", "callGetLastOrders: LOad")
                }

                Status.SUCCESS -> {
                    // Null data or a null orderhistory both yield an empty list rather than
                    // keeping the old one.
                    _uiState.value = _uiState.value.copy(listOfOrders = getLastOrderResponse.data?.orderhistory ?: emptyList(), isLoading = false)
                }

                Status.ERROR -> {
                    Log.e("TAG", "callGetLastOrders: Error ")
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
            }
        }
    }
}
