/*
 * Marks one address as selected in a mutable list and every other one as unselected.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel

internal class SelectAddressInList(
    private val list: MutableList<AddressModel>,
) : Function1<AddressModel, Unit> {
        override fun invoke(addressData: AddressModel) {
            val iterator = list.listIterator()
            // Each element is replaced in place through the iterator with a copy. Every element
            // equal to addressData gets isSelected true, and all others get false.
            iterator.forEach {
                if (addressData == it) {
                    iterator.set(addressData.copy(isSelected = true))
                } else {
                    iterator.set(it.copy(isSelected = false))
                }
            }
        }
    }
