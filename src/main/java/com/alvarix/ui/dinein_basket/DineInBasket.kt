/*
 * Builds the dine-in basket screen. It decodes the restaurant and an optional order from JSON
 * strings and fills a cart state list from the stored selected order items. It keeps the basket's
 * remembered state and passes it to DineInBasketScreenContent. Start-up effects load tips and cart
 * charges and read the service-charge and payment settings. These settings decide whether the pay
 * button and voucher option show, and they set the service fee. Confirming the payment dialog
 * calls createOrder, which sends the items, totals, payment choice and voucher state to the view
 * model's createOrder. validateVoucher checks the view model's applied voucher against order type
 * and subtotal and sets the voucher flags; when asked, it also shows a toast and places the order.
 */
package com.alvarix.ui.dinein_basket

import android.net.Uri
import android.util.Log
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.model.TipModel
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

/**
 * Entry composable for the basket. restModel and orderJson are JSON strings from the caller, and
 * showOrder is passed on as isOrderCreated. Most state lives in remember blocks, so it lasts
 * across recompositions but is built again when the screen leaves and re-enters composition.
 */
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
    val ourInstance = MyApp.ourInstance
    val myPreferences = ourInstance.myPreferences
    val uiState by viewModel.uiState.collectAsState()
    // Runs on every recomposition, so the stored list is logged each time the screen redraws.
    Log.d("TAG", "Basket:SelectedOrder: ${Gson().toJson(myPreferences.selectedOrderItemList)}")
    var selectedRestaurant: DineInRestaurantModel? = null
    // An empty restModel leaves selectedRestaurant null, and the content then gets a default
    // DineInRestaurantModel() instead.
    if (restModel.isNotEmpty()) {
        val type = object : TypeToken<DineInRestaurantModel>() {}.type
        selectedRestaurant = Gson().fromJson(restModel, type)
    }
    // orderJson is decoded on every recomposition, but only the first result seeds selectedOrder
    // through remember. Later changes to orderJson do not reach it.
    val order = if (orderJson.isNullOrEmpty()) null else Gson().fromJson<Order>(orderJson, object : TypeToken<Order>() {}.type)
    // The cart is copied from preferences once. Later recompositions edit this state list and do
    // not read preferences again.
    val cartItems = remember { mutableStateListOf<OrderItem>().apply { addAll(myPreferences.selectedOrderItemList) } }
    var selectedOrder by remember { mutableStateOf(order) }
    var navigateToMenu by remember { mutableStateOf(false) }
    var showExtraOrder by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val promoCode = remember { mutableStateOf("") }
    val tipSelectedOption = remember { mutableStateOf("") }
    val isOpenCouponDialog = remember { mutableStateOf(false) }
    val showOrderNoteDialog = remember { mutableStateOf(false) }
    val instructionsText = remember { mutableStateOf("") }
    val isPromoError = remember { mutableStateOf(false) }
    val isPlacingOrder = remember { mutableStateOf(false) }
    // Filled once after the first composition (refilling them in the body recomposed it without end)
    val tipList = remember { mutableStateListOf<TipModel>() }
    LaunchedEffect(Unit) {
    tipList.clear()
    tipList.addAll(getTip())
    }
    val chargesList = remember { mutableStateListOf<Any>() }
    LaunchedEffect(Unit) {
    chargesList.clear()
    chargesList.addAll(getCartCharges())
    }
    val showVoucherDialog = remember { mutableStateOf(false) }
    val showPaymentDialog = remember { mutableStateOf(false) }
    var cartTipMethod by remember { mutableStateOf("") }
    // The totals start at 0. This function only reads them; they are handed as state to the
    // content and to createOrder.
    val cartSubtotal = remember { mutableFloatStateOf(0f) }
    val cartTip = remember { mutableFloatStateOf(0f) }
    val cartServiceFee = remember { mutableFloatStateOf(0f) }
    var selectedTip by remember { mutableFloatStateOf(0f) }
    var selectedCharge by remember { mutableFloatStateOf(0f) }
    val cartDiscount = remember { mutableFloatStateOf(0f) }
    val cartCharity = remember { mutableFloatStateOf(0f) }
    val checkApplyVoucher = remember { mutableStateOf(false) }
    val checkTip = remember { mutableStateOf(false) }
    val showOrderPlaceLoader = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val applyVoucherResult by model.applyDineInVouchers.observeAsState(initial = null)
    var autoRemoveVoucher by remember { mutableStateOf(false) }
    val selectedPaymentType = remember { mutableStateOf<PaymentMethod?>(null) }
    val cartGrandTotal = remember { mutableFloatStateOf(0f) }
    var isApplyingVoucher by remember { mutableStateOf(false) }
    val currency = myPreferences.currencySymbol()
    // Each setting is looked up once per composition lifetime because the lookup sits inside
    // remember.
    val serviceChargeEnableSetting by remember { mutableStateOf(ourInstance.findSetting("is_service_charge")) }
    var serviceChargeSetting by remember { mutableStateOf(ourInstance.findSetting("service_charge")) }
    var serviceChargeOptionSetting by remember { mutableStateOf(ourInstance.findSetting("service_charge_type_option")) }
    val serviceChargeTypeSetting by remember { mutableStateOf(ourInstance.findSetting("service_charge_type")) }
    var cashPayment by remember { mutableStateOf(ourInstance.findPaymentSetting("Cash")) }
    var cardPayment by remember { mutableStateOf(ourInstance.findPaymentSetting("Credit Card Manual")) }
    var voucherPayment by remember { mutableStateOf(ourInstance.findPaymentSetting("Voucher")) }
    val gratuitySetting = remember { mutableStateOf(ourInstance.findSetting("gratuity")) }
    var serviceChargeAutoMode by remember { mutableStateOf(true) }
    var serviceChargeEnabled by remember { mutableStateOf(false) }
    val showPayBtn = remember { mutableStateOf(false) }
    val showVoucherOption = remember { mutableStateOf(false) }

    // Runs once after the first composition. The steps must stay in this order:
    // serviceChargeEnabled is set first, because both the manual-mode check and the fee
    // calculation below read it.
    LaunchedEffect(Unit) {
        // A value of "true" or "1", in any letter case, enables the service charge. A missing
        // setting gives a null value, which equals neither, so the charge stays off.
        if (serviceChargeEnableSetting?.value.equals("true", true) || serviceChargeEnableSetting?.value.equals(
                "1",
                true
            )
        ) {
            serviceChargeEnabled = true
        }
        if (serviceChargeEnabled) {
            // Only "manual" turns off automatic mode; any other value, or no setting, keeps the
            // fee automatic.
            if (serviceChargeOptionSetting?.value.equals("manual", true)) {
                serviceChargeAutoMode = false
            }
        }
        // The pay button needs both cash and card to have disabled exactly "false". If an order
        // was already created, the button shows only while its total_paid differs from
        // cartGrandTotal. For example, total_paid 20 and grand total 20 hide it.
        showPayBtn.value = if (cashPayment.disabled == "false" && cardPayment.disabled == "false") {
            if (viewModel.createdOrder.value != null)
                viewModel.createdOrder.value?.total_paid != cartGrandTotal.floatValue
            else
                true
        } else {
            false
        }

        // The comparison is case-sensitive, and a null voucherPayment gives false, which hides the
        // voucher option.
        showVoucherOption.value = voucherPayment?.disabled.equals("false", ignoreCase = false)

        if (serviceChargeEnabled) {
            if (serviceChargeAutoMode && serviceChargeSetting != null) {
                // Only in automatic mode with a service_charge setting present; the setting's
                // value is parsed as a float.
                val chargeValue = serviceChargeSetting?.value!!.toFloat()
                // "flat" in any case uses the value as the fee. Otherwise it is a percentage of
                // the subtotal: 12.5 on a subtotal of 40 gives 5. A value of zero or less gives no
                // fee.
                cartServiceFee.floatValue = if (serviceChargeTypeSetting?.value.equals("flat", true)) {
                    chargeValue
                } else if (chargeValue > 0f) {
                    (cartSubtotal.floatValue * chargeValue) / 100
                } else {
                    0f
                }
            }
        } else {
            // With the service charge off, the fee is forced to 0 whatever it held before.
            cartServiceFee.floatValue = 0f
        }
    }

    // Collects for as long as the screen is composed, and each emission pops one entry off the
    // back stack.
    LaunchedEffect(Unit) {
        viewModel.navigateBack.collect {
            navController?.popBackStack()
        }
    }

    // Restaurant and order are turned into JSON and then URI-encoded so they fit as path segments
    // of the menu route. popUpTo keeps the homepage entry and clears what lies above it. Resetting
    // navigateToMenu inside the builder stops the next recomposition from navigating again.
    if (navigateToMenu) {
        val restaurantArg = Uri.encode(Gson().toJson(selectedRestaurant))
        val orderArg = Uri.encode(Gson().toJson(selectedOrder))
        navController?.navigate("${NavigationItem.DineInMenuScreen.route}/$restaurantArg/$orderArg") {
            popUpTo(NavigationItem.HOMEPAGE.route) { inclusive = false }
            navigateToMenu = false
        }
    }

    // Confirming marks isPlacingOrder as true, and createOrder then reads that value as
    // skipPayment. Dismissing only closes the dialog.
    if (showPaymentDialog.value) {
        PaymentScreen(
            dineInRestaurantModel = selectedRestaurant,
            isDineIn = true,
            selectedPaymentMethod = selectedPaymentType.value,
            onDismiss = {
                showPaymentDialog.value = false
            },
            onMethodSelected = { payment_method ->
                selectedPaymentType.value = payment_method
            },
            onConfirm = {
                selectedPaymentType.value = null
                isPlacingOrder.value = true
                createOrder(viewModel, cartItems, selectedRestaurant, cartSubtotal, cartGrandTotal, selectedPaymentType, isPlacingOrder)
            }
        )
    }

    // Keyed on the voucher value read during this composition, so it re-runs when that value
    // changes. A non-null voucher fills the promo code text and sets checkApplyVoucher; null
    // changes nothing.
    LaunchedEffect(viewModel.appliedVoucher.value) {
        viewModel.appliedVoucher.value?.let {
            promoCode.value = it.voucher_code.toNonNullString()
            checkApplyVoucher.value = true
        }
    }

    // Handled inline during composition. LOADING is ignored. SUCCESS and ERROR both clear
    // isApplyingVoucher, so the same result is not handled again on the next recomposition.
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
                // An error is reported through a toast shown on the composition's context.
                LocalContext.current.showCustomToast(applyVoucherResult?.message.toString())
            }
        }
    }

    // The value returned by DineInBasketScreenContent is called with the parameter that
    // WithDesignScale's lambda receives.
    WithDesignScale {
        DineInBasketScreenContent(
            modifier = modifier,
            viewModel = viewModel,
            currency = currency,
            restaurant = selectedRestaurant ?: DineInRestaurantModel(),
            showOrderNoteDialog = showOrderNoteDialog,
            instructionsText = instructionsText,
            showCouponConfirmationDialog = isOpenCouponDialog,
            promoCode = promoCode,
            cartSubtotal = cartSubtotal,
            cartItems = cartItems,
            cartGrandTotal = cartGrandTotal,
            selectedPayment = selectedPaymentType,
            skipPayment = isPlacingOrder,
            isPromoError = isPromoError,
            navController = navController,
            myPreferences = myPreferences,
            isOrderCreated = showOrder,
            sheetState = sheetState,
            baseViewModel = model,
            scope = scope,
            showVoucherOption = showVoucherOption,
            checkApplyVoucher = checkApplyVoucher,
            showCouponSheet = showVoucherDialog,
            gratuitySettings = gratuitySetting,
            cartGratuity = cartTip,
            listOfTip = tipList,
            addTip = tipSelectedOption,
            isTipError = checkTip,
            showPayBtn = showPayBtn,
            showOrderPlaceLoader = showOrderPlaceLoader,
            showPaymentDialog = showPaymentDialog,
            cartServiceFee = cartServiceFee,
            cartDiscount = cartDiscount,
            cartCharity = cartCharity,
        )(it)
    }
}

