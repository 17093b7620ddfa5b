/*
 * Holds the home screen's Compose lists, loads the user's last orders into a LiveData, keeps that
 * LiveData current from a real-time socket, and drives the Play in-app flexible update flow. The
 * order LiveData is shared state: callGetLastOrders fills it, and the socket handler reads it and
 * writes a rebuilt copy back. The socket handler only posts a new response when data is already
 * loaded, so callGetLastOrders should have finished before status events arrive. The socket and
 * the install listener both live as long as the ViewModel, and onCleared tears them down.
 */
package com.alvarix.ui.home

import android.app.Activity
import android.content.IntentSender
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.Banner
import com.alvarix.model.Cuisine
import com.alvarix.model.OrderDetail
import com.alvarix.model.OrderHistory
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.UPDATE_REQUEST_CODE
import com.alvarix.utils.showCustomToast
import com.alvarix.utils.toOrderHistory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource
import java.util.Locale

class HomePageViewModel(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {

    /**
     * These are SnapshotStateLists, so Compose recomposes when their contents change.
     */
    val listOfBanners = SnapshotStateList<Banner>()
    val listOfCuisines = SnapshotStateList<Cuisine>()
    val listOfRestaurants = SnapshotStateList<Restaurant>()
    val popularRestaurant = SnapshotStateList<Restaurant>()
    val listOfFavRestaurants = SnapshotStateList<Int>()
    /**
     * Two writers share this value: the result of callGetLastOrders, and the socket handler, which
     * rewrites its order history.
     */
    private val _getOrder: MutableLiveData<Resource<OrderHistoryResponse>> = MutableLiveData()
    val getOrder: LiveData<Resource<OrderHistoryResponse>> = _getOrder
    private val _popupForCompleteUpdate: MutableLiveData<Boolean> = MutableLiveData(false)
    val popupForCompleteUpdate: LiveData<Boolean>
        get() = _popupForCompleteUpdate
    
    // Socket state for real-time order tracking
    private var socket: Socket? = null
    /**
     * Gets each rebuilt order list from the socket handler, even when no response was posted.
     * onCleared sets it back to null.
     */
    var onLastOrderUpdated: ((ArrayList<OrderHistory>) -> Unit)? = null
    
    // App update listener
    private var listener: InstallStateUpdatedListener? = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            // Once the flexible update has downloaded, the listener removes itself, so no later
            // install states reach this ViewModel. It then raises the completion popup flag.
            InstallStatus.DOWNLOADED -> {
                // Release the install state listener.
                MyApp.appUpdateManager?.unregisterListener(listener!!)
                // Uses postValue because LiveData accepts it from any thread.
                _popupForCompleteUpdate.postValue(true)
            }
            else -> {

            }
        }
    }

    /**
     * If appUpdateManager is null, no listener is registered and no download progress is seen.
     */
    init {
        listener?.let {
            MyApp.appUpdateManager?.registerListener(it)
        }
    }

    /**
     * Each setter clears the list and then adds the new items, keeping the same observed list
     * instance instead of replacing it.
     */
    fun setBanners(banners: List<Banner>) {
        listOfBanners.clear()
        listOfBanners.addAll(banners)
    }

    fun setCuisines(cuisine: List<Cuisine>) {
        listOfCuisines.clear()
        listOfCuisines.addAll(cuisine)
    }

    fun setAllRestaurants(allRestaurants: List<Restaurant>) {
        listOfRestaurants.clear()
        listOfRestaurants.addAll(allRestaurants)
    }

    fun setPopularRestaurants(restaurants: List<Restaurant>) {
        popularRestaurant.clear()
        popularRestaurant.addAll(restaurants)
    }

    fun addFavouriteList(list: List<Int>) {
        listOfFavRestaurants.clear()
        listOfFavRestaurants.addAll(list)
    }
    
    /**
     * Sets loading synchronously with value, so this must be called on the main thread. The
     * coroutine runs on viewModelScope's main dispatcher and then stores the repository result.
     */
    fun callGetLastOrders(limit: String, page: String, customerId: String) {
        this._getOrder.value = Resource.loading()
        viewModelScope.launch {
            val response = userManagementRepo.callGetLastOrders(
                limit = limit, page = page, customerId = customerId
            )
            _getOrder.value = (response)
        }
    }
    
    // Initialize socket connection for real-time order tracking
    fun initializeSocket(business: Restaurant.Business) {
        try {
            // Tears down any earlier socket first, so only one connection and one set of handlers
            // exist at a time.
            disconnectSocket()
            val userId = preferences.getLoggedInUser()?.id
            val token = preferences.getLoggedInUser()?.username
            // Without a logged-in user id, no socket is created.
            if (userId != null) {
                val opts = IO.Options().apply {
                    // Retries without limit. The delay starts at 2 seconds and is capped at 10
                    // seconds.
                    reconnectionAttempts = Int.MAX_VALUE
                    reconnectionDelay = 2000L
                    reconnectionDelayMax = 10000L
                    reconnection = true
                    transports = arrayOf("websocket")
                    // For example, business id 7, user id 42 and username bob give
                    // "businessId=7&userNameId=42,bob".
                    query = "businessId=${business.id}&userNameId=${userId},${token}"
                }
                socket = IO.socket(business.socketUrl, opts)
                socket?.on(Socket.EVENT_CONNECT) { }
                // The handler captures userId now, so events are filtered against the user who was
                // logged in when the connection was made.
                socket?.on("tiffintom_order_change_status", onOrderStatusChanged(userId))
                socket?.on(Socket.EVENT_DISCONNECT) { }
                socket?.on(Socket.EVENT_CONNECT_ERROR) { }
                socket?.connect()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Socket listeners run off the main thread, so the work moves to Main before it touches
     * LiveData or the callback.
     */
    private fun onOrderStatusChanged(userId: Int?) = Emitter.Listener { args ->
        viewModelScope.launch(Dispatchers.Main) {
            val orderData = args.firstOrNull()
            if (orderData != null) {
                try {
                    val gson = Gson()
                    // The first event argument is turned into a string and then parsed as an
                    // OrderDetail.
                    val orderDetail = gson.fromJson("$orderData", OrderDetail::class.java)
                    val customerId = orderDetail.customer_id
                    
                    // Check if this order belongs to current user
                    if (userId != null && customerId == userId) {
                        // Update the order history list with new status
                        val currentOrderResponses = _getOrder.value?.data
                        // toMutableList makes a new list, so the posted response is not changed in
                        // place.
                        val currentOrderHistory = currentOrderResponses?.orderhistory?.toMutableList() ?: ArrayList()
                        
                        // Find and update the specific order
                        val orderIndex = currentOrderHistory.indexOfFirst { it.id == orderDetail.id }
                        val isActive = isOrderActive(orderDetail.status)
                        val newOrderHistory = ArrayList<OrderHistory>()
                        // Only an active status with the cleared flag set adds the order. In every
                        // other case newOrderHistory stays empty and the stored order restaurant
                        // is deleted. For example, status "delivered" leads to an empty history
                        // being posted.
                        if (isActive && preferences.isLastOrderCleared()) {
                            val newOrden = orderDetail.toOrderHistory()
                            if (orderIndex != -1) {
                                // An order that is already known is replaced at its existing
                                // position.
                                currentOrderHistory[orderIndex] = newOrden
                                newOrderHistory.addAll(currentOrderHistory)
                            } else {
                                // An order that is not yet known goes in front of the existing
                                // ones.
                                newOrderHistory.add(newOrden)
                                newOrderHistory.addAll(currentOrderHistory)
                            }
                        } else {
                            preferences.deleteOrderRestaurant()
                        }
                        // UPDATE STATE
                        _getOrder.value?.data
                            ?.copy(
                                orderhistory = ArrayList(newOrderHistory)
                            )?.let {
                                // Nothing is posted when no response has been loaded yet, because
                                // copy is skipped on null data.
                                _getOrder.postValue(Resource.success(it))
                            }
                        onLastOrderUpdated?.invoke(newOrderHistory)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
    
    /**
     * off() removes every handler before disconnecting, so no late events reach them. Clearing the
     * field makes repeated calls do nothing.
     */
    fun disconnectSocket() {
        socket?.off()
        socket?.disconnect()
        socket = null
    }
    
    /**
     * The status is trimmed and lowercased with the ROOT locale, and null becomes "". For example,
     * " Driver Accepted " is active, while null is not.
     */
    fun isOrderActive(orderStatus: String?): Boolean {
        return when (orderStatus?.trim()?.lowercase(locale = Locale.ROOT) ?: "") {
            "pending", "accepted", "driver accepted", "waiting" -> {
                true
            }

            else -> {
                false
            }
        }
    }
    
    /**
     * Unregisters the install listener, closes the socket and drops the callback, so none of them
     * outlive the ViewModel.
     */
    public override fun onCleared() {
        super.onCleared()
        // Unregister the listener when ViewModel is cleared
        listener?.let {
            MyApp.appUpdateManager?.unregisterListener(it)
        }
        disconnectSocket()
        onLastOrderUpdated = null
    }

    /**
     * The update-info query is asynchronous. Only success is handled, so a failed query does
     * nothing.
     */
    fun checkAppUpdate(activity: Activity) {
        val appUpdateInfoTask = MyApp.appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            handleAppUpdateResult(this, activity, appUpdateInfo)
        }
    }
    companion object {
        /**
         * This helper is in the companion object, so it receives the ViewModel explicitly. It can
         * still reach the private popup LiveData.
         */
        private fun handleAppUpdateResult(
            viewModel: HomePageViewModel,
            activity: Activity,
            appUpdateInfo: AppUpdateInfo
        ) {
            val installStatus = appUpdateInfo.installStatus()
            // An update that has already downloaded shows the completion popup instead of starting
            // the flow again.
            if (installStatus == InstallStatus.DOWNLOADED) {
                viewModel._popupForCompleteUpdate.postValue(true)
                return
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    // Starts a flexible update. The outcome is delivered to the activity under
                    // UPDATE_REQUEST_CODE.
                    MyApp.appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        activity,
                        UPDATE_REQUEST_CODE
                    )
                    activity.showCustomToast("Started update flow")
                } catch (e: IntentSender.SendIntentException) {
                    // If the flow's intent cannot be sent, the user sees the exception message in
                    // a toast.
                    e.printStackTrace()
                    val error = "Error starting update flow :" + e.message
                    activity.showCustomToast(error)
                }
            }
        }
    }
}
