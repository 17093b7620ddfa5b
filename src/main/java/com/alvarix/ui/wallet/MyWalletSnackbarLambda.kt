/*
 * Shows the wallet screen's snackbars: invoke attaches a host to the given state, and each message
 * shown through that state gets a primary-colored bar with white content.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white

class MyWalletSnackbarLambda(
    private val snackbarHostState: SnackbarHostState,
    private val scale: Float,
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(
            hostState = snackbarHostState
        )
        { data ->
            Snackbar(
                snackbarData = data,
                shape = RoundedCornerShape(8.dp.times(scale)),
                containerColor = primaryColor,
                contentColor = white
            )
        }
    }
}
