/*
 * Immutable screen state whose menu list defaults to empty and whose flag defaults to false.
 */
package com.alvarix.ui.notification

import com.alvarix.model.ProfileMenuModel

data class UiState(
    val menuList: List<ProfileMenuModel> = emptyList(),
    val isCallUpdateNotification: Boolean = false
)
