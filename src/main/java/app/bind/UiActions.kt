/*
 * Factory functions that return callbacks: moving focus on a keyboard action, handling an effect,
 * inserting into a list, supplying a WebView and a prefetch step. Each one captures its arguments
 * and acts only when it is called.
 */
package app.bind

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

import app.widgets.moveFocusInDirection

import com.alvarix.base.handleEffect

fun moveFocusAction(
    direction: Int,
    focusManager: FocusManager,
): (KeyboardActionScope) -> Unit = { _ ->
    moveFocusInDirection(focusManager, direction)
}

fun clearPaymentError(
    index: Int,
    state: S0.a0_2,
) = { scope: S0.J_2 ->
    handleEffect(index, state, scope)
}

fun insertAll(
    index: Int,
    items: Collection<Any?>,
) = { list: MutableList<Any?> ->
    list.addAll(index, items)
}

/**
 * -1 is MATCH_PARENT in both directions. The same captured view is returned on every call,
 * whatever Context is passed in.
 */
fun webViewFactory(
    color: Int,
    view: WebView,
) = { _: Context ->
    view.layoutParams = ViewGroup.LayoutParams(-1, -1)
    view.setBackgroundColor(color)
    view
}

fun prefetchAction(
    index: Int,
    state: s0.y_2,
): (t0.Q_2) -> Unit = { scope ->
    val snapshot = f1.q_2.f()
    val readObserver = snapshot?.e()
    f1.q_2.n(snapshot, f1.q_2.k(snapshot), readObserver)

    // -1 means the count is not known yet; fall back to two items.
    var count = scope.a
    if (count == -1) {
        count = 2
    }
    for (offset in 0 until count) {
        // With index 4 and an unknown count, items 4 and 5 are requested.
        scope.a(index + offset)
    }
}
