/*
 * Draws the basket's "add more items" button: a full-width row holding one rounded,
 * primary-coloured text label whose sizes all scale by one factor. Clicking the label opens the
 * menu of the restaurant held by the cart view model. The modifier, scale, navigation controller
 * and view model are fixed at construction. The restaurant is read only inside the click handler,
 * not while the button is drawn.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable

internal class AddMoreItemsItemContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val navController: NavController?,
    private val viewModel: CartViewModel,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
         Row(
                                    modifier = modifier.fillMaxWidth(1f),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Modifier order sets the layout. The first padding is an
                                    // outer margin outside the coloured background, and the second
                                    // is the inner space between background and text. With scale
                                    // 1.5 that gives a 30dp margin, 15dp corners and 30dp by 18dp
                                    // inner padding. The click handler is chained after both
                                    // paddings, so it acts on the region inside them.
                                    CommonTextViewSize16(
                                        modifier = modifier
                                            .padding((20 * scale).dp)
                                            .background(primaryColor, RoundedCornerShape((10 * scale).dp))
                                            .padding(
                                                horizontal = (20 * scale).dp,
                                                vertical = (12 * scale).dp
                                            )
                                            .debounceClickable(800L) {
                                                // The route is the menu route, a slash and the
                                                // restaurant id, so id 42 yields the menu route
                                                // followed by "/42".
                                                navController!!.navigate(
                                                    NavigationItem.RESTAURANT_MENU.route + "/${viewModel.restaurant.value!!.id}"
                                                )
                                            },
                                        text = stringResource(R.string.add_more_items),
                                        fontSize = 16.sp * scale,
                                        fontFamily = gilroySemiFont,
                                        textAlign = TextAlign.Center,
                                        color = white,
                                    )
                                }
    }

}
