@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.ui2

fun <T> initializer(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    // SYNCHRONIZED runs the initializer once under a lock. PUBLICATION may run it on several
    // threads, but only one value is kept. NONE has no synchronization.
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }
}

fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)

// null is stored as -1, false as 0 and true as 1
fun encodeNullableBoolean(value: Boolean?): Byte {
    if (value != null) {
        if (!value) {
            return 0
        }
        return 1
    }
    return -1
}

// 0 and 1 map back to false and true, any other value to null
fun decodeNullableBoolean(value: Byte): Boolean? {
    // Values such as -1 or 2 both decode to null.
    if (value.toInt() != 0) {
        if (value.toInt() != 1) {
            return null
        }
        return true
    }
    return false
}
