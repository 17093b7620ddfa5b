/*
 * Dispatches on `kind` to one of six composable bodies, casting `payload` and `extra` to the types
 * that branch expects. A mismatched pair therefore fails with a `ClassCastException` during
 * composition. Every branch except kind 3 skips when its change bits and the composer allow it.
 * `PrimaryButtonContent` builds kind 0 for its button label.
 */
package app.checkout.actions

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import app.address.InputAddressViewModel
import app.fields.AddressCallbacks
import app.form.AddressFormInput
import app.forms.AddressForm
import app.forms.LabelContent
import app.challenge.StateFlows
import app.icons.IconSpec
import app.labels.LabelHolder
import app.payment.state.SavedRowState
import app.payment.ui.PaymentDetails
import app.payment.ui2.SavedPaymentRow
import app.payment.ui2.TextResolver
import kotlinx.coroutines.flow.MutableStateFlow

class ComposableSlot(
    private val kind: Int,
    private val payload: Any?,
    private val extra: Any?,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Kind 4 reads the style from `payload` and the text from `extra`, so the arguments are placed
     * in that order.
     */
    constructor(text: String, style: TextStyle) : this(4, style, text)

    override fun invoke(
        scope: Any?,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Skips only when the masked change bits equal 16, meaning the force bit is clear,
                // and the composer is skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonContent(payload as PointerInputOwner, extra as String, composer, 0)
                }
            }
            1 -> {
                val formInput = extra as AddressFormInput
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The empty-list flow is created on the first composition at this position and
                    // is reused for every later one.
                    composer.startReplaceGroup(365272737)
                    var emptyFlow = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (emptyFlow === empty) {
                        emptyFlow = StateFlows.stateFlowOf(emptyList<Any?>())
                        composer.updateRememberedValue(emptyFlow)
                    }
                    composer.endReplaceGroup()
                    // The state is re-read from the view model on each composition that runs this
                    // branch.
                    val state = (payload as InputAddressViewModel).state
                    val fields = formInput.fields as List<*>
                    composer.startReplaceGroup(365277831)
                    // The flow is rebuilt whenever the composer reports `fields` as changed, so
                    // the form receives a new flow instead of an update to the old one.
                    val fieldsChanged = composer.changed(fields)
                    var fieldsFlow = composer.rememberedValue()
                    if (fieldsChanged || fieldsFlow === empty) {
                        fieldsFlow = StateFlows.stateFlowOf(formInput.fields as List<*>)
                        composer.updateRememberedValue(fieldsFlow)
                    }
                    composer.endReplaceGroup()
                    AddressForm.Content(
                        emptyFlow as MutableStateFlow<*>,
                        state,
                        fieldsFlow as MutableStateFlow<*>,
                        formInput.callbacks as AddressCallbacks,
                        null,
                        composer,
                        0
                    )
                }
            }
            2 -> {
                val icon = extra as IconSpec
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content description is resolved through `TextResolver` on every run;
                    // `colorFilter` comes straight from the icon spec.
                    Image(
                        payload as s1.c_2,
                        TextResolver.resolve(composer, icon.contentDescription),
                        null,
                        null,
                        null,
                        0.0f,
                        icon.colorFilter,
                        composer,
                        0,
                        60
                    )
                }
            }
            3 -> {
                // This branch has no skip check, so it re-runs every time it is invoked; a null
                // text is shown as an empty string.
                val text = (payload as LabelHolder).text
                @Suppress("UNCHECKED_CAST")
                LabelContent.label(text ?: "", extra as (String) -> Unit, composer, 0)
            }
            4 -> {
                // Kind 4 is the kind produced by the secondary constructor.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    K0.p2_2.b(
                        extra as String, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        payload as TextStyle, composer, 0, 0, 65534
                    )
                }
            }
            else -> {
                // Any kind other than 0 through 4 lands here, including negative values.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the state's `value` during composition subscribes this slot to it,
                    // so toggling `checked` recomposes the row.
                    val isChecked = ((extra as MutableState<*>).value as SavedRowState).checked
                    SavedPaymentRow.SavedRowButton(payload as PaymentDetails, isChecked, composer, 0)
                }
            }
        }
    }
}
