package com.alvarix.utils

import androidx.compose.ui.unit.dp

object Dimen {
    val Padding = 16.dp
}
