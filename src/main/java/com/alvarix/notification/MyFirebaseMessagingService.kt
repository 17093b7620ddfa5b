/*
 * Turns each incoming Firebase Cloud Messaging push into a system notification that opens
 * MainActivity at a screen chosen from the message's type and order fields. The data map's
 * toString form is first rewritten into JSON by fixMalformedJson and read with the true layout; if
 * that parse throws, the map is wrapped directly and read with the false layout. handleDataMessage
 * writes the instance fields, then reads them back to build the intent it passes to
 * showNotificationMessage. These fields are never reset, so a key missing from one message keeps
 * the value from an earlier message handled by the same instance. Every call to onMessageReceived
 * ends with a local "pushNotification" broadcast, whatever the parsing did.
 */
package com.alvarix.notification

import android.content.Context
import android.content.Intent
import android.util.Log

import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.regex.Matcher
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Assigned only in showNotificationMessage; the foreground paths build their own local
     * NotificationUtils instead of using this field.
     */
    private var notificationUtils: NotificationUtils? = null
    /**
     * These fields are filled in by handleDataMessage and read when it builds the intent, so they
     * act as state shared between parsing and intent building.
     */
    var message = ""
    var title = ""
    var restaurant_id: String? = null
    var order_status = ""
    /**
     * Stays null until some message supplies order_id, so the intent can carry a null order_id
     * extra.
     */
    var order_id: String? = null
    var booking_id: String? = null
    var type = ""
    var timestamp = ""

    /**
     * Logs the sender, parses the data map if it has any entries, shows the notification, and
     * always sends the refresh broadcast at the end.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("Notification", " received here!!")
        Log.e("FCM: ", "${remoteMessage.from}")
        if (remoteMessage.notification != null) {
            val h = remoteMessage.notification
            Log.e("FCM: ", "${h!!.title}")
        }

        if (remoteMessage.data.isNotEmpty()) {
            try {
                // Map.toString yields "{key=value, key2=value2}", which JSONObject cannot parse,
                // so it is rewritten into quoted JSON first.
                val jsonStr = fixMalformedJson(remoteMessage.data.toString())
                val json = JSONObject(jsonStr)
                Log.e("json reponce::", Gson().toJson(json))
                // The true flag selects the layout that expects either a nested "data" object or
                // flat optional keys.
                handleDataMessage(json, true)
                if (remoteMessage.notification != null) {
                    val h = remoteMessage.notification
                    // Only the foreground check inside handleNotification matters here; the body
                    // string is not read there.
                    handleNotification(h!!.body)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.e("json error::", e.localizedMessage)

                try {
                    // The fallback wraps the raw String-to-String map, so every value arrives as a
                    // string and the false layout is used, which needs "payload", "title",
                    // "message" and "timestamp".
                    val json = JSONObject(remoteMessage.data)
                    Log.e("json reponce::", Gson().toJson(json))
                    handleDataMessage(json, false)

                    if (remoteMessage.notification != null) {
                        val h = remoteMessage.notification
                        handleNotification(h!!.body)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.e("json error::", e.localizedMessage)
                }
            }
        }

        // Sent for every message, including ones with an empty data map or a parse failure, so
        // listeners refresh orders, reservations, chat and reviews each time.
        val pushNotification = Intent("pushNotification")
        pushNotification.putExtra("refresh", true)
        pushNotification.putExtra("orders", true)
        pushNotification.putExtra("reservations", true)
        pushNotification.putExtra("chat", true)
        pushNotification.putExtra("reviews", true)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(pushNotification)
    }

    override fun onNewToken(s: String) {
        Log.e(TAG, "TOKEN onNewToken")
        // Only stores the token in preferences; sending it anywhere else is not done here.
        MyApp.ourInstance.myPreferences.userFCMToken = s
    }

    /**
     * In the foreground this sends a refresh broadcast and plays the bundled sound; in the
     * background it does nothing.
     */
    private fun handleNotification(body: String?) {
        if (!NotificationUtils.isAppIsInBackground(applicationContext)) {
            val pushNotification = Intent("pushNotification")
            pushNotification.putExtra("refresh", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
            val notificationUtils = NotificationUtils(applicationContext)
            notificationUtils.playNotificationSound()
        }
    }

    /**
     * The Boolean parameter shadows the type field, which is why the field is written as
     * this.type; true means JSON rebuilt by fixMalformedJson, false means the raw map.
     */
    private fun handleDataMessage(json: JSONObject, type: Boolean) {
        Log.e("Notification ", Gson().toJson(json))
        try {
            var image = ""
            // Here getString throws JSONException if "payload", "title", "message" or "timestamp"
            // is missing; the catch at the bottom logs it, and no notification is shown.
            if (!type) {
                val payload = json.getString("payload")
                if (json.has("image")) {
                    image = json.getString("image")
                }

                when {
                    payload.contains("order") -> this.type = "order"
                    payload.contains("booking") -> this.type = "booking"
                    payload.contains("restaurantchat") -> this.type = "restaurantchat"
                    payload.contains("tiffintomchat") -> this.type = "tiffintomchat"
                }

                title = json.getString("title")
                message = json.getString("message")
                if (json.has("order_status")) {
                    order_status = json.getString("order_status")
                }
                if (json.has("order_id")) {
                    order_id = json.getString("order_id")
                }
                if (json.has("restaurant_id")) {
                    restaurant_id = json.getString("restaurant_id")
                }
                timestamp = json.getString("timestamp")
            } else {
                Log.e("hashtitle", "ytsjhshshs " + json.has("title"))

                // The nested layout requires "payload" to be a JSON object with a "type" key, plus
                // "title", "message" and "timestamp"; restaurant_id is not read on this path.
                if (json.has("data"))
                {
                    val data = json.getJSONObject("data")
                    if (data.has("image")) {
                        image = data.getString("image")
                    }
                    val payload = data.getJSONObject("payload")
                    this.type = payload.getString("type")
                    title = data.getString("title")
                    message = data.getString("message")
                    if (data.has("order_status")) {
                        order_status = data.getString("order_status")
                    }
                    if (data.has("order_id")) {
                        order_id = data.getString("order_id")
                    }
                    timestamp = data.getString("timestamp")
                } else {
                    // In the flat layout every key is optional; any key that is absent leaves the
                    // field as the last message set it.
                    if (json.has("title")) {
                        title = json.getString("title")
                    }
                    if (json.has("timestamp")) {
                        timestamp = json.getString("timestamp")
                    }
                    if (json.has("type")) {
                        this.type = json.getString("type")
                    }
                    if (json.has("message")) {
                        message = json.getString("message")
                    }
                    if (json.has("order_status")) {
                        order_status = json.getString("order_status")
                    }
                    if (json.has("order_id")) {
                        order_id = json.getString("order_id")
                    }
                    if (json.has("restaurant_id")) {
                        restaurant_id = json.getString("restaurant_id")
                    }
                    if (json.has("image")) {
                        image = json.getString("image")
                    }
                }
            }
            // In the foreground a refresh broadcast goes out and the sound plays before the
            // notification is built.
            if (!NotificationUtils.isAppIsInBackground(applicationContext)) {
                // app is in foreground, broadcast the push message
                val pushNotification = Intent("pushNotification")
                pushNotification.putExtra("refresh", true)
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    pushNotification,
                )
                val notificationUtils = NotificationUtils(applicationContext)
                notificationUtils.playNotificationSound()
                val intent = Intent(applicationContext, MainActivity::class.java)
                // The "dinein" type is recognised only in this foreground branch; in the
                // background branches it gets no destination extra.
                if (this.type.equals("dinein", ignoreCase = true)) {
                    intent.putExtra("destination", "orderView").putExtra(
                        "order_id",
                        order_id,
                    ).putExtra("is_dinein", true)
                } else if (this.type.equals("order", ignoreCase = true)) {
                    // Only "failed" and "delivered" (any case) open the order view. Any other
                    // status, including the default empty string, opens tracking; for example,
                    // "preparing" leads to "trackOrder".
                    if (order_status.equals("failed", ignoreCase = true) || order_status.equals("delivered", ignoreCase = true)) {
                        intent.putExtra("destination", "orderView").putExtra(
                            "order_id",
                            order_id,
                        )
                    } else {
                        intent.putExtra("destination", "trackOrder").putExtra(
                            "order_id",
                            order_id,
                        )
                    }
                } else if (this.type.equals("booking", ignoreCase = true)) {
                    intent.putExtra("destination", "reservation_history")
                } else if (this.type.equals("restaurantchat", ignoreCase = true)) {
                    intent.putExtra("destination", "restaurant_chat").putExtra(
                        "order_id",
                        order_id,
                    ).putExtra(
                        "restaurant_id",
                        restaurant_id,
                    )
                } else if (this.type.equals("tiffintomchat", ignoreCase = true)) {
                    intent.putExtra("destination", "tiffintom_chat_window").putExtra(
                        "order_id",
                        order_id,
                    )
                }
                // If no type branch matched, the intent has no destination extra, and MainActivity
                // receives only the flags.
                showNotificationMessage(
                        applicationContext,
                        this.type,
                        title,
                        message,
                        timestamp,
                    intent,
                    image,
                )
            } else if (NotificationUtils.isAppIsInBackground(
                    applicationContext,
                )
            ) {
                // The background state is queried a second time rather than reused. This branch
                // runs when the second query reports background.
                val intent = Intent(applicationContext, MainActivity::class.java)
                if (this.type.equals("order", ignoreCase = true)) {
                    if (order_status.equals("failed", ignoreCase = true) || order_status.equals("delivered", ignoreCase = true)) {
                        intent.putExtra("destination", "orderView").putExtra(
                            "order_id",
                            order_id,
                        )
                    } else {
                        intent.putExtra("destination", "trackOrder").putExtra(
                            "order_id",
                            order_id,
                        )
                    }
                } else if (this.type.equals("booking", ignoreCase = true)) {
                    intent.putExtra("destination", "reservation_history")
                } else if (this.type.equals("restaurantchat", ignoreCase = true)) {
                    intent.putExtra("destination", "restaurant_chat").putExtra(
                        "order_id",
                        order_id,
                    ).putExtra(
                        "restaurant_id",
                        restaurant_id,
                    )
                } else if (this.type.equals("tiffintomchat", ignoreCase = true)) {
                    intent.putExtra("destination", "tiffintom_chat_window").putExtra(
                        "order_id",
                        order_id,
                    )
                }
                showNotificationMessage(
                    applicationContext,
                    this.type,
                    title,
                    message,
                    timestamp,
                    intent,
                    image,
                )
            } else {
                // Reached only if the two isAppIsInBackground calls disagree, that is, if the
                // app's state changed between them.
                val intent = Intent(applicationContext, MainActivity::class.java)
                if (this.type.equals("order", ignoreCase = true)) {
                    if (order_status.equals("failed", ignoreCase = true) || order_status.equals("delivered", ignoreCase = true)) {
                        intent.putExtra("destination", "orderView").putExtra(
                            "order_id",
                            order_id,
                        )
                    } else {
                        intent.putExtra("destination", "trackOrder").putExtra(
                            "order_id",
                            order_id,
                        )
                    }
                } else if (this.type.equals("booking", ignoreCase = true)) {
                    intent.putExtra("destination", "reservation_history")
                } else if (this.type.equals("restaurantchat", ignoreCase = true)) {
                    intent.putExtra("destination", "restaurant_chat").putExtra(
                        "order_id",
                        order_id,
                    ).putExtra(
                        "restaurant_id",
                        restaurant_id,
                    )
                } else if (this.type.equals("tiffintomchat", ignoreCase = true)) {
                    intent.putExtra("destination", "tiffintom_chat_window").putExtra(
                        "order_id",
                        order_id,
                    )
                }
                showNotificationMessage(
                    applicationContext,
                    this.type,
                    title,
                    message,
                    timestamp,
                    intent,
                    image,
                )
            }
        } catch (e: Exception) {
            // Any JSONException from a missing required key, or any other exception, ends here
            // with only a log line, and no notification is posted.
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    /**
     * Sets NEW_TASK and CLEAR_TASK on the intent. NotificationUtils later replaces these flags
     * again. The notification is posted only when preferences exist and a logged-in user is
     * stored; otherwise the message is dropped without any notice.
     */
    private fun showNotificationMessage(
        context: Context,
        type: String,
        title: String,
        message: String,
        timestamp: String,
        intent: Intent,
        image: String?,
    ) {
        notificationUtils = NotificationUtils(context)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val myPreferences = MyApp.ourInstance.myPreferences
        if (myPreferences != null) {
            if (myPreferences.loggedInUser != null) {
                notificationUtils!!.showNotificationMessage(
                    title,
                    message,
                    timestamp,
                    intent,
                    image,
                )
            }
        }
    }

    /**
     * Rebuilds JSON text from Map.toString output. For example, "{order_id=12, title=Hi, there,
     * ok=true}" splits into three pairs, because ", there" is not followed by a key and "=". It
     * becomes {"order_id":12,"title":"Hi, there","ok":true}.
     */
    fun fixMalformedJson(input: String): String {
        // Separate the list items and retain the original strings
        val cleanedJson = input.trim().removePrefix("{").removeSuffix("}")

        // Matches a comma only when a key and "=" follow it, so commas and quotes inside a value do
        // not split pairs.
        val pattern = Pattern.compile(",\\s*(?=[^\\s,=\"]+=)")
        val matcher: Matcher = pattern.matcher(cleanedJson)
        // When no separator comma is found, the whole body is treated as a single key=value pair.
        val jsonList = if (matcher.find()) {
            mutableListOf<String>().apply {
                var start = 0
                do {
                    // Each pair runs from the end of the previous separator to the start of the
                    // next one; the text after the last separator is added once the loop ends.
                    add(cleanedJson.subSequence(start, matcher.start()).toString())
                    start = matcher.end()
                } while (matcher.find())
                add(cleanedJson.subSequence(start, cleanedJson.length).toString())
            }
        } else {
            listOf(cleanedJson)
        }

        // Map each key-value pair to properly formatted JSON strings
        val jsonPairs = jsonList.map { jsonPair ->
            val parts = jsonPair.split("=", limit = 2).map { it.trim() }
            // A pair with no "=" gets the empty string as its value. Splitting with limit 2 keeps
            // any later "=" inside the value, so "a=b=c" gives key a and value "b=c".
            val value = parts.getOrNull(1)
            // The key is wrapped in quotes exactly as it appears, with no escaping.
            val formattedKey = "\"${parts[0]}\""
            val formattedValue = if (value == null) {
                "\"\""
            } else {
                // Only unsigned digit runs without leading zeros that fit a long, and the exact words
                // true and false stay bare; "-5", "007", "1.5" and "True" become quoted strings.
                if ((value.matches(Regex("0|[1-9]\\d*")) && value.toLongOrNull() != null) || value == "true" || value == "false") {
                    value // Numbers and booleans should not be wrapped in quotes
                } else {
                    "\"${value.replace("\\", "\\\\").replace("\"", "\\\"")}\"" // Strings are escaped and wrapped in quotes
                }
            }
            "$formattedKey:$formattedValue"
        }

        // The pairs are joined with plain commas and braces, with no spaces.
        return jsonPairs.joinToString(",", prefix = "{", postfix = "}")
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }
}
