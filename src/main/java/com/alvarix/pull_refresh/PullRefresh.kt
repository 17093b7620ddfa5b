/*
 * Wraps material's pull-to-refresh under the same names; the file-level opt-in covers each
 * delegating call. PullRefreshState holds material's state in an internal property, so code
 * outside this module cannot reach it. Call rememberPullRefreshState first, then pass its result
 * to both Modifier.pullRefresh and PullRefreshIndicator.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.alvarix.pull_refresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material.pullrefresh.PullRefreshIndicator as MaterialPullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState as MaterialPullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh as materialPullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as materialRememberPullRefreshState

// The app's pull-to-refresh is material's pullrefresh, offered here without its experimental opt-in.
class PullRefreshState internal constructor(internal val state: MaterialPullRefreshState)

@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit): PullRefreshState {
    val state = materialRememberPullRefreshState(refreshing, onRefresh)
    /**
     * Keyed on material's state, so recompositions get the same wrapper until that state object
     * changes.
     */
    return remember(state) { PullRefreshState(state) }
}

/**
 * Unwraps the state and passes enabled through unchanged to material's modifier.
 */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    materialPullRefresh(state.state, enabled)

@Composable
fun PullRefreshIndicator(refreshing: Boolean, state: PullRefreshState, modifier: Modifier = Modifier) {
    MaterialPullRefreshIndicator(refreshing, state.state, modifier)
}
