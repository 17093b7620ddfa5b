package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.ui.graphics.toArgb
import com.alvarix.ui.theme.white
import F2.G0_2
import F2.H0_2
import F2.I0_2
import F2.J0_2

class StatusBarColorRunnable(
private val context: Context,
private val view: View
) : Runnable {
/**
 * The cast is unchecked here, so a non-Activity context throws ClassCastException. Color is always
 * white and e gets true.
 */
override fun run() {
(context as Activity).window?.apply {
statusBarColor = white.toArgb()
val viewWrapper = u5.i_2(view)
val sdkInt = Build.VERSION.SDK_INT
// Window controller implementation depends on the running API level
(if (sdkInt >= 35) J0_2(this, viewWrapper)
else if (sdkInt >= 30) I0_2(this, viewWrapper)
else if (sdkInt >= 26) H0_2(this, viewWrapper)
else G0_2(this, viewWrapper)).e(true)
}
}
}
