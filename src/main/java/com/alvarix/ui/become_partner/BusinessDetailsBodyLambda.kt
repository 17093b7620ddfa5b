/*
 * Draws the business-details step of a partner form: three read-only fields for cuisine, number of
 * locations and delivery, each opening its own bottom-sheet picker. All state comes in as hoisted
 * MutableState and SnapshotStateList objects, so writes made here or by the dialogs reach the
 * caller. When callApi is set, the cuisine list is fetched first and the flag is cleared. Each
 * error line shows only after isError is set and its field is still empty.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical

/**
 * Every field is state owned by whoever builds this object, so changes made here are seen outside
 * it. The same modifier is reused as the base for several children.
 */
internal class BusinessDetailsBodyLambda(
    private val baseViewModel: BaseViewModel,
    private val modifier: Modifier,
    private val scale: Float,
    private val callApi: MutableState<Boolean>,
    private val cuisineList: SnapshotStateList<Cuisine>,
    private val selectCuisineDialog: MutableState<Boolean>,
    private val cuisineType: MutableState<String>,
    private val cuisineId: MutableState<String>,
    private val selectLocationDialog: MutableState<Boolean>,
    private val locationType: MutableState<String>,
    private val selectDeliveryDialog: MutableState<Boolean>,
    private val deliveryList: SnapshotStateList<String>,
    private val deliveryType: MutableState<String>,
    private val isError: MutableState<Boolean>,
) {
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The fetch is composed only while callApi is true. The callback clears the flag, so the
        // fetch leaves composition and does not run again until the caller sets callApi once more.
        if (callApi.value) {
            GetCuisine(baseViewModel) { isSuccess, list ->
                if (isSuccess) {
                    // The list is replaced only on success. A successful call with a null list
                    // leaves it empty. A failure keeps the old entries.
                    cuisineList.clear()
                    if (list != null) {
                        cuisineList.addAll(list)
                    }
                }
                // This runs after both success and failure, so a failed fetch is not retried on
                // its own.
                callApi.value = false
            }
        }
        Column(
            modifier = modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = 12.dp * scale)
                .verticalScroll(rememberScrollState()),
        ) {
            // Each sheet is shown while its flag is true, and dismissing it clears that flag. The
            // cuisine and delivery pickers also receive their flag, along with the state they fill
            // in.
            if (selectCuisineDialog.value) {
                BaseBottomSheetDialog(
                    height = scale,
                    title = "Select Cuisines",
                    onDismiss = {
                        selectCuisineDialog.value = false
                    },
                    content = {
                        CuisineDialogLambda(scale, baseViewModel, cuisineType, cuisineId, selectCuisineDialog).Content()
                    },
                )
            }
            if (selectLocationDialog.value) {
                BaseBottomSheetDialog(
                    height = scale,
                    title = "Number of locations",
                    onDismiss = {
                        selectLocationDialog.value = false
                    },
                    content = {
                        LocationDialogLambda(locationType, selectLocationDialog).Content()
                    },
                )
            }
            if (selectDeliveryDialog.value) {
                BaseBottomSheetDialog(
                    height = scale,
                    title = "Do you provide delivery?",
                    onDismiss = {
                        selectDeliveryDialog.value = false
                    },
                    content = {
                        DeliveryDialogLambda(scale, deliveryList, deliveryType, selectDeliveryDialog).Content()
                    },
                )
            }
            Column(modifier = modifier
                .weight(1f)
                .padding(horizontal = 20.dp * scale)) {
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp * scale, bottom = 10.dp * scale),
                    text = "Type of Cuisines",
                    fontSize = 16.sp * scale,
                )
                // An empty cuisineType is passed through unchanged, so the hint shows. Otherwise
                // it is wrapped: a value of "3" displays as "Types of Cuisines (3)".
                CustomReadOnlyTextField(
                    scale = scale,
                    text = if (cuisineType.value.isEmpty()) cuisineType.value else "Types of Cuisines (${cuisineType.value})",
                    hint = "Select Cuisines",
                    onClick = {
                        selectCuisineDialog.value = true
                    },
                )
                // The check needs both conditions. Setting isError flags only the fields that are
                // still empty; filled fields stay quiet.
                if (isError.value && cuisineType.value.isEmpty()) {
                    ErrorTextView(
                        scale = scale,
                        text = "Please select cuisines",
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp * scale, bottom = 10.dp * scale),
                    text = "Number of Locations",
                    fontSize = 16.sp * scale,
                )
                // A literal 0 is placed before the value, so "2" displays as "Number of location
                // (02)". An empty value again leaves the hint visible.
                CustomReadOnlyTextField(
                    scale = scale,
                    text = if (locationType.value.isEmpty()) locationType.value else "Number of location (0${locationType.value})",
                    hint = "Select number of locations",
                    onClick = {
                        selectLocationDialog.value = true
                    },
                )
                if (isError.value && locationType.value.isEmpty()) {
                    ErrorTextView(
                        scale = scale,
                        text = "Please select no. of locations",
                    )
                }
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 24.dp * scale, bottom = 10.dp * scale),
                    text = "Do you provide delivery?",
                    fontSize = 16.sp * scale,
                )
                // Unlike the other two fields, the delivery choice is shown exactly as stored,
                // with no wrapping text.
                CustomReadOnlyTextField(
                    scale = scale,
                    text = deliveryType.value,
                    hint = "Select",
                    onClick = {
                        selectDeliveryDialog.value = true
                    },
                )
                if (isError.value && deliveryType.value.isEmpty()) {
                    ErrorTextView(
                        scale = scale,
                        text = "Please Select delivers ",
                    )
                }
                // Extra space at the bottom keeps the last field clear of the scroll end.
                MarginVertical(50, scale)
            }
        }
    }
}
