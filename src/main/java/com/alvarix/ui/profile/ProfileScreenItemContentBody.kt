/*
 * Draws the points card's content: an icon beside the user's total earned points and a two-line
 * caption, all inside one tappable row. A tap first sets the shared isCardsFalling flag and then
 * launches rewardNavigationEffect with the navController on the given coroutine scope. The outer
 * row takes part in the shared transition set up by ProfileScreenCardsItem.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalAnimationApi::class)
@Composable
fun ProfileScreenItemContentBody(
    boxScope: BoxScope,
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    scale: Float,
    coroutineScope: CoroutineScope,
    navController: NavController,
    isCardsFalling: MutableState<Boolean>,
    userModel: MutableState<User?>
) {
    // skipToLookaheadSize and renderInSharedTransitionScopeOverlay are members of
    // SharedTransitionScope, so they can only be called inside this block.
    with(sharedTransitionScope) {
        // skipToLookaheadSize lays the row out at its target size while the card's bounds animate,
        // so the content keeps its final layout during the animation. IntrinsicSize.Min sets the
        // height to the children's minimum intrinsic height. The overlay lambda is true only while
        // the enter transition is in PreEnter, which is the only time the row is drawn in the
        // overlay.
        Row(
            modifier = modifier
                .fillMaxWidth(1f)
                .skipToLookaheadSize()
                .height(IntrinsicSize.Min)
                .renderInSharedTransitionScopeOverlay(
                    renderInOverlay = {
                        animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) limits the inner row to the remaining width without
            // stretching it to fill that width. The remembered interaction source together with a
            // null indication makes the row clickable with no ripple.
            Row(
                modifier = modifier
                    .weight(1f, fill = false)
                    .padding(
                        start = (23 * scale).dp,
                        top = (16 * scale).dp,
                        end = (16 * scale).dp,
                        bottom = (16 * scale).dp
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The flag is set before the coroutine is launched, so it is already true
                        // when rewardNavigationEffect starts. Each tap launches another coroutine
                        // on the caller's scope, and cancelling that scope stops it.
                        isCardsFalling.value = true
                        coroutineScope.launch { rewardNavigationEffect(navController) }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null contentDescription, accessibility services treat the icon as
                // decorative. Its size is 33 dp times scale, for example 39.6 dp at scale 1.2.
                Image(
                    painter = painterResource(id = R.drawable.ic_point_profile),
                    contentDescription = null,
                    modifier = modifier.size((33 * scale).dp)
                )
                Column(modifier = modifier.padding(start = (15 * scale).dp)) {
                    // With a null user, the safe call yields null and a placeholder is shown in
                    // place of the number.
                    val user = userModel.value
                    // A user whose total_earn_point is 120 gets the text "120 Points". Font size
                    // scales with the card, giving 16 sp at scale 1.
                    CommonTextViewSize16(
                        text = ((user?.total_earn_point?.toString() ?: "-") + " Points"),
                        fontSize = 16.sp * scale,
                        color = colorResource(id = R.color.light_blue_2D9CDB),
                        fontFamily = montserratSemiBoldFont
                    )

                    MarginVertical(margin = 5, scale = scale)
                    // The line break in the caption is fixed in the text. The 21 sp line height is
                    // scaled like the font, so at scale 1 the two lines take 42 sp. The grey
                    // colour is drawn at 70% opacity.
                    CommonTextViewSize14(
                        text = "Earn points every time you\n" +
                                "place an order.",
                        fontSize = 14.sp * scale,
                        fontWeight = FontWeight(500),
                        color = colorResource(id = R.color.grey_8F8F8A).copy(alpha = 0.7f),
                        lineHeight = 21.sp * scale,
                        fontFamily = montserratMediumFont
                    )
                }
            }
        }
    }
}
