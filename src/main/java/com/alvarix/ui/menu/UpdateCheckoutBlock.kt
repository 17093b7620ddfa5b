package com.alvarix.ui.menu

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores the latest cart count and total in the checkout state.
 */
internal class UpdateCheckoutBlock(
    private val count: Int,
    private val total: Float,
    private val cartCountState: MutableState<Int>,
    private val cartTotalState: MutableState<Float>,
) {
    /**
     * Count and total are fixed at construction, so running the block twice writes the same
     * values.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        cartCountState.value = count
        cartTotalState.value = total
    }
}
