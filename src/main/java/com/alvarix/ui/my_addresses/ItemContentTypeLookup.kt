/*
 * Maps a list index to a content type by applying contentType to the item at that index. An index
 * outside items throws.
 */
package com.alvarix.ui.my_addresses

import kotlin.jvm.functions.Function1

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<@ParameterName("item") Any?>
) :
    Function1<@ParameterName("index") Int, Any?> {
    override final fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
