/*
 * Runnable that switches the activity's status bar to white with dark icons; the cast throws if
 * the context is not an Activity.
 */
package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.ui.graphics.toArgb
import com.alvarix.ui.theme.white
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarColorRunnable(
private val context: Context,
private val view: View
) : Runnable {
override fun run() {
(context as Activity).window?.apply {
statusBarColor = white.toArgb()
WindowInsetsControllerCompat(this, view).isAppearanceLightStatusBars = true
}
}
}
