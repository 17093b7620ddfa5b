/*
 * Handles an edit tap by storing the tapped address and raising a flag in shared state for the
 * screen to react to.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import com.alvarix.model.AddressModel

internal class EditAddressClick(
    private val editAddressModel: MutableState<AddressModel?>,
    private val editAddress: MutableState<Boolean>,
) : Function1<AddressModel, Unit> {
        override fun invoke(it: AddressModel) {
            editAddressModel.value = it
            editAddress.value = true
        }
    }
