/*
 * Fills the image slot of a menu card with the product picture at a fixed height of 110 dp times
 * scale, cropped to fill its box. The placeholder drawable shows while loading and when loading
 * fails. The caller's modifier is applied to both the box and the image.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.DineInMenus
import com.alvarix.utils.fadingEdge

@Composable
fun ColumnScope.EposMenuItemCardContent(
    modifier: Modifier,
    scale: Float,
    itemViewState: DineInMenus
) {

    Box(modifier.height((110 * scale).dp)) {
        // fadingEdge receives a vertical gradient that stays opaque black to 80 percent of the
        // height and reaches transparent at the bottom edge.
        AsyncImage(
            model = itemViewState.image_url,
            contentDescription = "",
            modifier = modifier.fillMaxSize()
                .fadingEdge(
                    Brush.verticalGradient(
                        0.8f to Color.Black,
                        1f to Color.Transparent
                    )
                ),
            placeholder = painterResource(id = R.drawable.menu_item_placeholder),
            error = painterResource(id = R.drawable.menu_item_placeholder),
            contentScale = ContentScale.Crop
        )
    }

}
