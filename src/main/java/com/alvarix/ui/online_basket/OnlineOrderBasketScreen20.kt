package com.alvarix.ui.online_basket

import G1.g_2
import O0.O1_2
import O0.t1_2
import S0.a0_2
import S0.b0_2
import X5.n0_2
import android.content.Context
import android.util.Log
import alvarix.compose.helpers.b_2
import ce.A_2
import ce.y_2
import com.alvarix.R
import com.alvarix.dialog.ConfirmationDialog
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.model.OfferCheckOrder
import com.alvarix.model.OfferProduct
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.free_products.FreeProductDialog
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.menu_detail.MenuDetailBottomSheet
import com.alvarix.ui.theme.CreamFFF6EB
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import h1.c_2
import h1.q_2
import i3.r_2
import o1.B_2
import p0.C0_2
import p0.i0_2

/**
 * This is the body of the basket screen. it is a scale factor multiplied into paddings, and the
 * b0_2 holders are shared flags that the dialogs, the list and the bottom surface read and set.
 */
internal class OnlineOrderBasketScreen20(
    val scope: y_2,
    val viewModel: CartViewModel,
    val sheetState: O1_2,
    val navController: r_2?,
    val myPreferences: MyPreferences,
    val modifier: h1.t_2,
    val removeItemDialog: b0_2<Boolean>,
    val listCartItem: f1.p_2<CartItem>,
    val selectedCartItem: b0_2<CartItem?>,
    val decrementQuantity: b0_2<Boolean>,
    val fetchCheckoutMessage: b0_2<Boolean>,
    val fetchOfferCheck: b0_2<Boolean>,
    val isChangeOrderType: b0_2<Boolean>,
    val showRestaurantIsClosedDialog: b0_2<Boolean>,
    val restaurantCloseMessage: b0_2<String>,
    val showRestaurantSheet: b0_2<Boolean>,
    val selectedSuggestion: b0_2<Menu?>,
    val showSuggestions: b0_2<Boolean>,
    val updateCartItemAndAmount: b0_2<Boolean>,
    val showFreeProductDialog: b0_2<Boolean>,
    val showLoginDialog: b0_2<Boolean>,
    val callUploadCartOnline: b0_2<Boolean>,
    val showLoadingUI: b0_2<Boolean>,
    val showEmptyUi: b0_2<Boolean>,
    val appDatabase: AppDatabase,
    val currency: String,
    val showDateTimeDialog: b0_2<Boolean>,
    val incrementQuantity: b0_2<Boolean>,
    val addToCart: b0_2<Boolean>,
    val context: Context,
    val cartCount: a0_2,
) : Function3<Float, S0.n_2, Int, Unit> {
    override fun invoke(
        it: Float,
        composer: S0.n_2,
        changed: Int,
    ) {
        var changed = changed
        // Fills in the change bits for it when the caller left them unset: 4 if c(it) reports a
        // change, 2 if not. Example: changed = 0 with a new value becomes 4.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as S0.s_2).c(it)) 4 else 2
        }
        // The body is skipped only when the masked bits equal 18 (16 + 2) and F() is true. With
        // changed = 4, 4 and 0x13 is 4, so everything below runs.
        if ((changed and 0x13) == 18) {
            val skipComposer = composer as S0.s_2
            if (skipComposer.F()) {
                skipComposer.W()
                return
            }
        }
        val composerImpl = composer as S0.s_2
        // Each c0 call is closed by a p(false) on every path, whether or not its block runs. This
        // group closes right after the remove-item dialog block, and each dialog group below is
        // paired the same way.
        composerImpl.c0(683058999)
        val showRemoveItemDialog = removeItemDialog.value
        // Marker the composer returns for slots that hold no remembered value yet
        val empty = S0.m.a
        if (showRemoveItemDialog) {
            composerImpl.c0(683067019)
            var dismiss = composerImpl.Q()
            if (dismiss == empty) {
                val onDismiss: () -> Unit = { removeItemDialog.value = false }
                dismiss = onDismiss
                composerImpl.n0(dismiss)
            }
            composerImpl.p(false)
            composerImpl.c0(683070149)
            val invalid = composerImpl.h(scope) or composerImpl.h(viewModel)
            var confirm = composerImpl.Q()
            // The confirm action captures scope and viewModel, so it is rebuilt whenever either
            // one is reported changed. The dismiss actions capture only a state holder and are
            // built once.
            if (invalid || confirm == empty) {
                // Re-checks every cart item in the background, then switches the order type
                val onConfirm: () -> Unit = {
                    val iterator = listCartItem.listIterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // There is one call per cart item, each given the item plus the
                        // selectedCartItem and decrementQuantity holders. Its return value is
                        // discarded, and the order-type switch below follows the loop directly.
                        A_2.w(
                            scope,
                            je.d_2.Z,
                            null,
                            `OnlineOrderBasketKt$OnlineOrderBasket$20$2$1$1$1`(item, selectedCartItem, decrementQuantity, null),
                            2,
                        )
                    }
                    if (!(viewModel.deliveryClicked.value as Boolean)) {
                        // deliveryClicked must hold a non-null Boolean, or the cast above throws.
                        // Both branches raise the checkout-message and offer-check flags. The
                        // order type changes only when isChangeOrderType is set: it becomes
                        // "delivery" when deliveryClicked was false and "pickup" otherwise.
                        fetchCheckoutMessage.value = true
                        fetchOfferCheck.value = true
                        if (isChangeOrderType.value) {
                            viewModel.deliveryClicked.value = true
                            viewModel.collectionClicked.value = false
                            viewModel.orderType.value = "delivery"
                        }
                    } else {
                        // The two click flags are written as an opposite pair, so exactly one of
                        // them is true after a switch.
                        if (isChangeOrderType.value) {
                            viewModel.collectionClicked.value = true
                            viewModel.deliveryClicked.value = false
                            viewModel.orderType.value = "pickup"
                        }
                        fetchCheckoutMessage.value = true
                        fetchOfferCheck.value = true
                    }
                }
                confirm = onConfirm
                composerImpl.n0(confirm)
            }
            composerImpl.p(false)
            ConfirmationDialog(
                it,
                null,
                null,
                "Some items in your cart are not available for the selected order type.",
                "Yes",
                "No",
                0L,
                0L,
                0L,
                dismiss as () -> Unit,
                confirm as () -> Unit,
                composerImpl,
                changed and 0xe or 0x30036c00,
                0,
                454,
            )
        }
        composerImpl.p(false)
        composerImpl.c0(683104622)
        if (showRestaurantIsClosedDialog.value) {
            val closeMessage = restaurantCloseMessage.value
            composerImpl.c0(683111927)
            var dismiss = composerImpl.Q()
            if (dismiss == empty) {
                val onDismiss: () -> Unit = { showRestaurantIsClosedDialog.value = false }
                dismiss = onDismiss
                composerImpl.n0(dismiss)
            }
            // The result callback ignores its Boolean, so only dismiss lowers
            // showRestaurantIsClosedDialog.
            var noOpCallback = b_2.q(683110271, composerImpl, false)
            if (noOpCallback == empty) {
                val onResult: (Boolean) -> Unit = { _ -> }
                noOpCallback = onResult
                composerImpl.n0(noOpCallback)
            }
            composerImpl.p(false)
            RestaurantCloseDialog(
                it,
                null,
                closeMessage,
                null,
                0,
                dismiss as () -> Unit,
                noOpCallback as (Boolean) -> Unit,
                composerImpl,
                changed and 0xe or 0x1b0000,
                26,
            )
        }
        composerImpl.p(false)
        composerImpl.c0(683115665)
        if (showRestaurantSheet.value) {
            val menu = selectedSuggestion.value
            // With no selected suggestion, menu?.id is null and toString() yields the text "null",
            // which is then passed on as the menu id.
            val menuId = menu?.id.toString()
            val menuName = selectedSuggestion.value?.menu_name.toNonNullString()
            val menuDescription = selectedSuggestion.value?.menu_description.toNonNullString()
            composerImpl.c0(683131566)
            var dismiss = composerImpl.Q()
            if (dismiss == empty) {
                val onDismiss: () -> Unit = { showRestaurantSheet.value = false }
                dismiss = onDismiss
                composerImpl.n0(dismiss)
            }
            composerImpl.p(false)
            composerImpl.c0(683134396)
            var onItemAdded = composerImpl.Q()
            if (onItemAdded == empty) {
                // Adding an item from the sheet does not lower showRestaurantSheet; only dismiss
                // does.
                val onAdded: () -> Unit = {
                    showSuggestions.value = true
                    updateCartItemAndAmount.value = true
                }
                onItemAdded = onAdded
                composerImpl.n0(onItemAdded)
            }
            composerImpl.p(false)
            MenuDetailBottomSheet(
                it,
                true,
                null,
                menuId,
                menuName,
                menuDescription,
                false,
                sheetState,
                navController,
                dismiss as () -> Unit,
                onItemAdded as () -> Unit,
                null,
                composerImpl,
                changed and 0xe or 0x30180030,
                6,
                2052,
            )
        }
        composerImpl.p(false)
        composerImpl.c0(683139547)
        if (showFreeProductDialog.value && viewModel.appliedPriceOffer.value != null) {
            // Besides appliedPriceOffer itself, its products list must be non-null while the flag
            // is up, or !! throws.
            val order: OfferCheckOrder = viewModel.appliedPriceOffer.value!!
            val products: ArrayList<OfferProduct> = viewModel.appliedPriceOffer.value!!.products!!
            composerImpl.c0(683149200)
            var dismiss = composerImpl.Q()
            if (dismiss == empty) {
                val onDismiss: () -> Unit = { showFreeProductDialog.value = false }
                dismiss = onDismiss
                composerImpl.n0(dismiss)
            }
            composerImpl.p(false)
            composerImpl.c0(683152618)
            val invalid = composerImpl.h(viewModel)
            var onOfferSelected = composerImpl.Q()
            if (invalid || onOfferSelected == empty) {
                val onSelected: (OfferCheckOrder) -> Unit = { selectedMultipleOffer ->
                    viewModel.priceOffer.value = selectedMultipleOffer
                    viewModel.applyOffers()
                }
                onOfferSelected = onSelected
                composerImpl.n0(onOfferSelected)
            }
            composerImpl.p(false)
            FreeProductDialog(
                it,
                order,
                products,
                null,
                dismiss as () -> Unit,
                onOfferSelected as (OfferCheckOrder) -> Unit,
                null,
                composerImpl,
                changed and 0xe or 0x6000,
                72,
            )
        }
        composerImpl.p(false)
        composerImpl.c0(683158995)
        if (showLoginDialog.value) {
            composerImpl.c0(683163996)
            val invalid = composerImpl.h(viewModel) or composerImpl.h(myPreferences)
            var onLoginSuccess = composerImpl.Q()
            if (invalid || onLoginSuccess == empty) {
                // After login the local cart is uploaded for the signed-in user
                val onLoggedIn: () -> Unit = {
                    viewModel.loggedInUser = myPreferences.getLoggedInUser()
                    if (viewModel.loggedInUser != null) {
                        // This runs only when preferences return a stored user, and that user's id
                        // must be non-null for the !! below.
                        val cartItems = viewModel.cartItems
                        val loggedInUser = viewModel.loggedInUser
                        // The upload list is cleared and refilled rather than appended to.
                        // callUploadCartOnline is raised only after the new contents are in place.
                        // The login dialog itself stays up until dismiss lowers its flag.
                        genrateUploadCartArray(cartItems, loggedInUser?.id!!) { uploadArray ->
                            viewModel.uploadCartArray.clear()
                            viewModel.uploadCartArray.addAll(uploadArray)
                            callUploadCartOnline.value = true
                        }
                    }
                }
                onLoginSuccess = onLoggedIn
                composerImpl.n0(onLoginSuccess)
            }
            composerImpl.p(false)
            composerImpl.c0(683182854)
            var dismiss = composerImpl.Q()
            if (dismiss == empty) {
                val onDismiss: () -> Unit = { showLoginDialog.value = false }
                dismiss = onDismiss
                composerImpl.n0(dismiss)
            }
            composerImpl.p(false)
            LoginFullScreen(
                it,
                null,
                navController,
                onLoginSuccess as () -> Unit,
                dismiss as () -> Unit,
                null,
                null,
                composerImpl,
                changed and 0xe or 0x6000,
                98,
            )
        }
        composerImpl.p(false)
        val fillMaxSize = C0_2.c
        val backgroundModifier = j0.o_2.f(modifier.then(fillMaxSize), CreamFFF6EB, B_2.b)
        val boxPolicy = p0.n_2.d(c_2.X, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocalMap = composerImpl.l()
        val boxModifier = h1.a_2.c(composerImpl, backgroundModifier)
        val nodeFactory = g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = g_2.g
        S0.t_2.N(setMeasurePolicy, composerImpl, boxPolicy)
        val setLocalMap = g_2.f
        S0.t_2.N(setLocalMap, composerImpl, boxLocalMap)
        val setCompositeKeyHash = g_2.j
        S0.t_2.z(composerImpl, boxKeyHash, setCompositeKeyHash)
        val nodeReconcile = g_2.k
        S0.t_2.J(composerImpl, nodeReconcile)
        val setModifier = g_2.d
        S0.t_2.N(setModifier, composerImpl, boxModifier)
        AnimatedScreenBackground(0.25f, false, composerImpl, 6, 2)
        val arrangementTop = p0.h_2.c
        val alignmentStart = c_2.q0
        val columnPolicy = p0.u_2.a(arrangementTop, alignmentStart, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocalMap = composerImpl.l()
        val columnModifier = h1.a_2.c(composerImpl, q_2.a)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, columnPolicy)
        S0.t_2.N(setLocalMap, composerImpl, columnLocalMap)
        g0.c_2.o(columnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, nodeReconcile)
        S0.t_2.N(setModifier, composerImpl, columnModifier)
        // This is 0 for any finite it, e.g. 0 * 1.5 = 0. An infinite or NaN it gives NaN instead.
        val zeroElevation = 0 * it
        val headerElevation = t1_2.p(62, zeroElevation)
        // Horizontal padding scales with it: it = 1.0 gives 24 and it = 1.5 gives 36. The width
        // fraction is 1.0f.
        val headerModifier = C0_2.f(p0.c_2.F(modifier, 24 * it, 0.0f, 2), 1.0f)
        val headerShape = x0.f_2.a(zeroElevation)
        val headerColors = t1_2.o(o1.t_2.j, composerImpl, 6)
        val headerContent = a1.e_2.d(
            -2040125756,
            `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$1`(it, modifier, navController),
            composerImpl,
        )
        t1_2.b(headerModifier, headerShape, headerColors, headerElevation, headerContent, composerImpl, 196608, 16)
        // Loading takes precedence over the empty state, and the empty state over the list, so
        // only one of the three is composed.
        if (showLoadingUI.value) {
            composerImpl.c0(1333561149)
            BasketShimmer(it, null, composerImpl, changed and 0xe, 2)
            // The loading and empty branches each close their own c0 group here. The list branch
            // closes its group at the end.
            composerImpl.p(false)
        } else if (showEmptyUi.value) {
            composerImpl.c0(1333657311)
            val emptyIcon = R.drawable.ic_shopping_cart
            composerImpl.c0(-511156354)
            val invalid = composerImpl.h(navController)
            var onMenuClick = composerImpl.Q()
            if (invalid || onMenuClick == empty) {
                // Does nothing when navController is null.
                val onClick: () -> Unit = { navController?.r() }
                onMenuClick = onClick
                composerImpl.n0(onMenuClick)
            }
            composerImpl.p(false)
            EmptyStateScreen(
                it,
                null,
                emptyIcon,
                "Basket Empty",
                "You do not have any items in the basket. Add items to checkout.",
                "Menu",
                onMenuClick as () -> Unit,
                composerImpl,
                changed and 0xe or 0x36c00,
                2,
            )
            composerImpl.p(false)
        } else {
            composerImpl.c0(-511084619)
            // Top padding scales the same way, e.g. 16 * 1.5 = 24.
            val contentModifier = p0.c_2.H(modifier.then(fillMaxSize), 0.0f, 16 * it, 0.0f, 0.0f, 13)
            val contentPolicy = p0.u_2.a(arrangementTop, alignmentStart, composerImpl, 0)
            val contentKeyHash = composerImpl.T.hashCode()
            val contentLocalMap = composerImpl.l()
            val contentMaterialized = h1.a_2.c(composerImpl, contentModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(setMeasurePolicy, composerImpl, contentPolicy)
            S0.t_2.N(setLocalMap, composerImpl, contentLocalMap)
            g0.c_2.o(contentKeyHash, composerImpl, setCompositeKeyHash, composerImpl, nodeReconcile)
            S0.t_2.N(setModifier, composerImpl, contentMaterialized)
            if (!(1.0f > 0.0)) {
                q0.a_2.a("invalid weight; must be greater than zero")
            }
            // The list gets weight 1.0f with the flag true. The check above rejects weights that
            // are not greater than zero.
            val listModifier = modifier.then(i0_2(1.0f, true))
            composerImpl.c0(-1573464126)
            // The list content is rebuilt when the bits for it equal 4 (a change) or when any
            // captured input is reported changed.
            val invalid = ((changed and 0xe) == 4) or composerImpl.f(modifier) or
                composerImpl.h(viewModel) or composerImpl.h(scope) or composerImpl.f(appDatabase) or
                composerImpl.h(myPreferences) or composerImpl.h(navController) or composerImpl.f(currency)
            var listContent = composerImpl.Q()
            if (invalid || listContent == empty) {
                // Rows are added in this order: the delivery/collection buttons, the cart items,
                // the free-products header, the free items, the suggestions header with its
                // suggestions, the navigation footer, and the price summary. Cart rows are keyed
                // by cartItemId, so those ids should be distinct within cartItems. Free item and
                // suggestion rows get a null key.
                val content: (r0.s_2) -> Unit = { lazyListScope ->
                    val deliveryCollectionButtons = `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1`(
                        it,
                        modifier,
                        viewModel,
                        scope,
                        appDatabase,
                        listCartItem,
                        removeItemDialog,
                        isChangeOrderType,
                        fetchCheckoutMessage,
                        fetchOfferCheck,
                        restaurantCloseMessage,
                        showRestaurantIsClosedDialog,
                        myPreferences,
                        showDateTimeDialog,
                    )
                    val buttonsContent = a1.d_2(deliveryCollectionButtons, true, 440390247)
                    val intervalContent = lazyListScope as r0.h_2
                    intervalContent.t("delivery_collection_buttons", "delivery_collection_buttons", buttonsContent)
                    val cartItems = viewModel.cartItems
                    val itemKey: (CartItem) -> Any? = { item ->
                        Log.e("TAG", "viewModel.cartItems: " + Gson().toJson(viewModel.cartItems))
                        item.cartItemId
                    }
                    val itemContentType =
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$items$default$1`.INSTANCE
                    val cartItemCount = cartItems.size
                    val keyFactory =
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$items$default$2`(
                            itemKey,
                            cartItems,
                        )
                    val contentTypeFactory =
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$items$default$3`(
                            itemContentType,
                            cartItems,
                        )
                    val cartItemRow =
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$items$default$4`(
                            cartItems,
                            it,
                            modifier,
                            incrementQuantity,
                            selectedCartItem,
                            decrementQuantity,
                        )
                    intervalContent.u(cartItemCount, keyFactory, contentTypeFactory, a1.d_2(cartItemRow, true, 802480018))
                    if ((viewModel.showFreeProducts.value as Boolean) && !(viewModel.voucherApplied.value as Boolean)) {
                        // The free-products header needs showFreeProducts true and voucherApplied
                        // false, and both must hold non-null Booleans for the casts. The free item
                        // rows below are added either way.
                        val freeProductsHeader = `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$4`(
                            it,
                            modifier,
                            showFreeProductDialog,
                            viewModel,
                        )
                        r0.s_2.b(lazyListScope, null, a1.d_2(freeProductsHeader, true, -869078548), 3)
                    }
                    val freeItems = viewModel.freeItems
                    val freeItemCount = freeItems.size
                    val freeItemContentType =
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$itemsIndexed$default$2`(
                            freeItems,
                        )
                    val freeItemRow =
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$itemsIndexed$default$3`(
                            freeItems,
                            modifier,
                            it,
                        )
                    intervalContent.u(freeItemCount, null, freeItemContentType, a1.d_2(freeItemRow, true, 2039820996))
                    if (!viewModel.cartSuggestions.isEmpty()) {
                        // The suggestions header and its rows are added only when cartSuggestions
                        // is non-empty.
                        val suggestionsHeader = `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$6`(it, modifier)
                        r0.s_2.b(lazyListScope, null, a1.d_2(suggestionsHeader, true, -1150527531), 3)
                        val cartSuggestions = viewModel.cartSuggestions
                        val suggestionCount = cartSuggestions.size
                        val suggestionContentType =
                            `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$itemsIndexed$default$5`(
                                cartSuggestions,
                            )
                        val suggestionRow =
                            `OnlineOrderBasketKt$OnlineOrderBasket$20$invoke$lambda$38$lambda$37$lambda$36$lambda$35$lambda$34$$inlined$itemsIndexed$default$6`(
                                cartSuggestions,
                                modifier,
                                it,
                                addToCart,
                                showRestaurantSheet,
                                selectedSuggestion,
                            )
                        intervalContent.u(suggestionCount, null, suggestionContentType, a1.d_2(suggestionRow, true, 2039820996))
                    }
                    val navigationFooter = `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$8`(
                        modifier,
                        it,
                        navController,
                        viewModel,
                    )
                    r0.s_2.b(lazyListScope, null, a1.d_2(navigationFooter, true, -1176433264), 3)
                    val priceSummary = `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$9`(
                        it,
                        modifier,
                        viewModel,
                        currency,
                    )
                    r0.s_2.b(lazyListScope, null, a1.d_2(priceSummary, true, -1581721041), 3)
                }
                composerImpl.n0(content)
                listContent = content
            }
            composerImpl.p(false)
            n0_2.a(
                listModifier,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                listContent as (r0.s_2) -> Unit,
                composerImpl,
                0,
                510,
            )
            // The bottom surface uses the same elevation setup as the header, with CreamFFF6EB
            // colors.
            val bottomElevation = t1_2.p(62, zeroElevation)
            t1_2.b(
                null,
                null,
                t1_2.o(CreamFFF6EB, composerImpl, 6),
                bottomElevation,
                a1.e_2.d(
                    -1620268054,
                    `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$2`(
                        modifier,
                        it,
                        scope,
                        viewModel,
                        context,
                        currency,
                        appDatabase,
                        myPreferences,
                        navController,
                        listCartItem,
                        restaurantCloseMessage,
                        showRestaurantIsClosedDialog,
                        removeItemDialog,
                        isChangeOrderType,
                        showFreeProductDialog,
                        fetchOfferCheck,
                        showLoginDialog,
                        cartCount,
                    ),
                    composerImpl,
                ),
                composerImpl,
                196608,
                19,
            )
            // Closes the content column opened by g0() above, then the c0(-511084619) group.
            composerImpl.p(true)
            composerImpl.p(false)
        }
        // Closes the outer column, then the box, in reverse order of their g0() openings.
        composerImpl.p(true)
        composerImpl.p(true)
    }
}
