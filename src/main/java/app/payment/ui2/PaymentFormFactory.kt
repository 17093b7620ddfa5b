/*
 * Assembles a PaymentForm for one selected payment method code from the view model, metadata and
 * customer state, and computes the constraints used to lay out text. The form helper supplies the
 * arguments, the elements and the field-change callback. The header depends on whether the
 * customer already has a saved payment method of that type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.ui2

import androidx.compose.foundation.text.ceilToIntPx
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import app.challenge.FormSetupFactory
import forms.CustomerStateHolder
import forms.FormHelperFactory
import interactor.FormArguments
import interactor.PaymentForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import metadata.SyncItem
import viewmodel.ContentSpec

fun createPaymentForm(
    selectedPaymentMethodCode: String,
    viewModel: ContentSpec,
    paymentMethodMetadata: SyncItem,
    customerStateHolder: CustomerStateHolder,
    factoryLookup: FormArguments
): PaymentForm {
    // Each form gets its own scope on the default dispatcher, and SupervisorJob keeps one failed
    // child from cancelling its siblings.
    val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    val formHelper = FormHelperFactory.create(viewModel, paymentMethodMetadata)
    return PaymentForm(
        selectedPaymentMethodCode,
        formHelper.formArguments(selectedPaymentMethodCode),
        formHelper.formElements(selectedPaymentMethodCode),
        formHelper::onFormFieldValuesChanged,
        FormSetupFactory.create(viewModel, paymentMethodMetadata, selectedPaymentMethodCode, factoryLookup),
        viewModel.eventReporter::reportFieldInteraction,
        paymentMethodMetadata.formHeader(
            selectedPaymentMethodCode,
            customerStateHolder.paymentMethods.value.any { it.type?.code == selectedPaymentMethodCode }),
        paymentMethodMetadata.intent.isLiveMode,
        viewModel.processing,
        viewModel.incentive,
        factoryLookup.handler.state,
        coroutineScope,
        Dispatchers.Main)
}

/**
 * The width comes from the text's max intrinsic width, clamped into the incoming bounds unless the
 * min already equals the chosen max. For example, with intrinsic 120.3, min 0, max 100 and
 * softWrap on, ceil gives 121 and coercion gives 100. With no wrap or ellipsis the max is
 * Infinity, so 121 stays.
 */
fun textLayoutConstraints(maxIntrinsicWidth: Float, overflow: TextOverflow, constraints: Constraints, softWrap: Boolean): Constraints {
    // The available width only limits the text when it wraps or is ellipsized
    val widthMatters = softWrap ||
        overflow == TextOverflow.Ellipsis ||
        overflow == TextOverflow.StartEllipsis ||
        overflow == TextOverflow.MiddleEllipsis
    val maxWidth = if (widthMatters && constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity
    // fitPrioritizingWidth keeps the width and lowers the height limit if the two cannot be
    // encoded together.
    return Constraints.fitPrioritizingWidth(
        minWidth = 0,
        maxWidth = if (constraints.minWidth != maxWidth) maxIntrinsicWidth.ceilToIntPx().coerceIn(constraints.minWidth, maxWidth) else maxWidth,
        minHeight = 0,
        maxHeight = constraints.maxHeight)
}
