/*
 * Shows text in the payment theme's placeholder color using Material's subtitle1 typography.
 */
package app.payment.ui2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment.ui.PaymentTheme

@Composable
fun displayText(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean,
) {
    Text(
        text     = text,
        modifier = modifier,
        color    = PaymentTheme.colors().placeholderText,
        style    = MaterialTheme.typography.subtitle1,
    )
}
