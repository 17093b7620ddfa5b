/*
 * Records the item in shared state and strips "-1" from its id as the add handler does, so id -15
 * becomes 5. It then raises removeFromCart for observers.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.runtime.MutableState
import com.alvarix.model.Menu

class MenuRemoveFromCartHandler(
    private val selectedMenu: MutableState<Menu>,
    private val removeFromCart: MutableState<Boolean>
) : Function1<Menu, Unit> {
    override fun invoke(menu: Menu) {
        Log.e("TAG", "updateCheckoutCount: onRemove ", )
        selectedMenu.value = menu
        if (menu.id.toString().contains("-1")) {
            selectedMenu.value.id=
                menu.id.toString().replace("-1", "").toIntOrNull() ?: menu.id
        }
        removeFromCart.value = true
    }
}
