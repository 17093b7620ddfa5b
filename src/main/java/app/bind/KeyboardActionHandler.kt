/*
 * Runs one focus call chosen by action: 0, 2 and 4 cast focusManager to m1.q_2 and call b(true), 1
 * and 3 call W5.C_2.b(focusManager, 1), and any other value calls i(1, true).
 */
package app.bind

class KeyboardActionHandler(
    @JvmField val focusManager: m1.m,
    @JvmField val action: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            0 -> (focusManager as m1.q_2).b(true)

            1 -> W5.C_2.b(focusManager, 1)

            2 -> (focusManager as m1.q_2).b(true)

            3 -> W5.C_2.b(focusManager, 1)

            4 -> (focusManager as m1.q_2).b(true)

            else -> (focusManager as m1.q_2).i(1, true)
        }
        return Unit
    }
}
