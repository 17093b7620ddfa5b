/*
 * Holds a single socket.io connection for a dine-in restaurant, built from the business's socket
 * URL. The connection query carries the business id and the logged-in user's id and username.
 * Incoming createOrder events are parsed with Gson into Order objects and pushed into a shared
 * flow that callers read through getOrderUpdates. emitOrderUpdate sends an Order as JSON on any
 * topic. initializeSocket must run before emitting, because until then the socket is null and
 * emits do nothing. Re-initializing replaces the previous socket.
 */
package com.alvarix.utils

import android.util.Log
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

private const val TAG = "DineinViewModel"
private const val CREATE_ORDER_TOPIC = "createOrder"

class SocketManagementForDineIn {
    private var socket: Socket? = null
    /**
     * Has no replay and no buffer. An order that arrives while nothing collects the flow is
     * dropped, and an emit waits until every current collector has taken the value.
     */
    private val _orderUpdates: MutableSharedFlow<Order> = MutableSharedFlow()
    private val orderUpdates: SharedFlow<Order> = _orderUpdates.asSharedFlow()

    fun initializeSocket(restaurantDetailsModel: DineInRestaurantModel?, preferences: MyPreferences) {
        try {
            Log.e(TAG, "Viewmodel Restaurant: $restaurantDetailsModel")
            // A null model or null business returns early and leaves any existing socket as it is.
            val business = restaurantDetailsModel?.business ?: run {
                Log.e(TAG, "Business data is null, can't initialize socket")
                return
            }
            Log.d(TAG, "business ${business.id}")
            // Reconnects without limit, with a delay that starts at 2 s and is capped at 10 s.
            // forceNew gives each socket its own manager, and only the websocket transport is
            // used.
            val options = IO.Options().apply {
                reconnection = true
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                forceNew = true
                transports = arrayOf("websocket")
                // For example, business 7 and user id 42 with username u1 give
                // "businessId=7&userNameId=42,u1". With no logged-in user, the part after
                // "userNameId=" is "null,null".
                query =
                    "businessId=${business.id}&userNameId=${preferences.getLoggedInUser()?.id},${
                        preferences.getLoggedInUser()?.username
                    }"
            }
            val url = business.socketUrl
            Log.d(TAG, "Creating socket with URL: $url")
            // Safe socket creation with exception handling
            val created = IO.socket(url, options)
            // The old socket is torn down only after IO.socket succeeds. A URISyntaxException
            // therefore leaves the previous connection running.
            disconnect()
            socket = created.apply {
                on(
                    Socket.EVENT_CONNECT
                ) {
                    Log.d(TAG, "Socket connected")
                }
                on(
                    Socket.EVENT_DISCONNECT
                ) {
                    Log.d(TAG, "Socket disconnected")
                }
                on(
                    Socket.EVENT_CONNECT_ERROR
                ) { args ->
                    Log.e(TAG, "Socket connection error: ${args.firstOrNull()}")
                }
                on("error") { args ->
                    Log.e(TAG, "Socketerror: ${args.firstOrNull()}")
                }
                on(
                    CREATE_ORDER_TOPIC
                ) { args ->
                    args.firstOrNull()?.let { data ->
                        val order= Gson().fromJson(data.toString(), Order::class.java)
                        Log.e(TAG, "CREATE_ORDER_TOPIC: ${Gson().toJson(order)}")
                        // The listener is not a coroutine, so each order is emitted from its own
                        // new coroutine on the IO dispatcher.
                        CoroutineScope(Dispatchers.IO).launch {
                            _orderUpdates.emit(order)
                        }
                    }
                }
                // Connecting after every handler is registered means no early event arrives
                // without a listener.
                connect()
                Log.d(TAG, "Socket connection initiated")
            }
        } catch (e: URISyntaxException) {
            Log.e(TAG, "Socket Init Error", e)
        }
    }

    fun getOrderUpdates(): SharedFlow<Order> = orderUpdates

    fun disconnect() {
        try {
            // Removing all listeners first also silences this socket's EVENT_DISCONNECT log
            // handler.
            socket?.off()
            socket?.disconnect()
            socket = null
            Log.d(TAG, "Socket disconnected and listeners removed")
        } catch (e: Exception) {
            Log.e(TAG, "Error while disconnecting socket", e)
        }
    }

    /**
     * The callback runs right after the emit is handed off, not on a server acknowledgement, and
     * it still runs when the socket is null.
     */
    fun emitOrderUpdate(topic: String, order: Order, callback: (() -> Unit)? = null) {
        Log.d(TAG, "Emitting order update: ${Gson().toJson(order)}")
        socket?.emit(topic,Gson().toJson(order))
        callback?.invoke()
    }
}
