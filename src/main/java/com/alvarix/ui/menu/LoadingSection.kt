/*
 * Reserves a full-width block 300 dp tall times scale and shows LoadingUiComponent inside it,
 * passing on the same scale.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.LoadingUiComponent

class LoadingSection(private val modifier: Modifier, private val scale: Float) {
    @Composable
    operator fun invoke() {
        // The fixed height holds the space whatever the loading component draws, e.g. scale 0.8
        // gives a block 240 dp tall.
        Box(
            modifier = modifier
                .height((300 * scale).dp)
                .fillMaxWidth()
        ) {
            LoadingUiComponent(scale = scale)
        }
    }

}
