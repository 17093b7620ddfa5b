/*
 * Wraps ProfileScreenItemContentBody in a class that can be invoked like a function. Callers
 * capture the points card's dependencies once and then call the instance with a BoxScope, as
 * ProfileScreenCardsItem does.
 */
package com.alvarix.ui.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.alvarix.model.User
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the points card on the profile screen.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class ProfileScreenItemContent(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val scale: Float,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val isCardsFalling: MutableState<Boolean>,
    private val userModel: MutableState<User?>
) {
    /**
     * Has no logic of its own: it forwards every field unchanged, in the body's parameter order.
     * Any change to behaviour therefore belongs in ProfileScreenItemContentBody.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        ProfileScreenItemContentBody(
            boxScope,
            sharedTransitionScope,
            modifier,
            animatedVisibilityScope,
            scale,
            coroutineScope,
            navController,
            isCardsFalling,
            userModel
        )
    }
}
