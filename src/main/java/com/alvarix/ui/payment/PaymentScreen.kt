package com.alvarix.ui.payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.wallet.PaymentMethodListRow
import com.alvarix.ui.wallet.getPaymentMethodList
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The payment sheet: the restaurant's payment methods, the saved-cards dialog for a card, and the
 * Confirm bar. onPaymentMethodSelected (onMethodSelected for dine-in) gets the confirmed method;
 * Skip, offered for dine-in, calls onConfirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentScreen(
    modifier: Modifier = Modifier,
    cartViewModel: CartViewModel = viewModel(),
    dineInRestaurantModel: DineInRestaurantModel? = null,
    isDineIn: Boolean = false,
    fromReservation: Boolean = false,
    selectedPaymentMethod: PaymentMethod? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit = {},
    onMethodSelected: (PaymentMethod) -> Unit = onPaymentMethodSelected,
    onConfirm: () -> Unit = {},
) {
    val context = LocalContext.current
    val myPreferences = MyApp.getPreferences()
    val loggedInUser = myPreferences.loggedInUser
    val showLoader = remember { mutableStateOf(false) }
    val selectedPayment = remember { mutableStateOf(selectedPaymentMethod) }
    val showStripeDialog = remember { mutableStateOf(false) }
    val selectedCardId = remember { mutableStateOf<String?>(null) }
    val showSplitError = remember { mutableStateOf(false) }
    // The restaurant's methods go by the type the order reads ("stripe", "cod"); the card entry is
    // the one that leads to the saved cards.
    val restaurantPayments = remember {
        mutableStateListOf<PaymentMethod>().apply {
            addAll(getPaymentMethodList().map {
                it.copy(
                    type = it.payment_method_name,
                    card_type = if (it.payment_method_name.equals("stripe", true)) "Credit/Debit Card" else it.card_type,
                    isSelected = it.payment_method_name.equals(selectedPaymentMethod?.type, true),
                )
            })
        }
    }
    if (showStripeDialog.value) {
        StripeCardListDialog(
            onDismiss = { showStripeDialog.value = false },
            selectedId = selectedCardId.value?.toIntOrNull() ?: 0,
            fromReservation = fromReservation,
        ) { selectedCard ->
            // A saved card is the stripe method the order is paid with.
            selectedPayment.value = selectedCard
            onDismiss()
            onMethodSelected(selectedCard)
        }
    }
    WithDesignScale { scale ->
        PaymentScreenSheetContent(
            onDismiss, sheetState, modifier, showLoader, restaurantPayments, isDineIn, context, fromReservation,
            cartViewModel, myPreferences, onConfirm, selectedPayment, showStripeDialog, selectedCardId, showSplitError,
            loggedInUser, onMethodSelected,
        )(scale)
    }
}

/**
 * A wallet that covers the cart total pays it in full. A smaller balance pays part of it: the split
 * error card asks for a second method and this returns false. Any other method passes.
 */
fun validatePaymentMethod(
    loggedInUser: User?,
    cartViewModel: CartViewModel,
    selectedPayment: MutableState<PaymentMethod?>,
    showSplitError: MutableState<Boolean>,
): Boolean {
    if (!selectedPayment.value?.type.equals("wallet", true)) return true
    if ((loggedInUser?.wallet_amount ?: 0f) >= cartViewModel.cartTotal) {
        cartViewModel.paidFull.value = true
        cartViewModel.split.value = false
        return true
    }
    cartViewModel.paidFull.value = false
    cartViewModel.split.value = true
    showSplitError.value = true
    return false
}

/**
 * A payment method row of the sheet, drawn like the wallet's method rows; a tap goes to onClick.
 * onCardClick and showDelete are the card-row options the callers pass.
 */
@Composable
fun RestaurantPaymentMethodListRow(
    modifier: Modifier = Modifier,
    scale: Float,
    paymentMethod: PaymentMethod,
    onClick: (PaymentMethod) -> Unit,
    onCardClick: (String) -> Unit = {},
    showDelete: Boolean = true,
) = PaymentMethodListRow(
    modifier = modifier,
    scale = scale,
    paymentMethod = paymentMethod,
    isShowSetAsDefault = false,
    onClick = onClick,
)

/**
 * Once the order is paid, the basket is emptied; onResult then gets true so the caller can save the
 * order and open the confirmation. It runs once per order id.
 */
@Composable
fun NavigateToNextScreen(
    navController: NavController?,
    orderId: String,
    myPreferences: MyPreferences,
    onResult: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val isDbCleared = remember { mutableStateOf(false) }
    LaunchedEffect(orderId) {
        withContext(Dispatchers.IO) {
            clearDbAndNotify(scope, isDbCleared, onResult)
        }
    }
}
