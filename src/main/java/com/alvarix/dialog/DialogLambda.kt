/*
 * Wraps three different builder calls behind one single-argument function value. The constructor
 * used picks which call runs. Each constructor stores four captured values and a scale in shared
 * fields and sets kind. invoke later passes those fields, plus its own argument, to the matching
 * call.
 */
package com.alvarix.dialog

import com.alvarix.ui.order_history.buildOrderList
import kotlin.jvm.internal.Ref

class DialogLambda : (Any) -> Any {
    /**
     * Set only by the constructors to 0, 1 or 2; invoke treats any value other than 0 or 1 as case
     * 2.
     */
    val kind: Int
    val first: Any
    val second: Any
    val third: Any
    val extra: Any
    val scale: Float

    constructor(
        arg0: Any,
        scale: Float,
        arg1: Any,
        arg2: Any,
        arg3: Any
    ) {
        this.kind = 0
        this.first = arg0
        this.scale = scale
        this.second = arg1
        this.third = arg2
        this.extra = arg3
    }

    /**
     * Differs from the first constructor only in placing scale third, which is how the overload is
     * chosen and kind set to 1.
     */
    constructor(
        arg0: Any,
        arg1: Any,
        scale: Float,
        arg2: Any,
        arg3: Any
    ) {
        this.kind = 1
        this.first = arg0
        this.second = arg1
        this.scale = scale
        this.third = arg2
        this.extra = arg3
    }

    /**
     * Picked when the last argument is a (Long) -> Unit; kind 2 needs first to be a Ref.ObjectRef
     * and the argument passed to invoke to be a Long.
     */
    constructor(
        arg0: Any,
        scale: Float,
        arg1: Any,
        arg2: Any,
        arg3: (Long) -> Unit
    ) {
        this.kind = 2
        this.first = arg0
        this.scale = scale
        this.second = arg1
        this.third = arg2
        this.extra = arg3
    }

    override fun invoke(p: Any): Any {
        return when (kind) {
            0 -> buildCuisineGrid(
                first,
                scale,
                second,
                third,
                extra,
                p
            )
            1 -> buildOrderList(
                first,
                second,
                scale,
                third,
                extra,
                p
            )
            else -> {
                // The element is read when invoke runs, not at construction, so whatever was
                // stored in the ref last is used; a null element throws.
                val ref = first as Ref.ObjectRef<*>
                val current = ref.element!!
                h0.d_2.n(
                    current as h0.i_2,
                    p as Long,
                    scale,
                    second as h0.f_2,
                    third as h0.k_2,
                    extra as (Long) -> Unit
                )
                // Returns Unit so this branch still yields a value of type Any.
                Unit
            }
        }
    }
}
