/*
 * Draws the tab row's selection indicator under whichever tab the shared index state names. Its
 * thickness is 6 dp times scale, in the dark theme colour.
 */
package com.alvarix.ui.menu

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack

class TabIndicatorContent(
    private val scale: Float,
    private val menuIndexState: MutableIntState
) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPosition: List<TabPosition>) {
        // The index has to fall inside the positions list or the lookup throws. Because the state
        // is read during composition, the indicator moves whenever the index changes.
        val cadVal = tabPosition[menuIndexState.intValue]
        TabRowDefaults.Indicator(
            Modifier.tabIndicatorOffset(
                cadVal
            ),
            (6 * scale).dp, mateBlack
        )
    }
}
