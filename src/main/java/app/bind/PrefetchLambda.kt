package app.bind

import app.prefetch.PrefetchSource
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that runs [PrefetchSource.prefetch] on [source]; both variants do the same work.
 */
class PrefetchLambda(
    private val source: PrefetchSource,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call runs prefetch once for any variant, and the scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> source.prefetch()
            else -> source.prefetch()
        }
    }
}
