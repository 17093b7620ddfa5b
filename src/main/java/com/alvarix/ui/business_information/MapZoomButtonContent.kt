/*
 * Draws the map zoom icon inside a column scope, padded on all sides by eight times the scale, so
 * a scale of 1.5 gives 12dp of padding.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

private class MapZoomButtonContent(
    private val scale: Float,
) : kotlin.jvm.functions.Function3<ColumnScope, Composer, Int, Unit>
{
    override fun invoke(
        cardScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip this group
        if (changed and 0x11 == 16)
        {
            // This branch is reached when bit 0x10 is set and bit 0x1 is clear, for example with
            // changed equal to 0x10. The column scope itself is never read.
            if (composer.skipping)
            {
                composer.skipToGroupEnd()
                return
            }
        }
        Image(
            painter = painterResource(
                id = R.drawable.ic_map_zoom
            ),
            contentDescription = "map Button",
            modifier = Modifier.padding(
                (scale * 8).dp
            ),
        )
    }
}
