/*
 * Shows a modal bottom sheet where a card is entered or scanned, and saves it as a card for the
 * logged-in customer. Field values and flags are held here in remembered state and passed to
 * AddCardBottomSheetContent, which receives the same holders along with the Stripe client and view
 * model. When isCallSaveCardApi is found true on a recomposition, the last four digits and
 * stripePaymentMethodId go to model.callSaveCards. The saveCardList result is then handled only
 * while isLoading is true. On success the card may be stored as the preferred payment method, and
 * then onSuccess(true) and onDismiss run.
 */
package com.alvarix.ui.wallet

import android.Manifest
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.getCardIcon
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.getStripePublishKey
import com.alvarix.utils.showCustomToast
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.alvarix.ui.payment.UnpaidStripe as Stripe
import resource.ResourceStatus

@OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalSharedTransitionApi::class,
    ExperimentalPermissionsApi::class
)
@Composable
fun SharedTransitionScope.AddCardBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    model: BaseViewModel = hiltViewModel(),
    animatedVisibilityScope: AnimatedVisibilityScope,
    onDismiss: () -> Unit = {},
    onSuccess: (Boolean) -> Unit = {},
) {

    // This state, not the sheetState parameter, is the one the LaunchedEffect below expands fully,
    // since partial expansion is skipped.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val cardNumber = remember { mutableStateOf("") }

    val cardHolderName = remember { mutableStateOf("") }

    val expiryDate = remember { mutableStateOf("") }

    val cvv = remember { mutableStateOf("") }

    val expDate = remember { mutableStateOf("") }

    val useSavedCard = remember { mutableStateOf(false) }

    // Matches a string of one or more digits only: "4242" matches, while "42 42" and "" do not. It
    // is remembered so the pattern is not recompiled on each recomposition.
    val numberRegex = remember { Regex("^\\d+\$") }

    // Starts checked, so a saved card becomes the stored payment method unless the user clears
    // this.
    val isDefaultChecked = remember { mutableStateOf(true) }

    val showCardError = remember { mutableStateOf(false) }

    // Read on every recomposition. If it is null, customer_id below is sent as the text "null",
    // because toString on a null receiver gives that.
    val loggedInUser = MyApp.ourInstance.myPreferences.getLoggedInUser()

    val context = LocalContext.current

    val isLoading = remember { mutableStateOf(false) }

    // Built again on every recomposition with the publishable key held in preferences.
    val stripe = Stripe(context, MyApp.ourInstance.myPreferences.getStripePublishKey())

    val showCardScanner = remember { mutableStateOf(false) }

    val isValid = remember { mutableStateOf(true) }

    val isCallSaveCardApi = remember { mutableStateOf(false) }

    // Filled with the Stripe payment method id before isCallSaveCardApi is raised, because the
    // save request reads it.
    val stripePaymentMethodId = remember { mutableStateOf("") }

    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Null until the LiveData first emits, and recomposes this function on each new value.
    val saveCardList by model.saveCardList.observeAsState()

    // React to the save-card request only while one is in progress
    if (isLoading.value) {

        saveCardList?.let {

            when (it.status) {

                // While the request is in flight, showCardError is set true and isLoading stays
                // true, so later emissions are still handled.
                ResourceStatus.LOADING -> showCardError.value = true

                ResourceStatus.ERROR -> {
                    context.showCustomToast(it.message.toNonNullString())
                    // Both flags are cleared, so this error is not handled again on the next
                    // recomposition.
                    isLoading.value = false
                    showCardError.value = false
                }

                ResourceStatus.SUCCESS -> {
                    // isLoading is cleared first so the same SUCCESS value, still held by the
                    // LiveData, is ignored on later recompositions, and the callbacks fire only
                    // once.
                    isLoading.value = false

                    // If the response has no data, loading still ends but neither onSuccess nor
                    // onDismiss is called.
                    it.data?.let { savedCard ->

                        if (isDefaultChecked.value) {
                            val paymentMethod = PaymentMethod()
                            paymentMethod.type = "stripe"
                            paymentMethod.card_number = savedCard.card_number
                            paymentMethod.customer_id = savedCard.customer_id
                            paymentMethod.customer_name = savedCard.customer_name
                            // Builds the masked label from the returned number: a card_number of
                            // "4242" gives "•••• •••• •••• 4242".
                            paymentMethod.card_type = "•••• •••• •••• ${savedCard.card_number}"
                            paymentMethod.id = savedCard.id
                            paymentMethod.stripe_customer_id = savedCard.stripe_customer_id
                            paymentMethod.stripe_token_id = savedCard.stripe_token_id
                            paymentMethod.card_brand = savedCard.card_brand
                            paymentMethod.exp_month = savedCard.exp_month
                            paymentMethod.exp_year = savedCard.exp_year
                            // The icon is chosen by brand; a null brand is passed on as a non-null
                            // string.
                            paymentMethod.drawableId = getCardIcon(
                                paymentMethod.card_brand.toNonNullString()
                            )
                            MyApp.ourInstance.myPreferences
                                .setPaymentMethod(paymentMethod)
                        }
                        onSuccess(true)
                        onDismiss()
                    }
                }

                else -> Unit
            }
        }
    }

    // Stripe made the payment method: the card is stored for the customer under its id
    if (isCallSaveCardApi.value) {
        // The flag is reset before the request, because a flag left true would send the request
        // again on every recomposition.
        isCallSaveCardApi.value = false
        model.callSaveCards(
            hashMapOf(
                "customer_id" to loggedInUser?.id.toString(),
                "stripe_token_id" to stripePaymentMethodId.value,
                "card_number" to cardNumber.value.takeLast(4)
            )
        )
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once when the sheet first enters composition.
        bottomSheetState.show()
    }

    if (showCardScanner.value) {
        CardScannerDialog(
            onDismiss = { showCardScanner.value = false },
            onCardScanned = { scannedCardInfo ->
                if (scannedCardInfo.cardNumber.isNotEmpty()) {
                    cardNumber.value = scannedCardInfo.cardNumber
                }
                if (scannedCardInfo.cardHolderName.isNotEmpty()) {
                    cardHolderName.value = scannedCardInfo.cardHolderName
                }
                if (scannedCardInfo.expiryDate.isNotEmpty()) {
                    expiryDate.value = scannedCardInfo.expiryDate
                }
                showCardScanner.value = false
                context.showCustomToast("Card scanned successfully!")
            }
        )
    }

    // Re-evaluated whenever the camera permission status changes; the scanner flag is only read here
    LaunchedEffect(cameraPermissionState.status) {
        if (cameraPermissionState.status.isGranted) {
            showCardScanner.value
        }
    }

    WithDesignScale {
        // expiryDate is handed over as expDate. Each holder is passed by reference, so writes made
        // inside the content are seen by the blocks above.
        AddCardBottomSheetContent(
            scale = it,
            modifier = modifier,
            onDismiss = onDismiss,
            animatedVisibilityScope = animatedVisibilityScope,
            pattern = numberRegex,
            cardHolderName = cardHolderName,
            cardNumber = cardNumber,
            expDate = expiryDate,
            cvvNumber = cvv,
            isDefaultCheck = isDefaultChecked,
            context = context,
            cameraPermissionState = cameraPermissionState,
            showCardScanner = showCardScanner,
            stripe = stripe,
            loggedInUser = loggedInUser,
            baseViewModel = model,
            isValid = isValid,
            isLoading = isLoading,
            isCallSaveCardApi = isCallSaveCardApi,
            stripePaymentMethodId = stripePaymentMethodId
        )
    }
}
