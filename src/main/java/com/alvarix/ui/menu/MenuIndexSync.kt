/*
 * observeMenuIndex builds a flow from findItemAtIndex and collects it with MenuIndexCollector,
 * which writes each found item's Int key into menuIndex.
 */
package com.alvarix.ui.menu

import S0.a0_2
import fe.S_2
import r0.i_2
import r0.x_2

// Reports the index key of the visible item found by findItemAtIndex whenever it changes
internal suspend fun observeMenuIndex(listState: x_2, offset: a0_2, menuIndex: a0_2) {
    S_2.j(S0.t_2.O { findItemAtIndex(listState, offset) }).b(MenuIndexCollector<Any?>(menuIndex))
}

/**
 * Returns the first listed item whose l is an Int and whose o lies from the current offset up to
 * 300; for example, with offset 0, o = 120 matches but o = 301 does not, and no match gives null.
 */
internal fun findItemAtIndex(listState: x_2, offset: a0_2): i_2? {
    val items = (listState.c() as r0.p_2).k as Iterable<*>
    for (item in items) {
        val index = (item as r0.q_2).l
        if (index != null && index is Int) {
            val startOffset = getOffset(offset)
            val itemOffset = item.o
            if (startOffset <= itemOffset && itemOffset < 301) {
                return item
            }
        }
    }
    return null
}
