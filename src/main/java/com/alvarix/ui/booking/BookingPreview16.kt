/*
 * Wraps the booking preview in a modal bottom sheet titled Preview. The class only stores the
 * caller's MutableState holders and the dismiss callback; calling the instance as a composable
 * opens the sheet and hands the same holders to BookingPreviewContent, so anything written through
 * them lands in the caller's state. Of all the holders, only enableBtn is read here.
 */
package com.alvarix.ui.booking

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.utils.MyPreferences

/**
 * Each MutableState is kept as the holder, not its value, so invoke sees the current value every
 * time it runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class BookingPreview16(
    private val onDismiss: () -> Unit,
    private val enableBtn: MutableState<Boolean>,
    private val modifier: Modifier,
    private val restaurantName: String,
    private val myPreferences: MyPreferences,
    private val selectedDate: MutableState<String>,
    private val selectedTime: MutableState<String>,
    private val showTimeEdit: MutableState<Boolean>,
    private val guest: MutableState<String>,
    private val showGuestEdit: MutableState<Boolean>,
    private val instructions: MutableState<String>,
    private val name: MutableState<String>,
    private val username: MutableState<String>,
    private val phone: MutableState<String>,
    private val restaurant: MutableState<Any?>,
    private val showCustomerEdit: MutableState<Boolean>,
    private val callBookTableApi: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val showPhoneVerifySheet: MutableState<Boolean>,
    private val bookingId: MutableState<String>,
    private val selectCard: MutableState<Boolean>,
    private val loadRestaurant: MutableState<Boolean>
) {
    /**
     * Must run inside composition because it remembers the sheet state; designScale is forwarded
     * to both the sheet and its content.
     */
    @Composable
    operator fun invoke(
        designScale: Float
    ) {
        // skipPartiallyExpanded = true removes the half-open stop, so the sheet is either hidden
        // or fully expanded. enableBtn is read by value here, so a change to it recomposes the
        // sheet; onDismiss is passed on unchanged.
        BaseBottomSheetDialog(
            designScale = designScale,
            titleTxt = "Preview",
            expandOnOpen = true,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismiss = onDismiss,
            fitToContent = true,
            isFullScreen = false,
            enableBtn = enableBtn.value,
            properties = ModalBottomSheetProperties()
        ) {
            // The content gets enableBtn as the holder itself, unlike the sheet above, so it can
            // change the flag that the sheet reads.
            BookingPreviewContent(
                modifier = modifier,
                designScale = designScale,
                restaurantName = restaurantName,
                myPreferences = myPreferences,
                selectedDate = selectedDate,
                selectedTime = selectedTime,
                showTimeEdit = showTimeEdit,
                guest = guest,
                showGuestEdit = showGuestEdit,
                instructions = instructions,
                name = name,
                username = username,
                phone = phone,
                restaurant = restaurant,
                showCustomerEdit = showCustomerEdit,
                callBookTableApi = callBookTableApi,
                enableBtn = enableBtn,
                isLoading = isLoading,
                showPhoneVerifySheet = showPhoneVerifySheet,
                bookingId = bookingId,
                selectCard = selectCard,
                loadRestaurant = loadRestaurant
            )
        }
    }
}
