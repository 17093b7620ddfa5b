/*
 * Shows NumberLocation; the chosen text goes into locationType, and selectLocationDialog is set to
 * false, as in the other dialog classes.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable

internal class LocationDialogLambda(
    private val locationType: MutableState<String>,
    private val selectLocationDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        NumberLocation(){
            locationType.value = it
            selectLocationDialog.value = false
        }
    }
}
