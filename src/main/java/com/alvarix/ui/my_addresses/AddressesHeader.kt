/*
 * Shows the top bar of the addresses screen, using the shared header widget with the localized
 * title and horizontal padding that grows with scale.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack

@Composable
fun AddressesHeader(modifier: Modifier, scale: Float, navController: NavController) {
    Box(modifier = modifier.padding(horizontal = 24.dp * scale)) {
        // The back action pops the navigation back stack. The title is aligned to the start, and
        // the font size is 20sp times scale.
        HeaderViewWithCenterTitleAndBack(
            scale = scale,
            title = stringResource(R.string.my_addresses),
            textAlign = TextAlign.Start,
            onBackClick = {
                navController.popBackStack()
            },
            fontSize = 20.sp * scale)
    }
}
