package app.ui.payments

import checkout.PointerInputOwner
import app.bind.StatefulHolder
import forms.ModelProvider
import messages.ErrorBody
import model.ConfirmationState

/**
 * State of the payment method form and its primary button.
 */
data class PaymentMethodState(
    val formArguments: ModelProvider,
    val formElements: List<StatefulHolder>,
    val primaryButtonState: PointerInputOwner,
    val primaryButtonLabel: ErrorBody,
    val isValidating: Boolean,
    val paymentMethodCreateParams: ConfirmationState?,
    val errorMessage: ErrorBody?
) {
    /**
     * Returns the same list instance as formElements.
     */
    val elements: List<StatefulHolder>
        get() = formElements

    /**
     * Runs on every construction, copy() included, so each copy calls setEnabled again; an empty
     * list calls nothing.
     */
    init {
        // Every form element is enabled unless the form is validating
        formElements.forEach { it.setEnabled(!isValidating) }
    }
}
