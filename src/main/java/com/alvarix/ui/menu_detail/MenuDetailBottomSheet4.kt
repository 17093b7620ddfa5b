/*
 * Shows a menu detail bottom sheet and, above it, an info dialog whose visibility, title and
 * message come from caller-owned Compose state. The class only holds references: every state
 * holder is created by the caller and passed unchanged to MenuDetailBottomSheetContent, so the
 * sheet content and this dialog work on the same values. The dialog flag, title and message are
 * also among the holders given to the content. Closing the sheet resets the view model's menu
 * model before the caller is told.
 */
package com.alvarix.ui.menu_detail

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.base.BaseBottomSheetWithoutSpaceDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog

/**
 * Callers use an instance as a composable, so it can be built once with its shared state and drawn
 * later.
 */
class MenuDetailBottomSheet4(
    val modifier: Modifier,
    val baseViewModel: BaseViewModel,
    val onDismiss: () -> Unit,
    val onDismissResult: () -> Unit,
    val showDialogState: MutableState<Boolean>,
    val titleState: MutableState<String>,
    val messageState: MutableState<String>,
    val showLoaderState: MutableState<Boolean>,
    val menuItemState: MutableState<MenuItem>,
    val menuDescription: String,
    val variants: SnapshotStateList<*>,
    val menuName: String,
    val originalPriceWithoutDiscountState: MutableFloatState,
    val originalPriceState: MutableFloatState,
    val selectedVariantState: MutableState<*>,
    val finalVariantState: MutableState<*>,
    val openedFirstTimeState: MutableState<Boolean>,
    val addOnTotalState: MutableFloatState,
    val selectedQtyState: MutableIntState,
    val itemTotalState: MutableFloatState,
    val updateItemState: MutableIntState,
    val selectedAddonState: MutableState<*>,
    val context: Context,
    val itemPriceState: MutableFloatState,
    val selectedVariantBackingState: MutableState<*>,
    val addonNameState: MutableState<String>,
    val mainAddonStringState: MutableState<String>,
    val insertItemToDBState: MutableState<Boolean>,
) {
    /**
     * The padding is a Float and is passed unchanged to both the dialog and the sheet.
     */
    @Composable
    operator fun invoke(paddingValues: Float) {
        // Reading the flag during composition makes this function recompose whenever the flag
        // changes.
        val showDialog = showDialogState.value
        if (showDialog) {
            // Only the message goes through toNonNullString; the title is passed as is. OK sets
            // the flag to false, which removes the dialog on the next recomposition.
            KnowMoreVoucherDialog(
                padding = paddingValues,
                modifier = modifier,
                message = messageState.value.toNonNullString(),
                title = titleState.value,
                okButtonClick = { showDialogState.value = false },
            )
        }
        // The sheet is called on every composition, whether or not the dialog is shown. Its close
        // handler clears the menu model before calling onDismiss, and onDismissResult is forwarded
        // separately. onDismiss also becomes the content's dismiss callback.
        BaseBottomSheetWithoutSpaceDialog(
            padding = paddingValues,
            onClose = {
                baseViewModel.clearMenuModel()
                onDismiss()
            },
            onDismissResult = { onDismissResult() },
            sheetContent = MenuDetailBottomSheetContent(
                padding = paddingValues,
                modifier = modifier,
                showLoaderState = showLoaderState,
                menuItemState = menuItemState,
                menuDescription = menuDescription,
                variants = variants,
                baseViewModel = baseViewModel,
                onDissmissMenuDialog = onDismiss,
                menuName = menuName,
                originalPriceWithoutDiscountState = originalPriceWithoutDiscountState,
                originalPriceState = originalPriceState,
                titleState = titleState,
                messageState = messageState,
                showDialogState = showDialogState,
                selectedVariantState = selectedVariantState,
                finalVariantState = finalVariantState,
                openedFirstTimeState = openedFirstTimeState,
                addOnTotalState = addOnTotalState,
                selectedQtyState = selectedQtyState,
                itemTotalState = itemTotalState,
                updateItemState = updateItemState,
                selectedAddonState = selectedAddonState,
                onDismissResult = onDismissResult,
                context = context,
                itemPriceState = itemPriceState,
                selectedVariantBackingState = selectedVariantBackingState,
                addonNameState = addonNameState,
                mainAddonStringState = mainAddonStringState,
                insertItemToDBState = insertItemToDBState,
            ),
        )
    }
}
