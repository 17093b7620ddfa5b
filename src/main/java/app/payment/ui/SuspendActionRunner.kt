package app.payment.ui

/** Collects one of the model's flows; [m] selects which. */
internal suspend fun collectUpdates(bubble: SheetViewModel, m: Int) = when (m) {
    // Any m other than 0 or 1 collects handler events.
    0 -> bubble.updates.collect(UpdateCollector(bubble, 0))
    1 -> bubble.events.collect(UpdateCollector(bubble, 1))
    else -> bubble.handler.events.collect(UpdateCollector(bubble, 2))
}
