/*
 * Application class that publishes static access points (instance, context, update manager,
 * database, preferences) and holds in-memory data shared across screens: restaurant lists,
 * favourites and dine-in settings and payment methods. onCreate must run first, because the
 * companion getters read ourInstance and myPreferences. It initialises Stripe from the stored
 * publishable key and broadcasts a lost network connection locally. Activity lifecycle callbacks
 * keep currentActivity pointing at the resumed activity. Helpers look up dine-in settings and
 * payment methods in the shared lists, and triggerRebirth restarts the app process.
 */
package com.alvarix.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Cuisine
import com.alvarix.model.Customer
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.SocketManagementForDineIn
import com.alvarix.utils.currencySymbol
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.stripe.android.PaymentConfiguration
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MyApp : Hilt_MyApp(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * lateinit: reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var ourInstance: MyApp

        lateinit var context: Context

        fun getAppContext(): Context {
            return context
        }
        var appUpdateManager : AppUpdateManager? = null
        var appDatabase: AppDatabase? = null

        fun appdataBase(): AppDatabase? {
            return appDatabase
        }

        /**
         * Reads preferences through ourInstance on every access, so it needs onCreate to have run.
         */
        val currencySymbol: String
            get() = ourInstance.myPreferences.currencySymbol()

        fun getPreferences(): MyPreferences = ourInstance.myPreferences
    }

    /**
     * Set on resume and cleared on pause only for the same activity.
     */
    var currentActivity: Activity? = null
    lateinit var myPreferences: MyPreferences
    var isCallSplashApi = false
    @Inject
    lateinit var mDatabase: AppDatabase
    var listOfAllRestaurants: List<Restaurant>? = null
    var listOfDietaryRestaurants: List<Cuisine>? = null
    var listOfAllFavRestaurants: ArrayList<Int>? = arrayListOf()
    var eposCustomer: Customer? = null
    var socketManagementForDineIn: SocketManagementForDineIn? = null
    var CHANNEL_ID = "socket_io_service_channel"

    var listOfDineInSettings: ArrayList<DineInSiteSettings>? = arrayListOf()
    var listOfDineInPayments: ArrayList<DineInPaymentMethods>? = arrayListOf()

    fun appdataBase(): AppDatabase {
        return mDatabase
    }

    override fun onCreate() {
        super.onCreate()
        ourInstance = this
        registerActivityLifecycleCallbacks(this@MyApp)
        // Must come before the update manager line, which reads it through getAppContext().
        context = applicationContext
        myPreferences = MyPreferences(this@MyApp)
        appUpdateManager = AppUpdateManagerFactory.create(getAppContext())
        // Runs after myPreferences is assigned, since it reads the stored site setting.
        initPaymentConfig()
        // Copies the injected database into the static field so appdataBase() in the companion can
        // return it.
        appDatabase = mDatabase
        // A lost connection opens the no-internet screen through MainActivity's receiver.
        getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {
                // Only loss is reported; the broadcast always carries false.
                override fun onLost(network: Network) {
                    LocalBroadcastManager.getInstance(this@MyApp).sendBroadcast(
                        Intent("INTERNET_RECEIVER").putExtra("IS_HAS_THE_INTERNET", false)
                    )
                }
            })
    }

    fun initPaymentConfig() {
        val siteSetting = myPreferences.siteSetting
        val stripeKey = siteSetting?.finance_stripe_publishkey.toNonNullString()
        // Stripe is initialised only when the stored key string is non-empty.
        if(stripeKey != "") {
            PaymentConfiguration.init(
                applicationContext,
                myPreferences.siteSetting.let {
                    it!!.finance_stripe_publishkey!!
                }
            )
        }


    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {
        // Without this check, a late pause from an older activity would wipe the activity that
        // just resumed.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    /**
     * Launches the app's launch activity in a fresh task, then ends the process with exit(0) so
     * the app starts again from scratch.
     */
    fun triggerRebirth(context: Context?) {
        val packageManager = context?.packageManager
        val intent =
            packageManager?.getLaunchIntentForPackage(context!!.packageName
        )
        val componentName = intent?.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context?.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

    /**
     * Finds the entry by indexOf against a probe whose key is s, so a match depends on
     * DineInSiteSettings.equals. The argument must be non-null. A miss (-1) returns null. For
     * example, in a three-item list where the key matches index 1, the bounds check 2 >= 1 passes
     * and item 1 is returned.
     */
    fun findSetting(s: String?): DineInSiteSettings? {
        val localModel = DineInSiteSettings()
        localModel.key = s!!
        val index = listOfDineInSettings?.indexOf(localModel)
        return if (index != -1 && listOfDineInSettings?.size != 0 && listOfDineInSettings?.size!! - 1 >= index!!) {
            listOfDineInSettings?.get(index)
        } else null
    }

    /**
     * Compares names case-insensitively without stopping early, so the last match wins. With names
     * Cash, card and CARD and s = "card", CARD is returned. If nothing matches, a new default
     * DineInPaymentMethods is returned instead of null.
     */
    fun findPaymentSetting(s: String?): DineInPaymentMethods {
        var localModel = DineInPaymentMethods()
        listOfDineInPayments!!.forEach {
            if (it.name.equals(s, true)) {
                localModel = it
            }
        }
        return localModel
    }
}
