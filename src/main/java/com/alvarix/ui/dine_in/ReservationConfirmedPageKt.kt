/*
 * Renders the screen shown after a dine-in reservation is sent: a centred illustration, a
 * "Reservation Sent" heading, the restaurant name with the guest count, and a Home button anchored
 * at the bottom. Every size is a design value multiplied by the scale factor that WithDesignScale
 * supplies, so the whole layout grows or shrinks together. The Home button's handler builds the
 * restaurant menu route from the stored current restaurant id and navigates there, popping
 * back-stack entries above that menu entry.
 */
package com.alvarix.ui.dine_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.MultiWeightStyleText
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white

/**
 * Callers supply res_name and guest as display text; navController may be null, as in a preview,
 * and then the Home button does nothing.
 */
@Composable
fun ReservationConfirmPage(navController: NavController? = null,modifier: Modifier = Modifier,res_name:String,guest:String) {
    WithDesignScale { scale->
        Box(
            modifier = modifier.background(white)
        ){
            // This column is centred in the Box; the second column is drawn after it in the same
            // Box, so the Home button paints on top wherever the two overlap.
            Column(
                modifier = modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 20.dp * scale),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillBounds stretches the drawable to fill its box without keeping its aspect
                // ratio.
                Image(
                    painter = painterResource(id = R.drawable.img_order_placed),
                    contentDescription = "",
                    modifier = modifier
                        .fillMaxWidth()
                        .size(300.dp * scale)
                        .padding(16.dp * scale),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.FillBounds,
                )
                // The heading below adds its own 32 scaled top padding on top of whatever gap this
                // produces.
                MarginVertical(32, scale)

                Text(
                    text = "Reservation Sent",
                    modifier = modifier
                        .padding(top = 32.dp * scale)
                        .fillMaxWidth(),
                    fontSize = 24.sp * scale,
                    fontWeight = FontWeight(400),
                    fontFamily = gilroySemiFont,
                    textAlign = TextAlign.Center
                )
                
                // Shows the restaurant name and the guest count with separate font sizes, dimmed
                // to 60% opacity; for example, a guest value of "4" shows as "4 People".
                MultiWeightStyleText(
                    "$res_name",
                    "$guest People",
                    fontSemi=16.sp * scale,
                    fontNormal=21.sp * scale,
                    modifier=modifier.padding(start = 20.dp * scale, top = 10.dp * scale, end = 20.dp * scale, bottom = 50.dp * scale).alpha(.6f)
                )
                
                

            }

            // Anchored to the bottom of the Box, independent of the centred content above.
            Column(
                modifier = modifier
                    .align(Alignment.BottomCenter)
                    .padding(20.dp * scale),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Keying remember on navController keeps the same lambda across recompositions and
                // builds a new one only when the controller changes.
                val onHome: () -> Unit = remember(navController) {
                    {
                        navController?.let {
                            // The restaurant id is read from preferences at click time, not at
                            // composition; with a stored id of 7, the target is the menu route
                            // followed by "/7".
                            val homeRouteFull = NavigationItem.RESTAURANT_MENU.route +
                                    "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()

                            it.navigate(homeRouteFull) {
                                // Pops back-stack entries above the menu entry with the same
                                // route, if one exists, before pushing the target; inclusive =
                                // false keeps that menu entry itself.
                                popUpTo(
                                    NavigationItem.RESTAURANT_MENU.route +
                                            "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()
                                ) {
                                    inclusive = false
                                }
                            }
                        }
                    }
                }

                // The button's 20 scaled padding adds to the column's own 20, and the spacer below
                // keeps it a further 30 scaled units off the bottom edge.
                AppThemeButton(
                    scale,
                    text = "Home",
                    onClick = onHome,
                    modifier = modifier.fillMaxWidth().padding(20.dp * scale),
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(
                        horizontal = 24.dp * scale,
                        vertical = 15.dp * scale
                    ),
                    fontSize = 16.sp * scale,
                    fontWeight = FontWeight(600)
                )


                // gap
                Spacer(modifier = modifier.height(30.dp * scale))

            }

        }
    }
}
