package com.alvarix.base
import android.app.Application
import android.content.Context
import com.alvarix.utils.MyPreferences
class MyApp : Application() {
    companion object { lateinit var ourInstance: MyApp; lateinit var context: Context; fun getAppContext(): Context = context }
    lateinit var myPreferences: MyPreferences
}
