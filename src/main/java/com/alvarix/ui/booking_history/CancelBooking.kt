/*
 * Shows a bottom sheet where the user types a cancellation reason and submits it to cancel one
 * booking. Submitting non-empty text calls the view model's changeBookingStatus with the status
 * "Cancel" and raises a local cancelBooking flag. While that flag is set, each recomposition reads
 * the observed changeBookingStatus resource: LOADING turns on the button spinner, SUCCESS with
 * data dismisses the sheet and reports true, and ERROR reports false. Submitting empty text only
 * sets an error flag that shows a message under the field.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithEndBackButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.offWhite
import resource.ResourceStatus

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelBooking(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    model: BaseViewModel = hiltViewModel(),
    restaurantName: String,
    guest: String,
    bookingId: String,
    onDismiss: () -> Unit,
    onCancelResult: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The reason text lives in remember, so it survives recomposition but starts empty each time
    // the sheet enters composition.
    var instructionsText by remember { mutableStateOf("") }
    // This gates the result handling below, so a value that changeBookingStatus already holds
    // before this sheet submits is not acted on.
    var cancelBooking by remember { mutableStateOf(false) }
    // Once set, isError is never cleared; the message still hides as soon as the text is
    // non-empty, because of the second check where it is shown.
    var isError by remember { mutableStateOf(false) }
    var isLoading by remember { mutableStateOf(false) }

    // Listen for cancel result
    val changeBookingStatus by model.changeBookingStatus.observeAsState()
    // This block sits in the composable body, so it runs again on every recomposition while the
    // flag is set. Clearing cancelBooking on SUCCESS and ERROR ensures the callbacks fire once per
    // result.
    if (cancelBooking) {
        when (changeBookingStatus?.status) {
            ResourceStatus.LOADING -> {
                isLoading = true
            }
            ResourceStatus.SUCCESS -> {
                // A SUCCESS with null data only stops the spinner and clears the flag; the sheet
                // stays open and onCancelResult is not called.
                if (changeBookingStatus?.data != null) {
                    onDismiss()
                    onCancelResult(true)
                }
                isLoading = false
                cancelBooking = false
            }
            // On error the sheet is not dismissed, so the user can submit again with the same
            // text.
            ResourceStatus.ERROR -> {
                onCancelResult(false)
                isLoading = false
                cancelBooking = false
            }
            else -> {}
        }
    }

    // Every dp and sp size is multiplied by scale; for example, a scale of 1.5 turns the 20dp
    // corner radius into 30dp.
    WithDesignScale { scale ->
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp),
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            scrimColor = Color.Black.copy(alpha = 0.5f),
        ) {
            // imePadding lifts the sheet content above the on-screen keyboard while the reason is
            // being typed.
            Box(
                modifier = Modifier.wrapContentHeight().imePadding(),
            ) {
                // The sheet container is transparent, so this white background with rounded top
                // corners is what gives the sheet its visible shape.
                Column(
                    modifier = modifier.background(
                        Color.White,
                        RoundedCornerShape(topStart = (20 * scale).dp, topEnd = (20 * scale).dp)
                    ),
                ) {
                    HeaderViewWithEndBackButton(
                        scale,
                        modifier = modifier.padding(horizontal = (10 * scale).dp),
                        title = stringResource(R.string.cancellation_reason),
                        isBackVisible = true,
                        onBackClick = { onDismiss() },
                    )
                    MarginVertical(16, scale)
                    CommonTextField1(
                        scale,
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(start = (20 * scale).dp, top = (16 * scale).dp, end = (20 * scale).dp)
                            .height((150 * scale).dp)
                            .background(offWhite, RoundedCornerShape((20 * scale).dp)),
                        fieldTitle = stringResource(R.string.type_here),
                        value = instructionsText,
                        singleLine = false,
                        fontSize = 14.sp * scale,
                        shape = RoundedCornerShape((10 * scale).dp),
                        onValueChange = { instructionsText = it },
                    )
                    MarginHorizontal(16, scale)
                    // The message needs both conditions: a submit attempt with an empty field, and
                    // the field still being empty now.
                    if (isError && instructionsText.toNonNullString() == "") {
                        ErrorTextView(scale, "Please enter cancellation reason")
                    }
                    MarginVertical(30, scale)
                    AppThemeButton(
                        scale,
                        onClick = {
                            if (instructionsText.toNonNullString() != "") {
                                // Call cancel API
                                model.changeBookingStatus(bookingId, "Cancel", instructionsText)
                                // The flag is raised after the request is started, so the LOADING,
                                // SUCCESS or ERROR values that follow are handled above.
                                cancelBooking = true
                            } else {
                                // No request is made here; this only reveals the error message on
                                // the next recomposition.
                                isError = true
                            }
                        },
                        text = stringResource(R.string.submit),
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape((40 * scale).dp),
                        contentPadding = PaddingValues(
                            (24 * scale).dp,
                            (15 * scale).dp,
                            (24 * scale).dp,
                            (15 * scale).dp
                        ),
                        fontSize = 14.sp * scale,
                        isLoading = isLoading,
                    )
                    // Adds bottom spacing below the submit button so it does not sit on the sheet
                    // edge.
                    MarginVertical(30, scale)
                }
            }
        }
    }
}
