/*
 * Holds the state of one text input driven by a TextInputConfig. Typed or raw text goes through
 * onValueChange: the config filters it into inputText and validates it into fieldState. Each
 * derived flow then recomputes from those two plus the hasFocus and validating flags; these flows
 * cover display text, content description, visible error, error, completeness and form value. Most
 * getters return values read from config once at construction. render hands this controller to
 * TextFieldUi.textField for drawing.
 */
package app.bind

import app.cache.ComposeCache
import app.challenge.StateFlowsKt
import app.payment.ui2.ErrorBody
import app.sheet.ClosedStub
import app.state.DerivedStateFlow
import app.validation.ValidationStub

class FormFieldState(
    @JvmField val config: TextInputConfig,
    @JvmField val initialValue: String? = null,
    @JvmField val transform: ((String) -> ErrorBody?)? = null,
) : InputFieldController {
    /**
     * These config getters are called once, during construction.
     */
    @JvmField val selectedFlow = config.getSelectedFlow()
    @JvmField val minLength: Int = config.getMinLength()
    @JvmField val maxLength: Int = config.getMaxLength()
    @JvmField val identifierSpec = StateFlowsKt.stateFlowOf(config.getIdentifierSpec() ?: W1.F_2.X)
    @JvmField val optional: Boolean = config.isOptional()
    @JvmField val resolver = fe.S_2.c(config.getResolver())
    @JvmField val layoutDirection: d2.m? = config.getLayoutDirection()
    /**
     * fieldType is picked from the config's runtime class, and any other config type gives null.
     */
    @JvmField val fieldType: i1.o_2? = when (config) {
        is ExpiryDateConfig -> i1.o_2.CreditCardExpirationDate
        is PostalCodeConfig -> i1.o_2.PostalCode
        is EmailConfig -> i1.o_2.EmailAddress
        is NameConfig -> i1.o_2.PersonFullName
        else -> null
    }
    @JvmField val hint = fe.S_2.c(config.getHint())

    @JvmField val inputText: fe.d0_2<String> = fe.S_2.c("")
    @JvmField val inputValueFlow: fe.M_2<String> = fe.M_2(inputText)
    @JvmField val contentDescription: DerivedStateFlow<Any?>
    @JvmField val fieldState: fe.d0_2<ValidationState>
    @JvmField val fieldStateFlow: fe.M_2<ValidationState>
    @JvmField val focusState: fe.b0_2<Boolean>
    @JvmField val hasFocus: fe.d0_2<Boolean>
    @JvmField val validating: fe.d0_2<Boolean>
    @JvmField val visibleError: DerivedStateFlow<Any?>
    @JvmField val errorFlow: DerivedStateFlow<Any?>
    @JvmField val completeFlow: DerivedStateFlow<Any?>
    @JvmField val formFieldValue: DerivedStateFlow<Any?>

    /**
     * The derived flows are wired before initialValue is applied, so its onRawValueChange call
     * updates inputText and fieldState only after every flow reading them exists.
     */
    init {
        val displayText = StateFlowsKt.mapAsStateFlow(inputText, FieldLambda(this, 0))
        contentDescription = StateFlowsKt.mapAsStateFlow(inputText, FieldLambda(this, 1))
        // An optional field starts as Absent and a required one as ErrorState.DEFAULT;
        // completeFlow counts an invalid state as complete only when the field is optional and the
        // state is empty.
        fieldState = fe.S_2.c(
            if (config.isOptional()) Absent.INSTANCE else ErrorState.DEFAULT
        )
        fieldStateFlow = fe.M_2(fieldState)
        focusState = config.getFocusState()
        hasFocus = fe.S_2.c(false)
        validating = fe.S_2.c(false)
        // visibleError combines field state, the validating flag and focus. errorFlow combines
        // that result with fieldState again, and formFieldValue pairs completeness with the
        // display text.
        visibleError = StateFlowsKt.combineTriple(fieldState, validating, hasFocus, ClosedStub(2))
        errorFlow = StateFlowsKt.combinePair(visibleError, fieldState, ValidationStub(9))
        completeFlow = StateFlowsKt.mapAsStateFlow(fieldState, FieldLambda(this, 2))
        formFieldValue = StateFlowsKt.combinePair(completeFlow, displayText, ValidationStub(10))

        initialValue?.let { onRawValueChange(rawValue = it) }
    }

    override fun getResolverFlow() = resolver

    override fun getFocusStateFlow() = focusState

    override fun setFocused(focused: Boolean) {
        ComposeCache.update(focused, hasFocus, null)
    }

    override fun getSelectedFlow() = selectedFlow

    override fun getIdentifierSpecFlow() = identifierSpec

    override fun getHintFlow() = hint

    override fun getCompleteFlow() = completeFlow

    override fun getContentDescription() = contentDescription

    override fun getLayoutDirection(): d2.m? = layoutDirection

    override fun getMinLength(): Int = minLength

    override fun getErrorFlow() = errorFlow

    override fun render(
        enabled: Boolean,
        field: FieldElement,
        modifier: h1.t_2,
        identifiers: Set<*>,
        lastIdentifier: IdentifierSpec?,
        composer: S0.n_2,
        changed: Int
    ) {
        val composerImpl = composer as S0.s_2
        composerImpl.c0(1225623209)
        // The IME action code differs when this field's identifier equals lastIdentifier, so the
        // last field gets a different keyboard action from the others.
        val imeAction = if (lastIdentifier == field.fieldIdentifier()) 7 else 6
        val complete = config.isComplete()
        val validLength = config.isValidLength()
        val shifted = changed shl 3
        TextFieldUi.textField(
            this,
            enabled,
            imeAction,
            modifier,
            null,
            0,
            0,
            null,
            complete,
            validLength,
            composerImpl,
            ((changed shr 15) and 0xe) or (shifted and 0x70) or (shifted and 0x1c00),
            240
        )
        composerImpl.p(false)
    }

    /**
     * Selection events are ignored by this controller.
     */
    override fun onItemSelected(item: SelectableItem) {
    }

    override fun setValidating(enabled: Boolean) {
        ComposeCache.update(enabled, validating, null)
    }

    override fun getMaxLength(): Int = maxLength

    override fun getInputValueFlow() = inputValueFlow

    /**
     * Filtered text is stored first, and validation runs on the stored value. The new state is
     * returned only if it differs by equality from the previous one, otherwise null, so input that
     * validates the same way reports no change.
     */
    override fun onValueChange(displayFormatted: String): ValidationState? {
        val prevState = fieldState.value
        val inputFilter = config.filterInput(displayFormatted)
        inputText.value = inputFilter
        val validate = config.validate(inputText.value)
        fieldState.value = validate
        return if (fieldState.value != prevState) {
            fieldState.value
        } else {
            null
        }
    }

    override fun getFormFieldValue() = formFieldValue

    override fun getVisibleErrorFlow() = visibleError

    override fun getFieldStateFlow() = fieldStateFlow

    override fun getFieldType(): i1.o_2? = fieldType

    override fun onRawValueChange(rawValue: String) {
        // Raw values pass through config.normalizeRaw, then get the same filtering and validation
        // as typed text.
        onValueChange(config.normalizeRaw(rawValue))
    }

    override fun getInitialValue(): String? = initialValue

    override fun isOptional(): Boolean = optional
}