/**
 * Sends the order with the basket's current items, totals and payment choice.
 */
internal fun createOrder(
    viewModel: DineInMenuViewModel,
    cartItems: List<OrderItem>,
    restaurant: DineInRestaurantModel?,
    cartSubtotal: FloatState,
    cartGrandTotal: FloatState,
    selectedPayment: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
) {
    // The current skipPayment value is passed through, and completion is ignored.
    viewModel.createOrder(
        cartItems,
        cartSubtotal.floatValue,
        cartGrandTotal.floatValue,
        selectedPayment.value,
        viewModel.voucherApplied.value,
        viewModel.appliedVoucher.value,
        skipPayment.value,
        restaurant
    ) {
    }
}

/**
 * Checks the view model's applied voucher and sets its flags. An order_type_id of "1", in any
 * case, is rejected for dine-in. Otherwise the subtotal must be at least minimum_value: a minimum
 * of 30 rejects a subtotal of 25 but accepts exactly 30. Both rejections clear validVoucher and
 * leave voucherApplied as it was. With no voucher, both flags are cleared and the message stays
 * empty.
 */
internal fun validateVoucher(
    viewModel: DineInMenuViewModel,
    currency: String,
    cartSubtotal: FloatState,
    cartItems: List<OrderItem>,
    restaurant: DineInRestaurantModel?,
    cartGrandTotal: FloatState,
    selectedPayment: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
    setApplyVoucherMsg: Boolean = false
) {
    val message: String
    if (viewModel.appliedVoucher.value != null) {
        if (viewModel.appliedVoucher.value?.order_type_id.equals("1", true)) {
            viewModel.validVoucher.value = false
            message = "Promo code is not application for dine in orders"
        } else {
            val minimumValue = viewModel.appliedVoucher.value?.minimum_value
            if (minimumValue!! > cartSubtotal.floatValue) {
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
    // A toast appears only when the caller asks for it and the message is not empty, so the
    // no-voucher case never shows one. The order is placed only after the "Promo code applied!"
    // path, the one path where voucherApplied and validVoucher are both true.
    if (setApplyVoucherMsg && message.toNonNullString() != "") {
        MyApp.context.showCustomToast(message)
        if (viewModel.appliedVoucher.value != null && viewModel.voucherApplied.value && viewModel.validVoucher.value)
            createOrder(viewModel, cartItems, restaurant, cartSubtotal, cartGrandTotal, selectedPayment, skipPayment)
    }
}
