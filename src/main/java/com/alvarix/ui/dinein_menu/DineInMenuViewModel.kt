/*
 * Drives a dine-in menu screen. It loads dine-in categories and then menus from the repository
 * into a UiState flow, and lets the screen change item quantities. It builds orders from the cart
 * and sends them over a socket kept on the app instance. setRestaurant opens that socket and
 * starts a listener that writes incoming orders back into createdOrder and the saved item list.
 * createdOrder is the shared record that createOrder, cancelOrder and the listener all read and
 * replace, and clearData resets it with the rest of the screen state.
 */
package com.alvarix.ui.dinein_menu

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.DineInMenus
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.OrderItem
import com.alvarix.model.OrderPayment
import com.alvarix.model.PaymentMethod
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.SocketManagementForDineIn
import com.alvarix.utils.getCurrentUTCTime
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import resource.Status
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The repository supplies categories and menus; preferences supply saved order items and the
 * logged-in user and business ids used when building orders.
 */
class DineInMenuViewModel constructor(
    private val userManagementRepo: UserManagementRepo,
    val preferences: MyPreferences,
) : ViewModel() {
    /**
     * The socket lives on the app instance rather than here, so setRestaurant can find one left by
     * an earlier screen and onCleared must drop it.
     */
    private val myapp = MyApp.ourInstance

    /**
     * Most updates replace UiState through copy, but createOrder assigns genrateUniqueId on the
     * current instance, which changes no flow value.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    private var fetchCreatedOrderJob: Job? = null
    private var updateOrderJob: Job? = null
    /**
     * Holds the socket listener so setRestaurant can tell whether one is still collecting before
     * starting another.
     */
    private var orderUpdatesJob: Job? = null

    /**
     * Disconnecting and nulling the shared socket lets the next setRestaurant create and
     * initialise a fresh one.
     */
    override fun onCleared() {
        fetchCreatedOrderJob?.cancel()
        myapp.socketManagementForDineIn?.disconnect()
        myapp.socketManagementForDineIn = null
        Log.d("DineinViewModel", "ViewModel cleared, cleaning up socket")
        Log.d("TAG", "ViewModel Cleared")
        super.onCleared()
    }
    fun clearData() {
        fetchCreatedOrderJob?.cancel()
        updateOrderJob?.cancel()
        // Cancels every running child of viewModelScope, including the order-update listener,
        // while the scope itself stays usable; with orderUpdatesJob no longer active and the
        // restaurant null, a later setRestaurant restarts listening.
        viewModelScope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        preferences.clearSavedOrderItem()
        _restaurant.value = null
        appliedVoucher.value = null
        createdOrder.value = null
        _uiState.value = UiState()
    }

    // Create order
    private val updateInProgress = AtomicBoolean(false)
    /**
     * Used both for a first order and for updating one: when createdOrder exists, its id,
     * unique_id, item ids, payment txnIds and total_paid carry over. onOrderCreated runs only
     * after the socket acknowledges the emit.
     */
    fun createOrder(
        cartItems: List<OrderItem>,
        cartSubtotal: Float,
        cartGrandTotal: Float,
        selectedPayment: PaymentMethod?,
        isPaid: Boolean,
        appliedVoucher: RestaurantVoucher?,
        skipPayment: Boolean,
        restaurant: DineInRestaurantModel?,
        onOrderCreated: (Any?) -> Unit,
    ) {
        viewModelScope.launch {
                try {
                    // Mutates the caller's table object in place before its copy is taken below.
                    restaurant?.table?.tableStatusId = 2

                    // Generate unique ID
                    if (createdOrder.value != null) {
                        // Reusing the stored unique_id keeps every update pointing at the same
                        // order.
                        _uiState.value.genrateUniqueId = createdOrder.value?.unique_id
                    } else {
                        // Seconds since epoch joined with business and user ids, e.g. 1700000000,
                        // 12 and 34 give "17000000001234"; a missing id is written as "null".
                        val timestamp = System.currentTimeMillis() / 1000
                        _uiState.value.genrateUniqueId =
                            "$timestamp${preferences.businessModel?.id}${preferences.loggedInUser?.id}"
                    }

                    // Skeletal order
                    val order = Order(

                    )

                    // Order basic detail
                    order.unique_id = uiState.value.genrateUniqueId
                    order.id = createdOrder.value?.id.toNonNullString()
                    order.customer = restaurant?.eposCustomer
                    // String templates render a missing customer, table or guest count as the text
                    // "null".
                    order.customer_id = "${restaurant?.eposCustomer?.id}"
                    order.table_id = "${restaurant?.table?.id}"
                    order.order_type_id = "1"
                    order.order_type = "Dine in"
                    order.no_guest = "${restaurant?.table?.totalGuest}"
                    order.updater_id = "${myapp.eposCustomer?.id}"
                    order.created_at =
                        getCurrentUTCTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                    order.updated_at =
                        getCurrentUTCTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                    order.delivery_date =
                        getCurrentUTCTime("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")

                    // Table detail
                    order.table = restaurant?.table?.copy(
                        is_booked = true
                    )
                    // Order detail
                    order.sub_total = cartSubtotal
                    order.total = cartGrandTotal

                    // Item detail

                    // Generate unique IDs for new items
                    cartItems.mapIndexed { index, orderItem ->
                        val existingItem =
                            preferences.selectedOrderItemList.find { it.id == orderItem.id }
                        // Items reuse a non-empty item_unique_id saved for the same id; others get
                        // millis and index, e.g. "1700000000123_2" for the third item. The cart
                        // objects themselves are changed, not copies.
                        orderItem.item_unique_id = existingItem?.item_unique_id?.takeIf { it.isNotEmpty() }
                            ?: "${System.currentTimeMillis()}_$index"
                        orderItem
                    }.toCollection(ArrayList()).apply {
                        order.order_items = this
                    }

                    // Payment detail
                    val paymentList = arrayListOf<OrderPayment>()
                    var paymentDetail = OrderPayment(
                    )

                    // Set base payment details
                    paymentDetail.orderId = createdOrder.value?.id.toNonNullString()

                    // Determine payment type
                    val isPartiallyPaid = createdOrder.value?.order_payments
                        ?.any { it.paymentMethodId == "5" } == true
                    // What is still owed, e.g. grand total 50 with 20 already paid leaves 30.
                    val remaining = cartGrandTotal - (createdOrder.value?.total_paid ?: 0F)

                    when {
                        // The voucher amount is capped at what remains: voucher 40 with 30
                        // remaining sends "30", voucher 10 sends "10". The order counts as paid
                        // only if the voucher covers the whole grand total, not just the
                        // remainder; status id is "7" either way.
                        appliedVoucher != null && !isPartiallyPaid -> {
                            paymentDetail.paymentMethodId = "5"
                            paymentDetail.updaterId = myapp.eposCustomer?.id.toString()
                            paymentDetail.amount =
                                if (remaining > appliedVoucher.voucher_amount) {
                                    "${appliedVoucher.voucher_amount}"
                                } else {
                                    "$remaining"
                                }
                            val isAmountSufficient = appliedVoucher.voucher_amount >= cartGrandTotal
                            paymentDetail.paymentMethodName = "Voucher"
                            paymentDetail.voucherId = "${appliedVoucher.id}"
                            paymentDetail.voucherCode = "${appliedVoucher.voucher_code}"
                            order.order_status_id = "7"
                            order.order_status = if (isAmountSufficient) "Order Paid" else "Part Payment Received"
                        }
                        else -> {
                            // Without a voucher the whole remainder is charged in one payment.
                            paymentDetail.updaterId = myapp.eposCustomer?.id.toString()
                            paymentDetail.amount = "$remaining"

                            when {
                                selectedPayment != null && !skipPayment -> {
                                    paymentDetail.paymentMethodId = when {
                                        // Type "stripe", in any case, maps to method "2"; every
                                        // other type maps to cash "1".
                                        selectedPayment.type.equals("stripe", true) -> "2"
                                        else -> "1"
                                    }
                                    paymentDetail.paymentMethodName = when {
                                        selectedPayment.type.equals("stripe", true) -> "Credit Card Manual"
                                        else -> "Cash"
                                    }
                                    order.order_status_id = "4"
                                    order.order_status = "Order Paid"
                                }
                                else -> {
                                    // No method id is set here, so the check below sends no
                                    // payment record.
                                    order.order_status_id = "2"
                                    order.order_status = "Order Taken"
                                }
                            }
                        }
                    }

                    // A payment record is sent only when a method was set above. With skipPayment,
                    // or none set, total_paid below carries over unchanged.
                    if (!skipPayment && paymentDetail.paymentMethodId != null) {
                        paymentList.add(paymentDetail)
                    }

                    // Add payment details to order
                    if (!skipPayment && paymentList.isNotEmpty()) {
                        order.order_payments = paymentList
                        // Keeps the txnId of a previous payment with the same id, otherwise makes
                        // one from millis and index.
                        paymentList.mapIndexed { index, payment ->
                            payment.apply {
                                txnId = createdOrder.value?.order_payments?.find { it.id == payment.id }?.txnId
                                    ?.takeIf { it.isNotEmpty() }
                                    ?: "${System.currentTimeMillis()}_$index"
                            }
                        }.toCollection(ArrayList()).apply {
                            order.order_payments = this
                        }

                        // Update total paid
                        order.total_paid = (createdOrder.value?.total_paid ?: 0F) +
                                paymentDetail.amount!!.toFloat()
                    } else {
                        order.total_paid = createdOrder.value?.total_paid ?: 0F
                    }

                    // Stored before the emit, so the next call reuses this order's ids even if no
                    // acknowledgement arrives.
                    createdOrder.value = order
                    Log.e("DineinViewModel", "createOrder VIEWMODEL: ${Gson().toJson(createdOrder.value)}",)

                    // Nothing is sent when no socket exists. The acknowledgement callback launches
                    // a coroutine because emitting on _navigateBack suspends.
                    myapp.socketManagementForDineIn?.emitOrderUpdate("createOrder", order) {
                        viewModelScope.launch {
                            onOrderCreated(order)
                            _navigateBack.emit(true)
                        }
                    }

                } catch (e: Exception) {
                    // Failures are only printed; onOrderCreated is not called and the screen does
                    // not navigate back.
                    e.printStackTrace()
                }
        }
    }

    /**
     * Does nothing without a created order; rejection goes out on the same "createOrder" event,
     * and isOrderRejected is set only once the socket acknowledges.
     */
    fun cancelOrder() {
        createdOrder.value?.copy(
            order_status_id = "10",
            order_status = "Order Rejected"
        )?.let { order ->
            createdOrder.value = order
            myapp.socketManagementForDineIn?.emitOrderUpdate("createOrder", order) {
                _uiState.value = _uiState.value.copy(isOrderRejected = true)
            }
        }
    }

    /**
     * Each incoming order replaces createdOrder and is merged into the saved items by id: saved
     * [A, B] with update [B', C] becomes [B', C]. An update with no items empties the saved list.
     */
    private fun startListeningForOrderUpdates() {
        Log.d("DineinViewModel", "startListeningForOrderUpdates")
        orderUpdatesJob = viewModelScope.launch {
            myapp.socketManagementForDineIn?.getOrderUpdates()?.collect { updatedOrder ->
                Log.d("DineinViewModel", "Order update received: $updatedOrder")

                // Update the created order
                createdOrder.value = updatedOrder

                // Ensure proper merging of items
                val currentItems = preferences.selectedOrderItemList.toMutableList()

                // Update or add items from the created order
                updatedOrder.order_items?.forEach { orderItem ->
                    val existingIndex = currentItems.indexOfFirst { item -> item.id == orderItem.id }
                    if (existingIndex >= 0) {
                        currentItems[existingIndex] = orderItem
                    } else {
                        currentItems.add(orderItem)
                    }
                }

                // Remove items that are no longer in the order
                val orderItemIds = updatedOrder.order_items?.map { it.id } ?: emptyList()
                currentItems.removeAll { item -> !orderItemIds.contains(item.id) }

                // Save the updated list
                preferences.saveSelectOrderItem(currentItems)

                // Handle order state changes
                when (updatedOrder.order_status_id) {
                    "5" -> _uiState.value = _uiState.value.copy(isOrderCompleted = true)
                    "10" -> _uiState.value = _uiState.value.copy(isOrderRejected = true)
                }
                Log.d("DineinViewModel", "CREATED ORDER: ${createdOrder.value}",)
            }
        }
    }

    /**
     * Compose state read and replaced by createOrder, cancelOrder, the listener and clearData.
     */
    var createdOrder = mutableStateOf<Order?>(null)

    fun getDineInCategory() {
        viewModelScope.launch {
            Log.d("TAG", "Fetching DineIn Categories")
            val result = userManagementRepo.getDineInEposCategories()
            when (result.status) {
                Status.LOADING -> {
                    Log.d("TAG", "Loading categories")
                }

                Status.SUCCESS -> {
                    // Keeps only dine-in categories and selects the first, or "" when none are
                    // left, before loading menus for it.
                    val categories = result.data?.filter { it.is_dinein } ?: emptyList()
                    _uiState.value = _uiState.value.copy(
                        listOfCategory = categories,
                        selectCategoryId = categories.firstOrNull()?.id?.toString() ?: ""
                    )
                    Log.d("TAG", "Categories fetched successfully")
                    getDineInMenu()
                }

                Status.ERROR -> {
                    // On error menus are not fetched, so isLoading keeps its previous value.
                    _uiState.value = _uiState.value.copy(
                        listOfCategory = emptyList()
                    )
                    Log.e("TAG", "Error fetching categories")
                }
            }
        }
    }

    fun getDineInMenu(fetchAll: Boolean = false) {
        viewModelScope.launch {
            Log.d("TAG", "Fetching DineIn Menus")
            // fetchAll sends an empty category id instead of the selected one.
            val result = userManagementRepo.getDineInEposMenus(
                search = "",
                category_id = if (fetchAll) "" else _uiState.value.selectCategoryId ?: ""
            )
            when (result.status) {
                Status.LOADING -> {
                    Log.d("TAG", "Loading menus")
                }

                Status.SUCCESS -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        listOfMenu = result.data?.filter { it.is_dinein } ?: emptyList()
                    )
                    Log.d("TAG", "Menus fetched successfully")
                }

                Status.ERROR -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        listOfMenu = emptyList()
                    )
                    Log.e("TAG", "Error fetching menus")
                }
            }
        }
    }

    /**
     * A plain MutableSharedFlow with no replay, so a navigation event emitted while nothing
     * collects is dropped.
     */
    private val _navigateBack = MutableSharedFlow<Boolean>()
    val navigateBack: SharedFlow<Boolean> = _navigateBack.asSharedFlow()

    private val _restaurant = mutableStateOf<DineInRestaurantModel?>(null)
    val restaurant: State<DineInRestaurantModel?> = _restaurant

    fun setRestaurant(data: DineInRestaurantModel) {
        // Only the first restaurant is taken, until clearData resets it. The listener starts only
        // when none is running, so it is never collected twice.
        if (_restaurant.value == null) {
            _restaurant.value = data

            // Initialize socket only if not already initialized
            if (myapp.socketManagementForDineIn == null) {
                // One socket per app instance, initialised with the restaurant just stored above.
                myapp.socketManagementForDineIn = SocketManagementForDineIn()
                myapp.socketManagementForDineIn?.apply {
                    initializeSocket(restaurantDetailsModel = _restaurant.value, preferences = preferences,)
                }
            }
            if (orderUpdatesJob?.isActive != true) {
                startListeningForOrderUpdates()
            }
        }
    }

    /**
     * Matches by data-class equality, so data must equal the current entry including its quantity;
     * e.g. quantity 2 with count -1 becomes 1. No lower bound is applied.
     */
    fun updateMenuQuantity(data: DineInMenus, count: Int) {
        val currentMenus = uiState.value.listOfMenu
        _uiState.value = uiState.value.copy(
            listOfMenu = currentMenus.map {
                if (it == data) {
                    Log.e(
                        "TAG",
                        "updateMenuQuantity: ${it.quantity + count} +"
                    )
                    it.copy(quantity = it.quantity + count)
                } else it.copy()
            }
        )
    }

    // apply voucher
    var validVoucher = mutableStateOf(false)

    var voucherApplied = mutableStateOf(false)

    /**
     * Reset by clearData; createOrder takes its voucher as a parameter rather than reading this
     * state.
     */
    var appliedVoucher = mutableStateOf<RestaurantVoucher?>(null)

}
