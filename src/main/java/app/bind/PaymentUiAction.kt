/*
 * Builds lambdas for Compose modifiers and views on a payment screen: semantics blocks, a focus
 * handler that scrolls a field into view, a link handler that opens the first annotated URL, a
 * PayButton setup and paging accessibility actions. Each function only captures its arguments. The
 * work happens later, when Compose or the view calls the lambda it returns.
 */
package app.bind

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString

import app.actions.StateAction
import app.text.ResolvableText
import app.widgets.findChildView

import com.google.android.gms.wallet.button.PayButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentUiAction(
    val context: Context,
    val isReady: Boolean,
    val currentId: State<ResolvableText>
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * currentId is resolved on every call, so the text matches the State's value at the time
     * semantics are computed. When isReady is false, an empty AnnotatedString is set as well.
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        val id = currentId.value.resolve(context)
        O1.x_2.d(properties, id)

        if (!isReady) {

            val description = AnnotatedString("")
            properties[SemanticsProperties.F] = description
        }
    }
}

fun requestPaymentDataFlow(
    scope: CoroutineScope,
    requester: BringIntoViewRequester,
    enabled: Boolean,
): (FocusState) -> Unit = { state: FocusState ->
    if (state.isFocused && enabled) {
        // bringIntoView suspends, so it runs in a coroutine on the given scope. Focus changes do
        // nothing while the field is disabled or not focused.
        scope.launch {
            requester.bringIntoView()
        }
    }
}

fun semantics(
    text: String,
    state: O0.i2_2,
    enabled: Boolean,
): (SemanticsPropertyReceiver) -> Unit = { receiver ->
    if (enabled) {
        O1.x_2.e(receiver, 0)
    }
    val action = StateAction(7, state)
    receiver[SemanticsActions.v] = AccessibilityAction(null, action)
    O1.x_2.f(receiver, text)
}

fun openLinkAction(
    enabled: Boolean,
    onClick: () -> Unit,
    context: Context,
): (List<AnnotatedString.Range<*>>) -> Unit = { annotatedStringRanges ->
    if (enabled) {
        // onClick runs whenever the handler is enabled, even with no range. Only the first range
        // is used, and its item must be a String for the cast to succeed.
        onClick()
        val range = annotatedStringRanges.firstOrNull()
        if (range != null) {
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(range.item as String))
            context.startActivity(intent)
        }
    }
}

fun configurePayButton(
    minHeight: Int?,
    onClick: () -> Unit,
    enabled: Boolean,
): (PayButton) -> Unit = { button ->
    val view = findChildView(button, 2)
    if (view != null) {
        // A null minHeight keeps the child view's current minimum height.
        view.minimumHeight = minHeight ?: view.minimumHeight
    }
    button.alpha = if (enabled) 1.0f else 0.5f
    button.isEnabled = enabled
    if (enabled) {
        button.setOnClickListener { onClick() }
    } else {
        button.setOnClickListener(null)
    }
}

fun pageActions(
    state: u0.z_2,
    scope: CoroutineScope,
    vertical: Boolean,
): (SemanticsPropertyReceiver) -> Unit = { receiver ->
    if (vertical) {
        // A vertical pager registers one pair of action keys and a horizontal pager another. Each
        // action gets its own u0.l result, built with an index from 0 to 3.
        val first = u0.l(scope, state, 0)
        receiver[SemanticsActions.y] = AccessibilityAction(null, first)
        val second = u0.l(scope, state, 1)
        receiver[SemanticsActions.A] = AccessibilityAction(null, second)
    } else {
        val first = u0.l(scope, state, 2)
        receiver[SemanticsActions.z] = AccessibilityAction(null, first)
        val second = u0.l(scope, state, 3)
        receiver[SemanticsActions.B] = AccessibilityAction(null, second)
    }
}
