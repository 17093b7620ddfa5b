package com.alvarix.design_responsive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Screen width over the width the design was drawn at: 1.0 on a 360dp-wide screen. */
@Composable
private fun designScale(designWidth: Dp = 360.dp): Float =
    LocalConfiguration.current.screenWidthDp / designWidth.value

/** Hands [content] the design scale; callers multiply their dp and sp sizes by it. */
@Composable
@JvmName("WithDesignScale__orJrPs")
fun WithDesignScale(designWidth: Dp = 360.dp, content: @Composable (scale: Float) -> Unit) {
    content(designScale(designWidth))
}

val Int.rdp: Dp
    @Composable get() = (this * designScale()).dp

val Int.rsp: TextUnit
    @Composable get() = (this * designScale()).sp
