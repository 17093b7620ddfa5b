/*
 * A TextInputConfig with mostly fixed answers: no identifier spec, hint or layout direction, text
 * unchanged for display and normalization, and length and completeness checks that are always
 * true. filterInput keeps only digits when W1.m(inputType) equals W1.m(3) or W1.m(8), so with
 * inputType 3, "12a3" becomes "123". Then, if stripNonDigits is false, it deletes matches of
 * ThemeProvider.filterRegex. validate wraps the text in an InputValidationState tied to this
 * config.
 */
package app.bind

import app.payment.ui2.ErrorBody
import app.payment.ui2.ResourceErrorBody

class InputFieldConfig(
    @JvmField val resolver: ResourceErrorBody,
    @JvmField val minLength: Int = 2,
    @JvmField val inputType: Int = 1,
    @JvmField val selectedValue: fe.K_2<Any?> = fe.S_2.c(null),
    @JvmField val optional: Boolean = false,
    @JvmField val stripNonDigits: Boolean = true,
) : TextInputConfig {
    @JvmField val focusState: fe.d0_2<Boolean> = fe.S_2.c(false)

    override fun getResolver(): ErrorBody = resolver
    override fun getFocusState(): fe.d0_2<Boolean> = focusState
    override fun getSelectedFlow(): fe.b0_2<Any?> = selectedValue
    override fun getIdentifierSpec(): W1.G_2? = null
    override fun getHint(): String? = null
    override fun normalizeRaw(rawValue: String): String = rawValue
    override fun getLayoutDirection(): d2.m? = null
    override fun getMinLength(): Int = minLength
    override fun formatDisplay(displayName: String): String = displayName
    override fun getMaxLength(): Int = inputType

    override fun filterInput(userTyped: String): String {
        var result = userTyped
        if (setOf(
                W1.m(3),
                W1.m(8),
            ).contains(W1.m(inputType))
        ) {
            result = result.filter { it.isDigit() }
        }
        if (!stripNonDigits) {
            result = result.replace(ThemeProvider.filterRegex, "")
        }
        return result
    }

    override fun isValidLength(): Boolean = true
    override fun isComplete(): Boolean = true
    override fun validate(input: String): ValidationState = InputValidationState(this, input, 1)
    override fun isOptional(): Boolean = optional
}
