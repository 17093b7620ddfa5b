/*
 * Wraps a Material switch in the payment theme's colors and gives a thin wrapper over the
 * navigation options builder.
 */
package app.payment.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.payment.ui.PaymentTheme

@Composable
fun toggleSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    // Passing null for onCheckedChange leaves the switch with no toggle handling of its own, so it
    // changes only when the caller passes a new checked value.
    Switch(
        checked         = checked,
        onCheckedChange = null,
        modifier        = modifier,
        enabled         = enabled,
        colors          = SwitchDefaults.colors(
            checkedThumbColor   = MaterialTheme.colors.primary,
            uncheckedThumbColor = PaymentTheme.colors().subtitle,
            uncheckedTrackColor = MaterialTheme.colors.background,
        ),
    )
}

fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    navOptions(optionsBuilder)
