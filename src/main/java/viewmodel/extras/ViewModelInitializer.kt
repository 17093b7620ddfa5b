package viewmodel.extras

/**
 * Holds a class reference together with the [initializer] that creates a [T] from
 * [CreationExtras].
 *
 * @param T the type this initializer creates.
 * @param initializer a lambda that takes [CreationExtras] and returns a [T].
 */
class ViewModelInitializer<T : Any>(
    val clazz: kotlin.jvm.internal.e_2,
    val initializer: Function1<CreationExtras?, T?>
)
