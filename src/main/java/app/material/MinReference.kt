/*
 * Exposes Kotlin's integer min as a function value and as a singleton object that delegates to it.
 */
package app.material

import kotlin.math.min

val MIN_REFERENCE: (Int, Int) -> Int = ::min

object MinReference : (Int, Int) -> Int by MIN_REFERENCE
