/*
 * Shows a scaled dialog with an icon, a message and one button by placing
 * RestaurantCloseDialogContent inside a platform Dialog; every other argument passes straight
 * through to that content unchanged.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.alvarix.R

@Composable
fun RestaurantCloseDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    message : String,
    buttonText : String = "Okay",
    iconRes : Int = R.drawable.ic_closed,
    onDismiss : () -> Unit = {},
    onConfirm : (Boolean) -> Unit = {},
) {
    // Back or an outside tap calls onDismiss; only the button reaches onConfirm.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        RestaurantCloseDialogContent(modifier, scale, iconRes, message, onDismiss, onConfirm, buttonText)
    }
}

