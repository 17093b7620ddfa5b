/*
 * A foreground Android service that keeps one Socket.IO connection open and relays traffic between
 * it and the rest of the app through local broadcasts. onCreate posts the ongoing notification,
 * builds the socket with its event handlers, registers a receiver for "socket_broadcast_topic" and
 * reads the order-complete setting; onStartCommand then connects on a background coroutine. Server
 * events become local broadcasts ("tiffintom_order_show", "pushNotification", "notification"),
 * while app broadcasts can query the connection, force a rebuild or ask for data to be emitted.
 * The socket, the coroutine job and the receiver are shared state torn down together by
 * stopServiceAndSocket, which SocketEventHandler can also trigger.
 */
package com.alvarix.service

import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.base.SocketEventHandler
import com.alvarix.model.Counts
import com.alvarix.model.NewOnlineOrderNotification
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.transports.WebSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URISyntaxException

class SocketIoForegroundService : Service() {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others; stopServiceAndSocket
     * cancels it, after which nothing launched on scope runs.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * True when the last pending_count event had zero pending and zero delayed orders; read and
     * updated only in onlineOrderCountEvent.
     */
    private var lastBroadcastSent = false
    private var orderCompleteAuto = false

    /**
     * Stays null until initializeSocket finds a URL and again after stopServiceAndSocket, so every
     * use goes through a safe call.
     */
    private var socket: Socket? = null
    private var dialogConnectionError: Dialog? = null

    override fun onBind(intent: Intent?): Nothing? = null

    override fun onCreate() {
        super.onCreate()
        // Runs first so the service is promoted to the foreground before any socket work starts.
        startForegroundService()

        val app = MyApp.ourInstance
        initializeSocket(app)
        // Paired with the unregisterReceiver call in stopServiceAndSocket.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(socketDataReceiver, IntentFilter("socket_broadcast_topic"))

        // The match is case-insensitive, so "Auto", "YES" or "1" set the flag; a missing setting
        // or any other value leaves it false.
        if ((app.findSetting("order_complete_mode")?.value)
                ?.lowercase()
                ?.let { it in listOf("auto", "1", "yes") } == true
        ) {
            orderCompleteAuto = true
        }

        // Lets other code stop this service through a shared holder; onDestroy clears it so the
        // holder does not keep a destroyed instance.
        SocketEventHandler.stopServiceAndSocket = { stopServiceAndSocket() }
    }

    override fun onDestroy() {
        stopServiceAndSocket()
        SocketEventHandler.stopServiceAndSocket = null
        // API 34 and later use the flag overload; older versions use the boolean form, and both
        // remove the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        log("Foreground Service Stopped")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; each start
        // command tries to connect, which does nothing when already connected.
        scope.launch { connectSocket() }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopServiceAndSocket()
        super.onTaskRemoved(rootIntent)
    }

    private fun startForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(MyApp.ourInstance.CHANNEL_ID, "Order Service", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat
            .Builder(this, MyApp.ourInstance.CHANNEL_ID)
            .setContentTitle("Order Service")
            .setContentText("Listening for real-time orders")
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()

        // The id 1 identifies this ongoing notification for as long as the service stays in the
        // foreground.
        startForeground(1, notification)
    }

    private val socketDataReceiver = object : BroadcastReceiver() {
        // Dispatches on the "socket_topic" extra; handled topics return early, and any other or
        // missing topic falls through to the "socket_order_update" broadcast at the end.
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.getStringExtra("socket_topic")) {

                "is_socket_error_dialog" -> {
                    if (socket != null) showDisconnectDialog(MyApp.ourInstance, forcedFromBroadcast = false)
                    return
                }

                "socket_connection_check_on_restart" -> {
                    // A live connection is left alone; otherwise the old socket is disconnected
                    // and a new one is built with isReconnect set, so it connects at once.
                    if (socket?.connected() == true) return
                    disconnectSocket()
                    initializeSocket(MyApp.ourInstance, true)
                    return
                }

                "check_disconnect_snack_bar" -> {
                    if (socket?.connected() == true) return
                    showSnackBar(MyApp.ourInstance)
                    return
                }

                "is_socket_connected" -> {
                    // The reply is false when the socket is null as well as when it is
                    // disconnected.
                    LocalBroadcastManager.getInstance(MyApp.ourInstance).sendBroadcast(
                        Intent("socket_connection_update").apply {
                            putExtra("is_socket_connected1", socket?.connected() == true)
                        },
                    )
                    return
                }

                "tiffintom_order_change_status",
                "tiffintom_order_show",
                -> {
                    // "socket_data" must be present, since the !! throws if it is missing; the
                    // topic itself is used as the event name to emit.
                    if (socket?.connected() == true) {
                        emitOnlineOrderData(
                            intent.getStringExtra("socket_data")!!,
                            intent.getStringExtra("socket_topic")
                        )
                    } else {
                        Toast.makeText(
                            context,
                            "A server connectivity issue is preventing access at the moment",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return
                }

                else -> {}
            }

            // For example, an intent with topic "x" and position 3 is re-broadcast as
            // "socket_order_update" with position 3, or -1 when no position was given.
            LocalBroadcastManager.getInstance(MyApp.ourInstance).sendBroadcast(
                Intent("socket_order_update").apply {
                    putExtra("position", intent.getIntExtra("position", -1))
                },
            )
        }
    }

