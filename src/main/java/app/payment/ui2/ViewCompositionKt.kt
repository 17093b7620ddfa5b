package app.payment.ui2

import android.view.View

import androidx.compose.foundation.gestures.Orientation
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder

internal fun View.disposeChildCompositions() {
    // Covers every view in the tree, this one included.
    for (childView in allViews) {
        val listeners = childView.listenerHolder().listeners
        // Released in reverse order of registration.
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}

/**
 * Created on first use and kept in a view tag, so later calls return the same holder.
 */
internal fun View.listenerHolder(): PoolingContainerListenerHolder {
    var holder = getTag(R.id.payment_ui_androidx_compose_ui_view_composition_context) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(R.id.payment_ui_androidx_compose_ui_view_composition_context, holder)
    }
    return holder
}

// The size is packed as width in the high 32 bits and height in the low 32 bits.
internal fun s0.q_2.getMeasuredAxis(orientation: Orientation): Int = if (orientation == Orientation.Vertical) (t and 0xFFFFFFFFL).toInt() else (t shr 32).toInt()
