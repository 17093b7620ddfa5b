/*
 * Each subtype carries what its event needs: the edited text, nothing for a submit, or picked
 * URIs.
 */
package com.alvarix.model.state

import android.net.Uri

/**
 * Events of the order-issue description step.
 */
sealed class OrderHelpInputUiState {
    data class OnFeedbackChanged(val feedback: String) : OrderHelpInputUiState()
    object OnSubmitFeedback : OrderHelpInputUiState()
    data class OnMediaSelected(val uri: List<Uri?>) : OrderHelpInputUiState()
}
