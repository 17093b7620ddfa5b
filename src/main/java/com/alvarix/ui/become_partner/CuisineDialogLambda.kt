/*
 * Shows CuisineDialog and, when a cuisine is picked, stores its shown name and its id in the
 * caller's state, then sets selectCuisineDialog to false.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.CuisineDialog

internal class CuisineDialogLambda(
    private val scale: Float,
    private val model: BaseViewModel,
    private val cuisineType: MutableState<String>,
    private val cuisineId: MutableState<String>,
    private val selectCuisineDialog: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        CuisineDialog(scale,baseViewModel=model)
        { s, id ->
        cuisineType.value = s
        // The id is kept apart from the name because the Next button saves the id, not the name,
        // into the partner data.
        cuisineId.value = id
        selectCuisineDialog.value = false
    }
    }
}
