/*
 * Holds two composables. renderEntryRow derives a remembered key from the column spec and
 * horizontal arrangement, then forwards it with the state, padding, fling, scroll and overscroll
 * settings to EntryRowContent.content. rememberFilledModifier remembers a node for the given keys
 * and stores it in a map read through a `.current` lookup. It then wraps the receiver modifier
 * twice with remembered wrappers around that node.
 */
package app.challenge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Defaults are evaluated during composition. The default state uses an l3.a_2(7) remembered on
 * constant keys, so it is created once per call site. The default fling behavior is remembered per
 * decay value.
 */
@Composable
fun renderEntryRow(
    columns: s0.a_2,
    modifier: Modifier,
    state: s0.y_2 = e1.j_2.d(arrayOf(), s0.y_2.w, remember(0, 0) { l3.a_2(7) }),
    contentPadding: p0.r0_2 = p0.t0_2(0.dp, 0.dp, 0.dp, 0.dp),
    verticalArrangement: p0.g_2 = p0.h_2.c,
    horizontalArrangement: p0.e_2 = p0.h_2.a,
    flingBehavior: l0.l0_2 = g0.i1_2.a().let { decay -> remember(decay) { app.delay.C_2(decay) } },
    userScrollEnabled: Boolean = true,
    overscrollEffect: j0.j_2 = j0.r0_2.a(),
    content: Function1<Any?, Unit>
) {
    // Keyed on columns and horizontalArrangement, so a change to either rebuilds the value.
    val key = remember(columns, horizontalArrangement) {
        s0.c_2(app.delay.M0_2(3, columns, horizontalArrangement))
    }
    EntryRowContent.content(
        modifier,
        state,
        key,
        contentPadding,
        flingBehavior,
        userScrollEnabled,
        overscrollEffect,
        verticalArrangement,
        horizontalArrangement,
        content
    )
}

@Composable
fun <T> Modifier.rememberFilledModifier(
    keys: List<*>,
    onFill: T.() -> Unit
): Modifier {
    val currentOnFill = rememberUpdatedState(onFill)
    // The node is rebuilt only when keys change, so it captures the onFill value current at that
    // moment rather than following later updates.
    val node = remember(keys) { i1.m(currentOnFill.value, keys) }
    val bridge = H1.m0_2.b.current
    // The node is stored under node.d on every composition, not only when the node is rebuilt.
    H1.m0_2.c.current
        .a.put(node.d, node)
    // Each wrapper is remembered on the values it captures, so it is rebuilt only when the node
    // (or the bridge, for the inner wrapper) changes.
    val outer = E1.H_2.n(
        this,
        remember(node) { O0.X_2(6, node) }
    )
    val inner = m1.d_2.t(
        outer,
        remember(node, bridge) { Db.g_2(23, node, bridge) }
    )
    return inner
}
