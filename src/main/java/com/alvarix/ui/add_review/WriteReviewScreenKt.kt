/*
 * Shows a bottom-sheet review form for one order and sends it, then swaps the same sheet to a
 * thank-you view. The user picks a whole-star rating and writes up to 200 characters of comment.
 * Submit passes these to baseViewModel.callSendRatings and sets isApiCall. While that flag is set,
 * every recomposition reads the sendReview status: LOADING shows a spinner, ERROR shows a toast
 * and returns to the form, and SUCCESS sets successReview. Once successReview is set, the sheet
 * shows an animated check and a Home button that goes to the restaurant menu.
 */
package com.alvarix.ui.add_review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.utils.showCustomToast
import app.ratingbar.RatingBar
import app.ratingconfig.RatingInterval
import resource.ResourceStatus

/**
 * Takes the context as an argument so the status handler can pass LocalContext.current, read
 * during composition, to the Context extension.
 */
private fun showCustomToast(context: android.content.Context, message: String) = context.showCustomToast(message)

/**
 * Composes the whole review flow inside a bottom sheet. onDismiss goes straight to the sheet, and
 * navController is used only by the Home button after a successful review.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WriteReviewScreen(
    modifier: Modifier = Modifier, navController: NavController,
    orderDetail: OrderDetail?,
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit
) {
    // Holds the comment text. The field's onValueChange keeps it at 200 characters or fewer, and
    // the counter reads its length.
    val reviewText = remember { mutableStateOf("") }

    // Gates the status handling below. observeAsState starts from the value sendReview already
    // holds, so without this flag a status left from an earlier request could be acted on before
    // this sheet sends anything.
    val isApiCall = remember { mutableStateOf(false) }
    // Drives the spinner on both buttons. It is set only by a LOADING status and cleared on ERROR
    // or SUCCESS.
    val isLoading = remember { mutableStateOf(false) }
    // Chooses between the form and the thank-you view. Nothing here sets it back to false, so the
    // form does not return while this state is remembered.
    val successReview = remember { mutableStateOf(false) }
    // Zero stands for "no star chosen". Both the enable rule and the click check of the submit
    // button test for it.
    val rating = remember { mutableFloatStateOf(0.0f) }
    // Supplies the logged-in user's id for the request.
    val myPreferences = MyApp.ourInstance.myPreferences
    // Only the first cart entry's restaurant is used. A null orderDetail or cart_view gives a null
    // restaurant, as does an empty cart_view, and the title then falls back through toNonNullString.
    val restaurant = orderDetail?.cart_view?.getOrNull(0)?.restaurant
    // Yields null until the LiveData has a value. A null status falls into the else branch and
    // does nothing.
    val sendReview = baseViewModel.sendReview.observeAsState()
    // Loads the check animation from a raw resource. The thank-you view plays it once it is ready.
    val composition by
    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.red_check))
    // Recolours the animation to the app's primary colour. The "**" key path sets the stroke
    // colour on every layer. The second property gives one named gradient stroke three stops of
    // the same colour, so it draws as a solid line.
    val dynamicProperties =
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.STROKE_COLOR,
                value = primaryColor.toArgb(),
                keyPath =
                *arrayOf(
                    "**",
                ),
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.GRADIENT_COLOR,
                value = arrayOf(primaryColor.toArgb(), primaryColor.toArgb(), primaryColor.toArgb()),
                keyPath =
                *arrayOf(
                    "Shape Layer 7",
                    "Shape 1",
                    "Gradient Stroke 1",
                ),
            ),
        )

    // React to the review request state only after a submit was made
    if (isApiCall.value) {
        // Runs in the composable body, so it is evaluated again on each recomposition while
        // isApiCall stays true.
        when (sendReview.value?.status) {
            ResourceStatus.ERROR -> {
                // Falls back through toNonNullString when the error carries no message.
                showCustomToast(
                    LocalContext.current,
                    sendReview.value?.message.toNonNullString(),
                )
                // Clearing the flag stops the same ERROR value from showing the toast again on
                // later recompositions, and the form stays editable for another try.
                isApiCall.value = false
                isLoading.value = false
            }

            // Clears both flags before setting successReview, so the stored SUCCESS status is not
            // handled again.
            ResourceStatus.SUCCESS -> {
                isApiCall.value = false
                isLoading.value = false
                successReview.value = true
            }

            // Leaves isApiCall set, so the later ERROR or SUCCESS for the same request is still
            // handled.
            ResourceStatus.LOADING -> isLoading.value = true
            else -> {}
        }
    }

    // Every dp and sp size below is multiplied by this scale. For example, with scale 1.5 the 180
    // dp text box becomes 270 dp.
    WithDesignScale { scale ->
        BaseBottomSheetDialog(
            scale,
            title = "Review",
            showHeader = true,
            widthFraction = 0.9f,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            onDismiss = onDismiss,
            properties = ModalBottomSheetProperties(),
        ) {
            // Swaps the sheet content on successReview, reusing the same sheet rather than opening
            // a new one.
            if (!successReview.value) {
                // Vertical scrolling keeps the submit button reachable when the sheet is shorter
                // than the form.
                Column(
                    modifier = modifier.fillMaxWidth().padding(top = (12 * scale).dp)
                        .background(tranparent, RectangleShape)
                        .verticalScroll(rememberScrollState()), content = {
                    CommonTextViewSize16(
                        modifier.align(Alignment.CenterHorizontally),
                        "How was your food from " + restaurant?.restaurant_name.toNonNullString() + "?",
                        16.sp * scale,
                        FontWeight(500),
                        fontFamily = gilroyMediumBoldFont,
                    )
                    MarginVertical(16, scale)
                    AsyncImage(
                        model = R.drawable.restaurant_main_logo,
                        contentDescription = null,
                        modifier = modifier.fillMaxWidth().height((120 * scale).dp)
                            .align(Alignment.CenterHorizontally),
                        placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                        error = painterResource(R.drawable.restaurant_banner_placeholder),
                        contentScale = ContentScale.Crop,
                    )
                    MarginVertical(20, scale)
                    CommonTextViewSize16(
                        modifier.align(Alignment.CenterHorizontally),
                        "Rate your food out of 5",
                        20.sp * scale,
                        FontWeight(600),
                        fontFamily = gilroySemiFont,
                    )
                    RatingBar(
                        modifier = modifier.align(Alignment.CenterHorizontally)
                            .padding(top = (24 * scale).dp, bottom = (40 * scale).dp),
                        rating = rating.value,
                        painterEmpty = painterResource(R.drawable.ic_star),
                        painterFilled = painterResource(R.drawable.ic_star_filled),
                        space = (16 * scale).dp,
                        ratingInterval = RatingInterval.Full,
                        onRatingChange = {
                            rating.value = it
                        },
                    )
                    CommonTextViewSize16(
                        modifier.padding(bottom = (24 * scale).dp).align(Alignment.CenterHorizontally),
                        "Share your comments",
                        20.sp * scale,
                        FontWeight(600),
                        fontFamily = gilroySemiFont,
                    )
                    Box(modifier = modifier.height((180 * scale).dp).fillMaxWidth()) {
                        // Input is cut with take(200). Pasting 250 characters keeps the first 200,
                        // and the counter then reads "200/200".
                        CommonTextField1(
                            scale,
                            modifier.height((180 * scale).dp).fillMaxWidth()
                                .background(colorResource(R.color.white), RoundedCornerShape((5 * scale).dp)),
                            "Tell us about your order...",
                            reviewText.value,
                            fontSize = 14.sp * scale,
                            fontWeight = FontWeight(500),
                            shape = RoundedCornerShape((5 * scale).dp),
                            onValueChange = {
                                reviewText.value = it.take(200)
                            },
                        )
                        // Overlays the running count in the bottom-right corner of the Box that
                        // holds the field. For example, 37 typed characters show "37/200".
                        CommonTextViewSize14(
                            modifier.align(Alignment.BottomEnd)
                                .padding(end = (10 * scale).dp, bottom = (10 * scale).dp),
                            "${reviewText.value.length}" + "/200",
                            14.sp * scale,
                            FontWeight(500),
                            colorResource(R.color.grey_8F8F8A),
                            21.sp * scale,
                            fontFamily = gilroySemiFont,
                        )
                    }
                    AppThemeButton(
                        scale,
                        {
                            // Zero means no star has been chosen. The button is also disabled at
                            // zero, so this check repeats that rule for the click path.
                            // RatingInterval.Full keeps the value whole, so toInt() is exact: 4.0f sends
                            // 4.
                            if (rating.value != 0f) {
                                // Sends order id, restaurant id, user id, order type flag, star
                                // count, comment and a final empty argument, in that order.
                                // order_type is compared case-insensitively through Kotlin's
                                // nullable equals, so "Delivery" gives "0" and a null type gives
                                // "1".
                                baseViewModel.callSendRatings(
                                    orderDetail?.id.toString(),
                                    restaurant?.id.toString(),
                                    myPreferences.getLoggedInUser()?.id.toString(),
                                    // Order type flag: "0" for delivery, "1" otherwise
                                    if (orderDetail?.order_type.equals("delivery", true)) "0" else "1",
                                    rating.value.toInt(),
                                    reviewText.value,
                                    "",
                                )
                                // Set after the call so that the status block above starts
                                // reacting to sendReview from the next recomposition.
                                isApiCall.value = true
                            }
                        },
                        "Submit Review",
                        modifier.padding(
                            start = (13 * scale).dp,
                            top = (23 * scale).dp,
                            end = (13 * scale).dp,
                            bottom = (32 * scale).dp
                        ).align(Alignment.CenterHorizontally).fillMaxWidth(),
                        RoundedCornerShape((40 * scale).dp),
                        PaddingValues((24 * scale).dp, (15 * scale).dp, (24 * scale).dp, (15 * scale).dp),
                        fontSize = 14.sp * scale,
                        isLoading = isLoading.value,
                        enabled = rating.value != 0f,
                    )

                })

            } else {
                // The inner column takes the remaining height through weight(1f, true) and centres
                // the animation and text in it, which keeps the Home button at the bottom.
                Column(
                    modifier = modifier.fillMaxWidth(),
                    content = {
                        Column(
                            modifier = modifier.weight(1f, true).fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Loops without end while the thank-you view is shown. It uses the
                            // recoloured properties built above.
                            LottieAnimation(
                                composition = composition, dynamicProperties = dynamicProperties,
                                iterations = LottieConstants.IterateForever,
                                modifier = modifier.size((250 * scale).dp).align(Alignment.CenterHorizontally)
                            )
                            // Shown under the animation, centred by the parent column's horizontal
                            // alignment.
                            CommonTextViewSize24(
                                text = "Thanks for your review!",
                                fontSize = 24.sp * scale,
                                fontWeight = FontWeight(500),
                                fontFamily = gilroySemiFont,
                            )
                        }
                        AppThemeButton(
                            scale,
                            {
                                // The destination is built from the current restaurant id in
                                // preferences, not from the reviewed order's restaurant. With id
                                // 42 the route is the RESTAURANT_MENU route followed by "/42".
                                navController.navigate(
                                    "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}"
                                ) {
                                    // Pops back to the same route string before navigating, so an
                                    // existing menu entry for that restaurant is removed rather
                                    // than stacked under the new one.
                                    popUpTo(
                                        "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}"
                                    ) {
                                        // Inclusive also removes the matched entry itself, leaving
                                        // one copy of the menu destination on the back stack.
                                        inclusive = true
                                    }
                                }
                            },
                            "Home",
                            modifier.padding(
                                start = (13 * scale).dp,
                                top = (23 * scale).dp,
                                end = (13 * scale).dp,
                                bottom = (32 * scale).dp
                            ).fillMaxWidth(),
                            RoundedCornerShape((40 * scale).dp),
                            PaddingValues((24 * scale).dp, (15 * scale).dp, (24 * scale).dp, (15 * scale).dp),
                            fontSize = 14.sp * scale,
                            isLoading = isLoading.value,
                        )

                    })
            }
        }
    }
}
