/*
 * Shows a picker for a number of locations from 1 to 5, with minus and plus buttons around the
 * current value, a "more than 5" checkbox and a confirm button that passes the chosen count to
 * onSelect as a string. Two remembered state values drive it: the counter and the checkbox flag,
 * and while the flag is set each composition forces the counter to 5. All dp and sp sizes are
 * multiplied by the scale factor that WithDesignScale supplies.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.design_responsive.WithDesignScale
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.gilroyBoldFont

@Composable
fun NumberLocation(modifier: Modifier = Modifier, onSelect: (String) -> Unit) {

    // Starts at 1; the click handlers keep it within 1..5. Because it is held with remember, it
    // lasts across recompositions but not across configuration changes.
    var count by remember { mutableIntStateOf(1) }
    // Set only by the checkbox; it does not itself limit the buttons, but it overrides the count
    // on each composition.
    var isMoreThanFive by remember { mutableStateOf(false) }

    WithDesignScale { def ->
        Column(
            modifier = modifier.fillMaxWidth(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Checking "more than 5" pins the counter to its maximum
            if (isMoreThanFive) {
                // This runs on every composition, so while the box is checked a minus tap (5 to 4)
                // is reset to 5 on the next pass. Unchecking leaves the count at 5.
                count = 5
            }
            // The caller's modifier is chained into this row and every child below, so anything
            // passed in applies to each of them as well.
            Row(
                modifier = modifier.padding(vertical = 16.dp * def),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decrements only while count is above 1, so the floor is 1. The 42 dp circle
                // minus 17 dp padding on each side leaves an 8 dp icon, all scaled by def.
                Image(
                    painter = painterResource(id = R.drawable.ic_minus),
                    contentDescription = null,
                    modifier = modifier
                        .background(
                            color = colorResource(id = R.color.grey_F8F8F8),
                            shape = CircleShape
                        )
                        .size(size = 42.dp * def)
                        .padding(17.dp * def)
                        .clickable { if (count > 1) count-- }
                )
                // The leading "0" is literal: a count of 3 shows "03", and since the count never
                // passes 5 the label stays two digits.
                CommonTextViewSize24(
                    modifier = modifier.padding(horizontal = 20.dp * def),
                    text = "0$count",
                    fontSize = 30.sp * def,
                    fontWeight = FontWeight(400),
                    color = primaryColor,
                    fontFamily = gilroyBoldFont
                )
                // Increments only while count is below 5, so the ceiling is 5 even with the
                // checkbox unchecked.
                Image(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = null,
                    modifier = modifier
                        .background(
                            color = colorResource(id = R.color.grey_F8F8F8),
                            shape = CircleShape
                        )
                        .size(size = 42.dp * def)
                        .padding(17.dp * def)
                        .clickable { if (count < 5) count++ }
                )
            }
            Row(
                modifier = modifier.padding(
                    top = 24.dp * def,
                    bottom = 30.dp * def
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Toggling writes the flag, which recomposes the column and triggers the pin to 5
                // above.
                Checkbox(
                    checked = isMoreThanFive,
                    onCheckedChange = {
                        isMoreThanFive = it
                    },
                    modifier = modifier.size(14.dp * def),
                    enabled = true,
                    colors = CheckboxDefaults.colors(
                        checkedColor = primaryColor,
                        uncheckedColor = colorResource(id = R.color.grey_BBBBBB)
                    )
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(start = 15.dp * def),
                    text = "More than 5 Locations",
                    fontSize = 16.sp * def,
                    fontWeight = FontWeight(600)
                )
            }
            // Only the number is reported, without the display zero: a count of 3 sends "3". A
            // checked box sends "5", the same value as reaching 5 with the plus button.
            AppThemeButton(
                def,
                onClick = {
                    onSelect(count.toString())
                },
                text = stringResource(
                    R.string.confirm
                ),
                shape = RoundedCornerShape(40.dp * def),
                contentPadding = PaddingValues(
                    horizontal = 50.dp * def,
                    vertical = 15.dp * def
                ),
                fontSize = 14.sp * def
            )
            MarginVertical(20, def)
        }
    }

}
