package com.alvarix.ui.online_basket

import android.content.Context
import resource.Resource
import resource.ResourceStatus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import state.observeState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantCategoryObject
import com.alvarix.model.TimeSlotResponse
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast

/**
 * Starts the detail request once and passes each resource state to onApiResult. A null result
 * means the request failed or ended in an unrecognized status.
 */
@Composable
fun FetchRestaurantDetail(
    restaurantResponse: BaseViewModel,
    restaurantId: String,
    myPreferences: MyPreferences,
    onApiResult: (Restaurant?) -> Unit,
) {
    val restaurantDetailResource by restaurantResponse.fetchRestaurantDetail.observeState()
    // These stay empty when no postcode is saved, so the request goes out without coordinates.
    var lat = ""
    var long = ""
    if (myPreferences.currentPostcode != null) {
        lat = toNonNullString(myPreferences.currentPostcode!!.latitude)
        long = toNonNullString(myPreferences.currentPostcode!!.longitude)
    }
    // Keyed on Unit, so the request fires only when this enters composition. A new restaurantId
    // does not trigger a refetch.
    LaunchedEffect(Unit) {
        restaurantResponse.fetchRestaurantDetailApi(
            restaurantId,
            if (myPreferences.loggedInUser != null) myPreferences.loggedInUser?.id!!.toString() else "",
            lat,
            long
        )
    }
    // The resource is null until the first emission, so nothing is reported before then. This
    // block runs during composition, so onApiResult may be called again with the same result on a
    // recomposition.
    restaurantDetailResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data as Restaurant?)
            }

            ResourceStatus.ERROR -> {
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
                onApiResult(null)
            }

            // No callback while loading, so the caller keeps its previous state until a final
            // status arrives.
            ResourceStatus.LOADING -> {

            }

            else -> {
                onApiResult(null)
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
            }
        }
    }
}

@Composable
fun FetchRestaurantMenuCategory(
    categoryResponse: BaseViewModel,
    restaurantId: String,
    onApiResult: (data: ArrayList<RestaurantCategoryObject?>?) -> Unit,
) {
    val restaurantDetailResource by categoryResponse.menuCategory.observeState()
    // Like the detail fetch, this runs once, and a new restaurantId does not trigger a refetch.
    LaunchedEffect(Unit) {
        categoryResponse.callRestaurantMenuDetails(restaurantId, "")
    }
    restaurantDetailResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data as ArrayList<RestaurantCategoryObject?>?)
            }

            ResourceStatus.ERROR -> {
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
                onApiResult(null)
            }

            ResourceStatus.LOADING -> {

            }

            else -> {
                onApiResult(null)
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
            }
        }
    }
}

@Composable
fun FetchTimeSlots(
    timeSlotsResponse: BaseViewModel,
    restaurantId: String,
    date: String,
    onApiResult: (data: TimeSlotResponse?) -> Unit,
) {
    val timeSlotResource by timeSlotsResponse.timeSlots.observeState()
    // This runs once, so a changed date or restaurantId does not trigger a refetch.
    LaunchedEffect(Unit) {
        timeSlotsResponse.getTimeSlots(
            restaurantId,
            date
        )
    }
    timeSlotResource?.let {
        when (it.status) {
            ResourceStatus.SUCCESS -> {
                onApiResult(it.data as TimeSlotResponse?)
            }

            ResourceStatus.ERROR -> {
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
                onApiResult(null)
            }

            ResourceStatus.LOADING -> {

            }

            else -> {
                onApiResult(null)
                showCustomToast(
                    context = LocalContext.current,
                    message = it.message.toString()
                )
            }
        }
    }
}
