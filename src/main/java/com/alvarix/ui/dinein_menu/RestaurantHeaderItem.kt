/*
 * Draws the restaurant name as a full-width header row inside a lazy list, multiplying padding and
 * text size by the given scale. The name text shows a shimmer while the UI state reports loading.
 * The text comes from toNonNullString, which is also called when the restaurant itself is null.
 */
package com.alvarix.ui.dinein_menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.gilroyBoldFont
import com.alvarix.utils.shimmerBackground

@Composable
fun LazyItemScope.RestaurantHeaderItem(modifier:Modifier,scale: Float,restaurant: DineInRestaurantModel?,uiState: State<UiState?>) {
    // For example, with scale 1.5 the sides get 30.dp and the top gets 15.dp, while the bottom
    // stays 0.dp whatever the scale.
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(start = 20.dp*scale,top= 10.dp*scale, end = 20.dp*scale, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CommonTextViewSize24(
            modifier = modifier
                .weight(1f)
                .padding(end = 10.dp*scale)
                .shimmerBackground(showShimmer = uiState.value?.isLoading == true),
            text = (restaurant?.restaurantName.toNonNullString()),
            fontSize = 24.sp * scale,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
            fontFamily = gilroyBoldFont
        )
    }
}
