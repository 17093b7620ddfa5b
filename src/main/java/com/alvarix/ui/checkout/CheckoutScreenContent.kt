/*
 * Builds the checkout screen. It shows an order-note dialog, an address picker, a user-details
 * editor and a voucher confirmation dialog, then either a loading placeholder or the checkout
 * layout. That layout has a header card, a scrolling order-details list and a bottom action card.
 * The caller owns every visibility and request flag as a MutableState and passes them all into the
 * constructor. The instance is then called like a composable with a scale factor that multiplies
 * the dp and sp sizes set here. Dialog callbacks write into the shared CartViewModel and set flags
 * such as callDeliverableAddressApi, updateAddress and callApplyVoucherApi. Back presses are
 * blocked while the order-place loader shows, and leaving composition clears the address-dialog
 * flag.
 */
package com.alvarix.ui.checkout

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import com.alvarix.R
import com.alvarix.model.TipModel
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.edit_user_details.EditDetailsDialog
import com.alvarix.ui.my_addresses.SelectAddressesDialog
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.getDeliveryDate
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state of its own: every flag it reads or writes belongs to the caller, so changes made
 * here recompose whatever else reads them. viewModel is declared nullable, but invoke dereferences
 * it with !! unconditionally, so it must be non-null before the screen is composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CheckoutScreenContent(
    private val viewModel: CartViewModel?,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val modifier: Modifier,
    private val context: Context,
    private val showOrderNoteDialog: MutableState<Boolean>,
    private val callDeliverableAddressApi: MutableState<Boolean>,
    private val updateAddress: MutableState<Boolean>,
    private val showEditDetailsSheet: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val callApplyVoucherApi: MutableState<Boolean>,
    private val isPromoError: MutableState<Boolean>,
    private val navController: NavController?,
    private val showLoadingUI: MutableState<Boolean>,
    private val showOrderPlaceLoader: MutableState<Boolean>,
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val painter: AsyncImagePainter,
    private val currency: String,
    private val showCouponSheet: MutableState<Boolean>,
    private val isVoucherAvailable: MutableState<Boolean>,
    private val listOfTip: SnapshotStateList<TipModel>,
    private val addTip: MutableState<Boolean>,
    private val isTipError: MutableState<Boolean>,
    private val showVerifyPhone: MutableState<Boolean>,
    private val performPlaceOrder: MutableState<Boolean>,
    private val navigateToOrderConfirmation: MutableState<Boolean>
) {
    /**
     * scale multiplies the paddings, font sizes and elevations set in this method, so 1f gives the
     * base sizes.
     */
    @Composable
    operator fun invoke(scale: Float) {
        if (showOrderNoteDialog.value) {
            // The note is read again on every recomposition while the dialog is open, so outside
            // edits to orderNote reach the dialog.
            val orderNoteText = viewModel!!.orderNote.value.toNonNullString()
            OrderInstructionDialog(
                scale,
                onDismiss = remember {
                    {
                        // Dismissing only hides the dialog; orderNote and orderNoteWithMsg keep
                        // their values unless onUpdate ran.
                        showOrderNoteDialog.value = false
                    }
                },
                orderNote = orderNoteText,
                viewModel = viewModel,
                onUpdate = remember(viewModel) {
                    { note: String, instruction: String ->
                        // The message joins the note and the instruction with a comma
                        val builder = StringBuilder()
                        // Empty parts are skipped, so no stray comma appears. For example, "Ring
                        // bell" and "Leave at door" give "Ring bell,Leave at door", an empty note
                        // with "Leave at door" gives "Leave at door", and two empty parts give "".
                        if (note.toNonNullString() != "") {
                            builder.append(note)
                        }
                        if (instruction.toNonNullString() != "") {
                            if (builder.isNotEmpty()) {
                                builder.append(",")
                            }
                            builder.append(instruction)
                        }
                        // orderNote keeps only the note part, while the joined text goes to
                        // orderNoteWithMsg. The instruction is therefore stored only inside the
                        // combined string.
                        viewModel!!.orderNote.value = note
                        viewModel.orderNoteWithMsg.value = builder.toString()
                    }
                }
            )
        }
        // This !! runs on every composition, not just when the dialog opens, so a null viewModel
        // throws here. Because viewModel is a private val, the later uses in this method can drop
        // the !! after this check.
        if (viewModel!!.showSelectAddressDialog.value) {
            // The restaurant must already be loaded when the dialog opens, or this !! throws. Its
            // id, as a string, is what gets passed as deliveryCharges.
            val restaurantId = viewModel.restaurant.value!!.id.toString()

            SelectAddressesDialog(
                scale,
                onDismiss = remember(viewModel) {
                    {
                        viewModel!!.showSelectAddressDialog.value = false
                    }
                },
                deliveryCharges = restaurantId,
                addressClick = remember(viewModel, myPreferences) {
                    { selectedAddress: AddressModel?, _: String ->
                        viewModel!!.deliverableAddress.value = selectedAddress
                        // The chosen address is stored in preferences first, then copied to
                        // defaultAddress. The dialog's second String argument is ignored.
                        myPreferences.saveCurrentAddress(viewModel.deliverableAddress.value)
                        viewModel.defaultAddress.value = viewModel.deliverableAddress.value
                        // Both request flags are set true together; this callback never sets them
                        // back to false.
                        callDeliverableAddressApi.value = true
                        updateAddress.value = true
                    }
                }
            )
        }
        if (showEditDetailsSheet.value) {
            // Missing user fields are passed through toNonNullString, so the dialog gets strings
            // even when loggedInUser is null.
            val firstName =
                viewModel!!.loggedInUser?.first_name.toNonNullString()
            val email =
                viewModel.loggedInUser?.username.toNonNullString()
            val phoneNumber =
                viewModel.loggedInUser?.phone_number.toNonNullString()
            EditDetailsDialog(
                scale,
                baseViewModel = baseViewModel,
                firstName = firstName,
                email = email,
                phoneNumber = phoneNumber,
                onDismiss = remember {
                    {
                        showEditDetailsSheet.value = false
                    }
                },
                onSave = remember(viewModel) {
                    { newName: String, newEmail: String, newPhone: String ->
                        // Reload the stored user before applying the edited details
                        viewModel.loggedInUser = MyApp.ourInstance.myPreferences.getLoggedInUser()
                        // The edits go to the in-memory user object only; nothing in this callback
                        // writes them back to preferences. If getLoggedInUser returns null, the
                        // safe calls skip all three assignments.
                        viewModel.loggedInUser?.first_name = newName
                        viewModel.loggedInUser?.username = newEmail
                        viewModel.loggedInUser?.phone_number = newPhone
                    }
                }
            )
        }
        // onRemove below does not change showCouponConfirmationDialog, so closing the dialog after
        // confirming depends on onDismiss or other code.
        if (showCouponConfirmationDialog.value) {
            ApplyVoucherConfirmationDialog(
                scale,
                modifier = modifier,
                message = "If you redeem a voucher, any existing offers will be removed",
                title = "Redeem Voucher",
                onDismiss = remember {
                    {
                        showCouponConfirmationDialog.value = false
                    }
                },
                onRemove = remember(viewModel, baseViewModel) {
                    {
                        // The promo call needs a loaded restaurant and a non-empty promo code.
                        // Otherwise the request flag is cleared and isPromoError is raised
                        // instead.
                        if (viewModel.restaurant.value != null && viewModel.promoCode.value.toNonNullString() != "") {
                            // The request flag is set before the call is made.
                            callApplyVoucherApi.value = true
                            // The code is trimmed of surrounding spaces. The delivery date comes
                            // from firstDate through getDeliveryDate, and the delivery fee is sent
                            // as its string form.
                            baseViewModel.callApplyPromoApi(
                                viewModel.restaurant.value?.id.toString(),
                                viewModel.promoCode.value.trim(),
                                viewModel.orderType.value.toNonNullString(),
                                getDeliveryDate(viewModel.firstDate.value).toNonNullString(),
                                viewModel.cartDeliveryFee.value.toString()
                            )
                            // The error flag is cleared only after the call has been issued.
                            isPromoError.value = false
                        } else {
                            callApplyVoucherApi.value = false
                            isPromoError.value = true
                        }
                    }
                }
            )
        }
        // Root container; its children stack in declaration order, so later ones draw on top of
        // the animated background.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(creamFFF6EB)
        ) {
            AnimatedScreenBackground(0.25f)
            // While loading, the whole checkout layout is replaced by the placeholder, so the
            // lists and the bottom card are not composed at all.
            if (showLoadingUI.value) {
                Box(
                    modifier = modifier
                        .fillMaxSize()
                        .background(offWhite)
                ) {
                    Column(
                        modifier = modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_searching_restaurant),
                            contentDescription = ""
                        )
                        // The font size here is 16 sp times scale, with weight 500 and at most
                        // three lines.
                        CommonTextViewSize14(
                            modifier.padding(vertical = (8 * scale).dp),
                            "Loading the cart Items...",
                            16.sp * scale,
                            FontWeight(500),
                            grey,
                            maxLines = 3
                        )
                    }
                }
            } else {
                Column {
                    // A zero corner radius, transparent colour and zero elevation mean this card
                    // adds no visible frame around the header content.
                    Card(
                        modifier = modifier
                            .padding(horizontal = (24 * scale).dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape((0 * scale).dp),
                        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                        elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
                    ) {
                        CheckoutCardContent(scale, modifier, navController, showOrderPlaceLoader)
                    }
                    Column(
                        modifier = modifier.fillMaxSize()
                    ) {
                        // weight(1f) gives the list all the height left over, which keeps the
                        // bottom card pinned below it instead of pushed off screen.
                        LazyColumn(
                            modifier = modifier.weight(1f)
                        ) {
                            item {
                                // Uses the same pattern as this class: it is built with its state
                                // and then invoked with the LazyItemScope receiver. The whole
                                // order summary is one list item.
                                CheckoutOrderDetailsItem(
                                    scale,
                                    modifier,
                                    viewModel,
                                    navController,
                                    showOrderNoteDialog,
                                    sheetState,
                                    baseViewModel,
                                    scope,
                                    context,
                                    isPromoError,
                                    showCouponConfirmationDialog,
                                    showCouponSheet,
                                    isVoucherAvailable,
                                    listOfTip,
                                    addTip,
                                    isTipError,
                                    showOrderPlaceLoader,
                                    painter,
                                    myPreferences,
                                    currency
                                )(this)
                            }
                        }
                        Card(
                            colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
                            elevation = CardDefaults.cardElevation(defaultElevation = (0 * scale).dp)
                        ) {
                            // Invoked with the Card's ColumnScope receiver. It receives the
                            // place-order, edit-details and verify-phone flags that drive the
                            // bottom actions.
                            CheckoutScreenLambda(
                                modifier,
                                scale,
                                viewModel,
                                context,
                                myPreferences,
                                showOrderPlaceLoader,
                                showEditDetailsSheet,
                                showVerifyPhone,
                                performPlaceOrder
                            )(this)
                        }
                    }
                }
                // Swallows touches while the order is being placed
                if (showOrderPlaceLoader.value) {
                    // Declared after the main Column, so it draws above it; the empty debounced
                    // click handler is what takes the taps.
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                            .debounceClickable {}
                    )
                }
            }
            // When the order-place loader is showing, or there is no NavController, back presses
            // are still consumed but do nothing. Otherwise they pop one back-stack entry.
            BackHandler(
                onBack = remember(navController) {
                    {
                        // Logs the three order-flow flags on each back press to help trace
                        // navigation during order placement.
                        Log.e(
                            "TAG",
                            "CheckoutScreen: Back " + showOrderPlaceLoader.value + " , " +
                                performPlaceOrder.value + ", " + navigateToOrderConfirmation.value
                        )
                        if (!showOrderPlaceLoader.value && navController != null) {
                            navController.popBackStack()
                        }
                    }
                }
            )
        }
        // onDispose runs when this leaves composition or when context changes. It closes the
        // address dialog, so a later composition with the same view model starts with it shut.
        DisposableEffect(context) {
            onDispose {
                viewModel.showSelectAddressDialog.value = false
            }
        }
    }
}
