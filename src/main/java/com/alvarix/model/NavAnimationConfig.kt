/*
 * Bundles the four Navigation Compose transition lambdas for a destination so they can be passed
 * around as one value. Forward navigation slides screens toward the left, and back navigation
 * (pop) slides them toward the right.
 */
package com.alvarix.model

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Each default uses tween(800), an 800 ms animation, and never returns null, though the nullable
 * types let callers supply lambdas that do.
 */
data class NavAnimationConfig(
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(800))
    },
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(800))
    },
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(800))
    },
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(800))
    }
)
