/*
 * Lays out the profile screen's two stacked cards inside a lazy list item: a header card and,
 * below it, a points card. Each card is wrapped as a shared element so that its bounds can animate
 * into a card on another screen. The class keeps every animation state and dependency as
 * constructor fields and passes them on. Header states go to ProfileHeaderLayer, while navigation,
 * the coroutine scope and the falling flag go to ProfileScreenItemContent. All sizes are
 * multiplied by scale, so one factor resizes the whole stack.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import com.alvarix.utils.MyPreferences
import androidx.navigation.NavController
import com.alvarix.model.User
import com.alvarix.ui.common_widget.CommonBox
import com.alvarix.ui.common_widget.MarginVertical
import kotlinx.coroutines.CoroutineScope

/**
 * isCardsFalling is shared with the points card's click handler, which sets it to true. Whoever
 * holds this MutableState therefore sees the tap without any callback.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class ProfileScreenCardsItem(
    private val scale: Float,
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val popScale: State<Float>,
    private val fallOffsetY: State<Float>,
    private val alpha: State<Float>,
    private val myPreferences: MyPreferences,
    private val imageOffsetX: State<Dp>,
    private val nameOffsetX: State<Dp>,
    private val userModel: MutableState<User?>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val isCardsFalling: MutableState<Boolean>
) {
    /**
     * Emits four things in a fixed order: a 20-unit margin, the header card, another margin and
     * the points card. The lazyItemScope parameter is not read inside this method.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        MarginVertical(margin = 20, scale = scale)
        with(sharedTransitionScope) {
            // Compose pairs shared elements on different screens by equal keys, so renaming this
            // key unlinks the card from its counterpart. The bounds animation runs for 900 ms. At
            // scale 1.2 the padding works out to 18 dp by 21.6 dp and the corner radius to 12 dp.
            CommonBox(
                modifier = modifier.sharedElement(
                    sharedContentState = rememberSharedContentState(key = "profile_card_to_referral_0"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    boundsTransform = BoundsTransform { _, _ -> tween(900) }
                ),
                showBorder = false,
                padding = PaddingValues(
                    start = (15 * scale).dp,
                    top = (18 * scale).dp,
                    end = (15 * scale).dp,
                    bottom = (18 * scale).dp
                ),
                shape = RoundedCornerShape((scale * 10).dp)
            ) {
                Box {
                // Arguments are positional, so they must follow ProfileHeaderLayer's parameter
                // order. The animation values are passed as State holders rather than plain
                // floats, so they are read inside that layer.
                ProfileHeaderLayer(
                    sharedTransitionScope,
                    animatedVisibilityScope,
                    modifier,
                    scale,
                    popScale,
                    fallOffsetY,
                    alpha,
                    myPreferences,
                    imageOffsetX,
                    nameOffsetX,
                    userModel
                )
                }
            }
            MarginVertical(margin = 20, scale = scale)
            // Unlike the first card, this one passes scale to CommonBox and starts its modifier
            // chain from a fresh Modifier rather than the modifier field. A caller's modifier
            // therefore reaches only the header card.
            CommonBox(
                scale = scale,
                modifier = Modifier.sharedElement(
                    sharedContentState = rememberSharedContentState(key = "points_card_to_referral_1"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    boundsTransform = BoundsTransform { _, _ -> tween(900) }
                ),
                showBorder = false,
                padding = PaddingValues(
                    start = (15 * scale).dp,
                    top = (18 * scale).dp,
                    end = (15 * scale).dp,
                    bottom = (18 * scale).dp
                ),
                shape = RoundedCornerShape((10 * scale).dp)
            ) {
                Box {
                // A new ProfileScreenItemContent is built on each recomposition and invoked at
                // once with the Box's scope, passed as this.
                ProfileScreenItemContent(
                    sharedTransitionScope,
                    modifier,
                    animatedVisibilityScope,
                    scale,
                    coroutineScope,
                    navController,
                    isCardsFalling,
                    userModel
                )(this)
                }
            }
        }
    }
}
