/*
 * Dine-in screen results: tables loaded, or a code scan's error message or restaurant data.
 */
package com.alvarix.ui.dine_in

import com.alvarix.model.DineInRestaurantModel

sealed class UiState{
    object OnSuccessGetTable:UiState()
    data class OnErrorCodeScan(val message:String):UiState()
    data class OnSuccessCodeScan(val restaurantModel:DineInRestaurantModel):UiState()
}
