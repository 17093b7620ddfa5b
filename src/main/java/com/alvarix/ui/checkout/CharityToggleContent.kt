/*
 * Draws the checkout's charity row: a title over a clickable row with a display-only checkbox, the
 * charity message and the formatted charity amount, all sized by scale. Each composition reads
 * these values from the CartViewModel's site settings and charity flag. Clicking the row calls
 * toggleCharityCheck, which flips the flag, sets the cart's charity amount and asks the view model
 * to recalculate the cart. The view model and its site settings value must be non-null whenever
 * the row is drawn.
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
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.montserratMediumFont
import com.alvarix.utils.format

class CharityToggleContent(
    private val modifier: Modifier,
    private val scale: Float,
    private val viewModel: CartViewModel?,
) {

    @Composable
    operator fun invoke(boxScope: ColumnScope) {

        // The caller's modifier comes first, then padding that grows with scale; for example,
        // scale 1.5 gives 24dp horizontal and 12dp vertical padding.
        val rewardsModifier = modifier
            .then(
                other = Modifier
                    .padding(
                        horizontal = 16.dp * scale,
                        vertical = 8.dp * scale
                    )
            )

        val charityPoints: String = viewModel!!.siteSettings!!.value!!.charity_message.toNonNullString()

        // The amount is shown as the app's currency symbol, a space, then charity_amount passed
        // through format.
        val charityPrice: String = "${MyApp.currencySymbol} ${viewModel.siteSettings!!.value!!.charity_amount.format()}"

        val rewardsCheck: Boolean = viewModel.isCharityCheck.value

        Column(
            modifier = rewardsModifier,
            verticalArrangement = Arrangement.Center
        ) {
            CommonTextViewSize14(
                text = "Charity",
                fontSize = 16.sp * scale,
                color = black,
                fontFamily = montserratMediumFont,
                maxLines = 5
            )

            // The row's clickable is the only input. The checkbox is shrunk to a fixed 0.70
            // regardless of scale and stretched to the row height.
            Row(
                modifier = Modifier
                    .padding(vertical = 10.dp * scale)
                    .fillMaxWidth()
                    .clickable { toggleCharityCheck(viewModel) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                //Toggle: the checkbox only shows the state; the whole row toggles it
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
                    )
                )

                // Weight 1 gives the message all the width left after the checkbox, margin and
                // price, so the price stays at the row's end and a long message wraps up to five
                // lines.
                CommonTextViewSize14(
                    text = charityPoints,
                    modifier = Modifier.weight(1.0F),
                    fontSize = 15.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                    maxLines = 5
                )

                MarginHorizontal(8, scale)

                CommonTextViewSize14(
                    text = charityPrice,
                    fontSize = 15.sp * scale,
                    lineHeight = 21.sp * scale,
                    fontFamily = montserratMediumFont,
                )
            }
        }

    }


    companion object {
        /**
         * The flag is flipped first, so the amount check below sees the new state. For example,
         * with a charity amount of 2.5, ticking sets cartCharity to 2.5 and unticking sets it back
         * to 0. If site settings hold no value, the amount is 0 even when ticked. cartCalculations
         * runs last so the totals use the amount just written.
         */
        fun toggleCharityCheck(
            model: CartViewModel?
        ) {
            model!!.isCharityCheck.value = !model.isCharityCheck.value
            model.cartCharity.value =
                if (model.isCharityCheck.value && model.siteSettings!!.value != null) {
                    model.siteSettings!!.value!!.charity_amount
                } else {
                    0F
                }
            model.cartCalculations()
        }
    }
}
