/*
 * Lists the actions a dine-in screen can send: code entry and submit, floor and table selection,
 * table grouping, guest count changes and reservation continue.
 */
package com.alvarix.ui.dine_in

import com.alvarix.model.DienInTableModel
import com.alvarix.model.FloorWiseTableModel

sealed class StateEvent{
    data class OnCodeTextChange(val text:String):StateEvent()
    object OnSubmitClick:StateEvent()
    data class OnFloorChange(val model:FloorWiseTableModel):StateEvent()
    data class OnTableChange(val table:DienInTableModel):StateEvent()
    object CovertFloorWiseTable:StateEvent()

    object AddGuest: StateEvent()
    object RemoveGuest: StateEvent()
    object OnContinueReservation: StateEvent()
}
