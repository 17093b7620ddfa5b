package com.alvarix.utils

import android.content.Context

object AppUtils {
    // A short toast in the app's own toast style.
    fun showCommonToast(context: Context, message: String) {
        context.showCustomToast(message)
    }
}
