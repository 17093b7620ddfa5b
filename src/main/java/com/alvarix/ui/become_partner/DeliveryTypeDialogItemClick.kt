/*
 * Click handler that stores its fixed index as the selected delivery option in the shared state.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableIntState

internal class DeliveryTypeDialogItemClick(private val index: Int,

private val indexState: MutableIntState,

) : Function0<Unit> {
    override fun invoke() {
        indexState.intValue = index
    }
}
