/*
 * Builds the postcode search button. Its label comes from SelectAddressesDialogSearchButtonText. A
 * click runs the companion handler. That handler either requests the postcode list for the typed
 * text and raises isCallSearchPostCodeApi, or shows a toast asking for a postcode when the text is
 * blank.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.showCustomToast

class SelectAddressesDialogSearchPostCodeButton(
    private val scale: Float,
    private val modifier: Modifier,
    private val baseViewModel: BaseViewModel,
    private val context: Context,
    private val searchPostCode: MutableState<String>,
    private val isCallSearchPostCodeApi: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Content padding is zero at every scale.
        val buttonPadding = PaddingValues((0 * scale).dp)
        val paddingValues = modifier.padding(end = (10 * scale).dp)
        // The remembered lambda reads the state objects only when clicked, so it sees the latest
        // typed text without being rebuilt.
        val onClick = remember(baseViewModel, context) {
            { onSearchPostCodeClicked(baseViewModel, context, searchPostCode, isCallSearchPostCodeApi) }
        }
        TextButton(onClick = onClick, modifier = paddingValues, contentPadding = buttonPadding, content = SelectAddressesDialogSearchButtonText(scale, searchPostCode))
    }

    companion object {
        fun onSearchPostCodeClicked(
            baseViewModel: BaseViewModel,
            context: Context,
            searchPostCode: MutableState<String>,
            isCallSearchPostCodeApi: MutableState<Boolean>,
        ) {
            // The text is trimmed only for this check. The request sends it untrimmed, so " AB1 "
            // is sent with its spaces.
            if (getSearchPostCode(searchPostCode).trim().isNotEmpty()) {
                baseViewModel.getPostCodeListApi(toNonNullString(getSearchPostCode(searchPostCode)))
                setIsCallSearchPostCodeApi(isCallSearchPostCodeApi, true)
            } else {
                showCustomToast(context, "Please enter postcode")
            }
        }
    }
}