    private fun connectSocket(): Job = scope.launch {
        // takeIf yields null for a connected socket, so connect() is only called on a disconnected
        // one.
        socket?.takeIf { !it.connected() }?.connect()
    }

    private fun reconnectSocket() {
        socket?.takeIf { !it.connected() }?.connect()
    }

    /**
     * The connection is checked when the coroutine runs, not when the broadcast arrived; after
     * each emit it waits one second.
     */
    private fun emitOnlineOrderData(data: String, event: String?): Job = scope.launch {
        if (socket?.takeIf { it.connected() } != null) {
            listOf(data).forEach {
                socket?.emit(event, it)
                delay(1000)
            }
        }
    }

    private fun initializeSocket(app: MyApp, isReconnect: Boolean = false) {
        try {
            val options = IO.Options().apply {
                // Retries without a practical limit, waiting from 2 seconds up to 10 seconds
                // between attempts.
                reconnection = true
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2_000
                reconnectionDelayMax = 10_000
                // WebSocket is the only transport, so the client never falls back to HTTP polling.
                transports = arrayOf(WebSocket.NAME)
                // The stored restaurant's business names the room its order events are sent to.
                query = "businessId=${app.myPreferences.currentRestaurant?.business?.id}"
            }

            // The sync warning is shown before any connection exists and is only hidden by
            // whatever handles SnackbarManager.
            showSnackBar(app)

            // A system property overrides the saved URL; with neither, the method returns and the
            // socket keeps its previous value, which is null on the first call.
            val url = System.getProperty("alvarix.socketUrl") ?: app.myPreferences.getSocketUrl().takeIf { it.isNotEmpty() } ?: return

            // Handlers are attached before any connect call so no early event is missed; they run
            // on the client's own threads.
            socket = IO.socket(url, options).apply {
                on("reconnect") {
                    log("Reconnected")
                }
                on("connect") {
                    handleConnect()
                }
                on("disconnect") {
                    handleDisconnect(app)
                }
                on("connect_error") {
                    logError("Connection error", it)
                }
                // Empty payloads are ignored, and a first argument that is not a JSONObject makes
                // the cast throw.
                on("tiffintom_order_show") {
                    it.firstOrNull()?.let { data -> viewOrderHandleEvent(data as JSONObject) }
                }
                on("tiffintom_order_change_status") {
                    it.firstOrNull()?.let { data -> viewOrderHandleEvent(data as JSONObject, true) }
                }
                on("onlineOrderCreate") {
                    it.firstOrNull()?.let { data -> onlineOrderHandleEvent(data as JSONObject) }
                }
                on("pending_count") {
                    it.firstOrNull()?.let { data -> onlineOrderCountEvent(data as JSONObject, app) }
                }
            }
            // Only the rebuild path connects here; the first build relies on onStartCommand to
            // connect.
            if (isReconnect) scope.launch { connectSocket() }
        } catch (e: URISyntaxException) {
            logError("Socket Initialization Error", arrayOf(e))
        }
    }

    private fun handleConnect() {
        log("Connected to server")
        dialogConnectionError?.dismiss()
    }

    private fun handleDisconnect(app: MyApp) {
        log("Disconnected from server")
        showSnackBar(app)
        // A disconnect both shows the sync warning and signals the UI through showDialogFlow.
        showDisconnectDialog(app)
    }

    private fun showDisconnectDialog(app: MyApp, forcedFromBroadcast: Boolean = true) {
        // Emits on the main dispatcher so the flow's collectors receive it there.
        CoroutineScope(Dispatchers.Main).launch {
            SocketEventHandler.showDialogFlow.emit(true)
        }
    }

    private fun showSnackBar(app: MyApp) {
        SnackbarManager.showMessageSync(
            getString(R.string.sync_error_msg),
        )
    }

