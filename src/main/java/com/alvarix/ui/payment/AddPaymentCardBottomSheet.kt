/*
 * Shows a bottom sheet where the user enters or scans card details, turns them into a Stripe card
 * token and asks the shared view model to save the card. Field values, loading and flag state live
 * in remembered Compose state. The save button checks the four fields, builds CardParams and calls
 * createCardToken. Its success callback posts the save request through baseViewModel.callSaveCards
 * and sets isCallSaveCardApi. The saveCardList observer at the top then acts on the result: on
 * success it builds a PaymentMethod, may store it as the default, passes it to
 * onPaymentMethodReceived and closes the sheet.
 */
package com.alvarix.ui.payment

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.design_responsive.rdp
import com.alvarix.design_responsive.rsp
import com.alvarix.model.PaymentMethod
import com.alvarix.model.SaveCardParams
import com.alvarix.ui.common_widget.CommonText
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.CustomTextField
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.FillColorIcon
import com.alvarix.ui.common_widget.McDonaldsButton
import com.alvarix.ui.common_widget.getCardIcon
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.btnBgColor
import com.alvarix.ui.wallet.CardScannerDialog
import com.alvarix.utils.showCustomToast
import com.alvarix.utils.stripePublishKey
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.stripe.android.ApiResultCallback
import com.alvarix.ui.payment.UnpaidStripe as Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import resource.Status

