/*
 * Flow collector that casts each non-null emitted value to q_2 and passes its l field, read as an
 * Int, to setMenuIndex with menuIndex; a null value or null l is skipped.
 */
package com.alvarix.ui.menu

import S0.a0_2
import fe.f_2
import r0.i_2
import r0.q_2

internal class MenuIndexCollector<T>(private val menuIndex: a0_2) : f_2<i_2?> {
    override suspend fun emit(value: i_2?) {
        if (value != null) {
            val index = (value as q_2).l as Int?
            if (index != null) {
                setMenuIndex(menuIndex, index)
            }
        }
    }
}
