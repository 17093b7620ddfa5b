/*
 * Emits a Spacer as a lazy-list item whose height is the hosting MainActivity's
 * bottomNavigationHeight after toDp.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alvarix.base.MainActivity
import com.alvarix.compose_collapsing_app_bar.toDp

class BottomNavigationSpacer(private val modifier: Modifier) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The composition's context must be a MainActivity, because any other context makes the
        // cast throw ClassCastException.
        Spacer(
            modifier = modifier
                .height(
                    (LocalContext.current as MainActivity).bottomNavigationHeight.toDp()
                )
        )
    }
}
