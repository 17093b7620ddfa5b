package viewmodel.extras

abstract class CreationExtras internal constructor() {
    val extras: LinkedHashMap<Key<*>?, Any?> = LinkedHashMap()

    /**
     * Returns the extra associated with `key` or `null` if this [CreationExtras] does not
     * contain this extra.
     */
    abstract operator fun <T : Any?> get(key: Key<T>?): T?

    final override fun equals(other: Any?): Boolean {
        // Only the map contents count, so instances of different subclasses holding the same
        // entries are equal and hash alike.
        if (other is CreationExtras) {
            return extras.equals(other.extras)
        }
        return false
    }

    final override fun hashCode(): Int {
        return extras.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
