package com.alvarix.ui.common_widget
fun Any?.toNonNullString(): String = this?.toString() ?: ""
