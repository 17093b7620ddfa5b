/*
 * Loads an order's details and its restaurant's details through the repository and publishes each
 * in LiveData as a LOADING Resource followed by the result. It also keeps a socket.io connection
 * open for live status changes. The restaurant fetch drives the socket: it opens only after a
 * SUCCESS result with business data and a non-empty socket URL, and initializeSocket reads that
 * business back out of the LiveData. Incoming events reach onOrderUpdated only when their id
 * matches the order held in trackOrder, so callTrackOrder should have produced data first. The
 * socket is closed before it is recreated and when the ViewModel is cleared.
 */
package com.alvarix.ui.track_order

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.OrderDetail
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.URISyntaxException
import resource.Resource
import resource.ResourceStatus

class TrackOrderViewModel(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
):ViewModel(){
    private val _trackOrder = MutableLiveData<Resource<OrderDetail>>()
    val trackOrder: LiveData<Resource<OrderDetail>> = _trackOrder
    private val _orderDetailState = MutableStateFlow<OrderDetail?>(null)
    private val _fetchRestaurantDetail = MutableLiveData<Resource<Restaurant?>>()
    val fetchRestaurantDetail: LiveData<Resource<Restaurant?>> = _fetchRestaurantDetail
    private var socket: Socket? = null

    fun  callTrackOrder(orderId: String){
        Log.d("TrackOrder", "Calling order details API for ID: $orderId")
        // LOADING is set synchronously so observers see it at once; the coroutine then replaces it
        // with the repository result on viewModelScope's main dispatcher.
        _trackOrder.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _trackOrder.value = userManagementRepo.callFetchOrderDetails(orderId)
            Log.d("TrackOrder", "Order detail API result: ${_trackOrder.value?.status}")
        }
    }

    /**
     * Set by the screen and invoked on the main thread; while it is null, matching updates are
     * dropped.
     */
    var onOrderUpdated: ((OrderDetail) -> Unit)? = null

    fun disconnectSocket() {
        Log.d("TrackOrder", "Disconnecting socket and removing listeners")
        socket?.disconnect()
        // off() with no arguments removes every listener, so handlers attached to an old socket
        // cannot fire into this ViewModel again.
        socket?.off()
    }
    fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String?,
        latitude: String,
        longitude: String
    ) {
        Log.d("TrackOrder", "Calling restaurant detail API")

        _fetchRestaurantDetail.value = Resource(ResourceStatus.LOADING, null, null, null)
        viewModelScope.launch {
            _fetchRestaurantDetail.value = userManagementRepo
                .fetchRestaurantDetailApi(restaurantsId, customer_id, latitude, longitude)
            Log.d("TrackOrder", "Restaurant detail API result: ${_fetchRestaurantDetail.value?.status}")
            if (_fetchRestaurantDetail.value?.status == ResourceStatus.SUCCESS &&
                _fetchRestaurantDetail.value?.data?.business != null
            ) {
                Log.d("TrackOrder", "Restaurant data is valid. Initializing socket.")

                // An empty URL after toNonNullString skips the socket entirely, even when the
                // business data is valid.
                if (fetchRestaurantDetail.value?.data?.business?.socketUrl.toNonNullString() != "") {
                    initializeSocket()
                }
            } else {
                Log.d("TrackOrder", "Restaurant data invalid or API failed")
            }
        }
    }
    fun initializeSocket() {
        try {
            val b = fetchRestaurantDetail.value?.data?.business
            if (b == null) {
                Log.e("TrackOrder", "Business data is null, can't initialize socket")
                return
            }

            Log.d("TrackOrder", "Preparing socket options")
            val options = IO.Options().apply {
                reconnection = true
                // Retries never stop: the first retry waits 2 seconds and later waits grow up to
                // 10 seconds.
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000L
                reconnectionDelayMax = 10000L
                transports = arrayOf("websocket")
                // The user part is sent as "id,username"; with no logged-in user both values print
                // as "null".
                query = "businessId=${b.id.toString().toNonNullString()}&userNameId=${preferences.loggedInUser?.id},${preferences.loggedInUser?.username}"
            }

            Log.d("TrackOrder", "Creating socket with URL: ${b.socketUrl}")
            // A refresh calls this again; the earlier socket is closed so only one stays connected.
            disconnectSocket()
            socket = IO.socket(b.socketUrl, options)

            socket?.on(Socket.EVENT_CONNECT) {
                Log.d("TrackOrder", "Socket connected")
            }

            // Forwards status updates that belong to the order currently being tracked
            socket?.on(
                "tiffintom_order_change_status"
            ) { args ->
                Log.d("TrackOrder", "Received socket event: ONLINE_ORDER_STATUS_CHANGE")

                // socket.io calls listeners on its own thread, so the work moves to Main before
                // reading _trackOrder and calling the UI callback.
                viewModelScope.launch(Dispatchers.Main) {
                    args.firstOrNull()?.let { data ->
                        Log.d("TrackOrder", "Data received from socket: $data")
                        val orderDetail = Gson().fromJson(data.toString(), OrderDetail::class.java)

                        // Events whose id differs from the tracked order, including other orders
                        // from the same business, are logged and ignored.
                        if (orderDetail != null && orderDetail.id == _trackOrder.value?.data?.id) {
                            Log.d("TrackOrder", "Parsed OrderDetail successfully")
                            onOrderUpdated?.invoke(orderDetail)
                        } else {
                            Log.e("TrackOrder", "Failed to parse OrderDetail")
                        }
                    }
                }
            }

            socket?.on(Socket.EVENT_DISCONNECT) {
                Log.d("TrackOrder", "Socket disconnected")
            }

            socket?.on(Socket.EVENT_CONNECT_ERROR) { args ->
                Log.e("TrackOrder", "Socket connection error: ${args.firstOrNull()}")
            }

            socket?.connect()
            Log.d("TrackOrder", "Socket connection initiated")

        } catch (e: URISyntaxException) {
            // Only a malformed socket URL is caught here; any other exception propagates to the
            // caller.
            Log.e("TrackOrder", "Socket Init Error", e)
        }

    }

    override fun onCleared() {
        super.onCleared()
        Log.d("TrackOrder", "ViewModel cleared, cleaning up socket")
        // Closing the socket here stops the endless reconnection from outliving the screen.
        disconnectSocket()
    }
}
