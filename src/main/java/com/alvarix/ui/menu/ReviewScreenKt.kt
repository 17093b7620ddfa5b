/*
 * Shows a restaurant's customer reviews: ReviewScreen decodes the restaurant from a JSON argument,
 * asks the view model for its reviews through GetReviewList, and renders one UserReviewItemRow per
 * review. The view model's review LiveData and the screen's isLoading flag are the shared state;
 * GetReviewList is composed only while isLoading is true, and its callback copies the result into
 * a snapshot list and clears the flag, which swaps the spinner for the list. Every size and font
 * is multiplied by the design scale factor.
 */
package com.alvarix.ui.menu

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.Restaurant
import com.alvarix.model.Review
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatTimestampZulu
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import resource.ResourceStatus

/**
 * Starts the request on first composition and reports the data only when the observed resource
 * reaches SUCCESS; other statuses compose nothing and leave the caller waiting.
 */
@Composable
fun GetReviewList(
    baseViewModel: BaseViewModel,
    restaurantId: String,
    onResponse: (List<Review>?) -> Unit,
) {
    // Reading the LiveData as state makes this composable recompose whenever the view model posts
    // a new resource.
    val submitreviewState = baseViewModel.getReviewList.observeAsState()
    // Keyed on Unit, so the request runs once per entry into composition; a later restaurantId
    // change does not send it again.
    LaunchedEffect(Unit) {
        baseViewModel.callGetReview(restaurantId, "1")
    }
    // The callback runs during composition, so it repeats on each recomposition while the status
    // stays SUCCESS; the caller stops this by removing the composable.
    when (submitreviewState.value?.status) {
        ResourceStatus.SUCCESS -> {
            // onResponse fires once the reviews arrive.
            onResponse(submitreviewState.value?.data)
        }

        else -> {}
    }
}

/**
 * Holds the fetched reviews and the loading flag across recompositions; the restaurant JSON is
 * decoded again on every recomposition because that step is not remembered.
 */
@Composable
fun ReviewScreen(
    navController: NavController? = null,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    restaurantJson: String?,
    model: BaseViewModel = hiltViewModel()
) {
    val list = remember { mutableStateListOf<Review>() }
    var isLoading by remember { mutableStateOf(true) }
    // Empty input yields a null restaurant, which hides every review row below.
    val restaurant = restaurantJson.toNonNullString().let { data ->
        if (!data.isNullOrEmpty()) Gson().fromJson<Restaurant?>(
            data, object : TypeToken<Restaurant?>() {}.type
        ) else null
    }

    if (isLoading) {
        // With a null restaurant, the safe call yields null, and toString turns that into the text
        // "null", which is sent as the id.
        GetReviewList(model, restaurant?.id.toString()) { it ->
            list.clear()
            // The list is cleared first, so a repeated callback replaces the contents rather than
            // appending duplicates.
            if (it != null) list.addAll(it)
            // Turning the flag off removes GetReviewList from composition, which ends its repeated
            // callbacks.
            isLoading = false
        }
    }

    WithDesignScale { scale ->
        Column(
            modifier = modifier
                .background(white)
                .padding(horizontal = 20.dp * scale),
        ) {
            HeaderViewWithCenterTitleAndBack(scale = scale,
                title = "Customer Review",
                fontSize = 20.sp * scale,
                onBackClick = {
                    navController?.navigateUp()
                })
            // The weight lets this column take the height left under the header, giving the lazy
            // list a bounded area to scroll in.
            Column(modifier = modifier.weight(1f)) {
                Spacer(
                    modifier = modifier.padding(
                        top = (32.dp * scale), bottom = (10.dp * scale)
                    )
                )
                // The loading view shows only until the request completes; an empty result then
                // shows an empty list.
                if (isLoading) {
                    LoadingUiComponent(
                        scale = scale
                    )
                } else {
                    LazyColumn {
                        // Each row is keyed by the Review value itself, so per-row remembered
                        // state such as the reply toggle stays with its review when the list
                        // changes.
                        items(list, key = { it }) { reviewData ->
                            if (restaurant != null) {
                                UserReviewItemRow(scale, review = reviewData, restaurant = restaurant)
                            }
                        }
                    }

                }
            }


        }
    }


}

/**
 * Lays out one review: avatar, name, star rating and date in a top row, then the message, then an
 * optional reply from the restaurant that can be expanded.
 */
