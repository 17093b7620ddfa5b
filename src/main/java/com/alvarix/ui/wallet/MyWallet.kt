/*
 * Builds a wallet screen that lists the user's saved cards and the payment methods the current
 * restaurant allows, and lets the user pick a default, remove a card or add a new one. Card lists
 * come from BaseViewModel LiveData. On each recomposition the latest Resource status is copied
 * into local lists and flags. The flags isCallGetCard and isCallDelete limit when a response is
 * acted on, so a result already held in the LiveData is not applied again. The stored default
 * payment method in MyPreferences decides what is labelled "(Default)" and which card the carousel
 * centres first. Helper composables wrap the fetch and delete calls, and plain functions rebuild
 * selection state in place.
 */
package com.alvarix.ui.wallet

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.getCardIcon
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.NoOpFlingBehavior
import com.alvarix.utils.cssShadow
import com.alvarix.utils.rememberLazyListState
import kotlinx.coroutines.launch
import resource.ResourceStatus
import kotlin.jvm.internal.Ref
import kotlin.math.abs

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SharedTransitionScope.MyWalletScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    baseViewModel: BaseViewModel = hiltViewModel(),
    navController: NavController,
) {
    // The card width is 80% of the screen width in dp; for example, a 400dp-wide screen gives
    // 320dp.
    val cardWidth = LocalConfiguration.current.screenWidthDp * 0.8f
    // Starts true so the first compositions apply the get-cards response; it is cleared once
    // SUCCESS or ERROR has been handled.
    var isCallGetCard by remember { mutableStateOf(true) }
    var isCallDelete by remember { mutableStateOf(false) }
    var showAddCardScreen by remember { mutableStateOf(false) }
    // The State object is kept so it can be passed down to WalletCardsItem; the delegate lets this
    // function read and write the same value.
    val showRemoveAlertState = remember { mutableStateOf(false) }
    var showRemoveAlert by showRemoveAlertState
    var showLoader by remember { mutableStateOf(false) }
    // Holds the index in cardList of the card chosen for removal; the dialog and the
    // delete-success branch both read it.
    val deletePosState = remember { mutableStateOf(0) }
    var deletePos by deletePosState
    val paymentMethodList = remember { mutableStateListOf<PaymentMethod>() }
    val cardList = remember { mutableStateListOf<PaymentMethod>() }
    val getCardResponse by baseViewModel.getCardList.observeAsState()
    val deleteCardResponse by baseViewModel.deleteCardList.observeAsState()
    var preferences = MyApp.ourInstance.myPreferences
    // Built from the current restaurant's settings once, when the screen enters composition.
    LaunchedEffect(key1 = Unit) {
        paymentMethodList.clear()
        paymentMethodList.addAll(getPaymentMethodList())
    }
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutine = rememberCoroutineScope()

    if (isCallGetCard) {
        // The key is constant, but the effect sits inside the if-block. It leaves composition when
        // isCallGetCard goes false and restarts when it turns true again, as after a card is
        // added, so each such cycle sends one fetch.
        LaunchedEffect(key1 = true) {
            val user = preferences.loggedInUser
            baseViewModel.callGetCards(user?.id.toString(), "1")
        }
        // A null response or null status means no value yet and falls into the else branch.
        when (getCardResponse?.status) {
            ResourceStatus.SUCCESS -> {
                cardList.clear()
                getCardResponse?.data?.let { cardList.addAll(it) }
                // Clearing the flag stops later recompositions from refilling cardList from the
                // same SUCCESS value.
                isCallGetCard = false
                showLoader = false
            }

            ResourceStatus.LOADING -> {
                showLoader = true
            }

            // On failure the list is emptied rather than left with older cards.
            ResourceStatus.ERROR -> {
                cardList.clear()
                showLoader = false
                isCallGetCard = false
            }

            else -> {}
        }
    }

    if (isCallDelete) {
        when (deleteCardResponse?.status) {
            ResourceStatus.SUCCESS -> {
                showLoader = false
                isCallDelete = false
                // The removal depends on deletePos still pointing at the card whose id was sent in
                // the delete call; nothing in this function changes cardList between the dialog
                // and this branch.
                if (deleteCardResponse?.data != null) {
                    cardList.removeAt(deletePos)
                    if (preferences.paymentMethod != null) {
                        // The removed card can no longer stay the default payment method
                        if (preferences.paymentMethod?.id == deleteCardResponse?.data?.id) {
                            preferences.paymentMethod = null
                        }
                    }
                }
            }

            ResourceStatus.LOADING -> {
                showLoader = true
            }

            ResourceStatus.ERROR -> {
                showLoader = false
                isCallDelete = false
            }

            else -> {}
        }
    }

    // Runs once on entry and sets the same flag that already starts true, so a first load is
    // requested.
    LaunchedEffect(key1 = Unit) {
        isCallGetCard = true
    }

    if (showAddCardScreen) {
        // After a card is added, onSuccess sets isCallGetCard to true, which re-runs the fetch
        // effect above.
        AddCardBottomSheet(
            animatedVisibilityScope = animatedVisibilityScope,
            onDismiss = { showAddCardScreen = false },
            onSuccess = {
                preferences = MyApp.ourInstance.myPreferences
                isCallGetCard = true
            }
        )
    }

    // Children receive this holder rather than the MyPreferences value, so the same holder object
    // can be read and updated through its element.
    val preferencesRef = Ref.ObjectRef<MyPreferences>().apply { element = preferences }
    WithDesignScale { scale ->
        BackHandler { navController.popBackStack() }
        Scaffold(
            topBar = { MyWalletHeaderLambda(modifier, scale, navController)() },
            snackbarHost = { MyWalletSnackbarLambda(snackbarHostState, scale)() },
            containerColor = creamFFF6EB
        ) { innerPadding ->
            Column(modifier = modifier.padding(innerPadding).fillMaxSize()) {
                // Weight 1 gives the list all height left over after the button, so the Add button
                // stays at the bottom of the column.
                LazyColumn(modifier = Modifier.weight(1f)) {
                    item {
                        WalletCardsItem(cardList, this@Column, modifier, navController, scale, cardWidth, preferencesRef, deletePosState, showRemoveAlertState)
                    }
                    item { DefaultPaymentMethodLabel(scale, modifier)() }
                    // Emits one row per restaurant payment method; `it` is the row's index in
                    // paymentMethodList.
                    items(paymentMethodList.size) {
                        PaymentMethodItemContent(paymentMethodList, scale, cardList, coroutine, paymentMethodList, snackbarHostState, preferencesRef, deletePosState)(this, it)
                    }
                    item { EmptyPaymentMethodListItem(paymentMethodList, this@Column, modifier, scale)(this) }
                }
                // The button navigates to the add-card dialog route; it does not use
                // showAddCardScreen.
                Button(
                    onClick = { navController.navigate(NavigationItem.AddCardDialog.route) },
                    modifier = modifier.align(Alignment.CenterHorizontally).padding(vertical = (16 * scale).dp),
                    colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
                ) { AddNewCardButtonContent(scale)(this) }
            }
            // Drawn after the column inside the Scaffold content, so the loader covers the list
            // while a request is loading.
            if (showLoader) {
                LoadingUiComponent(scale)
            }
        }
        //remove card dialog
        if (showRemoveAlert && !isCallGetCard) {
            AlertDialog(
                onDismissRequest = { showRemoveAlert = false },
                text = { Text(text = "Remove this card?") },
                confirmButton = {
                    TextButton(onClick = {
                        showRemoveAlert = false
                        cardList.getOrNull(deletePos)?.let {
                            // The flag is set before the request so that the delete response
                            // branch above handles LOADING, SUCCESS and ERROR.
                            isCallDelete = true
                            baseViewModel.callDeleteCards(it.id.toString())
                        }
                    }) {
                        Text(text = "Remove")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showRemoveAlert = false }) {
                        Text(text = "Cancel")
                    }
                }
            )
        }
    }
}

