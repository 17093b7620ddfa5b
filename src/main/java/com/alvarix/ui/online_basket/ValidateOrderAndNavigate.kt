/*
 * Runs the basket's proceed step: it validates the order through isValidOrder and asks a
 * signed-out user to log in. For a signed-in user with a valid order, it either opens checkout or
 * requests an offer check. Outcomes are written to the MutableState flags passed in at
 * construction instead of being returned.
 */
package com.alvarix.ui.online_basket

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.utils.MyPreferences

internal class ValidateOrderAndNavigate(
    private val myPreferences: MyPreferences,
    private val viewModel: CartViewModel,
    private val navController: NavController?,
    private val context: Context,
    private val currency: String,
    private val appDatabase: AppDatabase,
    private final val listCartItem: SnapshotStateList<CartItem>,

    private final val restaurantCloseMessage: MutableState<String>,

    private final val showRestaurantIsClosedDialog: MutableState<Boolean>,

    private final val removeItemDialog: MutableState<Boolean>,

    private final val isChangeOrderType: MutableState<Boolean>,

    private final val showFreeProductDialog: MutableState<Boolean>,

    private final val fetchOfferCheck: MutableState<Boolean>,
    private final val showLoginDialog: MutableState<Boolean>,

) {
    internal suspend operator fun invoke() {
        // This validation runs whatever the login state, and its result is only logged.
        // isValidOrder receives the dialog and message states, so any of them it updates are set
        // before the login check.
        val validationResult = isValidOrder(
            viewModel,
            context,
            currency,
            appDatabase,
            listCartItem,
            restaurantCloseMessage,
            showRestaurantIsClosedDialog,
            removeItemDialog,
            isChangeOrderType,
            showFreeProductDialog,
        )
        Log.e("TAG", "OnlineOrderBasket: ${validationResult}")
        // With no logged-in user, the login dialog is raised, the offer-check flag is lowered and
        // nothing navigates.
        if (myPreferences.loggedInUser == null) {
            showLoginDialog.value = true
            fetchOfferCheck.value = false
        } else {
            val loggedInValidationResult = isValidOrder(
                viewModel,
                context,
                currency,
                appDatabase,
                listCartItem,
                restaurantCloseMessage,
                showRestaurantIsClosedDialog,
                removeItemDialog,
                isChangeOrderType,
                showFreeProductDialog,
            )
            if (loggedInValidationResult) {
                // A non-null offerCheckOrder leads straight to checkout. When it is null,
                // fetchOfferCheck is set to true instead, and when validation fails neither
                // happens.
                if (viewModel.offerCheckOrder.value != null) {
                    navController?.navigate(NavigationItem.CARTCHECKOUT.route)
                } else {
                    fetchOfferCheck.value = true
                }
            }
        }

    }

}
