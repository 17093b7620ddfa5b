/*
 * Shows DeliveryTypeDialog over deliveryList and, on a pick, stores the chosen text in
 * deliveryType.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class DeliveryDialogLambda(
    private val scale: Float,
    private val deliveryList: SnapshotStateList<String>,
    private val deliveryType: MutableState<String>,
    private val selectDeliveryDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // The selected index is not needed, only the chosen text
        DeliveryTypeDialog(scale, deliveryList) { s, _ ->
            deliveryType.value = s
            // The flag is cleared only after the text is stored, so the Next button's check
            // already sees the new value.
            selectDeliveryDialog.value = false
        }
    }
}
