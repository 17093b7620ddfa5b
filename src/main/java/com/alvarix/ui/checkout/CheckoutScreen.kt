/*
 * Drives checkout in Compose: a small dialog with Cancel and Remove buttons, and a checkout screen
 * that coordinates offers, address, profile, voucher, order and payment calls. The screen is run
 * by boolean state flags; while a flag is true its block is composed, observes a LiveData on
 * BaseViewModel, starts the call once and turns the flag off when a result arrives. Placing an
 * order yields an order id, then doPayment either goes through a Stripe payment intent and the
 * payment launcher or marks payment done at once. Payment done plus a non-empty order id triggers
 * navigation to order confirmation. The flags' state holders are passed to CheckoutScreenContent
 * so the content can flip them and start these steps.
 */
package com.alvarix.ui.checkout

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.RestaurantVoucher
import com.alvarix.model.TipModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.getTip
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.credit.CreatePaymentIntent
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.online_basket.UpdateCurrentAddress
import com.alvarix.ui.payment.NavigateToNextScreen
import com.alvarix.ui.payment.PaymentScreen
import com.alvarix.ui.payment.rememberPaymentLauncher
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.ui.wallet.getPaymentMethodList
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentResult
import resource.Status

/**
 * Shows the title and message in a card inside a dialog. Cancel and a dismiss request both call
 * onDismiss, while Remove calls onRemove. The dialog does not hide itself, so the caller must stop
 * composing it in both callbacks.
 */
@Composable
fun ApplyVoucherConfirmationDialog(
    elevation: Float, modifier: Modifier = Modifier, message: String,
    title: String, onDismiss: () -> Unit, onRemove: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = modifier,
            elevation = CardDefaults.cardElevation(defaultElevation = elevation.dp)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = title)
                Text(text = message)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss) { Text(text = "Cancel") }
                    TextButton(onClick = onRemove) { Text(text = "Remove") }
                }
            }
        }
    }
}

