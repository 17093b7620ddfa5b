/*
 * Shows the confirmation screen for a booked dine-in table. The booking arrives as a JSON string
 * argument and is decoded once into a DineInRestaurantModel. That model feeds a sentence naming
 * the restaurant, the table number and the guest count, shown under a check animation. The same
 * model is turned back into JSON when "Explore Menu" is pressed and passed on to the menu screen.
 */
package com.alvarix.ui.dine_in

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
fun DienInConfirmScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    data:String?
){
    val redComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.red_check))
    // A null or empty argument gives a null model, and each field in the summary then goes through
    // toNonNullString. Gson throws on malformed JSON, and nothing here catches it.
    val tableConfirmModel:DineInRestaurantModel? = data?.let {
        if (it.isNotEmpty()) {
            // The anonymous TypeToken carries the full type. For a non-generic class this gives
            // the same result as passing DineInRestaurantModel::class.java.
            Gson().fromJson<DineInRestaurantModel>(it, object : TypeToken<DineInRestaurantModel>() {}.type)
        } else {
            null
        }
    }
    // This is the heading font size in sp, before it is multiplied by scale.
    val size = 24

    // Every dp and sp value below is multiplied by scale, so the layout grows or shrinks with the
    // design scale.
    WithDesignScale { scale ->
        Scaffold { padding ->
            Box(
                modifier = modifier
                    .background(color = white)
                    .padding(paddingValues = padding).padding(horizontal = 20.dp * scale)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The caller's modifier is reused by each child here, so anything the caller sets
                // applies to every element. The column is centred in the Box, while the button is
                // laid out on its own against the Box's bottom edge.
                Column(
                    modifier = modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ){
                    // The composition starts out null while it loads. Only the width is fixed, so
                    // the height follows the animation's aspect ratio.
                    LottieAnimation(
                        composition = redComposition,
                        modifier = modifier
                            .width(250.dp * scale)
                            .align(Alignment.CenterHorizontally),
                    )


                    CommonTextViewSize24(
                        modifier = modifier.padding(top = 4.dp * scale, bottom = 10.dp * scale)
                            .align(Alignment.CenterHorizontally),
                        text = "Table Confirmed!",
                        fontSize = size.sp * scale,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroySemiFont,
                    )

                    val annotatedString = buildAnnotatedString {
                        append("Your Table at ")
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, fontFamily = gilroySemiFont)){
                            // For example, restaurantName "Luna" with table number 5 gives the
                            // bold span "Luna, 5".
                            append(tableConfirmModel?.restaurantName.toNonNullString() + ", " + tableConfirmModel?.table?.number.toNonNullString())
                        }
                        append(" for ")
                        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, fontFamily = gilroySemiFont)){
                            // A totalGuest of 4 renders as "4 People". The word stays plural for
                            // any count.
                            append(tableConfirmModel?.table?.totalGuest.toNonNullString() + " People")
                        }

                        append("  is confirmed!")
                    }

                    // The alpha of 0.5 dims the whole sentence, including the semibold spans.
                    Text(

                        modifier = modifier.alpha(0.5f).padding(horizontal = 30.dp * scale),
                        text = annotatedString,
                        color = mateBlack,
                        fontSize = 16.sp * scale,
                        fontWeight = FontWeight(600),
                        fontFamily = gilroyNormalFont,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.sp * scale
                    )

                    // This adds a gap of 50 under the text, scaled like everything else.
                    MarginVertical(margin = 50, scale)



                }

                // The model is serialised again and URI-encoded, so characters such as "/" in
                // names cannot split the route. A null model serialises to the text "null". The
                // trailing "/null" fills the menu route's second argument with that literal
                // string.
                AppThemeButton(
                    scale = scale,
                    onClick = {
                        val restaurantJson = Uri.encode(Gson().toJson(tableConfirmModel))
                        navController.navigate(NavigationItem.DineInMenuScreen.route + "/" + restaurantJson + "/null") {
                            // Every entry above the home page is popped but the home page itself
                            // is kept. Pressing back from the menu therefore skips this screen.
                            popUpTo(NavigationItem.HOMEPAGE.route) {
                                inclusive = false
                            }
                        }
                    },
                    text = "Explore Menu",
                    modifier = modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 100.dp * scale),
                    shape = RoundedCornerShape(40.dp * scale),
                    contentPadding = PaddingValues(24.dp * scale, 8.dp * scale, 24.dp * scale, 8.dp * scale),
                    fontSize = 14.sp * scale,
                    fontFamily = gilroySemiFont,
                )

            }
        }
    }

}
