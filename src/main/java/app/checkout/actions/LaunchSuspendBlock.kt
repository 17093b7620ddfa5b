/*
 * Runs a pointer-input suspend handler picked by `kind`: kinds 0 and 1 make the same call, and any
 * other kind makes a second one, each wrapping `action`.
 */
package app.checkout.actions

import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.launchSuspendBlock(kind: Int, action: () -> Unit) {
    when (kind) {
        0 -> l0.s1_2.d(this, null, { action() }, 7)
        1 -> l0.s1_2.d(this, null, { action() }, 7)
        else -> l0.i_2.k(this, { action() })
    }
}
