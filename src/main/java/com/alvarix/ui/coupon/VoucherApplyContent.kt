/*
 * Builds card content for entering a promo code: a row holding a text field bound to promoCode and
 * a scaled Apply button. Pressing Apply only sets showCouponConfirmationDialog, and nothing here
 * submits the code itself.
 */
package com.alvarix.ui.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.common_widget.toNonNullString

// Card content with the promo code field and its "Apply" button.
internal fun VoucherApplyContent(
    modifier: Modifier,
    scale: Float,
    promoCode: MutableState<String>,
    showCouponConfirmationDialog: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = modifier.align(Alignment.CenterHorizontally).fillMaxWidth().padding((16 * scale).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 with fill makes the field take all the width the button leaves.
        Box(modifier = modifier.weight(1f, true)) {
            // Every keystroke is written straight into promoCode, which also drives the button's
            // enabled state.
            CommonNormalTextField(
                placeholder = stringResource(R.string.enter_promo_code),
                value = promoCode.value,
                singleLine = true,
                fontSize = 14.sp * scale,
                fontWeight = FontWeight(400),
                onValueChange = { promoCode.value = it },
            )
        }
        // All sizes multiply by scale; at 1.5 the corner radius is 60dp and the padding is 36dp by
        // 12dp.
        AppThemeButton(
            scale,
            {
                // The code is checked again for emptiness after toNonNullString, even though the
                // button is disabled when the code is empty.
                if (promoCode.value.toNonNullString() != "") {
                    showCouponConfirmationDialog.value = true
                }
            },
            "Apply",
            shape = RoundedCornerShape((40 * scale).dp),
            contentPadding = PaddingValues(horizontal = (24 * scale).dp, vertical = (8 * scale).dp),
            fontSize = 14.sp * scale,
            enabled = promoCode.value.isNotEmpty(),
        )
    }
}
