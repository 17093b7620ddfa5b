/*
 * Holds a button's label text together with two painters.
 */
package com.alvarix.base

import androidx.compose.ui.graphics.painter.Painter

data class ButtonData(
    val text: String,
    val icon: Painter,
    val buttonIcon: Painter

)
