package viewmodel.extras

/**
 * A [CreationExtras] that starts out with a copy of the extras of [initialExtras].
 *
 * @param initialExtras extras copied into this instance on creation
 */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        // Copies the entries once; later changes to initialExtras do not show up here.
        extras.putAll(initialExtras.extras)
    }

    override operator fun <T : Any?> get(key: Key<T>?): T? {
        return extras[key] as T?
    }
}
