/*
 * Groups a list of DienInTableModel entries under one floor name, with a selection flag that
 * starts false.
 */
package com.alvarix.model

data class FloorWiseTableModel(
    val floorName : String,
    val tableList : List<DienInTableModel>,
    val isSelected : Boolean = false,
)
