/*
 * Supplies FormFieldState's derived-flow mappings by kind: 0 formats text for display, and 1 uses
 * the owner's transform, falling back to ResourceArgFactory.fromText when there is no transform or
 * it returns null. Any other kind treats a state as complete when it is valid, or when it is empty
 * and the field is optional.
 */
package app.bind

import app.challenge.ResourceArgFactory

class FieldLambda(
    @JvmField val owner: FormFieldState,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> owner.config.formatDisplay(p1 as String)

            1 -> {
                val next = p1 as String
                owner.transform?.invoke(next) ?: ResourceArgFactory.fromText(next)
            }

            else -> {
                val state = p1 as ValidationState
                state.isValid() || (!state.isValid() && owner.config.isOptional() && state.isEmpty())
            }

        }

}