/**
 * The caller's modifier styles the outer Box and is also reused on the title, the notice text and
 * the card-number field, so anything the caller adds shows up on those too. onDismiss runs from
 * the back arrow, from the sheet's own dismiss and after a successful save.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun AddPaymentCardBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onPaymentMethodReceived: (PaymentMethod) -> Unit = {}
) {
    // Each of these survives recomposition through remember but is lost when the sheet leaves
    // composition, so reopening the sheet starts with empty fields.
    var cardNumber by remember { mutableStateOf("") }
    var cardHolderName by remember { mutableStateOf("") }
    var expDate by remember { mutableStateOf("") }
    var cvvNumber by remember { mutableStateOf("") }
    var imeiNumber by remember { mutableStateOf("") }
    // Matches only strings made entirely of one or more digits; the number and CVV fields use it
    // together with an isEmpty check.
    val pattern = remember { Regex("^\\d+$") }
    // Starts true so no field errors show before the first save tap. The save button recomputes
    // it, and each error line below shows only while it is false and its own field is still empty
    // or malformed.
    var isValid by remember { mutableStateOf(true) }
    // Drives the save button's progress state.
    var isLoading by remember { mutableStateOf(false) }
    // When true, a successful save also stores the new card as the preference-level default
    // payment method.
    var isDefaultCheck by remember { mutableStateOf(false) }
    // Gates the saveCardList observer so a result already held by the view model is ignored until
    // this sheet has posted its own save request.
    var isCallSaveCardApi by remember { mutableStateOf(false) }
    // Controls whether CardScannerDialog is in composition.
    var showCardScanner by remember { mutableStateOf(false) }

    // Preferences come from the application singleton, not from the view model; the logged-in user
    // is read here once per recomposition.
    val myPreferences = MyApp.ourInstance.myPreferences
    val context = LocalContext.current
    val loggedInUser = myPreferences.loggedInUser
    // A new client is built on every recomposition, using the publishable key that
    // stripePublishKey reads from the preferences.
    val stripe =
        Stripe(context, myPreferences.stripePublishKey)
    
    // Camera permission state
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // Recomposes this sheet whenever the view model posts a new save-card result.
    val saveCardList by baseViewModel.saveCardList.observeAsState()
    // Runs during composition, so each branch clears isCallSaveCardApi to avoid repeating the
    // toast or the callbacks on the next recomposition.
    if (isCallSaveCardApi) {
        when (saveCardList?.status) {
            // Shows the server message and re-enables the save button so the user can retry.
            Status.ERROR -> {
                val message = saveCardList?.message.toNonNullString()
                context.showCustomToast(message)
                isCallSaveCardApi = false
                isLoading = false
            }

            // If data is null, the flag is still cleared and the sheet stays open with nothing
            // else happening.
            Status.SUCCESS -> {
                isCallSaveCardApi = false

                // Copies the saved-card record into a PaymentMethod with type fixed to "stripe".
                saveCardList?.data?.let {

                    val methods = PaymentMethod()
                    methods.apply {
                        id = it.id
                        type = "stripe"
                        card_number = it.card_number
                        customer_id = it.customer_id
                        customer_name = it.customer_name
                        // The display label puts a masked prefix before the stored card number.
                        // For example, a stored "4242" shows as "•••• 4242".
                        card_type = "•••• ${it.card_number}"
                        card_id = it.card_id.toString()
                        stripe_customer_id = it.stripe_customer_id
                        stripe_token_id = it.stripe_token_id
                        card_brand = it.card_brand
                        exp_month = it.exp_month
                        exp_year = it.exp_year
                        // The icon is picked from the brand text; a null brand goes through
                        // toNonNullString first.
                        drawableId = getCardIcon(card_brand.toNonNullString())
                    }

                    // The default is written before the callback runs, so anything the callback
                    // reads from preferences already sees the new card.
                    if (isDefaultCheck) {
                        MyApp.ourInstance.myPreferences.paymentMethod = methods
                    }
                    // The caller receives the method first, and then the sheet is closed.
                    onPaymentMethodReceived.invoke(methods)
                    onDismiss()
                }
            }

            else -> {
                // loading state or other states
            }
        }
    }
    
    // Show card scanner dialog
    if (showCardScanner) {
        // A scan overwrites only the fields it returned as non-empty, so typed values are kept for
        // anything it missed. CVV is never filled from a scan. The dialog closes on dismiss and
        // after a scan.
        CardScannerDialog(
            onDismiss = { showCardScanner = false },
            onCardScanned = { scannedInfo ->
                // Auto-fill the form with scanned data
                if (scannedInfo.cardNumber.isNotEmpty()) {
                    cardNumber = scannedInfo.cardNumber
                }
                if (scannedInfo.cardHolderName.isNotEmpty()) {
                    cardHolderName = scannedInfo.cardHolderName
                }
                if (scannedInfo.expiryDate.isNotEmpty()) {
                    expDate = scannedInfo.expiryDate
                }
                showCardScanner = false
                context.showCustomToast("Card scanned successfully!")
            }
        )
    }
    
    // Monitor permission status changes
    LaunchedEffect(cameraPermissionState.status) {
        // Keyed on the permission status, so this block runs again each time the user grants or
        // denies camera access.
        val value = cameraPermissionState.status
        if (value.isGranted) {
            // Reads the scanner flag without changing it
            showCardScanner
        }
    }
    
    // Passes the design scale to the sheet and to ErrorTextView. The .rdp and .rsp sizes used
    // below come from the same responsive helpers.
    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale,
            onDismiss,
            sheetState,
            containerColor = tranparent,
            modifier = Modifier,
            dragHandle = null,
            scrimColor = Color.Black.copy(alpha = 0.5f)
        ) {
      // The content scrolls vertically inside the sheet, so the whole form stays reachable on
      // short screens or when the keyboard is open.
      Box(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .verticalScroll(rememberScrollState())
                .padding(10.rdp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.rdp)
                        .padding(horizontal = 16.rdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back arrow dismisses the sheet without saving.
                    FillColorIcon(
                        modifier = Modifier
                            .size(24.rdp)
                            .clickable {
                                onDismiss()
                            },
                        id = R.drawable.ic_left_arrow,
                        color = MaterialTheme.colorScheme.primary
                    )
                    CommonText(
                        modifier = modifier
                            .padding(horizontal = 16.rdp),
                        title = "Add New Card",
                        fontSize = 16.rsp,
                        fontWeight = FontWeight.W700
                    )
                }
                Spacer(Modifier.height(20.rdp))
            
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.rdp), verticalArrangement = Arrangement.Center) {
                   
                    CommonText(
                        modifier = modifier,
                        title = "Please add your Credit card number make sure you don't share your card information with anyone",
                        fontSize = 12.rsp,
                        fontWeight = FontWeight.W500
                    )
                    Spacer(Modifier.height(20.rdp))
                    // Uses a numeric keyboard with no masking, so the full number stays visible
                    // while typing.
                    CustomTextField(
                        modifier = modifier.height(40.rdp),
                        value = cardNumber,
                        hint = "Card Number",
                        leadingIcon = {
                            FillColorIcon(
                                id = R.drawable.ic_card,
                                color = MaterialTheme.colorScheme.btnBgColor
                            )
                        },
                        keyboardActions = KeyboardActions(onDone = {}),
                        keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
                        visualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
                        isPasswordTextField = false,
                        onValueChange = {
                            if (it.isEmpty() || it.matches(pattern)) {
                                // The edit is accepted only if the whole new text is empty or all
                                // digits; otherwise the field keeps its previous value. For
                                // example, pasting "4242 4242" is ignored, because the space fails
                                // the pattern.
                                cardNumber = it.filterNot { it.isDigit().not() || it == ' ' }
                                isValid
                            }
                        }
                    )
                    // Appears only after a failed save tap and while the number is empty; it goes
                    // away as soon as a digit is typed.
                    if (!isValid && cardNumber.isEmpty()) ErrorTextView(scale, "Please enter card number")
                    Spacer(modifier = Modifier.height(8.rdp))
                    // Accepts any text with no filtering or length limit; only emptiness is
                    // checked on save.
                    CustomTextField(
                        modifier = Modifier
                            .height(40.rdp)
                            .fillMaxWidth(),
                        value = cardHolderName,
                        hint = "Card Holder Name",
                        leadingIcon = {
                            FillColorIcon(
                                id = R.drawable.ic_user,
                                color = MaterialTheme.colorScheme.btnBgColor
                            )
                        },
                        keyboardActions = KeyboardActions(onDone = {}),
                        onValueChange = { cardHolderName = it }
                    )
                    if (!isValid && cardHolderName.isEmpty()) ErrorTextView(scale, "Please enter card holder name")
                    Spacer(modifier = Modifier.height(8.rdp))
                    Row(
                        modifier = Modifier
                            .height(40.rdp)
                            .fillMaxWidth()
                    ) {
                        // maxLength 7 and the take(7) below both limit the field to the MM/YYYY
                        // length.
                        CustomTextField(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            value = expDate,
                            maxLength = 7,
                            hint = "Expiry Date: MM/YYYY",
                            leadingIcon = {
                                FillColorIcon(
                                    id = R.drawable.ic_calendar,
                                    color = MaterialTheme.colorScheme.btnBgColor
                                )
                            },
                            onValueChange = {
                                if (it.length == 2) {
                                    // Whenever the new text is exactly two characters, a slash is
                                    // appended. For example, typing "1" then "2" gives "12/".
                                    expDate = "$it/"
                                } else {
                                    // Any other length is cut to seven characters, so "12/20271"
                                    // becomes "12/2027".
                                    expDate = it.take(7)
                                }
                            },
                        )
                        Spacer(modifier = Modifier.width(8.rdp))
                        // Same digit-only rule as the card number field. It has no length limit
                        // here, and the value is sent to Stripe as cvc.
                        CustomTextField(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            value = cvvNumber,
                            hint = "CVV",
                            leadingIcon = {
                                FillColorIcon(
                                    id = R.drawable.ic_brightness,
                                    color = MaterialTheme.colorScheme.btnBgColor
                                )
                            },
                            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number,
                            visualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
                            keyboardActions = KeyboardActions(onDone = {}),
                            isPasswordTextField = false,
                            onValueChange = {
                                if (it.isEmpty() || it.matches(pattern)) {
                                    // A non-digit edit is dropped as a whole, so "12a" leaves the
                                    // earlier value in place.
                                    cvvNumber = it.filterNot { it.isDigit().not() || it == ' ' }
                                    isValid
                                }
                            })
                    }
                    // The expiry check only looks for a slash, so "12/" passes here and its year
                    // is parsed later.
                    if (!isValid && !expDate.contains("/")) ErrorTextView(scale, "Please enter expiry date")
                    if (!isValid && cvvNumber.isEmpty()) ErrorTextView(scale, "Please enter CVV")
                    
                    Spacer(modifier = Modifier.height(16.rdp))
                    
                    // Card scanner button
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Handle permission state in click handler
                                val currentPermissionStatus = cameraPermissionState.status
                                // With access granted, a tap opens the scanner. Otherwise the tap
                                // only starts the system permission request, and the scanner opens
                                // on a later tap once access is granted.
                                when (currentPermissionStatus.isGranted) {
                                    true -> {
                                        // Permission granted - open scanner directly
                                        showCardScanner = true
                                    }
                                    else -> {
                                            // Request permission first time
                                            cameraPermissionState.launchPermissionRequest()
                                    }
                                }
                            }
                            .padding(12.rdp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        FillColorIcon(
                            id = R.drawable.ic_card,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.size(24.rdp)
                        )
                        Spacer(modifier = Modifier.width(8.rdp))
                        CommonText(
                            title = "Scan Card with Camera",
                            fontSize = 14.rsp,
                            fontWeight = FontWeight.W600,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                    
                    Spacer(modifier = Modifier.height(8.rdp))
                    
                    // The whole row, text included, toggles the default flag.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.clickable {
                            isDefaultCheck = !isDefaultCheck
                        }
                    ) {
                        // The icon swaps between checked and unchecked drawables; when unchecked,
                        // the tint is the transparent theme color.
                        FillColorIcon(
                            id = if (isDefaultCheck) R.drawable.ic_checked_circle else R.drawable.ic_unchecked_circle,
                            color = if (isDefaultCheck) MaterialTheme.colorScheme.primaryContainer else tranparent,
                        )
                        Spacer(modifier = Modifier.width(4.rdp))
                        Text(
                            modifier = Modifier.height(IntrinsicSize.Min),
                            text = "Set this default for all orders",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.rsp)
                        )
                    }
                    Spacer(modifier = Modifier.height(12.rdp))
                    // The click handler below returns early on invalid input, leaving isLoading
                    // false so the button stays usable.
                    McDonaldsButton(
                        buttonText = stringResource(R.string.save_this_card),
                        isLoading = isLoading
                    ) {
                        // Shows the button's progress state while tokenizing. It is turned off in
                        // onSuccess once the save request is posted, and in the ERROR branch
                        // above. All four fields are needed before the card goes to Stripe.
                        isValid = cardNumber.isNotEmpty() && cardHolderName.isNotEmpty() && expDate.contains("/") && cvvNumber.isNotEmpty()
                        // Returning here causes the error lines above to show for each empty or
                        // malformed field.
                        if (!isValid) return@McDonaldsButton
                        isLoading = true
                        // Month and year come from the two sides of the slash, and a part that
                        // does not parse becomes 0. For example, "08/2027" gives month 8 and year
                        // 2027, "08/27" passes year 27 as written, and "12/" gives year 0.
                        val cardDetails = CardParams(
                            number = cardNumber,
                            expMonth = expDate.split("/")[0].toIntOrNull() ?: 0,
                            expYear = expDate.split("/")[1].toIntOrNull() ?: 0,
                            cvc = cvvNumber,
                            currency = "usd"
                        )

                        // Tokenizing runs asynchronously. The UI stays in its loading state until
                        // onSuccess posts the save request or the save later reports an error.
                        stripe.createCardToken(
                            cardDetails,
                            callback = object : ApiResultCallback<Token> {
                                override fun onSuccess(result: Token) {
                                    // The Stripe customer id comes from the currently stored
                                    // default payment method and may be null. let runs either way,
                                    // because it is called without a safe-call operator.
                                    MyApp.ourInstance.myPreferences.paymentMethod?.stripe_customer_id.let {
                                        val saveCardParams = SaveCardParams(
                                            stripe_customer_id = it,
                                            stripe_token_id = result.id,
                                            card_number = cardNumber,
                                            user_id = loggedInUser?.user_id
                                        )
                                        // The body is a string map: customer_id from the logged-in
                                        // user's id, then the customer id, the new token id and
                                        // the typed card number, each passed through
                                        // toNonNullString.
                                        baseViewModel.callSaveCards(hashMapOf("customer_id" to loggedInUser?.id.toString(), "stripe_customer_id" to saveCardParams.stripe_customer_id.toNonNullString(), "stripe_token_id" to saveCardParams.stripe_token_id.toNonNullString(), "card_number" to saveCardParams.card_number.toNonNullString()))
                                        // Setting the flag after posting lets the observer at the
                                        // top act on the next saveCardList value. Loading is
                                        // turned off here, before the save result arrives.
                                        isCallSaveCardApi = true
                                        isLoading = false

                                    }
                                }

                                override fun onError(e: Exception) {
                                }
                            }
                        )

                    }
                    Spacer(modifier = Modifier.height(12.rdp))
                }
            }
        }
        }
    }
}
