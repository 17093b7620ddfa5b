/*
 * Handles a confirmed delete. It records the chosen address and sets a pending flag in shared
 * state, then asks the view model to call the delete API with that address's id.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel

internal class DeleteAddressConfirm(
    private val baseViewModel: BaseViewModel,
    private val deleteAddressModel: MutableState<AddressModel?>,
    private val deleteAddressCall: MutableState<Boolean>,
) :
    Function2<Boolean, AddressModel?, Unit> {
        override fun invoke(status: Boolean, model: AddressModel?) {
            // Both states are set before the request starts, so the screen already holds the
            // target address and the pending flag when it begins.
            deleteAddressModel.value = model
            deleteAddressCall.value = true
            baseViewModel.callDeleteAddressApi(model?.id.toString())
        }
    }