@Composable
fun UserReviewItemRow(
    xRatio: Float,
    modifier: Modifier = Modifier,
    review: Review,
    restaurant: Restaurant
) {
    // Per-row state; the reply starts collapsed each time the row enters composition.
    var showReply by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = (20.dp * xRatio))
    ) {
        Row(verticalAlignment = Alignment.Top) {
            val userData = review.user
            // The review's user value is the image model; the placeholder drawable shows while
            // loading and on failure.
            AsyncImage(
                model = userData,
                contentDescription = null,
                modifier = modifier
                    .size(38.dp * xRatio)
                    .clip(CircleShape)
                    .background(tranparent, CircleShape),
                error = painterResource(id = R.drawable.user_profile_image_placeholder),
                placeholder = painterResource(id = R.drawable.user_profile_image_placeholder),
                contentScale = ContentScale.Crop
            )
            Column(modifier = modifier
                .weight(1f)
                .padding(horizontal = (9.dp * xRatio))) {
                // Shows "User" when the first name becomes an empty string after toNonNullString.
                CommonTextViewSize16(
                    text = if (review.first_name.toNonNullString() != "") review.first_name.toNonNullString() else "User",
                    fontSize = 16.sp * xRatio,
                    fontWeight = FontWeight(600)
                )
                Row(
                    modifier = modifier.padding(top = (8.dp * xRatio)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Filled stars come from the rating's integer part and outline stars fill the
                    // rest of five, so a rating of 3 gives three filled and two outline stars. A
                    // rating above 5 makes the second range empty, and only filled stars are
                    // drawn.
                    for (i in (0 until review.rating.toInt())) {
                        androidx.compose.material.Icon(
                            painter = painterResource(id = R.drawable.ic_fill_star),
                            contentDescription = null,
                            modifier = modifier
                                .padding(end = (5.dp * xRatio))
                                .size(9.dp * xRatio),
                        )
                    }
                    for (i in (0 until (5 - review.rating.toInt()))) {
                        androidx.compose.material.Icon(
                            painter = painterResource(id = R.drawable.ic_star),
                            contentDescription = null,
                            modifier = modifier
                                .padding(end = (5.dp * xRatio))
                                .size(9.dp * xRatio),
                        )
                    }
                }
            }

            // Formats the creation timestamp with a day/month/year pattern; toNonNullString keeps
            // the text non-null.
            CommonTextViewSize14(
                text = formatTimestampZulu(review.created, "dd/MM/yyyy")
                    .toNonNullString(),
                fontSize = 14.sp * xRatio,
                fontWeight = FontWeight(500),
                lineHeight = 21.sp * xRatio
            )
        }

        // Dimmed to half opacity and capped at five lines.
        CommonTextViewSize14(
            modifier = modifier
                .alpha(0.5f)
                .padding(top = 12.dp * xRatio),
            text = review.message.toNonNullString(),
            fontSize = 12.sp * xRatio,
            lineHeight = 21.sp * xRatio,
            maxLines = 5
        )

        // The toggle appears only when the restaurant has replied; tapping flips showReply, and
        // the label switches between "See Reply" and "Hide".
        if (review.responce.toNonNullString() != "") {
            CommonTextViewSize14(
                modifier = modifier
                    .align(Alignment.End)
                    .clickable {
                        showReply = !showReply
                    },
                text = if (!showReply) "See Reply" else "Hide",
                fontSize = 14.sp * xRatio,
                color = primaryColor,
                lineHeight = 21.sp * xRatio,
                textDecoration = TextDecoration.Underline
            )
        }
        // The reply block is indented from the start edge, lining it up under the text column
        // rather than the avatar.
        if (showReply) {
            Column(
                modifier = modifier.padding(
                    start = (46.dp * xRatio), top = (12.dp * xRatio)
                )
            ) {
                CommonTextViewSize14(
                    text = "Reply from " + restaurant.restaurant_name,
                    fontSize = 14.sp * xRatio,
                    fontWeight = FontWeight(600),
                    lineHeight = 21.sp * xRatio
                )

                CommonTextViewSize14(
                    modifier = modifier
                        .alpha(0.5f)
                        .padding(top = 12.dp * xRatio),
                    text = review.responce.toNonNullString(),
                    fontSize = 12.sp * xRatio,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * xRatio,
                    maxLines = 5
                )
            }
        }

    }
}
