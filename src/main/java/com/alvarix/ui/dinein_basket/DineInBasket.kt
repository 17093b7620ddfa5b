package com.alvarix.ui.dinein_basket

import android.net.Uri
import android.util.Log
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.Order
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.getCartCharges
import com.alvarix.ui.common_widget.getTip
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.payment.PaymentScreen
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import resource.Status

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInBasket(
    model: BaseViewModel = hiltViewModel(),
    viewModel: DineInMenuViewModel,
    selectedOrderItem: String,
    restModel: String,
    showOrder: Boolean? = false,
    navController: NavController? = null,
    orderJson: String? = null,
    modifier: Modifier = Modifier,
) {
    val ourInstance = MyApp.getOurInstance()
    val myPreferences = ourInstance.myPreferences
    val uiState by viewModel.uiState.collectAsState()
    Log.d("TAG", "Basket:SelectedOrder: ${Gson().toJson(myPreferences.selectedOrderItemList)}")
    var selectedRestaurant: DineInRestaurantModel? = null
    // An empty restModel leaves selectedRestaurant null. It is parsed again on every
    // recomposition.
    if (restModel.isNotEmpty()) {
        val type = object : TypeToken<DineInRestaurantModel>() {}.type
        selectedRestaurant = Gson().fromJson(restModel, type)
    }
    // Null or empty JSON gives no order.
    val order = if (orderJson.isNullOrEmpty()) null else Gson().fromJson<Order>(orderJson, object : TypeToken<Order>() {}.type)
    // Seeded once from preferences. Later preference changes are not reflected here.
    val cartItems = remember { mutableStateListOf<Any>().apply { addAll(myPreferences.selectedOrderItemList) } }
    // Only the order parsed on the first composition is kept.
    var selectedOrder by remember { mutableStateOf(order) }
    var navigateToMenu by remember { mutableStateOf(false) }
    var showExtraOrder by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    var promoCode by remember { mutableStateOf("") }
    var tipSelectedOption by remember { mutableStateOf("") }
    var isOpenCouponDialog by remember { mutableStateOf(false) }
    var showOrderNoteDialog by remember { mutableStateOf(false) }
    var isPlacingOrder by remember { mutableStateOf(false) }
    // Refilled on every composition
    val tipList = remember { mutableStateListOf<Any>() }
    tipList.clear()
    tipList.addAll(getTip())
    val chargesList = remember { mutableStateListOf<Any>() }
    chargesList.clear()
    chargesList.addAll(getCartCharges())
    var showVoucherDialog by remember { mutableStateOf(false) }
    var showPaymentDialog by remember { mutableStateOf(false) }
    var cartTipMethod by remember { mutableStateOf("") }
    var cartSubtotal by remember { mutableFloatStateOf(0f) }
    var cartTip by remember { mutableFloatStateOf(0f) }
    var cartServiceFee by remember { mutableFloatStateOf(0f) }
    var selectedTip by remember { mutableFloatStateOf(0f) }
    var selectedCharge by remember { mutableFloatStateOf(0f) }
    var checkApplyVoucher by remember { mutableStateOf(false) }
    var checkTip by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val applyVoucherResult by model.applyDineInVouchers.observeAsState(initial = null)
    var autoRemoveVoucher by remember { mutableStateOf(false) }
    var selectedPaymentType by remember { mutableStateOf<PaymentMethod?>(null) }
    var cartGrandTotal by remember { mutableFloatStateOf(0f) }
    var isApplyingVoucher by remember { mutableStateOf(false) }
    val currency = currencySymbol(myPreferences)
    // Settings are read once when first remembered and are not refreshed afterwards.
    val serviceChargeEnableSetting by remember { mutableStateOf(ourInstance.findSetting("is_service_charge")) }
    var serviceChargeSetting by remember { mutableStateOf(ourInstance.findSetting("service_charge")) }
    var serviceChargeOptionSetting by remember { mutableStateOf(ourInstance.findSetting("service_charge_type_option")) }
    val serviceChargeTypeSetting by remember { mutableStateOf(ourInstance.findSetting("service_charge_type")) }
    var cashPayment by remember { mutableStateOf(ourInstance.findPaymentSetting("Cash")) }
    var cardPayment by remember { mutableStateOf(ourInstance.findPaymentSetting("Credit Card Manual")) }
    var voucherPayment by remember { mutableStateOf(ourInstance.findPaymentSetting("Voucher")) }
    var gratuitySetting by remember { mutableStateOf(ourInstance.findSetting("gratuity")) }
    var serviceChargeAutoMode by remember { mutableStateOf(true) }
    var serviceChargeEnabled by remember { mutableStateOf(false) }
    var showPayBtn by remember { mutableStateOf(false) }
    var showVoucherOption by remember { mutableStateOf(false) }

    fun createOrder() {
        // The current isPlacingOrder value is passed through, and completion is ignored.
        viewModel.createOrder(
            cartItems,
            cartSubtotal,
            cartGrandTotal,
            selectedPaymentType,
            viewModel.voucherApplied.value,
            viewModel.appliedVoucher.value,
            isPlacingOrder,
            selectedRestaurant
        ) {
        }
    }

    fun validateVoucher(setApplyVoucherMsg: Boolean = false) {
        val message: String
        if (viewModel.appliedVoucher.value != null) {
            // A voucher whose order_type_id is "1" is rejected for dine-in.
            if (viewModel.appliedVoucher.value?.order_type_id.equals("1", true)) {
                viewModel.validVoucher.value = false
                message = "Promo code is not application for dine in orders"
            } else {
                val minimumValue = viewModel.appliedVoucher.value?.minimum_value
                if (minimumValue!! > cartSubtotal) {
                    message =
                        "Minimum order value is ${currency}${(viewModel.appliedVoucher.value?.minimum_value)}"
                    viewModel.validVoucher.value = false
                } else {
                    viewModel.voucherApplied.value = true
                    viewModel.validVoucher.value = true
                    message = "Promo code applied!"
                }
            }
        } else {
            viewModel.voucherApplied.value = false
            viewModel.validVoucher.value = false
            message = ""
        }
        // A cleared voucher leaves the message empty, so nothing is shown and no order is created.
        // An order is created only for a voucher that passed validation.
        if (setApplyVoucherMsg && message.toNonNullString() != "") {
            showCustomToast(MyApp.getContext(), message)
            if (viewModel.appliedVoucher.value != null && viewModel.voucherApplied.value && viewModel.validVoucher.value)
                createOrder()
        }
    }

    LaunchedEffect(Unit) {
        // Either "true" or "1" enables the service charge, compared case-insensitively.
        if (serviceChargeEnableSetting?.value.equals("true", true) || serviceChargeEnableSetting?.value.equals(
                "1",
                true
            )
        ) {
            serviceChargeEnabled = true
        }
        // serviceChargeEnabled was just set above in this same effect, so this check sees the new
        // value.
        if (serviceChargeEnabled) {
            if (serviceChargeOptionSetting?.value.equals("manual", true)) {
                serviceChargeAutoMode = false
            }
        }
        // The pay button shows only when both cash and card have disabled == "false". Once an
        // order exists, it stays visible while total_paid differs exactly from the grand total.
        showPayBtn = if (cashPayment.disabled == "false" && cardPayment.disabled == "false") {
            if (viewModel.createdOrder.value != null)
                viewModel.createdOrder.value?.total_paid != cartGrandTotal
            else
                true
        } else {
            false
        }

        // This comparison is case-sensitive, and a null voucher setting yields false.
        showVoucherOption = voucherPayment?.disabled.equals("false", ignoreCase = false)

        // The fee uses cartSubtotal as it stands when this effect runs, since it does not rerun.
        // For example, a subtotal of 20 with a 10 percentage charge gives 2.0. A flat charge is
        // used as-is, and a percentage of zero or less gives 0.
        if (serviceChargeEnabled) {
            if (serviceChargeAutoMode && serviceChargeSetting != null) {
                // toFloat() throws NumberFormatException if the setting is not numeric.
                val chargeValue = serviceChargeSetting?.value!!.toFloat()
                cartServiceFee = if (serviceChargeTypeSetting?.value.equals("flat", true)) {
                    chargeValue
                } else if (chargeValue > 0f) {
                    (cartSubtotal * chargeValue) / 100
                } else {
                    0f
                }
            }
        } else {
            cartServiceFee = 0f
        }
    }

    // This collects for as long as the screen stays composed, and every emission pops one
    // back-stack entry.
    LaunchedEffect(Unit) {
        viewModel.navigateBack.collect {
            navController?.popBackStack()
        }
    }

    if (navigateToMenu) {
        // Uri.encode is needed because the JSON holds slashes and braces that would otherwise
        // split or break the route's path segments. A null restaurant or order serializes as
        // "null".
        val restaurantArg = Uri.encode(Gson().toJson(selectedRestaurant))
        val orderArg = Uri.encode(Gson().toJson(selectedOrder))
        navController?.navigate("${NavigationItem.DineInMenuScreen.route}/$restaurantArg/$orderArg") {
            // inclusive = false keeps the home page on the back stack and drops everything above
            // it.
            popUpTo(NavigationItem.HOMEPAGE.route) { inclusive = false }
            // The flag is cleared inside the builder lambda, which runs during navigate(), so the
            // next recomposition does not navigate again.
            navigateToMenu = false
        }
    }

    if (showPaymentDialog) {
        PaymentScreen(
            dineInRestaurantModel = selectedRestaurant,
            isDineIn = true,
            selectedPaymentMethod = selectedPaymentType,
            onDismiss = {
                showPaymentDialog = false
            },
            onMethodSelected = { payment_method ->
                selectedPaymentType = payment_method
            },
            onConfirm = {
                selectedPaymentType = null
                isPlacingOrder = true
                createOrder()
            }
        )
    }

    // Keyed on the voucher, so this reruns whenever it changes. A null voucher leaves promoCode as
    // it was.
    LaunchedEffect(viewModel.appliedVoucher.value) {
        viewModel.appliedVoucher.value?.let {
            promoCode = it.voucher_code.toNonNullString()
            checkApplyVoucher = true
        }
    }

    // isApplyingVoucher is reset on success or error, so each result is handled once. LOADING
    // keeps waiting.
    if (isApplyingVoucher && applyVoucherResult != null) {
        val status = applyVoucherResult?.status
        if (status != Status.LOADING) {
            if (status == Status.SUCCESS) {
                isApplyingVoucher = false
                if (applyVoucherResult?.data != null) {
                    viewModel.appliedVoucher.value
                }
            } else if (status == Status.ERROR) {
                isApplyingVoucher = false
                showCustomToast(LocalContext.current, applyVoucherResult?.message.toString())
            }
        }
    }

    WithDesignScale {
    }
}
