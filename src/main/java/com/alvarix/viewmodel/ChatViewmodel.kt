/*
 * Runs a support chat screen's state, mixing server chat history, a live socket channel and
 * scripted question menus into one Compose state object. On creation it seeds the default menu,
 * loads FAQ questions, fetches the full history and opens the socket, in that order. Incoming
 * socket messages and fetched history are appended to listOfMessages, and every outgoing chat
 * message goes out over the socket. Order and reservation pickers are bot messages marked with
 * is_attach 4 or 5 and admin 1, paged through the repository and found again by scanning from the
 * end of the list. Each change builds a new list and assigns a copied ChatState, so observers see
 * a new value on every update.
 */
package com.alvarix.viewmodel

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.ChatSubQuestion
import com.alvarix.model.Message
import com.alvarix.model.OrderHistory
import com.alvarix.model.Reservation
import com.alvarix.model.state.ChatState
import com.alvarix.model.state.ChatUiState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.encodeImageToBase64
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import resource.Status

/**
 * Holds the Context only to show Toasts from sendEmailReceipt; the preferences supply the
 * logged-in user's id and username for every request and the socket query.
 */
class ChatViewmodel(
    private val repo: UserManagementRepo,
    private val preferences: MyPreferences,
    private val context: Context
) : ViewModel() {

    /**
     * Every update copies this state rather than mutating it, which is what triggers
     * recomposition.
     */
    private val _uiState = mutableStateOf(ChatState())
    /**
     * Starts with the two default entries from getStaticQuestion, and FAQ results are appended
     * after them, so the defaults always come first.
     */
    private val listOfQuestions: ArrayList<ChatSubQuestion> = ArrayList()
    /**
     * Becomes true when a page reports current_page equal to last_page or returns no items; later
     * getOrderList calls then return at once until a new conversation resets it.
     */
    private var allOrdersLoaded: Boolean = false
    private var allReservationsLoaded: Boolean = false

    /**
     * Exposes the same MutableState object, so readers see each copy assigned to _uiState.
     */
    val uiEvent = _uiState

    /**
     * Next page to request, starting at 1; it moves forward only after a non-empty page arrives.
     */
    private var currentOrderPage = 1
    private var currentReservationPage = 1

    /**
     * Kept so startPolling can tell whether a loop is already running.
     */
    private var pollingJob: Job? = null

    init {
        // Defaults must be in the list before getChatQuestions can append FAQ entries and publish
        // it.
        listOfQuestions.addAll(getStaticQuestion())
        getChatQuestions()
        callGetChatInBackground()
        initializeSocket()
    }

    /**
     * Builds the fixed issue menu shown after an order is chosen; every entry carries type
     * order_issue.
     */
    private fun addStaticOrderQuestions() {
        val listOfQuestion: ArrayList<ChatSubQuestion> = ArrayList()
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Order is late"
            this.type = "order_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Missing item"
            this.type = "order_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Incorrect order"
            this.type = "order_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Quality/Hygiene issue"
            this.type = "order_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Didn’t receive my order"
            this.type = "order_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Incorrectly charged"
            this.type = "order_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Other"
            this.type = "order_issue"
        })
        // Uses showOrderQuestion, not showStaticQuestion, so this menu is controlled separately
        // from the default one.
        _uiState.value = _uiState.value.copy(
            showOrderQuestion = true, listOfChatSubQuestion = listOfQuestion
        )
    }

    /**
     * Writes the same showOrderQuestion flag and listOfChatSubQuestion field as the order menu, so
     * whichever of the two runs last decides which list is shown.
     */
    private fun addStaticReservationQuestions() {
        val listOfQuestion: ArrayList<ChatSubQuestion> = ArrayList()
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Change date"
            this.type = "reservation_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Change number of guests"
            this.type = "reservation_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Add special instructions"
            this.type = "reservation_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Cancel Reservation"
            this.type = "reservation_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Contact restaurant"
            this.type = "reservation_issue"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Other"
            this.type = "reservation_issue"
        })
        _uiState.value = _uiState.value.copy(
            showOrderQuestion = true, listOfChatSubQuestion = listOfQuestion
        )
    }


    /**
     * The presence of last_id decides whether getAllChats treats the reply as the whole history or
     * as messages after the newest one already held.
     */
    private fun callGetChatInBackground() {
        val params: HashMap<String, String> = HashMap()
        params["user_id"] = preferences.loggedInUser?.id.toString()
        params["order_type"] = "ASC";
        params["admin"] = "0";
        params["nopaginate"] = "1";
        // last_id is sent only when a last message exists and its id renders as a non-empty
        // string; on the first call lastMessage is unset, so the whole history is requested.
        if (_uiState.value.lastMessage != null && _uiState.value.lastMessage?.id.toString()
                .toNonNullString() != ""
        ) {
            params["last_id"] = _uiState.value.lastMessage?.id.toString()
        }
        getAllChats(params)
    }

    /**
     * disconnect stops the connection and off removes every listener registered in
     * initializeSocket.
     */
    private fun disconnectSocket() {
        Log.d("ChatScreenViewModel", "Disconnecting socket and removing listeners")
        socket?.disconnect()
        socket?.off()
    }

    /**
     * Stays null until initializeSocket succeeds; all uses go through safe calls, so sends before
     * then do nothing.
     */
    private var socket: Socket? = null


    private fun getAllChats(params: HashMap<String, String>) {
        // The loader appears only while no messages are shown, so incremental refreshes update
        // silently.
        _uiState.value = _uiState.value.copy(
            showLoader = _uiState.value.listOfMessages.isEmpty()
        )

        viewModelScope.launch {
            val resp = repo.callGetAllChat(params)
            when (resp.status) {
                Status.SUCCESS -> {
                    var msgList = mutableListOf<Message>()
                    msgList.addAll(resp.data ?: listOf())
                    val existingMessages = _uiState.value.listOfMessages
                    // For example, existing ids 1,2,3 merged with a last_id fetch returning 3,4
                    // give 1,2,3,4, with id 3 taking the fetched object.
                    if (existingMessages.isNotEmpty()) {
                        // associateBy deduplicates by id, keeping each id at its first position but
                        // taking the later value.
                        // Without last_id the fetch is the whole history, so it goes ahead of live messages.
                        val (older, newer) = if (params.containsKey("last_id")) existingMessages to msgList else msgList to existingMessages
                        msgList = (older + newer).associateBy { it.id.toString() }.values.toMutableList()
                    }

                    // lastMessage becomes the end of the merged list, which supplies the next
                    // last_id.
                    _uiState.value = _uiState.value.copy(
                        showLoader = false,
                        showError = false,
                        listOfMessages = msgList,
                        lastMessage = msgList.lastOrNull()
                    )
                }

                // On error the displayed messages are kept; only the error flags and text change.
                Status.ERROR -> {
                    _uiState.value = _uiState.value.copy(
                        showLoader = false,
                        showError = true,
                        errorMsg = resp.message
                    )
                }

                Status.LOADING -> {

                }
            }
        }
    }


    private fun getChatQuestions() {

        viewModelScope.launch {
            // Clears any earlier error before the FAQ request.
            _uiState.value = _uiState.value.copy(showLoader = true, showError = false, errorMsg = "")

            val resp = repo.getChatFaqs()
            when (resp.status) {
                Status.SUCCESS -> {
                    val questionList = resp.data ?: listOf()
                    listOfQuestions.addAll(questionList)
                    // Both outcomes publish the menu, so a failed FAQ request still leaves the two
                    // default questions.
                    getStaticQuestions()
                }

                Status.ERROR -> {

                    getStaticQuestions()
                }

                Status.LOADING -> {

                }
            }
        }


    }

    /**
     * Returns a fresh list of the two default entries each call; init adds it to listOfQuestions
     * once.
     */
    private fun getStaticQuestion(): ArrayList<ChatSubQuestion> {
        val listOfQuestion: ArrayList<ChatSubQuestion> = ArrayList()
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Help with an order"
            this.type = "default"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "My Reservations"
            this.type = "default"
        })
        return listOfQuestion
    }

    private fun initializeSocket() {
        try {

            Log.d(
                "ChatScreenViewModel",
                "Preparing socket options  {userNameId=ExampleApp(Android),user_id:${preferences.loggedInUser?.id}}"
            )
            // Reconnects without a practical limit, waiting from 2 to 10 seconds between tries,
            // and uses only the websocket transport.
            val options = IO.Options().apply {
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                reconnection = true
                transports = arrayOf("websocket")
                // Pass userNameId as query parameter
                val params =
                    "user_id=${preferences.loggedInUser?.id}" + "&userNameId=${preferences.loggedInUser?.id},${preferences.loggedInUser?.username}"
                query = params
            }


            // The server URL comes from a JVM system property, with a local default when the
            // property is absent.
            val socketUrl = System.getProperty("alvarix.socketUrl") ?: "http://127.0.0.1:3000"

            Log.d("ChatScreenViewModel", "Creating socket with URL: $socketUrl")
            socket = IO.socket(socketUrl, options)

            // Listeners are registered before connect() so no event raised right after connecting
            // is missed.
            socket?.on(Socket.EVENT_CONNECT) {
                Log.d("ChatScreenViewModel", "Socket connected")
            }

            socket?.on("chat") { args ->
                Log.d("ChatScreenViewModel", "Received socket event: ONLINE_ORDER_STATUS_CHANGE")
                // Socket callbacks arrive off the main thread, so the state write is moved to the
                // Main dispatcher.
                viewModelScope.launch(Dispatchers.Main) {
                    val data = args.firstOrNull()
                    if (data != null) {
                        Log.d("ChatScreenViewModel", "Data received from socket: $data")
                        // The first argument's string form is parsed as a Message; a payload that
                        // is not valid JSON for Message makes Gson throw inside this coroutine.
                        val historyResponse = Gson().fromJson(
                            data.toString(), Message::class.java
                        )
                        if (historyResponse != null) {
                            Log.d("ChatScreenViewModel", "Parsed OrderDetail successfully")
                            val listOfUpcomingChatting = _uiState.value.listOfMessages.toMutableList()

                            // Live messages are appended without a duplicate check; the id-keyed
                            // merge in getAllChats removes repeats only on a later fetch.
                            listOfUpcomingChatting.add(historyResponse)

                            // Update UI state
                            _uiState.value = _uiState.value.copy(
                                showError = false,
                                listOfMessages = listOfUpcomingChatting,
                                lastMessage = historyResponse
                            )
                        } else {
                            Log.e("ChatScreenViewModel", "Failed to parse OrderDetail")
                        }
                    }
                }
            }


            socket?.on(Socket.EVENT_DISCONNECT) {
                Log.d("ChatScreenViewModel", "Socket disconnected")
            }

            socket?.on(Socket.EVENT_CONNECT_ERROR) { args ->
                Log.e("ChatScreenViewModel", "Socket connection error: ${args.firstOrNull()}")
            }

            socket?.connect()
            Log.d("ChatScreenViewModel", "Socket connection initiated")
        } catch (e: URISyntaxException) {
            Log.e("ChatScreenViewModel", "Socket Init Error", e)
        }
    }


    /**
     * A second call while the loop is active returns at once, so there is never more than one
     * polling loop.
     */
    private fun startPolling() {
        if (pollingJob?.isActive == true) return
        pollingJob = viewModelScope.launch {
            while (isActive) {
                // Each pass launches its own fetch and does not wait for it, so a slow request can
                // overlap the next pass.
                callGetChatInBackground()
                delay(10000)
            }
        }
    }

    /**
     * Shown through showStaticQuestion, and also used after an empty order or reservation lookup.
     */
    fun addStaticOrderEndQuestions() {
        val listOfQuestion: ArrayList<ChatSubQuestion> = ArrayList()
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Support advisor"
            this.type = "order_chat_end"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Help with another issue"
            this.type = "order_chat_end"
        })
        listOfQuestion.add(ChatSubQuestion().apply {
            this.question = "Close Chat"
            this.type = "order_chat_end"
        })
        _uiState.value = _uiState.value.copy(
            showStaticQuestion = true, listOfChatSubQuestion = listOfQuestion
        )
    }

    /**
     * Adds a message to the local list only and does not emit it; the defaults make it a plain
     * text message from the admin side.
     */
    fun addStaticOrderMessage(
        text: String, chatType: Int = 0, backType: Int = 1
    ) {
        val msgList = _uiState.value.listOfMessages.toMutableList()
        val chat = Message()
        chat.admin = backType
        chat.message = text
        chat.is_attach = chatType

        msgList.add(chat)
        _uiState.value = _uiState.value.copy(
            listOfMessages = msgList
        )
    }

    /**
     * Passing true starts a fresh picker message from page 1; false appends the next page to the
     * newest existing picker.
     */
    fun getOrderList(isNewConversion: Boolean = false) {
        if (isNewConversion) {
            allOrdersLoaded = false
            currentOrderPage = 1
        }
        if (allOrdersLoaded) return
        viewModelScope.launch {
            // Request arguments are passed as strings exactly as shown, with the page number taken
            // from currentOrderPage.
            val resp = repo.callGetLastOrders(
                "3", "$currentOrderPage", "${preferences.loggedInUser?.id}"
            )
            when (resp.status) {
                Status.SUCCESS -> {
                    // If data is null both sides are null and compare equal, so the flag becomes
                    // true. For example, page 1 of 3 gives false and the page moves to 2; page 3
                    // of 3 gives true.
                    allOrdersLoaded =
                        resp.data?.current_page == resp.data?.last_page
                    val list = resp.data?.orderhistory ?: ArrayList()
                    if (list.isEmpty()) {
                        allOrdersLoaded = true
                        return@launch
                    } else {
                        currentOrderPage += 1
                    }
                    val msgList = _uiState.value.listOfMessages.toMutableList()

                    // Paging into an existing picker: the newest is_attach 4 bot message is found
                    // and its orders are extended.
                    if (!isNewConversion) {
                        var index = -1
                        for (i in msgList.indices.reversed()) {
                            val message = msgList[i]
                            if (message.is_attach == 4 && message.admin == 1) {
                                index = i
                                break
                            }
                        }
                        Log.e("TAG", "getOrderList: $index")
                        if (index >= 0) {
                            val updatedOrders: ArrayList<OrderHistory> = ArrayList()
                            val prevSelectedOrder = msgList.get(index)
                            prevSelectedOrder.orderhistory?.let {
                                updatedOrders.addAll(
                                    it
                                )
                            }
                            // The flag is set on the existing object, and the copy below carries
                            // it along with the merged order list.
                            prevSelectedOrder.allOrdersLoaded = allOrdersLoaded
                            updatedOrders.addAll(list)
                            // Replace the message at index with the prevSelectedOrder
                            msgList[index] = prevSelectedOrder.copy(
                                orderhistory = updatedOrders
                            )
                        }
                    } else {
                        // A new conversation adds a fresh picker bot message holding the first
                        // page.
                        val chat = Message()
                        chat.admin = 1
                        chat.message =
                            "Sorry to hear you’ve been having trouble with your order. Please select which order you need help with."
                        chat.is_attach = 4
                        chat.orderhistory = ArrayList(list)
                        chat.allOrdersLoaded = allOrdersLoaded
                        msgList.add(chat)
                    }
                    _uiState.value = _uiState.value.copy(
                        listOfMessages = msgList
                    )
                }

                Status.ERROR -> {
                    // If the failed response still carries orders, nothing is shown; otherwise a
                    // bot reply is emitted and the end menu follows after one second.
                    if (resp.data?.orderhistory?.isNotEmpty() == true) {
                        return@launch
                    }
                    // This goes through the socket with admin 1 and is not added to listOfMessages
                    // here.
                    sendMessage("You haven’t ordered anything so far.", null, "0", 1)
                    delay(1000)
                    addStaticOrderEndQuestions()
                }

                else -> {}
            }
        }
    }

    /**
     * Same paging scheme as getOrderList, with reservations and picker marker is_attach 5.
     */
    fun getReservationList(isNewConversion: Boolean = false) {
        if (isNewConversion) {
            allReservationsLoaded = false
            currentReservationPage = 1
        }
        if (allReservationsLoaded) return
        viewModelScope.launch {
            val resp = repo.callFetchUpcomingBooking(
                "${preferences.loggedInUser?.id}", "1", "3", "$currentReservationPage"
            )
            when (resp.status) {
                Status.SUCCESS -> {
                    // A null response makes both pages null and therefore equal, which marks
                    // reservations as fully loaded.
                    allReservationsLoaded =
                        resp.data?.current_page == resp.data?.last_page
                    val list = resp.data?.data ?: ArrayList()
                    if (list.isEmpty()) {
                        allReservationsLoaded = true
                        return@launch
                    }
                    currentReservationPage += 1

                    val msgList = _uiState.value.listOfMessages.toMutableList()

                    if (!isNewConversion) {
                        var index = -1
                        for (i in msgList.indices.reversed()) {
                            val message = msgList[i]
                            if (message.is_attach == 5 && message.admin == 1) {
                                index = i
                                break
                            }
                        }
                        Log.e("TAG", "reservation : $index")
                        if (index >= 0) {
                            val updatedOrders: ArrayList<Reservation> = ArrayList()
                            val prevSelectedReservation = msgList.get(index)
                            prevSelectedReservation.reservationList?.let { updatedOrders.addAll(it) }
                            prevSelectedReservation.allReservationLoaded = allReservationsLoaded
                            updatedOrders.addAll(list)
                            // Replace the message at index with the prevSelectedReservation
                            msgList[index] = prevSelectedReservation.copy(
                                reservationList = updatedOrders
                            )
                        }
                    } else {
                        val chat = Message()
                        chat.admin = 1
                        chat.message = "Sure, which reservation do you need help with?"
                        chat.is_attach = 5
                        chat.reservationList = ArrayList(list)
                        chat.allReservationLoaded = allReservationsLoaded
                        msgList.add(chat)
                    }
                    _uiState.value = _uiState.value.copy(
                        listOfMessages = msgList
                    )
                }

                Status.ERROR -> {
                    // Only an empty or missing reservation list leads to the no-booking reply and
                    // the end menu.
                    if (resp.data?.data?.isNotEmpty() == true) {
                        return@launch
                    }
                    sendMessage("You haven’t booked a table with us yet.", null, "0", 1)
                    delay(1000)
                    addStaticOrderEndQuestions()
                }

                else -> {}
            }
        }
    }

    /**
     * Passes listOfQuestions itself, not a copy, as the sub-question list.
     */
    fun getStaticQuestions() {
        _uiState.value = _uiState.value.copy(
            showStaticQuestion = true, listOfChatSubQuestion = listOfQuestions
        )
    }


    /**
     * The socket lives as long as the ViewModel, so it is closed only here.
     */
    override fun onCleared() {
        super.onCleared()
        Log.d("ChatScreenViewModel", "ViewModel cleared, cleaning up socket")
        disconnectSocket()
    }

    /**
     * The first two events only hide menus; ONChangeQuestion replaces the shown menu, with null
     * becoming an empty list.
     */
    fun onEvent(event: ChatUiState) {
        when (event) {
            ChatUiState.OnDefaultQuestion -> {
                _uiState.value = _uiState.value.copy(
                    showStaticQuestion = false,
                )
            }

            ChatUiState.OnDefaultOrderQuestion -> {
                _uiState.value = _uiState.value.copy(
                    showOrderQuestion = false,
                )
            }

            ChatUiState.OnVisibleChat -> {
                _uiState.value = _uiState.value.copy(
                    isVisible = true
                )
            }

            is ChatUiState.ONChangeQuestion -> {
                _uiState.value = _uiState.value.copy(
                    showStaticQuestion = true, listOfChatSubQuestion = event.question ?: ArrayList()
                )
            }
        }
    }

    fun sendEmailReceipt(

    ) {
        // The username is sent as the email address for the receipt.
        val userId = preferences.loggedInUser?.id.toString().toNonNullString()
        val email = preferences.loggedInUser?.username.toString().toNonNullString()
        viewModelScope.launch {
            val response = repo.sendEmailReceipt(
                userId, email
            )
            when (response.status) {
                Status.SUCCESS -> {
                    Toast.makeText(
                        context, "Receipt sent", Toast.LENGTH_SHORT
                    ).show()
                }

                Status.ERROR -> {
                    Toast.makeText(
                        context, response.message.toNonNullString(), Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        }
    }

    /**
     * type must be a decimal integer string because toInt throws otherwise, and a logged-in user
     * is required because the id is forced non-null.
     */
    fun sendMessage(msg: String?, attachment: File? = null, type: String = "0", admin: Int = 0) {
        val chat = Message()
        chat.message = msg
        chat.is_attach = type.toInt()
        chat.admin = admin
        chat.user_id = preferences.loggedInUser?.id!!
        chat.status = 1
        if (attachment != null) {
            // A file attachment is sent inline as a Base64 string inside the same JSON message.
            chat.attach = attachment.encodeImageToBase64()
        }
        sendMessage(chat)
    }


    /**
     * Call only after getOrderList has added a picker; with no is_attach 4 admin message the index
     * stays -1 and the list access throws.
     */
    fun sendOrderMessage(obj: OrderHistory) {
        val msgList = _uiState.value.listOfMessages.toMutableList()
        var index = -1
        for (i in msgList.indices.reversed()) {
            val message = msgList[i]
            if (message.is_attach == 4 && message.admin == 1) {
                index = i
                break
            }
        }
        val message = msgList[index]
        // Marks the caller's object itself, and the picker is narrowed to that one order with
        // isOrderSelected set.
        obj.selected = true
        msgList[index] = message.copy(
            orderhistory = arrayListOf(obj), isOrderSelected = true
        )
        _uiState.value = _uiState.value.copy(
            listOfMessages = msgList
        )

        // After a one-second pause the follow-up prompt is added locally and the issue menu is
        // shown.
        viewModelScope.launch {
            delay(1000)
            addStaticOrderMessage("Thanks, now please tell us what the issue is with this order.")
            addStaticOrderQuestions()
        }
    }

    /**
     * Needs an existing is_attach 5 admin picker, as with orders; the chosen booking is also
     * emitted as a user message.
     */
    fun sendReservationMessage(obj: Reservation) {
        val msgList = _uiState.value.listOfMessages.toMutableList()
        var index = -1
        for (i in msgList.indices.reversed()) {
            val message = msgList[i]
            if (message.is_attach == 5 && message.admin == 1) {
                index = i
                break
            }
        }
        val message = msgList[index]
        obj.selected = true
        msgList[index] = message.copy(
            reservationList = arrayListOf(obj), isReservationSelected = true
        )
        _uiState.value = _uiState.value.copy(
            listOfMessages = msgList
        )
        sendMessage("Reservation ID: ${obj.booking_id.toNonNullString()} ${obj.restaurant?.restaurant_name.toNonNullString()}")
        viewModelScope.launch {
            delay(1000)
            // The bot follow-up is emitted with admin 1, and the reservation issue menu follows a
            // second later.
            sendMessage("Thanks, how can we help with your reservation?", null, "0", 1)
            delay(1000)
            addStaticReservationQuestions()
        }
    }

    /**
     * position must be a valid index. A null msg sets orderIssueType 0 and editType 1; text
     * replaces the message and sets orderIssueType 1 and editType 0.
     */
    fun updateMessage(position: Int, msg: String?) {
        val msgList = _uiState.value.listOfMessages.toMutableList()
        val updated = msgList[position].copy()

        if (msg == null) {
            updated.orderIssueType = 0
            updated.editType = 1
        } else {
            updated.message = msg
            updated.orderIssueType = 1
            updated.editType = 0
        }
        msgList[position] = updated
        _uiState.value = _uiState.value.copy(
            listOfMessages = msgList
        )
    }

    /**
     * Serializes the whole Message to JSON and emits it on the chat event; nothing is added to the
     * local list here.
     */
    private fun sendMessage(message: Message) {
        val jsonMessage = Gson().toJson(message)
        socket?.emit(
            "chat", jsonMessage
        )
        Log.e("ChatScreenViewModel", "sendMessage: $jsonMessage")
    }

}
