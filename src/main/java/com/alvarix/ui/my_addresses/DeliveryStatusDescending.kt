/*
 * Sorts addresses whose delivery_status equals delivery_available, ignoring case, ahead of all
 * others.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel

//move non-available delivery status down the list
class DeliveryStatusDescending : Comparator<AddressModel> {
    /**
     * The arguments are swapped so true sorts first: o1 available and o2 not gives
     * compareValues(false, true), a negative result.
     */
    override fun compare(o1: AddressModel, o2: AddressModel): Int =
        compareValues(
            o2.delivery_status.equals("delivery_available", ignoreCase = true),
            o1.delivery_status.equals("delivery_available", ignoreCase = true)
        )
}
