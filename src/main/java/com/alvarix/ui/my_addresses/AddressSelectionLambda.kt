package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Rewrites the list in place so that every element equal to the given item is marked selected and
 * every other element is cleared. Duplicates that equal the item all become selected. If nothing
 * matches, all entries end up deselected.
 */
internal class AddressSelectionLambda(private val list: SnapshotStateList<AddressModel>) :
    Function1<AddressModel, Unit> {
    override fun invoke(item: AddressModel): Unit {
        val mutableIteratorState = list.listIterator()
        while (mutableIteratorState.hasNext()) {
            val next = mutableIteratorState.next()
            if (item == next) {
                // set replaces the element that next() just returned. The call order next-then-set
                // is required by the iterator.
                mutableIteratorState.set(
                    item.copy(
                        isSelected = true
                    )
                )
            } else {
                mutableIteratorState.set(next.copy(isSelected = false))
            }
        }
    }
}
