/*
 * Shows a bottom sheet of the logged-in user's saved cards, lets the user pick one or add a new
 * one, and hands the chosen PaymentMethod back through onUpdate. On first composition it asks
 * BaseViewModel for the cards. The observed result is handled inline during composition: each card
 * becomes a PaymentMethod row with a brand icon and a selection flag, and the rows go into a
 * snapshot list. The isResponse flag and the previousCardList reference decide which emission is
 * applied. Both the confirm button and the nested add-card sheet call onDismiss first and then
 * onUpdate.
 */
package com.alvarix.ui.payment

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.ProgressAnimateValue
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import resource.Status

/**
 * Composable for picking a card. selectedId preselects the saved card with that id.
 * fromReservation and amount only change the confirm button's label. onUpdate receives the chosen
 * card right after onDismiss has been called.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun StripeCardListDialog(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    selectedId: Int,
    fromReservation: Boolean = false,
    amount: String = "",
    onUpdate: (selectedCard: PaymentMethod) -> Unit
) {
    // Captured here so the confirm click handler, which runs outside composition, can show a
    // toast.
    var context = LocalContext.current
    val myPreferences = MyApp.getPreferences()
    // Starts true, so the spinner shows until a SUCCESS or ERROR result has been handled.
    var showLoader by remember { mutableStateOf(true) }
    // Stays true until the first SUCCESS or ERROR is applied. After that, the result-handling
    // block below ignores every later emission, including a new LOADING.
    var isResponse by remember { mutableStateOf(true) }
    // Snapshot list that is changed in place by clear, add and iterator.set. This lets the
    // LazyColumn recompose without replacing the list.
    var saveCardList = remember { mutableStateListOf<PaymentMethod>() }
    // The card that confirm returns. It stays null until it is preselected from selectedId, chosen
    // by a row tap, or replaced by a newly added card.
    var selectedPayment by remember {
        mutableStateOf<PaymentMethod?>(null)
    }
    // Controls whether the nested AddPaymentCardBottomSheet is shown on top of this sheet.
    var showAddWalletDialog by remember { mutableStateOf(false) }
    // Starts as null, so nothing is processed until the view model emits a value.
    val getCardList = baseViewModel.getCardList.observeAsState(initial = null)
    // A result already held when this dialog opens belongs to an earlier fetch and is skipped.
    val previousCardList = remember { baseViewModel.getCardList.value }

    // A card returned from the nested sheet is not added to saveCardList. This dialog closes and
    // passes that card straight to onUpdate.
    if (showAddWalletDialog) {
        AddPaymentCardBottomSheet(
            onDismiss = { showAddWalletDialog = false },
            onPaymentMethodReceived = { payment ->
                selectedPayment = payment
                onDismiss()
                onUpdate(selectedPayment!!)
            })
    }

    // Keyed on Unit, so the fetch runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        baseViewModel.callGetCards(myPreferences.getLoggedInUser()?.id.toString(), "1")
    }

    // Runs during composition, and its state writes trigger another recomposition. The reference
    // check skips a value already held at open. For example, a SUCCESS left over from an earlier
    // opening is the same object as previousCardList, so it is ignored until the fetch above emits
    // a new one.
    if (isResponse && getCardList.value !== previousCardList) {
        getCardList.value?.run {
            when (status) {
                // Keeps the spinner on. isResponse stays true, so a later SUCCESS or ERROR is
                // still handled.
                Status.LOADING -> {
                    showLoader = true
                }

                // Hides the spinner and stops further handling. The list stays empty, so only the
                // add-card button and confirm are shown.
                Status.ERROR -> {
                    showLoader = false
                    isResponse = false
                }

                Status.SUCCESS -> {
                    // Cleared before rebuilding, so applying a result never appends to rows from
                    // an earlier one.
                    saveCardList.clear()
                    data?.let { cards ->
                        cards.forEach {
                            // A selectedId of zero or below preselects nothing. For example,
                            // selectedId 7 marks only the card whose id is 7.
                            val isSelected = (selectedId > 0 && it.id == selectedId)
                            // Generic icon, kept for any brand not matched below.
                            var cardIcon = R.drawable.ic_payment
                            val localTypeLowercase =
                                it.card_brand.toNonNullString().lowercase()
                            // Brand matching is skipped when the brand text is empty after
                            // toNonNullString.
                            if (it.card_brand.toNonNullString() != "") {
                                when {
                                    // Brand names are compared without regard to case, so
                                    // "MasterCard", "mastercard" and "MASTERCARD" all get the same
                                    // icon.
                                    localTypeLowercase.equals("mastercard", ignoreCase = true) ->
                                        cardIcon = R.drawable.ic_mastercard

                                    localTypeLowercase.equals("american express", ignoreCase = true) ->
                                        cardIcon = R.drawable.ic_american_express

                                    localTypeLowercase.equals("visa", ignoreCase = true) ->
                                        cardIcon = R.drawable.ic_visa
                                }
                            }
                            // Copies each card into a fresh PaymentMethod. The string fields go
                            // through toString, and type is always "stripe". card_type is the
                            // display label: a card_number of "4242" gives "•••• 4242".
                            saveCardList.add(
                                PaymentMethod(
                                    id = it.id,
                                    stripe_token_id = it.stripe_token_id.toString(),
                                    stripe_customer_id = it.stripe_customer_id.toString(),
                                    card_id = it.card_id.toString(),
                                    card_number = it.card_number.toString(),
                                    card_brand = it.card_brand.toString(),
                                    card_type = "•••• ${it.card_number}",
                                    exp_month = it.exp_month,
                                    exp_year = it.exp_year,
                                    drawableId = cardIcon,
                                    isSelected = isSelected,
                                    type = "stripe"
                                )
                            )
                        }
                        // If more than one row is marked selected, the last one in list order ends
                        // up in selectedPayment.
                        saveCardList.filter { it.isSelected }.forEach {
                            selectedPayment = it
                        }
                    }
                    // Logs the raw card data as JSON under the tag "TAG".
                    Log.e("TAG", "Payment: Response " + Gson().toJson(this.data))
                    // Marks the result as handled, so later emissions no longer rebuild the list
                    // or reset the selection.
                    isResponse = false
                    showLoader = false
                }

                else -> {}
            }
        }
    }


    // The scale from WithDesignScale multiplies every dp and sp size inside the sheet.
    WithDesignScale { scale ->
        CustomModalBottomSheet(
            scale = scale,
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            modifier = Modifier,
            dragHandle = null,
            scrimColor = Color.Black.copy(alpha = 0.5f),
        ) {
            // A full-size transparent box that pins the content to the bottom. It is padded for
            // the navigation bar and the keyboard so the sheet is not hidden behind them.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .imePadding()
                    .background(tranparent),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Only the top corners are rounded, so the panel reads as a sheet rising from the
                // bottom edge.
                Column(
                    modifier
                        .background(
                            creamFFF6EB,
                            shape = RoundedCornerShape(topStart = 20.dp * scale, topEnd = 20.dp * scale),
                        )
                ) {
                    // Back only closes the sheet through onDismiss; onUpdate is not called.
                    HeaderViewWithCenterTitleAndBack(
                        scale = scale,
                        modifier = modifier.padding(horizontal = 10.dp * scale),
                        title = stringResource(R.string.select_card),
                        textAlign = TextAlign.Center,
                        showBackIcon = true,
                        showEndIcon = false,
                        onBackClick = { onDismiss() },
                        fontSize = 24.sp * scale
                    )
                    Spacer(modifier = modifier.height(8.dp * scale))
                    // While loading, the spinner replaces the whole card area, including the
                    // confirm button.
                    if (showLoader) {
                        Box(modifier = modifier.fillMaxWidth()) {
                            CircularProgressIndicator(
                                progress = LocalContext.current.ProgressAnimateValue(),
                                modifier = Modifier
                                    .size(40.dp * scale)
                                    .align(Alignment.Center),
                                color = Color.White,
                                strokeWidth = 4.dp * scale
                            )
                        }
                    } else {
                        Column(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(creamFFF6EB)
                                .padding(horizontal = 20.dp * scale)
                        ) {
                            // Disables the overscroll effect of the card list
                            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                                // weight(1f) gives the text, list and add button the remaining
                                // height, so the confirm card below stays at the bottom of the
                                // sheet.
                                Column(modifier = modifier.weight(1f)) {
                                    CommonTextViewSize14(
                                        modifier = modifier.fillMaxWidth(),
                                        text = stringResource(R.string.select_the_card_to_use_or_add_a_new_card),
                                        fontSize = 14.sp * scale,
                                        lineHeight = 21.sp * scale,
                                        fontFamily = gilroyNormalFont,
                                        textAlign = TextAlign.Center
                                    )
                                    Spacer(modifier = modifier.height(8.dp * scale))
                                    // The list only appears when there is at least one saved card.
                                    if (saveCardList.size > 0) {
                                        MarginVertical(10, scale)
                                        LazyColumn {
                                            // A tap rewrites every row through the list iterator
                                            // so that only the tapped row has isSelected true.
                                            // Rows are compared with ==, which is structural for
                                            // the copy-capable PaymentMethod. For example, tapping
                                            // the second of three rows leaves the flags false,
                                            // true, false and stores the tapped card in
                                            // selectedPayment.
                                            itemsIndexed(saveCardList) { _, method ->
                                                RestaurantPaymentMethodListRow(
                                                    scale = scale,
                                                    paymentMethod = method,
                                                    onClick = { clicked ->
                                                        val iterator = saveCardList.listIterator()
                                                        while (iterator.hasNext()) {
                                                            val item = iterator.next()
                                                            if (clicked == item) {
                                                                iterator.set(clicked.copy(isSelected = true))
                                                                selectedPayment = clicked
                                                            } else {
                                                                iterator.set(item.copy(isSelected = false))
                                                            }
                                                        }
                                                    },
                                                    showDelete = false
                                                )
                                            }
                                        }
                                    }
                                    // Adding a card is offered only while fewer than three are
                                    // saved. With three or more cards the button is hidden. After
                                    // an ERROR the list is empty, so the button shows.
                                    if (saveCardList.size < 3) {
                                        MarginVertical(8, scale)
                                        Row(
                                            modifier = modifier
                                                .align(Alignment.CenterHorizontally)
                                                .background(black, RoundedCornerShape(8.dp * scale))
                                                .padding(horizontal = 10.dp * scale, vertical = 6.dp * scale)
                                                .clickable(interactionSource = null, indication = null) {
                                                    // Opens the nested add-card sheet; it is closed
                                                    // again through its onDismiss.
                                                    showAddWalletDialog = true
                                                },
                                            horizontalArrangement = Arrangement.Center,
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            // Decorative icon; the "add card" text next to it
                                            // carries the meaning.
                                            Icon(
                                                painter = painterResource(R.drawable.ic_plus),
                                                contentDescription = null,
                                                modifier = modifier
                                                    .size(15.dp * scale)
                                                    .padding(start = 4.dp * scale),
                                                tint = white
                                            )
                                            MarginHorizontal(10, scale)
                                            CommonTextViewSize14(
                                                text = stringResource(R.string.add_card),
                                                fontSize = 14.sp * scale,
                                                color = colorResource(R.color.white),
                                                lineHeight = 21.sp * scale,
                                                fontFamily = gilroyMediumBoldFont
                                            )
                                            MarginHorizontal(8, scale)
                                        }
                                        MarginVertical(8, scale)
                                    }
                                }
                                // Placed after the weighted column, so the confirm button always
                                // sits below the list however many cards there are.
                                Card(
                                    colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp * scale)
                                ) {
                                    Row(
                                        modifier = modifier
                                            .align(Alignment.CenterHorizontally)
                                            .padding(horizontal = 20.dp * scale)
                                            .fillMaxWidth()
                                            .padding(vertical = 20.dp * scale)
                                            .background(primaryColor, RoundedCornerShape(40.dp * scale))
                                            .clickable {
                                                // A card must be selected before confirming;
                                                // otherwise a toast asks for one and the sheet stays
                                                // open. The order onDismiss then onUpdate matches
                                                // the nested add-card path.
                                                if (selectedPayment != null) {
                                                    onDismiss()
                                                    onUpdate.invoke(selectedPayment!!)
                                                } else {
                                                    context.showCustomToast("Please select payment method")
                                                }
                                            },
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // When fromReservation is true, the label inserts whatever
                                        // currencySymbol returns, followed by amount as given. A
                                        // symbol "$" and an amount "12.50" yield "Pay $12.50 &
                                        // Confirm"; otherwise the label is just "Confirm".
                                        CommonTextViewSize16(
                                            modifier = modifier
                                                .weight(1f)
                                                .padding(vertical = 14.dp * scale),
                                            text = if (fromReservation) "Pay ${myPreferences.currencySymbol()}${amount} & Confirm" else "Confirm",
                                            fontSize = 18.sp * scale,
                                            color = white,
                                            fontFamily = gilroySemiFont
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
