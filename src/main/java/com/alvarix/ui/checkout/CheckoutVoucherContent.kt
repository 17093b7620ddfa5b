/*
 * Renders the checkout's voucher and discount-code section as a Compose block, and routes user
 * actions into CartViewModel state. invoke reads the view model's voucher flags to pick a status
 * label, icon and tint, then draws a title row, an input row and an optional link to the voucher
 * list. Edits, apply/remove clicks and list picks go through the companion's helpers, which write
 * promoCode, voucherApplied, appliedVoucher, fromList and checkApplyVoucher and call
 * validateVoucher. The MutableState flags come from the caller, which shares them with this class;
 * here they only open or close the coupon sheet and the confirmation dialog.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.CouponsBottomSheet
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.green
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.red
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Context

/**
 * Holds no state of its own: every value shown is read from the view model or the caller's
 * MutableState flags on each composition, so changing those from anywhere recomposes this block.
 */
@OptIn(ExperimentalMaterial3Api::class)
class CheckoutVoucherContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val viewModel: CartViewModel,
    private val sheetState: SheetState,
    private val baseViewModel: BaseViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isPromoError: MutableState<Boolean>,
    private val showCouponConfirmationDialog: MutableState<Boolean>,
    private val showCouponSheet: MutableState<Boolean>,
    private val isVoucherAvailable: MutableState<Boolean>
) {
  @Composable
  operator fun invoke(boxScope: ColumnScope) {
    Column(
        modifier = modifier.padding(
            horizontal = 16.dp * scale,
            vertical = 8.dp * scale
        ), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // checkApplyVoucher is reset to false on every keystroke, so no Applied/Invalid verdict or
      // red/green tint shows until a code is picked from the list, which sets it back to true.
      val isApplied = viewModel.checkApplyVoucher.value
      val applyText: String?
      when {
        !isApplied -> {
          applyText = null
        }
        viewModel.voucherApplied.value && viewModel.validVoucher.value -> {
          applyText = stringResource(R.string.applied)
        }
        viewModel.promoCode.value.toNonNullString() == "" -> {
          applyText = null
        }
        viewModel.validVoucher.value -> {
          applyText = null
        }
        else -> {
          applyText = stringResource(R.string.invalid)
        }
      }
      // Unlike applyText this ignores isApplied, which is harmless because the icon is drawn only
      // inside the label row, and that row is skipped whenever applyText yields nothing.
      val endIcon = when {
        viewModel.voucherApplied.value && viewModel.validVoucher.value -> {
          painterResource(R.drawable.icon_tick)
        }
        viewModel.promoCode.value.toNonNullString() == "" -> {
          null
        }
        viewModel.validVoucher.value -> {
          null
        }
        else -> {
          painterResource(R.drawable.ic_close)
        }
      }
      // The minus icon pairs with the removal branch of onApplyPromoClick, and the plus icon pairs
      // with the confirm-or-open-list branch.
      val trailingIcon = if (viewModel.voucherApplied.value) {
        painterResource(R.drawable.ic_circle_minus)
      } else {
        painterResource(R.drawable.ic_circle_plus)
      }
      // Mirrors the applyText branches. The result also tints the text field container below, so
      // an unchecked code stays mateBlack.
      val color = when {
        !isApplied -> {
          mateBlack
        }
        viewModel.voucherApplied.value && viewModel.validVoucher.value -> {
          green
        }
        viewModel.promoCode.value.toNonNullString() == "" -> {
          mateBlack
        }
        viewModel.validVoucher.value -> {
          mateBlack
        }
        else -> {
          red
        }
      }
      MarginVertical(
          margin = 4,
          scale = scale
      )
      Row(
          modifier = Modifier,
          verticalAlignment = Alignment.CenterVertically
      ) {
        CommonTextViewSize16(
            modifier = modifier.weight(1.0f, true),
            text = "Voucher & Discount Codes",
            color = black,
            fontSize = 16.sp * scale,
            fontFamily = montserratSemiBoldFont,
            textAlign = TextAlign.Start
        )
        // The label, and with it endIcon, appears only when one of the branches above produced a
        // string: Applied or Invalid.
        if (applyText.toNonNullString() != "") {
          Row(
              modifier = Modifier, verticalAlignment = Alignment.CenterVertically
          ) {
            CommonTextViewSize14(
                text = applyText.toNonNullString(),
                color = color,
                fontSize = 15.sp * scale,
                fontFamily = montserratMediumFont,
                lineHeight = 21.sp * scale
            )
            if (endIcon != null) {
              Icon(
                  painter = endIcon,
                  contentDescription = "",
                  modifier = modifier
                      .padding(start = 6.dp * scale)
                      .size(10.dp * scale),
                  tint = color
              )
            }
          }
        }
      }
      MarginVertical(
          margin = 10,
          scale = scale
      )
      Row(
          modifier = Modifier,
          verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
            painter = painterResource(R.drawable.ic_voucher),
            contentDescription = "",
            modifier = modifier.size(32.dp * scale),
            tint = Color.Unspecified
        )
        // Guests get only a prompt, with no text field and no apply/remove icon, so none of the
        // promo handlers can be triggered without a logged-in user.
        if (viewModel.loggedInUser == null) {
          CommonTextViewSize14(
              modifier = modifier
                  .weight(1.0f, true)
                  .padding(vertical = 8.dp * scale),
              text = "Login to see vouchers",
              fontSize = 15.sp * scale,
              fontFamily = montserratMediumFont,
              lineHeight = 21.sp * scale,
              textAlign = TextAlign.Start
          )
        } else {
          Column(
              modifier = modifier.weight(1.0f, true)
          ) {
            // The field is disabled while a voucher is applied, so the code can only be changed
            // after removing it with the minus icon.
            CommonNormalTextField(
                scale = scale,
                placeholder = "Apply Discount Code",
                value = viewModel.promoCode.value,
                color = color,
                enabled = !viewModel.voucherApplied.value,
                fontWeight = FontWeight(400),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters
                ),
                fontFamily = montserratMediumFont,
                onValueChange = { value: String ->
                  onPromoCodeChanged(
                      viewModel,
                      value
                  )
                }
            )
            // The error shows only when the caller has raised isPromoError and the field is still
            // empty. Typing any character hides it, without touching the flag.
            if (isPromoError.value) {
              if (viewModel.promoCode.value.toNonNullString() == "") {
                ErrorTextView(
                    scale = scale,
                    text = "Please enter promo code"
                )
              }
            }
          }
          Icon(
              painter = trailingIcon,
              contentDescription = null,
              modifier = modifier
                  .clip(CircleShape)
                  .size(25.dp * scale)
                  .clickable {
                    onApplyPromoClick(
                        viewModel,
                        context,
                        showCouponConfirmationDialog,
                        showCouponSheet
                    )
                  }
          )
        }
      }
      // The margins sit inside the condition, so the section keeps no extra gap when the list link
      // is hidden.
      if (isVoucherAvailable.value) {
        MarginVertical(
            margin = 10,
            scale = scale
        )
        CommonTextViewSize14(
            modifier = modifier
                .fillMaxWidth(1.0f)
                .clickable {
                  onCouponSheetOpen(showCouponSheet)
                },
            text = "see list of all available discount codes",
            fontSize = 14.sp * scale,
            fontFamily = montserratMediumFont,
            lineHeight = 21.sp * scale,
            textAlign = TextAlign.Center
        )
        MarginVertical(
            margin = 10,
            scale = scale
        )
      }
    }
    // The sheet needs the restaurant id, so it is not composed at all without a restaurant, even
    // if showCouponSheet is true.
    if (viewModel.restaurant.value != null) {
      if (showCouponSheet.value) {
        CouponsBottomSheet(
            Modifier,
            viewModel.orderType.value.toNonNullString(),
            viewModel.restaurant.value?.id.toString(),
            sheetState,
            baseViewModel,
            {
              // The hide animation runs first, and the flag is cleared in invokeOnCompletion. That
              // callback runs whether hide finishes or is cancelled, so the sheet always leaves
              // composition after a dismiss.
              scope.launch {
                sheetState.hide()
              }.invokeOnCompletion { error ->
                onCouponSheetClosed(
                    showCouponSheet,
                    error
                )
              }
            },
            false,
            viewModel,
            { voucher, isList ->
              onVoucherSelected(
                  viewModel,
                  voucher,
                  isList
              )
            }
        )
      }
    }
  }

  companion object {

    private fun onPromoCodeChanged(
      viewModel: CartViewModel,
      value: String
    ) {
      // Every edit clears the check flag first, so a previous verdict and its tint disappear as
      // soon as the text changes.
      viewModel.checkApplyVoucher.value = false
      viewModel.promoCode.value = value
      // The length is read after the new value is stored. Deleting "SAVE" down to "SAV" (3 chars)
      // clears the applied voucher and list origin and revalidates with false. Edits that keep 4
      // or more chars leave those values as they were.
      if (viewModel.promoCode.value.length < 4) {
        viewModel.voucherApplied.value = false
        viewModel.appliedVoucher.value = null
        viewModel.fromList.value = false
        viewModel.validateVoucher(false)
      }
    }

    // Removes an applied voucher, otherwise asks to confirm the typed code or opens the voucher list.
    private fun onApplyPromoClick(
      viewModel: CartViewModel,
      context: Context,
      showCouponConfirmationDialog: MutableState<Boolean>,
      showCouponSheet: MutableState<Boolean>
    ) {
      // Removal wipes the code and voucher together and revalidates. The return stops the same tap
      // from also opening the dialog or the sheet.
      if (viewModel.voucherApplied.value) {
        viewModel.voucherApplied.value = false
        viewModel.appliedVoucher.value = null
        viewModel.promoCode.value = ""
        viewModel.fromList.value = false
        viewModel.validateVoucher(false)
        showCustomToast(
            context,
            "Promo code removed"
        )
        return
      }

      // The 4-char threshold matches onPromoCodeChanged. "AB" opens the voucher list instead,
      // while "SAVE" asks for confirmation.
      if (viewModel.promoCode.value.toNonNullString() != "" && viewModel.promoCode.value.length > 3) {
        showCouponConfirmationDialog.value = true
      } else {
        showCouponSheet.value = true
      }
    }

    private fun onCouponSheetOpen(showCouponSheet: MutableState<Boolean>) {
      showCouponSheet.value = true
    }

    /**
     * Sets promoCode directly rather than through onPromoCodeChanged, so the check flag is not
     * reset. checkApplyVoucher is raised last, after validateVoucher(true), which makes the status
     * label appear on the next composition.
     */
    private fun onVoucherSelected(
      viewModel: CartViewModel,
      voucher: RestaurantVoucher,
      isList: Boolean
    ) {
      viewModel.appliedVoucher.value = voucher
      viewModel.promoCode.value = voucher.voucher_code.toNonNullString()
      viewModel.fromList.value = isList
      viewModel.validateVoucher(true)
      viewModel.checkApplyVoucher.value = true
    }

    /**
     * Only lowers the sheet flag; the Throwable from invokeOnCompletion does not change the
     * outcome.
     */
    private fun onCouponSheetClosed(
      showCouponSheet: MutableState<Boolean>,
      error: Throwable?
    ) {
      showCouponSheet.value = false
    }
  }
}

// The toast below is called with the context as an argument; this hands it to the extension.
private fun showCustomToast(context: Context, message: String) = context.showCustomToast(message)
