/*
 * Handles phone input with no country data. The given code serves as the name and countryCode() is
 * empty. format gives "+" followed by up to 15 filtered characters without leading zeros, so "0049
 * 1" becomes "+491".
 */
package app.bind

import androidx.compose.ui.text.input.VisualTransformation

class FixedPhoneFormat(
    val countryCode: String
) : PhoneFormat() {
    override fun countryName(): String {
        return countryCode
    }

    override fun placeholder(): String {
        return "+############"
    }

    override fun countryCode(): String {
        return ""
    }

    override fun format(
        input: String
    ): String {
        return "+" + digits(input).trimStart('0')
    }

    override fun transformation(
    ): VisualTransformation {
        return mask
    }

    override fun digits(
        input: String
    ): String {
        return input.filter { it in PhoneFormat.digitRange }
            .take(15)
    }

    val mask = MaskTransformation(0)
}
