package app.font2

import cache.TypefaceStore
import kotlinx.coroutines.isActive
import loader.PlatformLoader
import snapshot.MutableSnapshotState
import snapshot.SnapshotStates
import snapshot.ValueState
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function1

/**
 * State of an asynchronous font load. When [load] ends, normally or with an error,
 * [onResult] gets the current value and whether the coroutine was still active.
 */
class FontLoadingState(
    val fonts: List<*>,
    key: Any?,
    val style: FontRequest,
    cache: TypefaceStore,
    val onResult: Function1<Any?, Any?>,
    loader: PlatformLoader,
) : ValueState {
    val state: MutableSnapshotState = SnapshotStates.createMutable(key)
    var loading = true

    override val value: Any?
        get() = state.value

    suspend fun load() {
        try {
            // Each element is only cast. A non-LoadableFont throws ClassCastException, and the
            // finally block still reports a result.
            for (index in 0 until fonts.size) {
                // only the element type is checked here
                fonts[index] as LoadableFont
            }
        } finally {
            // The coroutine is inactive when cancelled, so a cancelled load reports a result that
            // is not cacheable. loading is cleared before onResult runs.
            val cacheable = coroutineContext.isActive
            loading = false
            onResult(AsyncFontResult(state.value, cacheable))
        }
    }
}
