/*
 * Forwards fetch and item requests to the client held by a FetchContext, adding the context's
 * configured code and request options to the caller's arguments. requestCoroutine wraps its call
 * in runCatching, so an exception from the client comes back as a failed Result. requestItems
 * returns the client's own Result directly.
 */
package app.fetch

import app.parcel.FetchRequest
import app.parcel.FetchResult
import app.parcel.RequestType
import app.parcel.SyncTrigger
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.requestCoroutine(
    context: FetchContext,
    code: String,
    trigger: SyncTrigger,
    endpoint: String,
    action: String,
    environment: String,
    extras: List<Any?>,
    macro: String,
    context_: String,
    expected: String
): Result<FetchResult> {
    return runCatching {
        // The arguments are positional, so their order must match the client's fetch signature;
        // context.config.code goes in fourth place, between endpoint and action.
        context.client.fetch(
            code,
            trigger,
            endpoint,
            context.config.code,
            action,
            environment,
            extras,
            context.requestOptions(),
            macro,
            context_,
            expected
        )
    }
}

public suspend fun CoroutineScope.requestItems(
    context: FetchContext,
    token: String,
    slug: String,
    product: String,
    category: String,
    itemId: String,
    price: Long,
    currency: String,
    category_: RequestType,
    stamp: String,
    extra: String
): Result<Any?> {
    // The FetchRequest gets context.locale right after itemId, and context.config.code right after
    // currency.
    return context.client.request(
        FetchRequest(
            token,
            slug,
            product,
            category,
            itemId,
            context.locale,
            price,
            currency,
            context.config.code,
            category_,
            stamp,
            extra
        ),
        context.requestOptions()
    )
}