/**
 * The default scale of 0 scales every size below to 0dp, so callers pass a real scale.
 */
@Composable
fun PaymentMethodListRow(
    modifier: Modifier = Modifier,
    scale: Float = 0f,
    paymentMethod: PaymentMethod,
    isPayment: Boolean = false,
    isShowSetAsDefault: Boolean = true,
    onSetDefault: (PaymentMethod) -> Unit = {},
    onClick: (PaymentMethod) -> Unit = {},
) {
    val preferences = MyApp.ourInstance.myPreferences
    // The bottom padding comes before clickable and background, so the 12dp gap under each row is
    // neither tappable nor white.
    Row(
        modifier = modifier
            .cssShadow()
            .fillMaxWidth()
            .padding(bottom = (12 * scale).dp)
            .clickable(interactionSource = null, indication = null) { onClick.invoke(paymentMethod) }
            .background(white, RoundedCornerShape((10 * scale).dp))
            .border(
                (1 * scale).dp,
                if (paymentMethod.isSelected) primaryColor
                else colorResource(id = R.color.white).copy(alpha = 0.2f),
                RoundedCornerShape((10 * scale).dp)
            )
            .padding(horizontal = (15 * scale).dp, vertical = (20 * scale).dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (paymentMethod.isSelected) {
                Box(
                    modifier = modifier
                        .padding(end = (11 * scale).dp)
                        .background(primaryColor, RoundedCornerShape((3 * scale).dp))
                        .size((16 * scale).dp)
                        .padding((2 * scale).dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_tick),
                        contentDescription = null,
                        tint = white,
                    )
                }
            }

            // A brand-specific icon comes from getCardIcon when card_brand is set; entries without
            // a brand use their own drawableId.
            Image(
                painter = painterResource(
                    id = if (paymentMethod.card_brand.toNonNullString() != "")
                        getCardIcon(paymentMethod.card_brand.toNonNullString())
                    else paymentMethod.drawableId
                ),
                contentDescription = null,
                modifier = modifier.size(
                    ((if (paymentMethod.card_type.toNonNullString() != "stripe") 24 else 17) * scale).dp
                )
            )
            MarginHorizontal(16, scale)
            // Saved cards, where isPayment is true, show the card_number after four dots;
            // restaurant methods show their card_type instead.
            CommonTextViewSize16(
                text = if (isPayment) "•••• " + paymentMethod.card_number.toNonNullString()
                else paymentMethod.card_type.toNonNullString(),
                fontSize = 16.sp * scale,
                fontWeight = FontWeight(600)
            )

            // The "Card" row is marked default whenever a non-cash default is stored. The "Cash"
            // row is marked only when the stored default is cash. Any other row is matched by id.
            // For example, a stored default card with id 57 marks both the "Card" row and the
            // saved card with id 57.
            val showDefault = when (paymentMethod.card_type) {
                "Card" -> preferences.paymentMethod != null && preferences.paymentMethod?.card_type != "Cash"
                "Cash" -> preferences.paymentMethod?.card_type == "Cash"
                else -> paymentMethod.id == preferences.paymentMethod?.id
            }
            if (showDefault) {
                CommonTextViewSize14(
                    modifier = modifier.padding(start = (8 * scale).dp),
                    text = "(Default)",
                    fontSize = 12.sp * scale,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp * scale
                )
            }
        }

        // The link appears only on a selected row that is not yet default, and only where the
        // caller allows it.
        if (paymentMethod.isSelected && !paymentMethod.isDefault && isShowSetAsDefault) {
            CommonTextViewSize14(
                modifier = modifier.clickable(interactionSource = null, indication = null) {
                    // The preference is written before the callback, so onSetDefault already sees
                    // the new default.
                    preferences.paymentMethod = paymentMethod
                    onSetDefault.invoke(paymentMethod)
                },
                text = "Set as Default",
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(600),
                color = primaryColor,
                lineHeight = 21.sp * scale,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Turns the current restaurant's payment_methods into list entries. A null restaurant or a null
 * method list gives an empty list.
 */
fun getPaymentMethodList(): List<PaymentMethod> {
    val paymentMethodList = arrayListOf<PaymentMethod>()
    val preferences = MyApp.ourInstance.myPreferences
    val currentRestaurant = preferences.currentRestaurant
    Log.e("TAG", " preferences.currentRestaurant:  " + preferences.currentRestaurant?.payment_methods.toString())
    Log.e("TAG", " preferences.orderRestaurant:  " + preferences.orderRestaurant?.payment_methods.toString())
    // Names and the "y" status are compared ignoring case. One entry is added per matching record,
    // so a repeated record gives a repeated entry.
    currentRestaurant?.payment_methods?.forEach { item ->
        if (item.payment_method_name.equals("stripe", true)
            && item.android_status.equals("y", true)
        ) {
            paymentMethodList.add(
                PaymentMethod(
                    id = 2,
                    card_type = "Card",
                    payment_method_name = "stripe",
                    drawableId = R.drawable.ic_card_method
                )
            )
        }
        if (item.payment_method_name.equals("cod", true)
            && item.android_status.equals("y", true)
        ) {
            paymentMethodList.add(
                PaymentMethod(
                    id = 4,
                    card_type = "Cash",
                    payment_method_name = "cod",
                    drawableId = R.drawable.ic_cod_yellow
                )
            )
        }
    }
    // Sorting by the fixed ids puts Card (id 2) before Cash (id 4), whatever order the restaurant
    // lists them in.
    return (paymentMethodList.sortedBy { it.id }.toMutableList())
}

/**
 * Rewrites the list in place. Each element equal to selectedItem is replaced with the result of
 * updateAction. Every other element is copied with isSelected and isDefault cleared. For example,
 * [A selected, B] with B chosen and copy(isSelected = true) becomes [A unselected, B selected].
 */
fun updateCardSelection(
    saveCardList: MutableList<PaymentMethod>,
    selectedItem: PaymentMethod,
    updateAction: (PaymentMethod) -> PaymentMethod,
) {
    val iterator = saveCardList.listIterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        // This uses equality, not identity, so every element equal to selectedItem gets the
        // update.
        if (selectedItem == item) {
            iterator.set(updateAction(selectedItem))
        } else {
            iterator.set(item.copy(isSelected = false, isDefault = false))
        }
    }
}

/**
 * Works exactly as updateCardSelection does, but on the restaurant payment-method list.
 */
fun updatePaymentMethodSelection(
    paymentMethodList: MutableList<PaymentMethod>,
    selectedItem: PaymentMethod,
    updateAction: (PaymentMethod) -> PaymentMethod,
) {
    val iterator = paymentMethodList.listIterator()
    while (iterator.hasNext()) {
        val item = iterator.next()
        if (selectedItem == item) {
            iterator.set(updateAction(selectedItem))
        } else {
            iterator.set(item.copy(isSelected = false, isDefault = false))
        }
    }
}

/**
 * onResponse fires once for each SUCCESS or ERROR result, outside composition. The flow is shared
 * with the wallet screen, so a result already held in it is reported first.
 */
@Composable
fun GetCardList(baseViewModel: BaseViewModel, onResponse: (ArrayList<PaymentMethod>?) -> Unit) {
    val getResponse by baseViewModel.getCardList.observeAsState()
    val user = MyApp.ourInstance.myPreferences.loggedInUser
    // The fetch is sent once each time this composable enters composition.
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callGetCards(user?.id.toString(), "1")
    }
    when (getResponse?.status) {
        ResourceStatus.SUCCESS -> {
            // Keyed on the response object, so a new Resource fires the callback again, while
            // recomposing with the same one does not.
            LaunchedEffect(getResponse) { onResponse.invoke(getResponse?.data) }
        }

        ResourceStatus.ERROR -> {
            LaunchedEffect(getResponse) { onResponse.invoke(null) }
        }

        else -> {}
    }
}


@Composable
fun CardCarousel(
    saveCardList: List<PaymentMethod>,
    scale: Float = 1f,
    preferences: MyPreferences,
    updateCardSelection: (MutableList<PaymentMethod>, PaymentMethod, (PaymentMethod) -> PaymentMethod) -> Unit,
    onCenterCardChanged: (Int) -> Unit
) {
    // The carousel recomputes the same 80% card width as the screen and centres it with equal side
    // padding. For example, a 400dp screen gives a 320dp card and 40dp on each side.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val cardWidth = screenWidth * 0.80f
    val overlap = -18 * scale // Card pull-over overlap effect
    val sidePadding = (screenWidth - cardWidth) / 2

    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val cardWidthPx = with(density) { cardWidth.dp.toPx() }
    val sidePaddingPx = with(density) { sidePadding.dp.roundToPx() }
    var userScrolling by remember { mutableStateOf(false) }

    // This is the index of the card whose id matches the stored default, or 0 when none matches.
    // It is recomputed when the list or the stored default changes.
    val desiredCenteredIndex = remember(saveCardList, preferences.paymentMethod) {
        saveCardList.indexOfFirst { it.id == preferences.paymentMethod?.id }
            .takeIf { it >= 0 } ?: 0
    }

    // Index of the visible card closest to the middle of the viewport
    val centeredIndex by remember(listState) {
        // This recomputes whenever layoutInfo changes. Before the first layout, or with no visible
        // items, it falls back to desiredCenteredIndex. For example, with a viewport of 0 to
        // 1080px, the centre is 540; an item at offset 100 with size 864 has its centre at 532, so
        // it wins with a distance of 8.
        derivedStateOf {
            val viewportCenter =
                (listState.layoutInfo.viewportStartOffset + listState.layoutInfo.viewportEndOffset) / 2f

            listState.layoutInfo.visibleItemsInfo
                .minByOrNull { itemInfo ->
                    val itemCenter = itemInfo.offset + itemInfo.size / 2f

                    abs(itemCenter - viewportCenter)
                }?.index ?: desiredCenteredIndex
        }
    }

    // This fires once with the initial index and again on each change, so the caller always holds
    // the current centred card.
    LaunchedEffect(centeredIndex) {
        onCenterCardChanged(centeredIndex)
    }

    // Start on the preferred card, then let the user scroll with snapping
    LaunchedEffect(Unit) {
        // The offset passed is the side padding in pixels with its sign flipped; an empty list
        // skips the scroll.
        if (saveCardList.isNotEmpty()) {
            listState.scrollToItem(desiredCenteredIndex, -sidePaddingPx)
        }
        // Fling stays on NoOpFlingBehavior until the first positioning is done; then snapping is
        // switched on.
        userScrolling = true
    }

    val snapFlingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
    val flingBehavior = if (userScrolling) snapFlingBehavior else NoOpFlingBehavior

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = sidePadding.dp),
            horizontalArrangement = Arrangement.spacedBy(overlap.dp),
            flingBehavior = flingBehavior
        ) {
            itemsIndexed(saveCardList) { index, item ->
                // Cards shrink slightly the further they are from the centre
                val itemInfo = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                // The distance is measured from the centre of the slot where a centred card sits.
                // Items not yet laid out count as one full card width away. For example, a card
                // half a width off centre gets 1 - 0.1 × 0.5 = 0.95, and the smallest scale is
                // 0.9.
                val distance = itemInfo?.let {
                    abs(it.offset + it.size / 2f - (sidePaddingPx + cardWidthPx / 2f))
                } ?: cardWidthPx
                val cardScale = 1f - 0.1f * (distance / cardWidthPx).coerceIn(0f, 1f)
                Box(
                    modifier = Modifier
                        .width(cardWidth.dp)
                        .graphicsLayer {
                            // graphicsLayer scales only the drawing, so each card keeps its full
                            // layout width and the spacing between cards does not change.
                            scaleX = cardScale
                            scaleY = cardScale
                        }
                        .clickable {
                            // The list is cast to MutableList, so callers must pass a mutable
                            // list. The tapped card becomes selected and all others are cleared.
                            updateCardSelection(saveCardList as MutableList<PaymentMethod>, item) {
                                it.copy(isSelected = true)
                            }
                            coroutineScope.launch {
                                // Snapping is turned off while the tapped card is scrolled into
                                // place, then turned back on.
                                userScrolling = false
                                listState.animateScrollToItem(index)
                                userScrolling = true
                            }
                        }
                ) {
                    PaymentMethodListRow(
                        scale = scale,
                        paymentMethod = item,
                        isPayment = true,
                        isShowSetAsDefault = false,
                        onSetDefault = { preferences.paymentMethod = it }
                    )
                }
            }
        }
    }

}


/**
 * onResponse is called straight from composition. It reports true on every recomposition while the
 * status is SUCCESS and false while LOADING. ERROR reports nothing.
 */
@Composable
fun DeleteCardApiCall(baseViewModel: BaseViewModel, cardId: String, onResponse: (Boolean) -> Unit) {
    val response by baseViewModel.deleteCardList.observeAsState()
    // The delete request is sent once each time this composable enters composition.
    LaunchedEffect(Unit) { baseViewModel.callDeleteCards(cardId) }
    when (response?.status) {
        ResourceStatus.SUCCESS -> {
            onResponse.invoke(true)
        }

        ResourceStatus.LOADING -> {
            onResponse.invoke(false)
        }

        else -> {}
    }
}
