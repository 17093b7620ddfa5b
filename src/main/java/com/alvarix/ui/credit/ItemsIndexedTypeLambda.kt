package com.alvarix.ui.credit

// Content type of every item is null.
class ItemsIndexedTypeLambda(
    private val list: List<String>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The unused read still throws for an index outside the list.
        this.list[index]
        return null
    }
}
