/*
 * Events the UI sends: toggling one FAQ entry within a menu item, toggling a menu's main switch,
 * or saving the list.
 */
package com.alvarix.ui.notification

import com.alvarix.model.FAQ
import com.alvarix.model.ProfileMenuModel

sealed class UiStateEvent {
    data class OnCheckChangeListener(val menuModel: ProfileMenuModel, val faqModel: FAQ) :
        UiStateEvent()

    data class OnCheckMainSwitch(val isCheck: Boolean, val menuModel: ProfileMenuModel) :
        UiStateEvent()

    object OnSaveList : UiStateEvent()
}
