/*
 * Places up to two elements, and the constructor used fixes mode: offset-first arguments give 0
 * and element-first arguments give 1. In mode 0 both elements must be non-null. If firstOffset
 * exceeds first.Y, first goes to (0, secondOffset) and second to (first.X, 0); otherwise first
 * goes to the origin and second to (first.X, secondOffset). For example, firstOffset 40 with
 * first.Y 30 moves first down. In mode 1 each non-null element is placed at x 0 with its own
 * offset.
 */
package app.bind

class LayoutPlacer : (Any?) -> Any? {
    @JvmField val mode: Int
    @JvmField val firstOffset: Int
    @JvmField val first: E1.t0_2?
    @JvmField val secondOffset: Int
    @JvmField val second: E1.t0_2?

    constructor(
        firstOffset: Int, first: E1.t0_2?,
        secondOffset: Int, second: E1.t0_2?,
    ) {
        mode = 0
        this.firstOffset = firstOffset
        this.first = first
        this.secondOffset = secondOffset
        this.second = second
    }


    constructor(
        first: E1.t0_2?, firstOffset: Int,
        second: E1.t0_2?, secondOffset: Int,
    ) {
        mode = 1
        this.first = first
        this.firstOffset = firstOffset
        this.second = second
        this.secondOffset = secondOffset
    }


    override fun invoke(p1: Any?): Any? {
        val layout = p1 as E1.s0_2
        when (mode) {
            0 -> {
                val placeable = first!!
                if (firstOffset > placeable.Y) {
                    layout.i(placeable, 0, secondOffset, 0.0f)
                    layout.i(second!!, placeable.X, 0, 0.0f)
                } else {
                    layout.i(placeable, 0, 0, 0.0f)
                    layout.i(second!!, placeable.X, secondOffset, 0.0f)
                }
            }

            else -> {
                first?.let { E1.s0_2.j(layout, it, 0, firstOffset) }
                second?.let { E1.s0_2.j(layout, it, 0, secondOffset) }
            }
        }
        return Unit
    }
}
