/*
 * shows the restaurant's banner image centred at full width in the parent column, loaded from its
 * image url through Coil's AsyncImage. The shimmer background stays on while the isLoading flag is
 * true, and the banner placeholder drawable stands in until the image arrives.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.utils.shimmerBackground

// restaurant banner image inside the card, shimmering while loading
@Composable
fun ColumnScope.RestaurantBannerContent(
    modifier: Modifier,
    restaurant: MutableState<Restaurant>,
    isLoading: MutableState<Boolean>
) {
    // reading restaurant.value here means assigning a new restaurant recomposes this banner and
    // loads the new url.
    val imageUrl = restaurant.value.image_url
    val placeholder = painterResource(R.drawable.restaurant_banner_placeholder)
    // the same drawable serves as placeholder and error image, so a failed load looks like one
    // still loading.
    val error = painterResource(R.drawable.restaurant_banner_placeholder)
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .shimmerBackground(RectangleShape, isLoading.value),
        placeholder = placeholder,
        error = error
    )
}
