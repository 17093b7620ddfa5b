/*
 * Renders the dine-in basket's voucher section. It shows a header with an applied or invalid
 * status and, for a logged-in user, a code field plus a toggle icon. The icon removes an applied
 * voucher, asks for confirmation of a typed code, or opens the coupon sheet. The caller owns the
 * MutableStates and the cart list, while voucherApplied, validVoucher and appliedVoucher live on
 * the view model. Each path that changes the voucher ends in validateVoucher, which is handed the
 * cart subtotal, items, grand total, payment selection and skip flag. The coupon sheet is composed
 * after the Column and appears only while showCouponSheet is true and a restaurant is known.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.OrderItem
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.CouponsBottomSheet
import com.alvarix.ui.dinein_menu.DineInMenuViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.gilroyNormalFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * checkApplyVoucher marks that an apply attempt has been made, and it gates the header status and
 * the colors. showCouponConfirmationDialog is only set to true here; this function does not draw
 * that dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DineInBasketVoucherCard(
    modifier: Modifier,
    scale: Float,
    viewModel: DineInMenuViewModel,
    restaurant: DineInRestaurantModel?,
    currency: String,
    checkApplyVoucher: MutableState<Boolean>,
    promoCode: MutableState<String>,
    myPreferences: MyPreferences,
    baseViewModel: BaseViewModel,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    cartSubtotal: MutableFloatState,
    cartItems: SnapshotStateList<OrderItem>,
    cartGrandTotal: MutableFloatState,
    selectedPayment: MutableState<PaymentMethod?>,
    skipPayment: MutableState<Boolean>,
    isPromoError: MutableState<Boolean>,
    showCouponConfirmationDialog: MutableState<Boolean>,
    showCouponSheet: MutableState<Boolean>
) {
    val scaledGridSpacing: Dp = 6.dp * scale
    // A null user selects the login prompt instead of the code field and toggle icon.
    val currentUser = myPreferences.getLoggedInUser()

    // Reading these .value properties during composition subscribes the card, so it recomposes
    // when the view model flips either flag.
    val voucherApplied = viewModel.voucherApplied.value
    val validVoucher = viewModel.validVoucher.value
    val applied = checkApplyVoucher.value
    // The header status needs an apply attempt. For example, applied, voucherApplied and
    // validVoucher all true give the applied string. Applied with code "ABCD" and validVoucher
    // false gives the invalid string. An empty code, or a valid but not applied voucher, gives
    // null, so nothing is shown.
    val voucherCardDescription: String? = if (applied) {
        if (voucherApplied && validVoucher) {
            stringResource(id = R.string.applied)
        } else if (promoCode.value.isEmpty() || validVoucher) null else stringResource(
            id = R.string.invalid
        )
    } else null
    // Three states: true draws the tick, false draws the close icon, and null draws no icon.
    // checkApplyVoucher is not tested here, but the icon is only drawn inside the description
    // block, which already requires it.
    val showInvalidOrValidIcon = when {
        voucherApplied && validVoucher -> true
        promoCode.value.isNotEmpty() && !validVoucher -> false
        else -> null
    }
    val validOrInvalidIcon = when (showInvalidOrValidIcon) {
        true -> R.drawable.icon_tick
        false -> R.drawable.ic_close
        else -> null
    }
    // Minus while a voucher is applied, because tapping then removes it. Plus otherwise, because
    // tapping then applies or browses.
    val voucherIcon = if (voucherApplied) R.drawable.ic_circle_minus else R.drawable.ic_circle_plus
    // green for success and red for a non-empty invalid code, both only after an apply attempt.
    // Otherwise neutral mateBlack, which also tints the text field.
    val voucherThemeColor = if (applied) {
        if (voucherApplied && validVoucher) {
            green
        } else if (promoCode.value.isNotEmpty() && !validVoucher) red else mateBlack
    } else mateBlack

    Column(
        modifier = modifier.padding(horizontal = 16.dp * scale, vertical = 8.dp * scale),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MarginVertical(4, scale)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all leftover width, so the status text and icon sit at
            // the row's end.
            CommonTextViewSize16(
                modifier = modifier.weight(1f),
                text = "Voucher & Discount Codes",
                fontSize = 16.sp * scale,
                color = black,
                fontFamily = gilroySemiFont,
                maxLines = 5
            )
            voucherCardDescription?.let {
                // Both non-null strings come from resources, so this check only hides the status
                // if a resource is blank.
                if (it.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CommonTextViewSize14(
                            text = it,
                            fontSize = 14.sp * scale,
                            color = voucherThemeColor,
                            lineHeight = 21.sp * scale,
                            fontFamily = gilroyNormalFont
                        )
                        validOrInvalidIcon?.let { icon ->
                            Icon(
                                painter = painterResource(id = icon),
                                contentDescription = "",
                                modifier = modifier
                                    .padding(start = scaledGridSpacing)
                                    .size(10.dp * scale),
                                tint = voucherThemeColor
                            )
                        }
                    }
                }
            }
        }
        MarginVertical(10, scale)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified leaves the drawable's own colors untinted.
            Icon(
                painter = painterResource(id = R.drawable.ic_voucher),
                contentDescription = "",
                modifier = modifier
                    .padding(start = scaledGridSpacing)
                    .size(22.dp * scale),
                tint = Color.Unspecified
            )
            // A logged-out user gets only this text, so neither the field nor the toggle icon can
            // change voucher state.
            if (currentUser == null) {
                CommonTextViewSize14(
                    modifier = modifier
                        .weight(1f)
                        .padding(vertical = 8.dp * scale),
                    text = "Login to see vouchers",
                    fontSize = 14.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = gilroySemiFont,
                    maxLines = 5
                )
            } else {
                Column(modifier = modifier.weight(1f)) {
                    // enabled is false while a voucher is applied, so the code can only change
                    // after removal through the minus icon. Each keystroke also resets
                    // checkApplyVoucher, which hides the header status until the next apply.
                    CommonNormalTextField(
                        placeholder = "Apply Discount Code",
                        value = promoCode.value,
                        showBorder = true,
                        color = voucherThemeColor,
                        fontSize = 14.sp * scale,
                        enabled = !voucherApplied,
                        fontWeight = FontWeight(400),
                        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                        fontFamily = gilroySemiFont,
                        onValueChange = {
                            checkApplyVoucher.value = false
                            promoCode.value = it
                            // A code shorter than four characters drops any applied voucher
                            if (promoCode.value.length < 4) {
                                // This also runs when nothing was applied. For example, trimming
                                // "SAVE" to "SAV" clears the view model's voucher and recalculates
                                // with the false flag.
                                viewModel.voucherApplied.value = false
                                viewModel.appliedVoucher.value = null
                                validateVoucher(
                                    viewModel,
                                    currency,
                                    cartSubtotal,
                                    cartItems,
                                    restaurant,
                                    cartGrandTotal,
                                    selectedPayment,
                                    skipPayment,
                                    false
                                )
                            }
                        }
                    )
                    // The error needs both the flag and an empty field, so typing any character
                    // hides it without resetting isPromoError.
                    if (isPromoError.value && promoCode.value.isEmpty()) {
                        ErrorTextView(scale, text = "Please enter promo code")
                    }
                }
                Icon(
                    painter = painterResource(id = voucherIcon), contentDescription = null,
                    modifier = modifier
                        .size(22.dp * scale)
                        .clip(CircleShape)
                        .clickable {
                            // This reads the view model at click time rather than the
                            // voucherApplied captured at composition, so the branch matches the
                            // current state.
                            if (viewModel.voucherApplied.value) {
                                viewModel.voucherApplied.value = false
                                viewModel.appliedVoucher.value = null
                                // Emptying promoCode clears the field and makes the description
                                // and icon states null, so the header goes blank.
                                promoCode.value = ""
                                validateVoucher(
                                    viewModel,
                                    currency,
                                    cartSubtotal,
                                    cartItems,
                                    restaurant,
                                    cartGrandTotal,
                                    selectedPayment,
                                    skipPayment,
                                    false
                                )
                                // The toast uses the application context from MyApp, because the
                                // click lambda has no local context.
                                MyApp.context.showCustomToast("Promo code removed")
                            } else {
                                // length > 3 already implies non-empty. "SAVE" opens the
                                // confirmation dialog, while "SAV" or "" opens the coupon sheet
                                // instead.
                                if (promoCode.value.isNotEmpty() && promoCode.value.length > 3) {
                                    showCouponConfirmationDialog.value = true
                                } else {
                                    showCouponSheet.value = true
                                }
                            }
                        }
                )
            }
        }
    }
    // The restaurant id is required for the sheet, so with a null restaurant the flag can be true
    // and still show nothing.
    if (restaurant != null && showCouponSheet.value) {
        // When a coupon is picked, it is stored as appliedVoucher and its code is copied into the
        // field, with a null code becoming a non-null string. validateVoucher runs with true, and
        // checkApplyVoucher is set so the header shows the result.
        CouponsBottomSheet(
            orderType = "dine in",
            restaurantId = restaurant.id.toString(),
            sheetState = sheetState,
            baseViewModel = baseViewModel,
            onClose = {
                coroutineScope.launch {
                    // hide() suspends until the sheet's hide animation ends, so it must run in the
                    // coroutine scope.
                    sheetState.hide()
                }.invokeOnCompletion {
                    // The flag is cleared only after hide completes. Clearing it earlier would
                    // remove the sheet from composition mid-animation.
                    showCouponSheet.value = false
                }
            },
            fromDineIn = true,
            onDialogDismiss = { code, _ ->
                viewModel.appliedVoucher.value = code
                promoCode.value = code.voucher_code.toNonNullString()
                validateVoucher(
                    viewModel,
                    currency,
                    cartSubtotal,
                    cartItems,
                    restaurant,
                    cartGrandTotal,
                    selectedPayment,
                    skipPayment,
                    true
                )
                checkApplyVoucher.value = true
            }
        )

    }
}
