/*
 * Routes a delivered result to the view model: kind 0 hands a state to handleResult, and any other
 * kind emits an outcome on the results flow.
 */
package app.payment.flow

class ResultCallback(
    val owner: LinkActivityViewModel,
    val kind: Int
) : h.b_2 {

    override fun a(o: Any?) {
        when (kind) {
            0    -> owner.handleResult(o as BaseState)
            else -> owner.component.eventFlowsProvider.get().results.d(o as Outcome)
        }
    }
}