    /**
     * The socket is disconnected and the job cancelled before the reference is dropped, so pending
     * emits and connects do not act on a stale socket; stopSelf comes last.
     */
    fun stopServiceAndSocket() {
        disconnectSocket()
        job.cancel()
        socket = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketDataReceiver)
        stopSelf()
    }

    private fun disconnectSocket() {
        socket?.disconnect()
    }

    private fun log(message: String): Int = Log.d("SocketService", message)

    /**
     * Only the first argument is logged, which for Socket.IO errors is the error object.
     */
    private fun logError(message: String, args: Array<out Any?>? = null): Int =
        Log.e("SocketService", "$message: ${args?.firstOrNull()}")

    /**
     * The raw JSON text goes under ORDER_OBJECT; the boolean tells receivers whether it came from
     * a status change or a show event.
     */
    private fun viewOrderHandleEvent(obj: JSONObject, fromStatusChange: Boolean = false) {
        val intent = Intent("tiffintom_order_show").apply {
            putExtra("ORDER_OBJECT", obj.toString())
            putExtra("is_from_status_change", fromStatusChange)
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun onlineOrderHandleEvent(obj: JSONObject) {
        val newOnlineOrderNotification =
            Gson().fromJson(obj.toString(), NewOnlineOrderNotification::class.java)
        // For example, a booking with booking_id 42 gives "You have a new reservation request -
        // 42", and an order numbered 1001 gives "You have a new order - #1001".
        newOnlineOrderNotification.title =
            if (newOnlineOrderNotification.booking_create) "Newtable" else "NewOrder"
        newOnlineOrderNotification.message =
            "${if (newOnlineOrderNotification.booking_create) "You have a new reservation request - " else "You have a new order - #"}${if (newOnlineOrderNotification.booking_create) newOnlineOrderNotification.booking_id else newOnlineOrderNotification.order_number}"

        val intent = Intent("pushNotification")
        intent.putExtra("push", true)
        intent.putExtra("order_type", newOnlineOrderNotification.order_type)

        // A booking with booking_amount "12.5" is Paid whatever its status; with amount "0" and
        // status "NP" it is Not paid. An order is Not paid only for "NP". A non-numeric amount
        // makes toFloat throw.
        val paymentStatus =
            if (newOnlineOrderNotification.booking_create) {
                if (!newOnlineOrderNotification.booking_amount.isNullOrEmpty() &&
                    newOnlineOrderNotification.booking_amount?.toFloat()!! > 0f
                ) {
                    "Paid"
                } else if (newOnlineOrderNotification.payment_status == "NP") {
                    "Not paid"
                } else {
                    "Paid"
                }
            } else {
                if (newOnlineOrderNotification.payment_status == "NP") {
                    "Not paid"
                } else {
                    "Paid"
                }
            }
        intent.putExtra(
            "payment_status",
            paymentStatus,
        )
        // Bookings send the id converted with toInt() under "booking_id"; orders send it unchanged
        // under "order_id".
        if (newOnlineOrderNotification.booking_create) {
            intent.putExtra("booking_id", newOnlineOrderNotification.id?.toInt())
        } else {
            intent.putExtra("order_id", newOnlineOrderNotification.id)
        }
        intent.putExtra("title", newOnlineOrderNotification.title)
        intent.putExtra("message", newOnlineOrderNotification.message)
        intent.putExtra("auto_accept", newOnlineOrderNotification.auto_accept)
        intent.putExtra("preparation_time", newOnlineOrderNotification.preparation_time)
        intent.putExtra("order_description", newOnlineOrderNotification.order_description)

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun onlineOrderCountEvent(obj: JSONObject, app: MyApp) {
        // The payload is parsed into Counts and serialized again, so receivers get only the fields
        // Counts declares.
        val counts = Gson().fromJson(obj.toString(), Counts::class.java)
        val intent = Intent("notification").apply {
            putExtra("refresh", true)
            putExtra("counts", Gson().toJson(counts))
            // The "orders" flag rides along while pending or delayed orders exist, and once more
            // on the first event where both counts are zero, because lastBroadcastSent is updated
            // only after this intent is built. Example: counts (2,0) sends it, (0,0) sends it and
            // sets the flag, and a later (0,0) does not. The flag is cleared again once either
            // count rises above zero.
            if (counts.pending_orders > 0 || counts.delay_orders > 0 || !lastBroadcastSent) {
                putExtra("orders", true)
            }
        }
        lastBroadcastSent = counts.pending_orders == 0 && counts.delay_orders == 0
        // The other flags are added only when their count is positive and carry no memory between
        // events.
        if (counts.pending_bookings > 0) {
            intent.putExtra("reservations", true)
        }
        if (counts.new_reviews > 0) {
            intent.putExtra("reviews", true)
        }
        if (counts.unread_chat > 0) {
            intent.putExtra("chat", true)
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }
}
