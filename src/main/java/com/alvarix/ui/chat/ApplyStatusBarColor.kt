package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import F2.G0_2
import F2.H0_2
import F2.I0_2
import F2.J0_2

/**
 * No-op when this Context is not an Activity or has no window; the color is set before the
 * controller call.
 */
suspend fun Context.applyStatusBarColor(statusBarColor: Int, view: View) {
(this as? Activity)?.window?.let { window ->
window.statusBarColor = statusBarColor
val viewWrapper = u5.i_2(view)
val sdkInt = Build.VERSION.SDK_INT
// Window controller implementation depends on the running API level
(if (sdkInt >= 35) J0_2(window, viewWrapper)
else if (sdkInt >= 30) I0_2(window, viewWrapper)
else if (sdkInt >= 26) H0_2(window, viewWrapper)
else G0_2(window, viewWrapper)).e(false)
}
}
