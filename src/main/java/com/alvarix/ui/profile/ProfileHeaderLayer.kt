/*
 * Draws the profile header: an avatar, which is either the remote image or a circle of initials,
 * followed by the first name and username. The avatar, name and username are registered as shared
 * elements under the keys profile_image, profile_name and profile_email, so their bounds animate
 * between screens that use the same keys. The caller owns every animation value (popScale,
 * fallOffsetY, alpha, imageOffsetX, nameOffsetX) and passes it in as State. The scale argument
 * multiplies every size and spacing. Whether the image is shown depends on
 * myPreferences.loggedInUser, but the texts come from userModel, so the two can reflect different
 * users.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.toInitials

/**
 * Opting in is required because sharedElement, skipToLookaheadSize and
 * renderInSharedTransitionScopeOverlay are experimental shared-transition APIs.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun BoxScope.ProfileHeaderLayer(
    sharedScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    modifier: Modifier,
    scale: Float,
    popScale: State<Float>,
    fallOffsetY: State<Float>,
    alpha: State<Float>,
    myPreferences: MyPreferences,
    imageOffsetX: State<Dp>,
    nameOffsetX: State<Dp>,
    userModel: MutableState<User?>,
) {
    // The shared-element modifiers and rememberSharedContentState are members of
    // SharedTransitionScope, so they can only be called inside this with block.
    with(sharedScope) {
        // skipToLookaheadSize measures the column at its lookahead (target) size, so its children
        // do not relayout while bounds animate. The overlay lambda draws the header above other
        // content only while the enter transition's current state is still PreEnter.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .skipToLookaheadSize()
                .renderInSharedTransitionScopeOverlay(
                    renderInOverlay = {
                        animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter
                    },
                ),
        ) {
            // Padding is scaled. For example, scale 0.5 gives 8dp top, 7.5dp horizontal and 2dp
            // vertical padding. The caller's modifier is applied here and again on each child
            // below, so whatever it carries repeats at every level.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp * scale)
                    .padding(
                        horizontal = 15.dp * scale,
                        vertical = 4.dp * scale,
                    )
                    .graphicsLayer {
                        // The State values are read inside the graphicsLayer block, so changes
                        // update only the layer and do not recompose the row. fallOffsetY is in dp
                        // and is converted to pixels with the layer's density.
                        scaleX = popScale.value
                        scaleY = popScale.value
                        translationY = fallOffsetY.value.dp.toPx()
                        // The alpha parameter shadows the layer's own property, so the property
                        // must be written through this.
                        this.alpha = alpha.value
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // A null or empty image_url falls through to the initials circle. Both branches
                // use the key profile_image, so the transition matches whichever one is showing.
                if (!myPreferences.loggedInUser?.image_url.isNullOrEmpty()) {

                    // Profile Image
                    AsyncImage(
                        model = myPreferences.loggedInUser?.image_url,
                        contentDescription = null,
                        modifier = modifier
                            .offset(x = imageOffsetX.value)
                            .sharedElement(
                                sharedContentState = rememberSharedContentState(key = "profile_image"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = remember {
                                    // remember keeps a single BoundsTransform across
                                    // recompositions. The avatar's bounds animate over 900 ms with
                                    // FastOutSlowIn easing.
                                    BoundsTransform { _, _ ->
                                        tween(durationMillis = 900, easing = FastOutSlowInEasing)
                                    }
                                },
                            )
                            .background(
                                offWhite,
                                CircleShape,
                            )
                            .clip(CircleShape)
                            .size(50.dp * scale),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Image doesn't exist show first character of Name
                    val thumbName = "${myPreferences.loggedInUser?.first_name?.toInitials().toNonNullString()}${
                        myPreferences.loggedInUser?.last_name?.toInitials().toNonNullString()
                    }"
                    // Each part of thumbName goes through toInitials and toNonNullString before
                    // the two are joined. The result is shown centred in a circle the same size as
                    // the image.
                    Box(
                        modifier = modifier
                            .offset(x = imageOffsetX.value)
                            .sharedElement(
                                sharedContentState = rememberSharedContentState(key = "profile_image"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = remember {
                                    BoundsTransform { _, _ ->
                                        tween(durationMillis = 900, easing = FastOutSlowInEasing)
                                    }
                                },
                            )
                            .size(50.dp * scale)
                            .background(
                                offWhite,
                                CircleShape,
                            )
                            .clip(CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Font size scales with the circle. For example, scale 0.8 gives 16sp text
                        // inside a 40dp circle.
                        CommonTextViewSize16(
                            text = thumbName.uppercase(),
                            fontSize = 20.sp * scale,
                            fontWeight = FontWeight.W700,
                            color = mateBlack,
                        )
                    }
                }
                // weight(1f) gives this column whatever row width the avatar leaves. nameOffsetX
                // is separate from imageOffsetX, so the texts and the avatar can slide
                // independently. The start and end padding also scale.
                Column(
                    modifier = modifier
                        .weight(1f)
                        .offset(x = nameOffsetX.value)
                        .padding(
                            start = 20.dp * scale,
                            end = 10.dp * scale,
                        ),
                ) {
                    // Text Row
                    CommonTextViewSize24(
                        text = userModel.value?.first_name.toNonNullString(),
                        fontSize = 24.sp * scale,
                        maxLines = 5,
                        fontFamily = montserratSemiBoldFont,
                        modifier = modifier
                            .sharedElement(
                                sharedContentState = rememberSharedContentState(key = "profile_name"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = remember {
                                    // The name uses the same 900 ms timing as the avatar, so the
                                    // two move together.
                                    BoundsTransform { _, _ ->
                                        tween(durationMillis = 900, easing = FastOutSlowInEasing)
                                    }
                                },
                            ),
                    )
                    // Spacing between the name and username, given 2 and the current scale.
                    MarginVertical(
                        2,
                        scale,
                    )
                    // The username is drawn in grey at 70% alpha and registered under the key
                    // profile_email.
                    CommonTextViewSize14(
                        text = userModel.value?.username.toNonNullString(),
                        fontSize = 14.sp * scale,
                        lineHeight = 21.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(R.color.grey_8F8F8A).copy(alpha = 0.7f),
                        fontFamily = montserratMediumFont,
                        modifier = modifier
                            .sharedElement(
                                sharedContentState = rememberSharedContentState(key = "profile_email"),
                                animatedVisibilityScope = animatedVisibilityScope,
                                boundsTransform = remember {
                                    // At 950 ms, this runs 50 ms longer than the name and avatar,
                                    // so the username settles last.
                                    BoundsTransform { _, _ ->
                                        tween(durationMillis = 950, easing = FastOutSlowInEasing)
                                    }
                                },
                            ),
                    )
                }
            }

            // This margin belongs to the outer column, not the row, so graphicsLayer's scale, fall
            // offset and alpha do not affect it.
            MarginVertical(
                16,
                scale,
            )
        }
    }
}
