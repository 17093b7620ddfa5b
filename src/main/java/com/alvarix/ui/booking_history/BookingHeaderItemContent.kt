/*
 * Draws a full-width row holding one circular progress indicator, scaling its top padding, size
 * and stroke by scale. As an extension on LazyItemScope, invoke can be called as a lazy list item
 * body.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.primaryColor

/* Row with a progress indicator shown as a list item */
internal data class BookingHeaderItemContent(
    private val scale: Float,
) {
    @Composable
    fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp * scale),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // At scale 1.5 the indicator is 60 dp wide with a 6 dp stroke. The moving arc uses the
            // theme's primary colour and the track uses primaryColor.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(40.dp * scale),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 4.dp * scale,
                trackColor = primaryColor
            )
        }
    }
}
