/*
 * Handles picking an address in the dialog. It saves the picked postcode, clears the first-time
 * flag and the default address, and rewrites the shared list so only matching entries are marked
 * default. It then stores the selection. When opened from home, it also reports the selection and
 * dismisses the dialog.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.AddressModel
import com.alvarix.utils.MyPreferences

class SelectAddressesDialogAddressPicker(
    private val list: SnapshotStateList<AddressModel>,
    private val preferences: MyPreferences,
    private val fromHome: Boolean,
    private val onDialogResult: Function2<AddressModel, String, Unit>,
    private val onDismiss: Function0<Unit>,
    private val firstTime: MutableState<Boolean>,
    private val defaultAddress: MutableState<AddressModel?>,
    private val selectedAddress: MutableState<AddressModel?>,
) : Function1<AddressModel, Unit> {
    override fun invoke(addressModel: AddressModel) {
        val addressList = list

        // A list iterator lets each entry be replaced in place with set, because copy yields a new
        // instance carrying the changed isDefault flag.
        val iterator = addressList.listIterator()
        preferences.saveCurrentPostcode(addressModel.toPostcode())
        setFirstTime(firstTime, false)
        setDefaultAddress(defaultAddress, null)
        while (true) {
            if (!iterator.hasNext()) {
                break
            }
            val element = iterator.next()
            // The comparison uses ==, so every entry equal to the picked one is marked default and
            // all others are cleared.
            if (addressModel == element) {
                iterator.set(addressModel.copy(isDefault = true))
            } else {
                iterator.set(element.copy(isDefault = false))
            }
        }
        setSelectedAddress(selectedAddress, addressModel)
        if (fromHome) {
            // The !! relies on the selection stored just above, and the second result argument is
            // an empty string.
            onDialogResult(getSelectedAddress(selectedAddress)!!, "")
            onDismiss()
        }
    }
}
