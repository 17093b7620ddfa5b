/*
 * Formats phone input for the one country that a LocaleEntry describes. digits keeps at most 15
 * characters from digitRange, format puts the entry's prefix in front of them, and applyMask
 * places them into the entry's pattern. The placeholder and the PatternTransformation are built
 * once at construction, and the accessors return those same objects.
 */
package app.bind

import androidx.compose.ui.text.input.VisualTransformation

class CountryPhoneFormat(
    val info: LocaleEntry,
) : PhoneFormat() {

    override fun countryCode(): String {
        return countryCode
    }

    override fun format(
        input: String
    ): String {
        // Leading zeros are dropped after filtering, so if digitRange holds the digits, "0 123"
        // gives prefix + "123".
        val normalizedInput = digits(input)
            .trimStart('0')
        return countryCode + normalizedInput
    }

    override fun transformation(
    ): VisualTransformation {
        return transformation
    }

    override fun countryName(): String {
        return countryName
    }

    override fun digits(
        input: String
    ): String {
        return input.filter { it in PhoneFormat.digitRange }
            .take(15)
    }

    /**
     * Each '#' takes one input character, and other pattern characters are copied only while input
     * remains. Any input left over is added after a space. Pattern "(###) ###" with "12345" gives
     * "(123) 45", and pattern "###" with "12345" gives "123 45".
     */
    fun applyMask(input: String): String {
        if (info.pattern == null)
            return input

        val result = StringBuilder()
        var fieldIndex = 0

        for (char in info.pattern) {
            if (fieldIndex < input.length) {
                result.append(
                    if (char == '#') {
                        input[fieldIndex++]
                    } else {
                        char
                    }
                )
            } else {
                break
            }
        }

        if (fieldIndex < input.length) {
            result.append(' ')
            result.append(input.substring(fieldIndex).toCharArray())
        }

        return result.toString()
    }

    val countryCode = info.prefix

    val placeholder =
        info.pattern?.replace('#', '5') ?: ""

    val countryName =
        info.regionCode

    override fun placeholder(): String {
        return placeholder
    }

    val transformation = PatternTransformation(1, this)
}
