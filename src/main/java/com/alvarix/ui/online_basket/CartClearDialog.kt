package com.alvarix.ui.online_basket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.base.BaseViewModel

/**
 * Asks before the basket is cleared. Back or an outside tap calls onDismiss; the button closes the
 * dialog and reports true through onClick.
 */
@Composable
fun CartClearDialog(
    scale: Float,
    modifier: Modifier = Modifier,
    title: String,
    buttonText: String = "Continue",
    icon: Int = R.drawable.ic_basket_primary,
    onDismiss: () -> Unit = {},
    onClick: (Boolean) -> Unit = {},
) {
    Dialog(onDismissRequest = onDismiss) {
        CartClearDialogContent(modifier, scale, icon, title, onDismiss, onClick, buttonText)()
    }
}

/**
 * Clears the logged-in user's basket on the server once, when this enters composition, then
 * reports back so the caller can drop it.
 */
@Composable
fun DeleteCartOnline(baseViewModel: BaseViewModel, onApiResult: () -> Unit) {
    LaunchedEffect(key1 = true) {
        baseViewModel.deleteOnlineCart()
        onApiResult()
    }
}
