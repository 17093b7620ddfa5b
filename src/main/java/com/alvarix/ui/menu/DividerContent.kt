/*
 * Draws a grey horizontal divider whose height is 6 dp times the scale factor, so a scale of 0.5
 * gives a 3 dp bar.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

class DividerContent(
    private val modifier: Modifier,
    private val scale: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The height is appended to the caller's modifier rather than replacing it.
        HorizontalDivider(
            modifier.height((6 * scale).dp),
            color = colorResource(R.color.grey_D9D9D9)
        )
    }
}
