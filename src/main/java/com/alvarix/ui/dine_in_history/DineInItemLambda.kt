/*
 * Shows a horizontally centred progress spinner as the list footer while the next page of orders
 * is being appended, with every size multiplied by scale.
 */
package com.alvarix.ui.dine_in_history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.primaryColor

// Footer shown while the next page of orders is loading
internal class DineInItemLambda(
    private val scale: Float
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = (5 * scale).dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // At scale 1 the spinner is 40dp wide with a 4dp stroke below 5dp of top padding; at
            // scale 0.5 these become 20dp, 2dp and 2.5dp.
            CircularProgressIndicator(
                modifier = Modifier.size((40 * scale).dp),
                color = MaterialTheme.colorScheme.secondary,
                strokeWidth = (4 * scale).dp,
                trackColor = primaryColor
            )
        }
    }
}
