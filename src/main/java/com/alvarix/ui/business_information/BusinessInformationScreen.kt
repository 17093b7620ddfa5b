/*
 * Shows a restaurant's business information in a bottom sheet. It asks the shared view model for
 * all of the restaurant's reviews once, keeps a slot list matching the current page of a two-page
 * pager, and turns a map-load flag on after a short delay. The state holders are created here with
 * remember and passed to BusinessInformationContent together with the pager state, so the content
 * and this function share the same values. Review results arrive as LiveData observed as state,
 * and the apiCall flag makes sure each result is copied only once. FoodWebView, a separate
 * composable, renders an HTML string in a WebView.
 */
package com.alvarix.ui.business_information

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Restaurant
import com.alvarix.model.Review
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.ui.menu.getDeliverySlot
import com.alvarix.ui.menu.getTimeSlot
import resource.ResourceStatus
import com.google.android.gms.maps.model.MapStyleOptions
import kotlinx.coroutines.delay
import java.util.ArrayList

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun BusinessInformationScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController,
    restaurant: Restaurant,
    onDismiss: () -> Unit
) {
    // The state object itself is passed to the content so it can change the selection, and the
    // delegate below lets this function write to it directly.
    val selectedSlotIndexState = remember {
        mutableIntStateOf(0)
    }
    var selectedSlotIndex by selectedSlotIndexState
    // The screen recomposes each time the view model's review LiveData emits, and the value stays
    // null until the first emission.
    val getReviewList = baseViewModel.getReviewList.observeAsState()
    var deliverySlots = remember { mutableStateListOf<String>() }
    var timeSlots = remember { mutableStateListOf<Review>() }
    var apiCall by remember { mutableStateOf(false) }
    val mapLoadState = remember { mutableStateOf(false) }
    var mapLoad by mapLoadState
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val myPreferenceModel = MyApp.ourInstance.myPreferences
    // The list is rebuilt from the restaurant on every recomposition, and the page switch below
    // then replaces it again for the current page.
    deliverySlots.clear()
    deliverySlots.addAll(getDeliverySlot(restaurant = restaurant))
    // The pager has exactly two pages: page 0 shows delivery slots and page 1 shows time slots.
    val pagerState = rememberPagerState() { 2 }
    val mapStyle = remember {
        MapStyleOptions.loadRawResourceStyle(
            MyApp.context, R.raw.map_style)
    }
    // The flag is set once, 700 ms after the screen enters composition, through mapLoadState,
    // which the content also holds.
    LaunchedEffect(Unit) {
        delay(700)
        mapLoad = true
    }
    // This runs on every recomposition, so a page change syncs both the index and the list: on
    // page 1 the index becomes 1 and the list is filled from getTimeSlot.
    when (pagerState.currentPage) {
        0 -> {
            selectedSlotIndex = 0
            deliverySlots.clear()
            deliverySlots.addAll(getDeliverySlot(restaurant = restaurant))
        }
        1 -> {
            selectedSlotIndex = 1
            deliverySlots.clear()
            deliverySlots.addAll(getTimeSlot(restaurant = restaurant))
        }
    }
    // Requests every review without pagination. apiCall becomes true only after callGetReview
    // returns, and that is what enables the handling below.
    LaunchedEffect(Unit) {
        baseViewModel.callGetReview(restaurant.id.toString(), noPaginate = "1")
        apiCall = true
    }
    if (apiCall) {
        // LOADING and null leave apiCall set, so a later emission is still handled. SUCCESS and
        // ERROR clear it, so each result is taken only once.
        when (getReviewList.value?.status) {
            ResourceStatus.LOADING -> {
            }

            ResourceStatus.SUCCESS -> {
                apiCall = false
                timeSlots.clear()
                // A null data payload becomes an empty list, so timeSlots ends up empty.
                timeSlots.addAll(getReviewList.value!!.data ?: ArrayList())
            }

            ResourceStatus.ERROR -> {
                apiCall = false
            }

            null -> {}
        }
    }

    WithDesignScale { scale ->
        BaseBottomSheetDialog(
            height = scale,
            title = "Business Information",
            onDismiss = onDismiss,
        ) {
            // BusinessInformationContent is constructed with all the shared state and then invoked
            // at once by the trailing parentheses.
            BusinessInformationContent(
                modifier,
                scale,
                restaurant,
                myPreferenceModel,
                timeSlots,
                onDismiss,
                coroutineScope,
                navController,
                mapLoadState,
                mapStyle,
                context,
                pagerState,
                selectedSlotIndexState,
                deliverySlots
            )()
        }
    }
}

@Composable
fun FoodWebView(url: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The factory builds the WebView once with JavaScript enabled. Then update removes CRLF
        // pairs from the url string, wraps it in a start-aligned div and loads it as UTF-8 HTML
        // with a null base URL.
        AndroidView(factory = {
            WebView(it).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                settings.javaScriptEnabled = true
            }
        }, update = {
            val firstHtml = url.replace("\r\n", "")
            val keepLangStart = "<div style='text-align:start'>"
            val keepLangEnd = "</div>"
            val finalHtml = "$keepLangStart$firstHtml$keepLangEnd"
            it.loadDataWithBaseURL(null, finalHtml, "text/html", "utf-8", null)
        })
    }
}
