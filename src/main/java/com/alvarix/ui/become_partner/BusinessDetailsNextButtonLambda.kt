/*
 * Shows the Next button for the business-details step; on a press it checks the three selections,
 * copies them into the shared BecomePartner object and navigates to the personal-details route
 * with that object appended. The MutableState fields belong to the caller and are filled by the
 * dialog classes. This class only reads them, except isError, which it writes on every press. The
 * button stays disabled until all three texts are non-empty, so the press-time check repeats the
 * same rule.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.utils.passAsArgument

internal class BusinessDetailsNextButtonLambda(
    private val modifier: Modifier,
    private val scale: Float,
    private val cuisineType: MutableState<String>,
    private val locationType: MutableState<String>,
    private val deliveryType: MutableState<String>,
    private val becomePartner: BecomePartner?,
    private val cuisineId: MutableState<String>,
    private val navController: NavController,
    private val isError: MutableState<Boolean>
) {
    /**
     * The check runs before any write. For example, cuisine "Thai", location "" and delivery
     * "Pickup" set isError to true, and nothing is copied and no navigation happens.
     */
    private fun saveAndContinue() {
        val isError = cuisineType.value.isEmpty() || locationType.value.isEmpty() || deliveryType.value.isEmpty()
        this.isError.value = isError
        if (this.isError.value.not()) {
            // The cuisine id, not the shown cuisine name, goes into restaurant_cuisine; when
            // becomePartner is null, the safe calls skip all three writes.
            becomePartner?.restaurant_cuisine = cuisineId.value
            becomePartner?.no_of_location = locationType.value
            becomePartner?.deliver = deliveryType.value
            // If becomePartner is null, the safe call yields null and string concatenation appends
            // the text "null" to the route.
            navController.navigate(NavigationItem.PersonalDetailScreen.route + becomePartner?.passAsArgument())
        }
    }

    @Composable
    fun Content() {
        Row(
            modifier = modifier.fillMaxWidth()
                .background(colorResource(R.color.white), RectangleShape)
                .padding(top = (12 * scale).dp, bottom = (20 * scale).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Next Button
            AppThemeButton(
                scale = scale,
                {
                    saveAndContinue()
                },
                text = stringResource(R.string.next),
                shape = RoundedCornerShape((40 * scale).dp),
                contentPadding = PaddingValues(horizontal = (40 * scale).dp, vertical = (15 * scale).dp),
                fontSize = 14.sp * scale,
                enabled = (cuisineType.value.isNotEmpty() && locationType.value.isNotEmpty() && deliveryType.value.isNotEmpty())
            )
        }
    }
}
