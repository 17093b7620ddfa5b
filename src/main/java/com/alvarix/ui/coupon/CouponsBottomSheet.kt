/*
 * Shows a modal bottom sheet of vouchers for a restaurant or for dine-in, and lets the user apply
 * one of them. On first composition a LaunchedEffect asks BaseViewModel for the voucher list. The
 * observed LiveData results are then read during composition, but only while the
 * callVoucherListApi or callApplyVoucherApi flag is set, so each response is handled once. Tapping
 * Apply opens a confirmation dialog, and confirming sends the apply request. A successful apply
 * hands the voucher to onDialogDismiss and closes the sheet. CouponsItems draws each ticket card,
 * showing either an Apply button or a spinner while that voucher's request is pending.
 */
package com.alvarix.ui.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.DashedHorizontalLine
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.checkout.ApplyVoucherConfirmationDialog
import androidx.compose.ui.draw.alpha
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.utils.format
import com.alvarix.ui.common_widget.format
import com.alvarix.utils.getDeliveryDate
import com.alvarix.utils.showCustomToast
import resource.Status

/**
 * fromDineIn picks both the list source and the apply endpoint. orderType, restaurantId and model
 * feed the non-dine-in calls, and restaurantId also loads the offers. On a successful apply,
 * onDialogDismiss gets the returned voucher with true, then onClose runs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CouponsBottomSheet(
    modifier: Modifier = Modifier,
    orderType: String,
    restaurantId: String,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel,
    onClose: () -> Unit = {},
    fromDineIn: Boolean = false,
    model: CartViewModel = viewModel(),
    onDialogDismiss: (RestaurantVoucher, Boolean) -> Unit
){
    // Filled only in a SUCCESS branch below; callVoucherListApi is reset right after, so later
    // recompositions do not add the same vouchers again.
    val list = remember {
        mutableStateListOf<RestaurantVoucher>()
    }
    var vouchersShowState by remember {
        mutableStateOf(true)
    }
    var openDialog by remember {
        mutableStateOf(false)
    }
    var noDataFound by remember {
        mutableStateOf(false)
    }
    var promoCode by remember {
        mutableStateOf("")
    }
    // Set true only after the list request is fired, and reset when a SUCCESS or ERROR result is
    // consumed; LOADING keeps it true so the spinner stays up.
    var callVoucherListApi by remember {
        mutableStateOf(false)
    }
    // Apply results are acted on only while this is true, that is, from confirming a voucher until
    // a SUCCESS or ERROR arrives; any value the LiveData already holds is ignored until then.
    var callApplyVoucherApi by remember {
        mutableStateOf(false)
    }
    var showKnowMoreDialog by remember {
        mutableStateOf(false)
    }
    var knowMoreTitle by remember {
        mutableStateOf("")
    }
    var knowMoreMessage by remember {
        mutableStateOf("")
    }
    // Read together with openDialog to choose which card shows the in-flight spinner.
    var selectedVoucher by remember {
        mutableStateOf<RestaurantVoucher?>(null)
    }
    var isPromoCodeApplied by remember {
        mutableStateOf(false)
    }
    var showRedeemDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val allOffers by baseViewModel.allOffers.observeAsState()
    val dineInVouchers by baseViewModel.getDineInVouchers.observeAsState()
    // The apply result comes from a different LiveData for dine-in and for other orders, matching
    // the endpoint called from the confirmation dialog.
    val applyVoucher by if (fromDineIn) {
        baseViewModel.applyDineInVouchers.observeAsState(null)
    } else {
        baseViewModel.applyPromoCode.observeAsState(null)
    }
    // Keyed on Unit, so this runs once when the sheet enters composition. Setting
    // callVoucherListApi after the request starts lets the block below read the result.
    LaunchedEffect(key1 = Unit){
        if(fromDineIn){
            baseViewModel.getDineInVouchers()
        }else{
            baseViewModel.callGetAllOffer(restaurantId)
        }
        callVoucherListApi = true
    }
    // This runs inside composition, so each branch clears callApplyVoucherApi to stop the same
    // result being handled on the next recomposition. LOADING falls to the empty else branch and
    // keeps the flag set.
    if (callApplyVoucherApi && applyVoucher != null) {
        when (applyVoucher?.status) {
            Status.SUCCESS -> {
                callApplyVoucherApi = false
                openDialog = false
                // A SUCCESS with null data only clears the flags and the spinner; the sheet stays
                // open and no callback fires.
                if (applyVoucher?.data != null) {
                    onDialogDismiss(applyVoucher?.data!!, true)
                    onClose()
                }
            }
            // On failure the item spinner goes away (openDialog false) and the server message is
            // shown as a toast; the sheet stays open for another try.
            Status.ERROR -> {
                callApplyVoucherApi = false
                openDialog = false
                LocalContext.current.showCustomToast(applyVoucher?.message.toString())
            }
            else -> {}
        }
    }
    if (callVoucherListApi) {
        if (fromDineIn) {
            if (dineInVouchers != null) {
                when (dineInVouchers!!.status) {
                    Status.LOADING -> {
                        vouchersShowState = true
                    }
                    Status.SUCCESS -> {
                        if (dineInVouchers!!.data != null) {
                            // Dine-in vouchers carry only a code and an amount, so each becomes a
                            // flat price voucher. A null or non-numeric voucher_amount becomes 0f;
                            // for example "50" gives 50f, which the card renders as FLAT
                            // <currency>50.0 OFF.
                            list.addAll(dineInVouchers!!.data!!.map {
                                val amount = it.voucher_amount?.toFloatOrNull() ?: 0f
                                RestaurantVoucher(voucher_code = it.voucher_code, offer_mode = "price", offer_value = amount, voucher_amount = amount)
                            })
                            if (list.size == 0) {
                                noDataFound = true
                            }
                        }
                        // Clearing both flags hides the spinner and stops this block from running
                        // again on later recompositions.
                        vouchersShowState = false
                        callVoucherListApi = false
                    }
                    // A failed load shows the message and then the empty-state text instead of a
                    // list.
                    Status.ERROR -> {
                        LocalContext.current.showCustomToast(dineInVouchers?.message.toString())
                        vouchersShowState = false
                        noDataFound = true
                        callVoucherListApi = false
                    }
                }
            }
        } else {
            if (allOffers != null) {
                when (allOffers!!.status) {
                    Status.LOADING -> {
                        vouchersShowState = true
                    }
                    Status.SUCCESS -> {
                        // User vouchers are added before restaurant vouchers, so they appear first
                        // in the list; a null or empty group is skipped.
                        if (allOffers!!.data != null) {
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
                            // Set only when both groups together added nothing.
                            if (list.size == 0) {
                                noDataFound = true
                            }
                        }
                        vouchersShowState = false
                        callVoucherListApi = false
                    }
                    Status.ERROR -> {
                        LocalContext.current.showCustomToast(allOffers?.message.toString())
                        vouchersShowState = false
                        noDataFound = true
                        callVoucherListApi = false
                    }
                }
            }
        }
    }
   // sizeDp scales every dimension in the sheet; for example, the empty-state padding of 50 *
   // sizeDp gives 60dp when sizeDp is 1.2.
   WithDesignScale { sizeDp ->
       ModalBottomSheet(
           onDismissRequest = onClose,
           modifier = modifier,
           sheetState = sheetState
       ) {
           // vouchersShowState starts true, so the spinner shows until the first list result
           // arrives. When noDataFound is set, the sheet says there are no vouchers.
           if (vouchersShowState) {
               CircularProgressIndicator(
                   modifier = Modifier.align(Alignment.CenterHorizontally),
                   color = primaryColor
               )
           } else if (!noDataFound) {
               // Each card is marked selected only while an apply request is pending (openDialog)
               // and it is the tapped voucher.
               LazyColumn {
                   items(list) { voucher ->
                       CouponsItems(
                           sizeDp = sizeDp,
                           selected = openDialog && selectedVoucher == voucher,
                           voucher = voucher,
                           onItemClick = {
                               selectedVoucher = it
                               promoCode = it.voucher_code.toNonNullString()
                               // A voucher replaces the offers: the user confirms before it is applied.
                               showRedeemDialog = true
                           },
                           knowMoreClick = { code, msg ->
                               knowMoreTitle = code
                               knowMoreMessage = msg
                               showKnowMoreDialog = true
                           }
                       )
                   }
               }
           } else {
               // Shown at half opacity when the load failed or returned no vouchers.
               CommonTextViewSize16(Modifier.alpha(0.5f).padding((50 * sizeDp).dp), "Seems like you don't have any voucher yet.", 16.sp * sizeDp, FontWeight(600), textAlign = TextAlign.Center)
           }
       }
       // Dismissing only hides the dialog. Confirming sets openDialog and callApplyVoucherApi
       // before the request is sent, so the tapped card shows its spinner and the apply-result
       // block above is ready to read the response.
       if (showRedeemDialog) {
           ApplyVoucherConfirmationDialog(sizeDp, Modifier, "If you redeem a voucher, any existing offers will be removed", "Redeem Voucher", { showRedeemDialog = false }) {
                               showRedeemDialog = false
                               openDialog = true
                               callApplyVoucherApi = true
                               // The tapped voucher is sent to the server, which answers with it applied or its message.
                               if (fromDineIn) baseViewModel.applyDineInVoucher(promoCode)
                               else baseViewModel.callApplyPromoApi(restaurantId, promoCode, orderType, getDeliveryDate(model.firstDate.value).toNonNullString(), model.cartDeliveryFee.value.toString())
           }
       }
       // Shows the code and message of the card whose Know more link was tapped.
       if (showKnowMoreDialog) {
           KnowMoreVoucherDialog(
               scale = sizeDp,
               message = knowMoreMessage,
               title = knowMoreTitle,
               onDismiss = { showKnowMoreDialog = false }
           )
       }
   }

}

/**
 * Draws one voucher as a ticket-shaped card with a fixed height of 180 * sizeDp. Apply calls
 * onItemClick with this voucher, and Know more calls knowMoreClick with its code and message. When
 * selected is true, a small spinner takes the place of the Apply button.
 */
