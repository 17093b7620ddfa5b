package com.alvarix.utils
import android.content.Context
class MyPreferences(val context: Context) {
    fun getHeaderTokens(): Map<String, String> = emptyMap()
    fun saveHeaderTokens(token: String?, refreshToken: String?) {}
}
