/*
 * True when every item fetched for the filter under this type key matches it, including when none
 * are fetched.
 */
package app.challenge

import app.sync.ItemSource
import app.sync.SyncItem

internal object PredicateChecks {

    fun ItemSource.matchesAllItems(
        filter: SyncItem,
    ): Boolean =
        get(filter.items(type.key)).all {
            it.matches(filter, type.key)
        }
}
