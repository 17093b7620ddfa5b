/*
 * Describes one dining table as exchanged as JSON through Gson and passed between Android
 * components as a Parcelable. Each annotated property reads the snake_case key named in its
 * annotation, while isSelected, totalGuest and is_booked have no annotation and so use their own
 * property names as keys. The nested TableStatus holds the status label and its two colours.
 */
package com.alvarix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so keys missing from the JSON keep these defaults.
 */
@Parcelize
data class DienInTableModel(
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("disabled")
    val disabled: Boolean = false,
    @SerializedName("floor_id")
    val floorId: Int = 0,
    @SerializedName("floor_name")
    val floorName: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("last_order_created_at")
    val lastOrderCreatedAt: String? = "",
    @SerializedName("last_order_id")
    val lastOrderId: Int = 0,
    @SerializedName("last_order_total")
    val lastOrderTotal: String = "0",
    @SerializedName("locked")
    val locked: Boolean = false,
    @SerializedName("merge_table_id")
    val mergeTableId: String ? = "",
    @SerializedName("number")
    val number: String = "",
    @SerializedName("sequence")
    val sequence: Int = 0,
    @SerializedName("status")
    var status: String = "",
    @SerializedName("table_status")
    var tableStatus: TableStatus = TableStatus(),
    @SerializedName("table_status_id")
    var tableStatusId: Int = 0,
    @SerializedName("updater_id")
    var updaterId: Int = 0,
    val isSelected: Boolean = false,
    var totalGuest : String = "",
    val is_booked: Boolean = false,
) : Parcelable {

    /**
     * Also annotated with Parcelize, so the parent's generated Parcelable code can write the
     * tableStatus property.
     */
    @Parcelize
    data class TableStatus(
        @SerializedName("bottom_color")
        val bottomColor: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("top_color")
        val topColor: String = "",
    ):Parcelable
}
