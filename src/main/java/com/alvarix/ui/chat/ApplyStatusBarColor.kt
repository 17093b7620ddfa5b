/*
 * Sets the hosting activity's status bar to the given color with light icons, and does nothing
 * when the context is not an Activity.
 */
package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

suspend fun Context.applyStatusBarColor(statusBarColor: Int, view: View) {
(this as? Activity)?.window?.let { window ->
window.statusBarColor = statusBarColor
WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = false
}
}
