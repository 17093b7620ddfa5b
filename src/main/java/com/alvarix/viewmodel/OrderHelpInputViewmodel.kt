/*
 * Holds the form state for an order-help request. The screen passes OrderHelpInputUiState events
 * to onEvent, which copies typed feedback and picked media into a Compose state of
 * OrderHelpInputState. Picked Uris become FileModel entries, with the name and MIME type looked up
 * through the context. Submitting changes no state here.
 */
package com.alvarix.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.alvarix.compose_collapsing_app_bar.getFileName
import com.alvarix.model.FileModel
import com.alvarix.model.state.OrderHelpInputState
import com.alvarix.model.state.OrderHelpInputUiState

class OrderHelpInputViewmodel(
    val context: Context,
) : ViewModel() {
    val state = mutableStateOf(
        OrderHelpInputState()
    )

    fun onEvent(event: OrderHelpInputUiState) {
        when (event) {
            is OrderHelpInputUiState.OnFeedbackChanged -> {
                state.value = state.value.copy(
                    feedback = event.feedback
                )
            }
            is OrderHelpInputUiState.OnSubmitFeedback -> {

            }
            is OrderHelpInputUiState.OnMediaSelected -> {
                // Convert Uri to FileModel
                val fileModels = event.uri.mapNotNull { uri ->
                    uri?.let {
                        // Null Uris are dropped by mapNotNull. A name or MIME type that cannot be
                        // found becomes "Unknown".
                        val fileName = context.getFileName(it)
                        val fileType = context.contentResolver.getType(it)
                        FileModel(
                            fileUri = it.toString(),
                            fileName = fileName ?: "Unknown",
                            fileType = fileType ?: "Unknown"
                        )
                    }
                }
                // The new list replaces the earlier selection instead of adding to it.
                state.value = state.value.copy(
                    selectedMedia = fileModels
                )
            }

        }
    }
}
