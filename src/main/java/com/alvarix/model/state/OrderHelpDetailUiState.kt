package com.alvarix.model.state

import com.alvarix.model.ProfileMenuModel

/**
 * Events of the order-issue list.
 */
sealed class OrderHelpDetailUiState {
    data class OnIssueCheckChanged(val issue: ProfileMenuModel) : OrderHelpDetailUiState()
}
