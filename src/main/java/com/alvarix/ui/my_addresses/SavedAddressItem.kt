package com.alvarix.ui.my_addresses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel

/**
 * One saved-address row of the my-addresses list (source form of AddressItemContent): delete asks
 * the server through the screen's delete flags, edit opens the edit sheet, and a tap or "Set as
 * Default" selects the row in the list.
 */
@Composable
fun SavedAddressItem(
    item: AddressModel,
    list: SnapshotStateList<AddressModel>,
    scale: Float,
    baseViewModel: BaseViewModel,
    showLoading: MutableState<Boolean>,
    deleteAddressModel: MutableState<AddressModel?>,
    deleteAddressCall: MutableState<Boolean>,
    editAddressModel: MutableState<AddressModel?>,
    editAddress: MutableState<Boolean>
) {
    AddressRow(
        scale,
        isSelected = showLoading.value,
        addressModel = item,
        baseViewModel = baseViewModel,
        onDelete = remember(baseViewModel) { DeleteAddressConfirm(baseViewModel, deleteAddressModel, deleteAddressCall) },
        onEdit = remember { EditAddressClick(editAddressModel, editAddress) },
        onSelect = remember { SelectAddressInList(list) },
        onDefault = remember { AddressSelectionLambda(list) }
    )
}
