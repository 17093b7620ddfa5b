/*
 * Renders one row of an indexed menu list. It takes the Menu at the given index, places it in a
 * horizontally padded container node and hands it to MenuItems. Alongside the item it passes the
 * currency symbol, an open flag from the restaurant's online_order field, whether the row is the
 * last filterList position, and add and remove callbacks. Both callbacks route through
 * onAddMenuItem and onRemoveMenuItem using the shared delegates, so the row keeps no cart state of
 * its own.
 */
package com.alvarix.ui.menu

import G1.g_2
import S0.b0_2
import S0.n_2
import S0.s_2
import S0.t_2
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import r0.b_2

/**
 * Implements the (item, index, composer, changed) function type so an instance can be passed
 * directly as row content.
 */
class RestaurantMenuItemsIndexedContent(
    private val items: List<Menu>,
    private val modifier: h1.t_2,
    private val scale: Float,
    private val filterList: List<Menu>,
    private val myPreferences: MyPreferences,
    private val appDatabase: AppDatabase,
    private val restaurantDelegate: b0_2,
    private val updateItemDelegate: b0_2,
    private val selectedMenuDelegate: b0_2,
    private val dialogTitleDelegate: b0_2,
    private val showRestaurantCloseDialogDelegate: b0_2,
    private val isDineInDelegate: b0_2,
    private val showClearCartConfirmationDelegate: b0_2,
    private val showRestaurantSheetDelegate: b0_2,
    private val addToCartDelegate: b0_2,
    private val removeFromCartDelegate: b0_2,
) : (b_2, Int, n_2, Int) -> Unit {

    override fun invoke(item: b_2, index: Int, composer: n_2, changed: Int) {
        val composer = composer as s_2
        var dirty = changed
        // When the bits under mask 6 are zero, the item's flag is computed as 4 if
        // composer.f(item) is true, else 2; index is handled the same way under mask 48 with 32 or
        // 16.
        if (changed and 6 == 0) {
            dirty = changed or if (composer.f(item)) 4 else 2
        }
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        // For example, changed = 0, f true and d false give dirty = 20, and 20 and 147 = 16, so
        // the second argument is true; changed = 146 keeps dirty at 146, which makes it false.
        if (composer.T(dirty and 1, dirty and 147 != 146)) {
            // The row reads from items, not filterList, so items must hold at least index + 1
            // entries.
            val item = items[index]
            composer.c0(-517221413)
            // Container node with a horizontal inset scaled to the screen
            val paddedModifier = p0.c_2.F(modifier, 24 * scale, 0.0f, 2)
            val measurePolicy = p0.n_2.d(h1.c_2.X, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = h1.a_2.c(composer, paddedModifier)
            val factory = g_2.b
            composer.g0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.q0()
            }
            t_2.N(g_2.g, composer, measurePolicy)
            t_2.N(g_2.f, composer, localMap)
            t_2.z(composer, compositeKeyHash, g_2.j)
            t_2.J(composer, g_2.k)
            t_2.N(g_2.d, composer, materialized)
            val itemWrapper = getUpdateItem(updateItemDelegate)
            // Only online_order equal to "no" in any letter case, such as "NO", marks the
            // restaurant as closed; any other value counts as open.
            val isOpen =
                !getRestaurant(restaurantDelegate).online_order.equals("no", ignoreCase = true)
            // True only for the final filterList position; for example, with a size of 5, only
            // index 4 gives true.
            val equals = (index + 1 == filterList.size)
            val currency = myPreferences.currencySymbol()
            composer.c0(1528631883)
            val changedInvalidate = composer.f(restaurantDelegate) or composer.h(myPreferences)
            var rememberedValue = composer.Q()
            val empty = S0.m.a
            // The add lambda is rebuilt when either composer check on restaurantDelegate or
            // myPreferences returns true, or when nothing is stored yet; otherwise the stored
            // lambda is reused.
            if (changedInvalidate || rememberedValue === empty) {
                rememberedValue = { menu: Menu ->
                    onAddMenuItem(
                        menu,
                        myPreferences,
                        selectedMenuDelegate,
                        restaurantDelegate,
                        dialogTitleDelegate,
                        showRestaurantCloseDialogDelegate,
                        isDineInDelegate,
                        showClearCartConfirmationDelegate,
                        showRestaurantSheetDelegate,
                        addToCartDelegate
                    )
                }
                composer.n0(rememberedValue)
            }
            val onAdd = rememberedValue as (Menu) -> Unit
            // The remove lambda has no change check, so it is built once and then reused.
            var rememberedValue2 = c6.b_2.q(1528753845, composer, false)
            if (rememberedValue2 === empty) {
                rememberedValue2 = { menu: Menu ->
                    onRemoveMenuItem(menu, selectedMenuDelegate, removeFromCartDelegate)
                }
                composer.n0(rememberedValue2)
            }
            val onRemove = rememberedValue2 as (Menu) -> Unit
            composer.p(false)
            // The fourth argument is always null here.
            MenuItems(
                scale,
                item,
                appDatabase,
                null,
                currency,
                isOpen,
                itemWrapper,
                equals,
                onAdd,
                onRemove,
                composer,
                805306368,
                8
            )
            composer.p(true)
            composer.p(false)
        } else {
            // This path is taken when the check at the top of invoke returns false, and no row
            // content is emitted.
            composer.W()
        }
    }
}
