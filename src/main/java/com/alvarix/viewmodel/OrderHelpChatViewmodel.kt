/*
 * Runs an order-help chat. On creation it reads an order id from JSON passed in through
 * SavedStateHandle, opens a Socket.IO connection tagged with that order and the logged-in user,
 * and loads the message history through the repository. History results and live "order_help"
 * socket events both write into one Compose state holding ChatState, which the screen reads.
 * Outgoing messages are built from the caller's arguments, turned into JSON with Gson and sent on
 * the same "order_help" event. Clearing the ViewModel disconnects the socket and removes its
 * listeners.
 */
package com.alvarix.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory
import com.alvarix.model.RestaurantChatMessage
import com.alvarix.model.state.ChatState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.encodeImageToBase64
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.IO.Options
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.File
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Status

class OrderHelpChatViewmodel(
    savedStateHandle: SavedStateHandle, private val repo: UserManagementRepo, private val preferences: MyPreferences
) : ViewModel() {

    private var socket: Socket? = null

    private val _uiState = mutableStateOf(ChatState())
    /**
     * This is the same MutableState object as _uiState, so the screen sees every copy written
     * below.
     */
    val uiEvent = _uiState

    init {
        val orderHelpJson = savedStateHandle.get<String>("ORDER_HISTORY")
        val restaurantChatMessageJson = savedStateHandle.get<String>("RESTAURANT_CHAT_MESSAGE")

        val restaurantChatMessage = if (!restaurantChatMessageJson.isNullOrEmpty()) {
            Gson().fromJson(restaurantChatMessageJson, RestaurantChatMessage::class.java)
        } else null

        val orderHelp = if (!orderHelpJson.isNullOrEmpty()) {
            Gson().fromJson(orderHelpJson, OrderHistory::class.java)
        } else null

        // The restaurant chat message's order_id wins, and the order history id is used only when
        // that is absent. If neither argument was passed, orderId is null and the socket query
        // carries the text "null".
        val orderId = restaurantChatMessage?.order_id ?: orderHelp?.id
        // The socket is started before the history request. At this point lastMessage is still
        // null, so the first fetch carries no last_id.
        initializeSocket(orderId)
        callGetChatInBackground()



    }
    private fun callGetChatInBackground(
    ) {
        val params = HashMap<String, String>()
        // With no logged-in user, the template writes the text "null" as user_id.
        params["user_id"] = "${preferences.getLoggedInUser()?.id}"
        params["order_type"] = "ASC"
        params["admin"] = "0"
        params["nopaginate"] = "1"

        // last_id is added only when a message is already held, so the request asks for messages
        // after it instead of the full history.
        if (_uiState.value.lastMessage != null) {
            if (_uiState.value.lastMessage?.id.toString()
                    .toNonNullString() != ""
            ) params["last_id"] = _uiState.value.lastMessage?.id.toString()
        }


        getAllChats(params)
    }

    private fun getAllChats(params: HashMap<String, String>) {
        // The spinner shows only when nothing is on screen yet, so a fetch over existing messages
        // keeps them visible.
        _uiState.value = _uiState.value.copy(isLoading = _uiState.value.listOfMessages.isEmpty())
        viewModelScope.launch {
            val response = repo.callGetAllMessages(params)
            when (response.status) {
                // LOADING changes nothing, so isLoading keeps the value set above until SUCCESS or
                // ERROR.
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    val existingList = _uiState.value.listOfMessages
                    // A null body counts as an empty list, so lastMessage becomes null when
                    // nothing is held.
                    var newList = response.data.orEmpty()


                    // associateBy keeps each id at its first position but takes the later value.
                    // For example, existing [1,2] plus fetched [2,3] gives [1,2',3].
                    // Without last_id the fetch is the whole history, so it goes ahead of live messages.
                    if (existingList.isNotEmpty()) {
                        newList = (if (params.containsKey("last_id")) existingList + newList else newList + existingList)
                            .associateBy { it.id.toString() }.values.toList()
                    }

                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isError = false,
                        lastMessage = newList.lastOrNull(),
                        listOfMessages = newList,
                    )

                }

                // The messages already held are kept on error; only the flags and the error text
                // change.
                Status.ERROR -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isError = true,
                        error = response.message
                    )
                }
            }
        }
    }

    private fun disconnectSocket() {
        Log.d("ORDER_HELP_CHAT_EVENT", "Disconnecting socket and removing listeners")
        socket?.disconnect()
        socket?.off() // Remove all listeners
    }


    private fun initializeSocket(orderId: Int?) {
        // The setting alvarix.socketUrl points the chat at another socket server (a local stand-in).
        val url = System.getProperty("alvarix.socketUrl") ?: "http://127.0.0.1:3000"
        try {
            Log.d(
                "ChatScreenViewModel",
                "Preparing socket options orderId:  $orderId {userNameId=MealApp(Android),user_id:${preferences.getLoggedInUser()?.id}}"
            )

            val options = Options().apply {
                // With these options the client retries without limit, waiting from 2 s up to 10 s
                // between tries. It uses only the websocket transport, with no polling fallback.
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                reconnection = true
                transports = arrayOf("websocket")
                // Sending additional info in query parameters
                query =
                    "orderNumber=${orderId}&userNameId=${preferences.getLoggedInUser()?.id},${preferences.getLoggedInUser()?.username}"
            }

            Log.d("ORDER_HELP_CHAT_EVENT", "Creating socket with URL: $url")
            // A malformed URL makes IO.socket throw URISyntaxException, which is caught below. The
            // socket then stays null, and later emits and disconnects do nothing.
            socket = IO.socket(url, options)

            // Set up connection listeners and event handlers
            socket?.on(
                Socket.EVENT_CONNECT,
                Emitter.Listener { args -> onSocketConnected(args) })

            // This listener holds a reference to the ViewModel, so it must be removed in onCleared
            // through disconnectSocket.
            socket?.on("order_help", onOnlineOrderStatusChange(this))

            socket?.on(
                Socket.EVENT_DISCONNECT,
                Emitter.Listener { args -> onSocketDisconnected(args) })
            socket?.on(
                Socket.EVENT_CONNECT_ERROR,
                Emitter.Listener { args -> onSocketConnectionError(args) })
            // Connect to the socket
            socket?.connect()
            Log.d("ORDER_HELP_CHAT_EVENT", "Socket connection initiated")
        } catch (e: URISyntaxException) {
            Log.e("ORDER_HELP_CHAT_EVENT", "Socket Init Error", e)
        }
    }

    /**
     * Preconditions: orderId, restaurantId and type must be numeric strings, or toInt throws
     * NumberFormatException, and a user must be logged in, or the !! throws. For example,
     * sendMessage("hi", orderId = "42") sends order_id 42, restaurant_id 0 and set_attach 0.
     */
    fun sendMessage(
        message: String?,
        orderId: String = "0",
        restaurantId: String = "0",
        type: String = "0",
        admin: Int = 0,
        file: File? = null
    ) {
        val messageData = Message()
        messageData.message = message
        messageData.set_attach = type.toInt()
        messageData.admin = admin
        messageData.order_id = orderId.toInt()
        messageData.restaurant_id = restaurantId.toInt()
        messageData.customer_id = this@OrderHelpChatViewmodel.preferences.getLoggedInUser()!!.id.toString()
        messageData.status = 1
        if (file != null) {
            // The file travels inline as base64 text inside the JSON payload.
            messageData.attach = file.encodeImageToBase64()
        }
        sendMessage(messageData)
    }

    /**
     * Nothing is added to listOfMessages here. The list changes only through the history fetch or
     * an incoming order_help event.
     */
    private fun sendMessage(message: Message) {
        val messageStr = Gson().toJson(message)
        socket?.emit("order_help", messageStr)
        Log.e("ORDER_HELP_CHAT_EVENT", "sendMessage: $messageStr")
    }


    override fun onCleared() {
        super.onCleared()
        Log.d("ORDER_HELP_CHAT_EVENT", "ViewModel cleared, cleaning up socket")
        disconnectSocket()
    }

    companion object {
        /**
         * These companion functions keep no state. The one that updates the chat receives the
         * ViewModel as an explicit argument.
         */
        private fun onSocketConnected(args: Array<out Any?>) {
            Log.d("ORDER_HELP_CHAT_EVENT", "Socket connected")
        }
        private fun onOnlineOrderStatusChange(viewmodel: OrderHelpChatViewmodel) = Emitter.Listener { args ->
            Log.d("ORDER_HELP_CHAT_EVENT", "Received socket event: ONLINE_ORDER_STATUS_CHANGE")
            // Socket.IO calls listeners on its own thread, so the Compose state write is moved to
            // Dispatchers.Main.
            viewmodel.viewModelScope.launch(Dispatchers.Main) {
                args.firstOrNull()?.let { data ->
                    Log.d("ORDER_HELP_CHAT_EVENT", "Data received from socket: $data")
                    val orderDetail = Gson().fromJson(data.toString(), Message::class.java)
                    // Gson returns null for input such as the JSON literal null, and that case
                    // reaches the error log below.
                    orderDetail?.let {
                        Log.d("ORDER_HELP_CHAT_EVENT", "Parsed OrderDetail successfully")
                        val updatedList = viewmodel._uiState.value.listOfMessages.toMutableList()
                        // Incoming messages are appended at the end with no id check, unlike the
                        // id-keyed merge used for history.
                        updatedList.add(it)
                        viewmodel._uiState.value = viewmodel._uiState.value.copy(
                            listOfMessages = updatedList,
                            lastMessage = it,
                            isError = false
                        )
                    } ?: run {
                        Log.e("ORDER_HELP_CHAT_EVENT", "Failed to parse OrderDetail")
                    }
                }
            }
        }
        private fun onSocketDisconnected(args: Array<out Any?>) {
            Log.d("ORDER_HELP_CHAT_EVENT", "Socket disconnected")
        }
        private fun onSocketConnectionError(args: Array<out Any?>) {
            // For a connection error, the first argument usually holds the error object, so only
            // that is logged.
            Log.e("ORDER_HELP_CHAT_EVENT", "Socket connection error: ${args.firstOrNull()}")
        }
    }
}