/**
 * cartViewModel is dereferenced with !! during composition, so callers need to supply a non-null
 * instance even though the type allows null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    cartViewModel: CartViewModel? = viewModel(),
) {
    val myApp = MyApp.ourInstance
    val myPreferences = myApp.myPreferences
    val currencySymbol = myApp.myPreferences.currencySymbol()
    // Several flags keep both the MutableState holder and a delegated var. The var is used for
    // reads and writes here, and the holder is handed to CheckoutScreenContent so that both sides
    // share one value.
    val showBottomSheetState = remember { mutableStateOf(false) }
    var showBottomSheet by showBottomSheetState
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showVoucherSheetState = remember { mutableStateOf(false) }
    var showVoucherSheet by showVoucherSheetState
    val showTipSheetState = remember { mutableStateOf(false) }
    var showTipSheet by showTipSheetState
    val showNoteDialogState = remember { mutableStateOf(false) }
    var showNoteDialog by showNoteDialogState
    val callApplyVoucherApiState = remember { mutableStateOf(false) }
    var callApplyVoucherApi by callApplyVoucherApiState
    val showRemoveVoucherDialogState = remember { mutableStateOf(false) }
    var showRemoveVoucherDialog by showRemoveVoucherDialogState
    var callVoucherListApi by remember { mutableStateOf(false) }
    var showOffersDialog by remember { mutableStateOf(false) }
    val hasVouchersState = remember { mutableStateOf(false) }
    var hasVouchers by hasVouchersState
    // Starts true so that the deliverable-address lookup runs on first composition, once a
    // logged-in user and a default address are both present.
    val callDeliverableAddressApiState = remember { mutableStateOf(true) }
    var callDeliverableAddressApi by callDeliverableAddressApiState
    // Starts true so that UpdateCurrentAddress is composed straight away; its callback sets this
    // back to false.
    val showUpdateAddressState = remember { mutableStateOf(true) }
    var showUpdateAddress by showUpdateAddressState
    var showScheduleSheet by remember { mutableStateOf(false) }
    val showVerifyDialogState = remember { mutableStateOf(false) }
    var showVerifyDialog by showVerifyDialogState
    var callProfileApi by remember { mutableStateOf(false) }
    val callPlaceOrderApiState = remember { mutableStateOf(false) }
    var callPlaceOrderApi by callPlaceOrderApiState
    val paymentDoneState = remember { mutableStateOf(false) }
    var paymentDone by paymentDoneState
    val showLoaderState = remember { mutableStateOf(false) }
    var showLoader by showLoaderState
    var createPaymentIntent by remember { mutableStateOf(false) }
    val paymentIntentParams = remember { mutableStateOf<ConfirmPaymentIntentParams?>(null) }
    // Stays empty until a place-order success stores the id. The navigation block further down
    // waits for a non-empty value.
    var orderId by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var orderNote by remember { mutableStateOf("") }
    val restaurantImagePainter =
        rememberAsyncImagePainter(cartViewModel?.restaurant?.value?.image_url.toNonNullString())
    val tipList = remember { mutableStateListOf<TipModel>() }
    val isPromoError = remember { mutableStateOf(false) }
    val showLoadingUI = remember { mutableStateOf(false) }
    val isTipError = remember { mutableStateOf(false) }
    val allOffers by baseViewModel.allOffers.observeAsState()
    // Filled once after the first composition (refilling it in the body recomposed the screen without end)
    LaunchedEffect(Unit) {
    tipList.clear()
    tipList.addAll(getTip())
    }

    // Stripe payments go through a payment intent first, other methods finish directly
    fun doPayment() {
        // If no payment method is selected, this changes no state, so neither the payment intent
        // nor the navigation step starts.
        if (cartViewModel?.selectedPayment?.value != null) {
            // The comparison ignores case, so "Stripe" and "STRIPE" both take this path. A null
            // type is not equal to "stripe" and falls through to marking payment done.
            if (cartViewModel.selectedPayment.value?.type.equals("stripe", true)) {
                // Composes the payment-intent block below. The loader stays on until that block's
                // callback or the launcher result clears it.
                createPaymentIntent = true
                showLoader = true
                return
            }
            paymentDone = true
        }
    }

    // Runs once on entering composition. It requests offers for the cart's restaurant and sets
    // callVoucherListApi so the offers result gets processed. A saved payment method is restored
    // only when its type matches a listed method's type, ignoring case; otherwise the selection is
    // cleared.
    LaunchedEffect(Unit) {
        val paymentMethods = getPaymentMethodList()
        val paymentMethod = myPreferences.getPaymentMethod()
        baseViewModel.callGetAllOffer(
            cartViewModel?.restaurant?.value?.id.toString().toNonNullString()
        )
        callVoucherListApi = true
        if (paymentMethods.any { it.type?.equals(paymentMethod?.type, ignoreCase = true) == true } &&
            paymentMethod != null
        ) {
            cartViewModel?.selectedPayment?.value = paymentMethod
        } else {
            cartViewModel?.selectedPayment?.value = null
        }
    }

    // Completed only sets paymentDone, which together with orderId starts navigation while the
    // loader stays visible. Canceled and Failed clear both the loader and paymentDone so the user
    // can place the order again.
    val paymentLauncher = rememberPaymentLauncher { paymentResult ->
        when (paymentResult) {
            PaymentResult.Canceled -> {
                Log.e("TAG", "handlePaymentCancel: $paymentResult")
                context.showCustomToast("Payment Canceled, Please retry")
                showLoader = false
                paymentDone = false
            }

            PaymentResult.Completed -> {
                Log.e("TAG", "handlePaymentResult: $paymentResult")
                paymentDone = true
            }

            is PaymentResult.Failed -> {
                context.showCustomToast("Card authentication failed, Please retry")
                Log.e("TAG", "handlePaymentFaile: $paymentResult")
                showLoader = false
                paymentDone = false
            }
        }
    }

    // Amount example: with split on, cartTotal 25.0 and wallet_amount 10.0 give 15.0; with split
    // off the full 25.0 is charged. The value is passed through format() before it goes to
    // CreatePaymentIntent.
    if (createPaymentIntent) {
        val paymentMethod = cartViewModel?.selectedPayment?.value!!
        val currentOrderId = orderId
        val restaurantId = cartViewModel!!.restaurant.value!!.id.toString()
        val amount = if (cartViewModel.split.value) {
            cartViewModel.cartTotal - cartViewModel.loggedInUser?.wallet_amount!!
        } else {
            cartViewModel.cartTotal
        }
        CreatePaymentIntent(
            baseViewModel,
            paymentMethod,
            amount.format(),
            currentOrderId,
            restaurantId
        ) { response, success ->
            if (success) {
                // A success with a null response changes no loader state; only the flag reset
                // below runs.
                if (response != null) {
                    try {
                        // Needs the selected method's stripe_token_id. A missing token or a failed
                        // confirm is caught: logged, the loader cleared and a retry toast shown.
                        paymentIntentParams.value = ConfirmPaymentIntentParams.createWithPaymentMethodId(
                            cartViewModel.selectedPayment.value!!.stripe_token_id!!,
                            response.payment_intent_id.toNonNullString()
                        )
                        paymentLauncher.confirm(paymentIntentParams.value!!)
                        showLoader = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("TAG", "PaymentLauncher: ${e.printStackTrace()}")
                        showLoader = false
                        context.showCustomToast("Payment failed, Please retry")
                    }
                }
            } else {
                showLoader = false
            }
            // Reset whatever the outcome, so this block leaves composition and no second intent is
            // requested until doPayment sets the flag again.
            createPaymentIntent = false
        }
    }

    // Merges user and restaurant vouchers only to decide hasVouchers; the merged list is not kept.
    // For example, 0 user vouchers and 2 restaurant vouchers give true. On SUCCESS the flag stays
    // set, so the result is checked again on each recomposition, while ERROR clears it.
    if (callVoucherListApi && allOffers != null) {
        when (allOffers!!.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                if (allOffers!!.data != null) {
                    val list = ArrayList<RestaurantVoucher>()
                    if (allOffers!!.data?.user_vouchers != null) {
                        if (allOffers!!.data?.user_vouchers!!.size > 0) {
                            list.addAll(allOffers!!.data?.user_vouchers!!)
                        }
                    }
                    if (allOffers!!.data?.restaurant_vouchers != null) {
                        if (allOffers!!.data?.restaurant_vouchers!!.size > 0) {
                            list.addAll(allOffers!!.data?.restaurant_vouchers!!)
                        }
                    }
                    hasVouchers = list.isNotEmpty()
                }
            }

            Status.ERROR -> {
                LocalContext.current.showCustomToast(allOffers?.message.toString())
                hasVouchers = false
                callVoucherListApi = false
            }
        }
    }

    // The LaunchedEffect is keyed to this block entering composition, so the order call starts
    // once each time callPlaceOrderApi turns true. The block then reacts to the observed status
    // until SUCCESS or ERROR clears the flag.
    if (callPlaceOrderApi) {
        showLoader = true
        val placeOrder by baseViewModel.placeOrder.observeAsState()
        LaunchedEffect(Unit) {
            baseViewModel.callPlaceOrder(cartViewModel!!.generateOrderParams())
        }
        when (placeOrder?.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // The id is turned into a string before the check. Only a non-empty result is
                // treated as an order id and passed on to payment.
                if (placeOrder?.data?.id.toString().toNonNullString() != "") {
                    context.showCustomToast("Your order is processing...")
                    orderId = placeOrder?.data?.id.toString()
                    doPayment()
                } else {
                    showLoader = false
                }
                callPlaceOrderApi = false
            }

            Status.ERROR -> {
                showLoader = false
                callPlaceOrderApi = false
                LocalContext.current.showCustomToast("Something went wrong!")
            }

            else -> {}
        }
    }

    // Both conditions are needed: a direct (non-Stripe) payment sets paymentDone only after an
    // order id exists, while launcher results can arrive at any time.
    if (paymentDone && orderId.toNonNullString() != "") {
        NavigateToNextScreen(navController, orderId, myPreferences) { success ->
            if (success) {
                myPreferences.deleteOrderRestaurant()
                myPreferences.saveLastOrderId(orderId)
                myPreferences.showLastOrder(true)
                // Uri.encode escapes the id inside the ORDER_ID query parameter. popUpTo with
                // inclusive false clears the stack back to this restaurant's menu route but keeps
                // the menu itself.
                navController?.navigate(
                    NavigationItem.ORDER_CONFIRMATION.route + "?ORDER_ID=" + Uri.encode(orderId)
                ) {
                    popUpTo(
                        NavigationItem.RESTAURANT_MENU.route + "/" +
                            MyApp.ourInstance.myPreferences.getCurrentRestaurantId()
                    ) {
                        inclusive = false
                    }
                    // Cleared inside the navigate builder, so this block stops composing and does
                    // not navigate again.
                    paymentDone = false
                }
            }
        }
    }

    // The user's phone number is passed as initialEmail. On success the dialog hides and a profile
    // refresh starts so the stored user picks up the change.
    if (showVerifyDialog) {
        VerifyEmailDialog(
            onSuccess = {
                showVerifyDialog = false
                callProfileApi = true
            },
            pageType = 2,
            initialEmail = cartViewModel!!.loggedInUser?.phone_number!!
        )
    }

    // Visibility is held in cartViewModel.showPaymentDialog, not in local state. A chosen method
    // is written to selectedPayment, which doPayment and the intent block read later.
    if (cartViewModel!!.showPaymentDialog.value) {
        PaymentScreen(
            cartViewModel = cartViewModel,
            selectedPaymentMethod = cartViewModel.selectedPayment.value,
            onDismiss = {
                cartViewModel!!.showPaymentDialog.value = false
            },
            onPaymentMethodSelected = { paymentMethod ->
                cartViewModel!!.selectedPayment.value = paymentMethod
            }
        )
    }

    // The callback replaces the deliverable address only when one is given, but always sets
    // currentAddress. It then recalculates the cart totals and hides this UI.
    if (showUpdateAddress) {
        UpdateCurrentAddress(
            cartViewModel.deliverableAddress.value,
            cartViewModel.defaultPostcode.value,
            cartViewModel.defaultAddress.value
        ) { address, currentAddress ->
            if (address != null) {
                cartViewModel!!.deliverableAddress.value = address
            }
            cartViewModel!!.currentAddress.value = currentAddress
            cartViewModel.cartCalculations()
            showUpdateAddress = false
        }
    }

    // Stores the refreshed user in preferences and on the view model, so later reads of
    // phone_number and wallet_amount see the new values. Both SUCCESS and ERROR end the refresh.
    if (callProfileApi) {
        val profileDetail by baseViewModel.getProfileDetail.observeAsState()
        LaunchedEffect(true) {
            baseViewModel.callProfileDetail()
        }
        when (profileDetail?.status) {
            Status.SUCCESS -> {
                val user = profileDetail!!.data
                myPreferences.saveLoggedInUser(user)
                cartViewModel.loggedInUser = user
                callProfileApi = false
            }

            Status.ERROR -> {
                callProfileApi = false
            }

            else -> {}
        }
    }

    // Observed outside the condition so the subscription survives while the flag changes. Inside,
    // LaunchedEffect(true) starts the lookup once per entry of the block.
    val deliverableAddress by baseViewModel.deliervableAddress.observeAsState()
    if (callDeliverableAddressApi && cartViewModel.loggedInUser != null &&
        cartViewModel.defaultAddress.value != null
    ) {
        LaunchedEffect(true) {
            val restaurantId = cartViewModel!!.restaurant.value?.id.toString()
            val addressId = cartViewModel!!.defaultAddress.value!!.id.toString()
            val userId = cartViewModel!!.loggedInUser?.id.toString()
            baseViewModel.getDeliverableAddress(addressId, userId, restaurantId)
        }
        if (deliverableAddress != null) {
            when (deliverableAddress?.status) {
                Status.LOADING -> {}
                // Successful data replaces the cart's deliverable address and reopens the
                // update-address UI. clearDeliverableAddressModel is called after every success,
                // whether or not data was present.
                Status.SUCCESS -> {
                    if (deliverableAddress?.data != null) {
                        cartViewModel.deliverableAddress.value = deliverableAddress?.data
                        showUpdateAddress = true
                        callDeliverableAddressApi = false
                    }
                    baseViewModel.clearDeliverableAddressModel()
                }

                Status.ERROR -> {
                    callDeliverableAddressApi = false
                }

                else -> {
                    callDeliverableAddressApi = false
                }
            }
        }
    }

    // callApplyVoucherApi is set from CheckoutScreenContent. On success the returned voucher is
    // stored and validated; on error every voucher field is reset and validated as false.
    // checkApplyVoucher is set true in both cases, and the flag is cleared.
    val applyPromoCode by baseViewModel.applyPromoCode.observeAsState(null)
    if (callApplyVoucherApi && applyPromoCode != null) {
        when (applyPromoCode!!.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                if (applyPromoCode?.data != null) {
                    cartViewModel.appliedVoucher.value = applyPromoCode?.data!!
                    cartViewModel.validateVoucher(true)
                }
                cartViewModel.checkApplyVoucher.value = true
                callApplyVoucherApi = false
            }

            Status.ERROR -> {
                context.showCustomToast(applyPromoCode?.message.toString())
                cartViewModel.validVoucher.value = false
                cartViewModel.voucherApplied.value = false
                cartViewModel.voucherDiscount.value = 0f
                cartViewModel.appliedVoucher.value = null
                cartViewModel.fromList.value = false
                cartViewModel.validateVoucher(false)
                cartViewModel.checkApplyVoucher.value = true
                callApplyVoucherApi = false
                Log.e("TAG", "CartCheckout voucher: ${applyPromoCode?.message}")
            }
        }
    }

    // CheckoutScreenContent's result is invoked with the value WithDesignScale provides. The
    // arguments are positional, so their order must match that function's parameter list.
    WithDesignScale {
        CheckoutScreenContent(
            cartViewModel, myPreferences, baseViewModel, modifier, context, showNoteDialogState,
            callDeliverableAddressApiState, showUpdateAddressState, showBottomSheetState, showRemoveVoucherDialogState,
            callApplyVoucherApiState, isPromoError, navController, showLoadingUI, showLoaderState, sheetState, scope,
            restaurantImagePainter, currencySymbol, showVoucherSheetState, hasVouchersState, tipList, showTipSheetState,
            isTipError, showVerifyDialogState, callPlaceOrderApiState, paymentDoneState,
        )(it)
    }
}
