/*
 * Draws the checkout's rewards row: a title over a clickable row holding a display-only checkbox,
 * the rewards points text and the redeem amount with the currency symbol, all sized by scale. Each
 * composition reads the rewards text, the redeem value and the rewards flag from the
 * CartViewModel. The view model, rewardsPointText and cartRedeem must all be non-null. Clicking
 * anywhere on the row calls toggleRewardsCheck, which flips the flag and asks the view model to
 * recalculate the cart.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.ui.theme.montserratSemiBoldFont
import com.alvarix.ui.theme.white
import com.alvarix.utils.format

class RewardsToggleContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val viewModel: CartViewModel?,
) {

    @Composable
    operator fun invoke(boxScope: ColumnScope) {

        // Padding is added after the caller's modifier and scales with scale; for example, scale
        // 0.8 gives 12.8dp horizontally and 6.4dp vertically.
        val rewardsModifier = modifier
            .then(
                other = Modifier
                    .padding(
                        horizontal = 16.dp * scale,
                        vertical = 8.dp * scale
                    )
            )

        val rewardsPoints: String = viewModel!!.rewardsPointText!!.value

        // The value is formatted as the currency symbol, a space, then cartRedeem passed through
        // format.
        val rewardsPrice: String = "${MyApp.currencySymbol} ${viewModel.cartRedeem!!.value.format()}"

        val rewardsCheck: Boolean = viewModel.isRewardsCheck.value

        Column(
            modifier = rewardsModifier,
            verticalArrangement = Arrangement.Center
        ) {
            CommonTextViewSize14(
                text = "Rewards",
                fontSize = 16.sp * scale,
                color = black,
                fontFamily = montserratSemiBoldFont,
                maxLines = 5
            )

            // Only the row's clickable takes input. The checkbox is fixed at 0.70 size independent
            // of scale and stretched to the row height, with a white checkmark on black.
            Row(
                modifier = Modifier
                    .padding(vertical = 10.dp * scale)
                    .fillMaxWidth()
                    .clickable { toggleRewardsCheck(viewModel) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox only shows the state; the whole row toggles it
                Checkbox(
                    checked = rewardsCheck,
                    onCheckedChange = null,
                    modifier = Modifier
                        .scale(0.70F)
                        .fillMaxHeight(),
                    enabled = false,
                    colors = CheckboxDefaults.colors(
                        checkedColor = black,
                        uncheckedColor = black,
                        checkmarkColor = white,
                    )
                )

                // Weight 1 lets the points text take the leftover width so the price sits at the
                // far end; long text wraps up to five lines.
                CommonTextViewSize14(
                    text = rewardsPoints,
                    modifier = Modifier.weight(1.0F),
                    fontSize = 15.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                    maxLines = 5
                )

                MarginHorizontal(8, scale)

                CommonTextViewSize14(
                    text = rewardsPrice,
                    fontSize = 15.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
            }
        }

    }


    companion object {
        /**
         * Unlike the charity toggle, no amount is written here; only the flag changes.
         * cartCalculations runs after the flip so it sees the new flag value.
         */
        fun toggleRewardsCheck(
            model: CartViewModel?
        ) {
            model!!.isRewardsCheck.value = !model.isRewardsCheck.value
            model.cartCalculations()
        }
    }
}
