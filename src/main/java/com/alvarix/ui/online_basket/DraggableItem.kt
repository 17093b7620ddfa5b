package com.alvarix.ui.online_basket

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * A row that slides sideways with [state]: [content] rides on top, and [foregroundContent] and
 * [endContent] fill the space behind it while the row is moved off its Center anchor.
 */
@Composable
fun DraggableItem(
    scale: Float,
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable BoxScope.() -> Unit,
    foregroundContent: @Composable BoxScope.() -> Unit = {},
    endContent: @Composable BoxScope.() -> Unit = {},
) {
    Box {
        // The actions behind are drawn only while the row is moved off its rest position, so they
        // do not show around a row at rest.
        if (!state.offset.isNaN() && state.offset != 0f) {
            Box(modifier = Modifier.matchParentSize(), content = foregroundContent)
            Box(modifier = Modifier.matchParentSize(), content = endContent)
        }
        Box(
            modifier = Modifier
                .offset { IntOffset(state.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(state, Orientation.Horizontal),
            content = content,
        )
    }
}
