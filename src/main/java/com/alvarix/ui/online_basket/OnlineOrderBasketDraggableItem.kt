/*
 * Adds one swipeable row per cart item to a lazy list. Each row keeps a remembered anchored drag
 * state that rests at zero or slides left. DraggableItem draws the item's content as its first
 * layer and a dismiss background as its foreground content. Selection and quantity changes go out
 * through the MutableState delegates handed to both layers.
 */
package com.alvarix.ui.online_basket

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.alvarix.model.CartItem

/**
 * Rows are keyed by the item's hashCode. Two items with equal hashes would give duplicate keys,
 * which lazy lists reject. An item whose hash changes gets a new row and loses its drag position.
 */
fun LazyListScope.onlineOrderBasketDraggableItemUpdate(
    items: List<CartItem>,
    scale: Float,
    modifier: Modifier,
    selectedCartItemDelegate: MutableState<CartItem?>,
    incrementQuantityDelegate: MutableState<Boolean>,
    decrementQuantityDelegate: MutableState<Boolean>,
) = items(
    items = items,
    key = { item -> item.hashCode() },
    itemContent = { item ->
        val density = LocalDensity.current

        val dragHandleWidth = (80 * scale).dp
        val deleteWidth = (80 * scale).dp
        val buttonSpacing = deleteWidth + dragHandleWidth // No padding

        // Calculate pixel values
        val buttonSpacingPx = with(density) { buttonSpacing.toPx() }
        val deleteWidthPx = with(density) { deleteWidth.toPx() }
        val horizontalDragState = remember {
            val anchors = DraggableAnchors {
                DragAnchors.Center at 0f
                // The open anchor is twice the delete width to the left. With scale 1, deleteWidth
                // is 80 dp, so the row opens to -160 dp (in pixels) against the resting anchor at
                // 0.
                DragAnchors.Start at -(deleteWidthPx * 2)
            }
            // remember has no keys, so the anchors and thresholds from the first composition stay
            // even if scale or density change. A release past half the anchor distance, or a fling
            // faster than 500 dp per second times scale, settles on the next anchor.
            AnchoredDraggableState(
                initialValue = DragAnchors.Center,
                anchors = anchors,
                positionalThreshold = { totalDistance: Float -> 0.5f * totalDistance },
                velocityThreshold = { with(density) { (500 * scale).dp.toPx() } },
                snapAnimationSpec = tween(),
                decayAnimationSpec = exponentialDecay(),
            )
        }

        val draggableState = horizontalDragState
        DraggableItem(
            scale,
            draggableState,
            {
                // Each helper returns a composable that is invoked with this, so it runs in the
                // scope DraggableItem supplies.
                BasketItemDraggableContent(scale, item, modifier, incrementQuantityDelegate, selectedCartItemDelegate, decrementQuantityDelegate)(this)
            },
            foregroundContent = {
                DismissBasketItemBackground(scale, item, selectedCartItemDelegate, decrementQuantityDelegate)(this)
            },
        )
    })