@Composable
fun CouponsItems(
    sizeDp: Float,
    selected: Boolean,
    voucher: RestaurantVoucher,
    onItemClick: (RestaurantVoucher) -> Unit,
    knowMoreClick: (code: String, msg: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .padding(horizontal = (24 * sizeDp).dp, vertical = (8 * sizeDp).dp)
            .background(tranparent)
            .height((180 * sizeDp).dp)
    ) {
        // FillBounds stretches the ticket artwork to the card's full width and height, ignoring
        // its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_ticket),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // Headline by offer_mode: "price" gives the currency symbol plus the raw value,
        // "percentage" formats the value with format(), "free_delivery" uses fixed text, and any
        // other mode leaves the headline empty.
        val text = when (voucher.offer_mode) {
            "price" -> "FLAT "+ MyApp.currencySymbol+voucher.offer_value+" OFF"
            "free_delivery" -> "FREE DELIVERY"
            "percentage" -> "FLAT "+ format(voucher.offer_value) + "% OFF"
            else -> ""
        }
        Column(
            modifier = Modifier
                .background(tranparent)
                .align(Alignment.CenterStart)
        ) {
            CommonTextViewSize24(
                modifier = modifier.padding(
                    start = (16 * sizeDp).dp,
                    top = (8 * sizeDp).dp,
                    end = (16 * sizeDp).dp
                ),
                text = text,
                fontSize = 20.sp * sizeDp,
                fontWeight = FontWeight.Bold,
                color = primaryColor,
                fontFamily = gilroyNormalFont
            )
            CommonTextViewSize16(
                modifier = Modifier.padding(horizontal = (16 * sizeDp).dp, vertical = (8 * sizeDp).dp),
                text = voucher.voucher_code.toNonNullString(),
                fontSize = 16.sp * sizeDp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = gilroyNormalFont
            )
            Row(
                modifier = modifier.padding(horizontal = (16 * sizeDp).dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the message take the width the Know more link leaves over, and
                // cuts it off with an ellipsis after two lines so the link stays visible.
                Text(
                    text = voucher.voucher_message.toNonNullString(),
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp * sizeDp,
                    fontFamily = gilroyNormalFont,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Empty codes or messages go through toNonNullString before reaching the callback,
                // which the sheet uses as the dialog title and body.
                CommonTextViewSize14(
                    modifier = modifier.clickable {
                        knowMoreClick(voucher.voucher_code.toNonNullString(), voucher.voucher_message.toNonNullString())
                    },
                    text = stringResource(R.string.know_more),
                    fontSize = 12.sp * sizeDp,
                    fontWeight = FontWeight.Normal,
                    color = black,
                    lineHeight = 21.sp * sizeDp,
                    textDecoration = TextDecoration.Underline
                )
            }
            DashedHorizontalLine(
                sizeDp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = (16 * sizeDp).dp, vertical = (8 * sizeDp).dp)
            )
            // Replacing the Apply button with the spinner also stops a second tap on this voucher
            // while its request is in flight.
            if(selected){
                CircularProgressIndicator(
                    modifier = modifier
                        .size((20 * sizeDp).dp)
                        .align(Alignment.CenterHorizontally),
                    color = primaryColor,
                    strokeWidth = (4 * sizeDp).dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            }else{
                // Both interactionSource and indication are null, so tapping Apply shows no
                // ripple.
                CommonTextViewSize16(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = (16 * sizeDp).dp,
                            top = (4 * sizeDp).dp,
                            end = (16 * sizeDp).dp,
                            bottom = (8 * sizeDp).dp
                        )
                        .align(Alignment.CenterHorizontally)
                        .clickable(interactionSource = null, indication = null) {
                            onItemClick(voucher)
                        },
                    stringResource(R.string.apply_now),
                    16.sp * sizeDp,
                    FontWeight.Bold,
                    primaryColor
                )
            }
        }
    }
}
