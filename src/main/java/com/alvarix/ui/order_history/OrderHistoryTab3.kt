/*
 * Draws an order-history screen body as a three-argument callable: from a dimension value, a
 * composer and change flags it emits two optional dialogs, a root box with an animated background,
 * a column holding a two-tab row and a pager, a bottom spacer, and an optional loading overlay.
 * The constructor's b0_2 holders are shared state: the body reads them to decide what to show, and
 * the companion helpers write them from callbacks. Those callbacks are stored in the composer and
 * reused until the sentinel or a changed key forces a rebuild. Tab clicks and the clear-cart
 * confirmation launch coroutines on the given scope.
 */
package com.alvarix.ui.order_history

import Cd.E_2
import S0.W0_2
import S0.b0_2
import S0.n_2
import S0.s_2
import X5.W4
import android.content.Context
import ce.A_2
import ce.K_2
import ce.y_2
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MainActivity
import com.alvarix.ui.auth_selection.AnimatedAuthBackgroundKt
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.online_basket.OnlineOrderBasketKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.ExtensionsKt
import com.alvarix.utils.MyPreferences
import h1.t_2
import i3.r_2
import app.compose.foundation.o_2
import o.D_2
import o1.B_2
import o1.C_2
import o1.Q_2
import p0.C0_2
import p0.i0_2
import p0.u_2
import p0.x0_2
import u0.z_2

/**
 * Every constructor value is captured once per instance; the b0_2 holders are read during the body
 * and written only through the companion helpers below.
 */
internal class `OrderHistoryTabKt$OrderHistoryTab$3`(
    private val myPreferences: MyPreferences,
    private val scope: y_2,
    private val baseViewModel: BaseViewModel,
    private val showRestaurantCloseDialog: b0_2,
    private val dialogText: b0_2,
    private val dialogTitle: b0_2,
    private val showClearCartConfirmation: b0_2,
    private val selectedOrder: b0_2,
    private val isReorderApiCall: b0_2,
    private val modifier: t_2,
    private val pagerState: z_2,
    private val context: Context,
    private val upcomingClicked: W0_2,
    private val previousClicked: W0_2,
    private val navController: r_2,
    private val isLoading: b0_2,
    private val reOrderItem: b0_2,
) : Qd.e_2 {

    /**
     * Generic entry point: it unboxes the arguments and delegates to the typed overload, then
     * returns E_2.a as the unit result.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // p0 and p2 may be any Number and are narrowed with toFloat and toInt; a non-Number or a
        // composer that is not n_2 makes the cast throw ClassCastException.
        invoke((p0 as Number).toFloat(), p1 as n_2, (p2 as Number).toInt())
        return E_2.a
    }

    /**
     * dimension is the first parameter, so its change bits occupy the low bits of changed; later
     * calls pass changedFlags and 0xe to forward exactly those bits for a callee whose first
     * argument is also dimension.
     */
    fun invoke(dimension: Float, composer: n_2, changed: Int) {
        var changedFlags = changed
        if ((changedFlags and 6) == 0) {
            // Worked case: with changed = 0, the bits become 4 when composer.c(dimension) returns
            // true and 2 when it returns false; if bits in the 6 mask were already set, the
            // caller's value is kept.
            changedFlags = changedFlags or (if ((composer as s_2).c(dimension)) 4 else 2)
        }
        // The skip test needs bits 2 and 16 set and bit 1 clear: flags 18 gives 18 and 0x13 = 18
        // and can skip, while flags 20 gives 16 and always recomposes.
        if ((changedFlags and 0x13) == 18) {
            val skippingComposer = composer as s_2
            // The early return happens only when F() also returns true; otherwise the whole body
            // runs even for flags 18.
            if (skippingComposer.F()) {
                skippingComposer.W()
                return
            }
        }
        val composerImpl = composer as s_2
        // Each c0 call in this method, counting the keys handed to c6.b_2.i, is matched by a later
        // p(false), and each g0 by a later p(true); keep them matched when adding or removing a
        // branch.
        composerImpl.c0(-1658368097)
        // The restaurant-close dialog is emitted only while the boolean read from
        // showRestaurantCloseDialog is true.
        val showCloseDialog = OrderHistoryTabKt.`OrderHistoryTab$lambda$20`(showRestaurantCloseDialog)
        // S0.m.a is the sentinel compared by identity (===) below: a value read back from the
        // composer that is this object means nothing is stored yet, so a lambda must be built.
        val empty = S0.m.a
        if (showCloseDialog) {
            val basketIcon = R.drawable.ic_basket
            val text = OrderHistoryTabKt.`OrderHistoryTab$lambda$38`(dialogText)
            composerImpl.c0(-1658354605)
            val closeDialogState = showRestaurantCloseDialog
            // This dismiss lambda has no key check, so the one stored on the first pass is reused
            // for every later pass.
            var onDismiss = composerImpl.Q()
            if (onDismiss === empty) {
                onDismiss = { dismissRestaurantCloseDialog(closeDialogState) }
                composerImpl.n0(onDismiss)
            }
            composerImpl.p(false)
            composerImpl.c0(-1658360164)
            val textState = dialogText
            val titleState = dialogTitle
            val closeState = showRestaurantCloseDialog
            var onConfirm = composerImpl.Q()
            if (onConfirm === empty) {
                // The confirm callback clears the dialog text and title and hides the dialog; the
                // Boolean argument is accepted to fit the (Boolean) -> E_2 shape.
                onConfirm = { confirmed: Boolean -> resetRestaurantDialog(textState, titleState, closeState, confirmed) }
                composerImpl.n0(onConfirm)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            OnlineOrderBasketKt.RestaurantCloseDialog(
                dimension,
                null,
                text,
                "Continue",
                basketIcon,
                onDismiss as Qd.a_2,
                onConfirm as (Boolean) -> E_2,
                composerImpl,
                (changedFlags and 0xe) or 0x1b0c00,
                2
            )
        }
        composerImpl.p(false)
        composerImpl.c0(-1658350380)
        // The clear-cart dialog shows the same dialogText as the close dialog, so resetting that
        // holder clears the text for both.
        if (OrderHistoryTabKt.`OrderHistoryTab$lambda$23`(showClearCartConfirmation)) {
            val basketIcon = R.drawable.ic_basket_primary
            val text = OrderHistoryTabKt.`OrderHistoryTab$lambda$38`(dialogText)
            composerImpl.c0(-1658326349)
            val clearCartState = showClearCartConfirmation
            var onDismiss = composerImpl.Q()
            if (onDismiss === empty) {
                onDismiss = { dismissClearCartDialog(clearCartState) }
                composerImpl.n0(onDismiss)
            }
            composerImpl.p(false)
            composerImpl.c0(-1658342386)
            // Kotlin's Boolean or does not short-circuit, so h runs on all three of myPreferences,
            // scope and baseViewModel every pass, even when an earlier one already reports a
            // change.
            val dependenciesChanged =
                composerImpl.h(myPreferences) or composerImpl.h(scope) or composerImpl.h(baseViewModel)
            val preferences = myPreferences
            val coroutineScope = scope
            val viewModel = baseViewModel
            val textState = dialogText
            val titleState = dialogTitle
            val orderState = selectedOrder
            val reorderState = isReorderApiCall
            var onConfirm = composerImpl.Q()
            // The confirm lambda is rebuilt when any of the three keys changed or nothing is
            // stored, so it never keeps a preferences, scope or view-model instance from an
            // earlier pass.
            if (dependenciesChanged || onConfirm === empty) {
                onConfirm = { confirmed: Boolean ->
                    onClearCartConfirmed(
                        preferences,
                        coroutineScope,
                        viewModel,
                        textState,
                        titleState,
                        orderState,
                        reorderState,
                        confirmed
                    )
                }
                composerImpl.n0(onConfirm)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            OnlineOrderBasketKt.CartClearDialog_88mDfTA(
                dimension,
                null,
                text,
                "Continue",
                basketIcon,
                onDismiss as Qd.a_2,
                onConfirm as (Boolean) -> E_2,
                0L,
                composerImpl,
                (changedFlags and 0xe) or 0x30c00,
                130
            )
        }
        composerImpl.p(false)
        // The same fill value is applied to the root box and to the content column.
        val fillMaxSize = C0_2.c
        composerImpl.c0(-1658319782)
        var layerBlock = composerImpl.Q()
        if (layerBlock === empty) {
            // This layer block captures nothing, so building it once and storing it is enough;
            // every pass calls disableClip on the layer.
            layerBlock = { layer: C_2 -> disableClip(layer) }
            composerImpl.n0(layerBlock)
        }
        composerImpl.p(false)
        @Suppress("UNCHECKED_CAST")
        val rootModifier = B_2.r(fillMaxSize, layerBlock as (C_2) -> E_2)

        // Root box
        val boxPolicy = p0.n_2.d(h1.c_2.X, false)
        val boxHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.l()
        val boxModifier = h1.a_2.c(composerImpl, rootModifier)
        val nodeConstructor = G1.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = G1.g_2.g
        S0.t_2.N(setMeasurePolicy, composerImpl, boxPolicy)
        val setLocals = G1.g_2.f
        S0.t_2.N(setLocals, composerImpl, boxLocals)
        val setCompositeHash = G1.g_2.j
        S0.t_2.z(composerImpl, boxHash, setCompositeHash)
        val onReuse = G1.g_2.k
        S0.t_2.J(composerImpl, onReuse)
        val setModifier = G1.g_2.d
        S0.t_2.N(setModifier, composerImpl, boxModifier)
        // The background is emitted first inside the root box, before the content column and the
        // loading overlay.
        AnimatedAuthBackgroundKt.AnimatedScreenBackground(0.0f, false, composerImpl, 0, 3)

        // Content column
        val columnModifier = modifier.then(fillMaxSize)
        val columnPolicy = u_2.a(p0.h_2.c, h1.c_2.q0, composerImpl, 0)
        val columnHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.l()
        val columnMaterialized = h1.a_2.c(composerImpl, columnModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, columnPolicy)
        S0.t_2.N(setLocals, composerImpl, columnLocals)
        // The column and every later node use g0.c_2.o in place of the separate hash and reuse
        // calls made for the root box, with the same setter values.
        g0.c_2.o(columnHash, composerImpl, setCompositeHash, composerImpl, onReuse)
        S0.t_2.N(setModifier, composerImpl, columnMaterialized)
        // 16f is used twice: as the height of the spacer above the tab row and as the last padding
        // value of the row.
        val topSpacing = 16f
        p0.c_2.h(composerImpl, C0_2.h(modifier, topSpacing))
        val horizontalPadding = 24f
        // The row padding gets horizontalPadding on both sides, with 20f and topSpacing between
        // them, and C0_2.f then gets 1.0f.
        val rowModifier = C0_2.f(p0.c_2.G(modifier, horizontalPadding, 20f, horizontalPadding, topSpacing), 1.0f)

        // Tab row: ongoing and past orders
        val rowPolicy = x0_2.a(p0.h_2.a, h1.c_2.n0, composerImpl, 0)
        val rowHash = composerImpl.T.hashCode()
        val rowLocals = composerImpl.l()
        val rowMaterialized = h1.a_2.c(composerImpl, rowModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, rowPolicy)
        S0.t_2.N(setLocals, composerImpl, rowLocals)
        g0.c_2.o(rowHash, composerImpl, setCompositeHash, composerImpl, onReuse)
        S0.t_2.N(setModifier, composerImpl, rowMaterialized)
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        // Both tabs are built with the same 1.0f value and the same 50f tabHeight, so they take
        // the same space.
        val upcomingWeighted = modifier.then(i0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
        val tabHeight = 50f
        val upcomingTabModifier = c6.b_2.i(tabHeight, upcomingWeighted, composerImpl, -102986253)
        // Selected and unselected styles are inverse pairs: when upcomingClicked is true the tab
        // is primary with white text (set below), otherwise white with primary text.
        val upcomingBackground =
            if (OrderHistoryTabKt.`OrderHistoryTab$lambda$4`(upcomingClicked)) ColorKt.getPrimaryColor(
                composerImpl,
                0
            ) else ColorKt.getWhite()
        composerImpl.p(false)
        val tabShape = B_2.b
        val upcomingBackgroundModifier = o_2.f(upcomingTabModifier, upcomingBackground, tabShape)
        composerImpl.c0(-102981859)
        // The click lambda captures scope and pagerState, so it is rebuilt when either key
        // changes; otherwise the stored instance is reused.
        val upcomingKeysChanged = composerImpl.h(scope) or composerImpl.f(pagerState)
        val upcomingScope = scope
        val upcomingPager = pagerState
        var onUpcomingClick = composerImpl.Q()
        if (upcomingKeysChanged || onUpcomingClick === empty) {
            onUpcomingClick = { scrollToUpcomingTab(upcomingScope, upcomingPager) }
            composerImpl.n0(onUpcomingClick)
        }
        composerImpl.p(false)
        // Clicks go through debounceClickable instead of a plain click handler, so the pager
        // scroll is launched through that wrapper.
        val upcomingClickable =
            ExtensionsKt.debounceClickable(upcomingBackgroundModifier, 0L, false, onUpcomingClick as Qd.a_2, composerImpl, 0, 3)
        val verticalPadding = 14f
        val upcomingPadded = p0.c_2.F(upcomingClickable, 0.0f, verticalPadding, 1)
        val center = h1.c_2.i0
        val upcomingBoxPolicy = p0.n_2.d(center, false)
        val upcomingHash = composerImpl.T.hashCode()
        val upcomingLocals = composerImpl.l()
        val upcomingMaterialized = h1.a_2.c(composerImpl, upcomingPadded)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, upcomingBoxPolicy)
        S0.t_2.N(setLocals, composerImpl, upcomingLocals)
        g0.c_2.o(upcomingHash, composerImpl, setCompositeHash, composerImpl, onReuse)
        val upcomingTextSize = c6.b_2.f(composerImpl, upcomingMaterialized, setModifier, 14)
        val upcomingFontSize = c6.b_2.c(dimension, upcomingTextSize, upcomingTextSize and 0xff00000000L)
        // Line height comes from 21 and font size from 14; both values are then combined with
        // dimension through c6.b_2.c.
        val upcomingLineHeightBase = W5.j_2.d(21)
        W5.j_2.a(upcomingLineHeightBase)
        val upcomingLineHeight =
            c6.b_2.c(dimension, upcomingLineHeightBase, upcomingLineHeightBase and 0xff00000000L)
        composerImpl.c0(-186391246)
        // Reads upcomingClicked again for the text color, so both the background and the text
        // switch together on the same pass.
        val upcomingTextColor =
            if (OrderHistoryTabKt.`OrderHistoryTab$lambda$4`(upcomingClicked)) ColorKt.getWhite() else ColorKt.getPrimaryColor(
                composerImpl,
                0
            )
        composerImpl.p(false)
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            null,
            "Ongoing Orders",
            upcomingFontSize,
            V1.s_2(600),
            upcomingTextColor,
            upcomingLineHeight,
            0,
            TypeKt.getGilroySemiFont(),
            0,
            null,
            0,
            0L,
            composerImpl,
            12586032,
            0,
            3905
        )
        composerImpl.p(true)
        // Shifting by 3 moves the dimension bits to the second-argument slot, matching
        // MarginHorizontal(20, dimension, ...): for example, flags 4 gives 32, and with or 6 the
        // result is 38.
        CommonWidgetKt.MarginHorizontal(20, dimension, composerImpl, ((changedFlags shl 3) and 0x70) or 6)
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        val previousTabModifier = c6.b_2.i(
            tabHeight,
            modifier.then(i0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)),
            composerImpl,
            -102946317
        )
        // The past-orders tab repeats the upcoming-tab steps with previousClicked and a scroll to
        // the previous page; keep both halves in step when editing.
        val previousBackground =
            if (OrderHistoryTabKt.`OrderHistoryTab$lambda$7`(previousClicked)) ColorKt.getPrimaryColor(
                composerImpl,
                0
            ) else ColorKt.getWhite()
        composerImpl.p(false)
        val previousBackgroundModifier = o_2.f(previousTabModifier, previousBackground, tabShape)
        composerImpl.c0(-102941955)
        val previousKeysChanged = composerImpl.h(scope) or composerImpl.f(pagerState)
        val previousScope = scope
        val previousPager = pagerState
        var onPreviousClick = composerImpl.Q()
        if (previousKeysChanged || onPreviousClick === empty) {
            onPreviousClick = { scrollToPreviousTab(previousScope, previousPager) }
            composerImpl.n0(onPreviousClick)
        }
        composerImpl.p(false)
        val previousPadded = p0.c_2.F(
            ExtensionsKt.debounceClickable(previousBackgroundModifier, 0L, false, onPreviousClick as Qd.a_2, composerImpl, 0, 3),
            0.0f,
            verticalPadding,
            1
        )
        val previousBoxPolicy = p0.n_2.d(center, false)
        val previousHash = composerImpl.T.hashCode()
        val previousLocals = composerImpl.l()
        val previousMaterialized = h1.a_2.c(composerImpl, previousPadded)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, previousBoxPolicy)
        S0.t_2.N(setLocals, composerImpl, previousLocals)
        g0.c_2.o(previousHash, composerImpl, setCompositeHash, composerImpl, onReuse)
        val previousTextSize = c6.b_2.f(composerImpl, previousMaterialized, setModifier, 14)
        val previousFontSize = c6.b_2.c(dimension, previousTextSize, previousTextSize and 0xff00000000L)
        val previousLineHeightBase = W5.j_2.d(21)
        W5.j_2.a(previousLineHeightBase)
        val previousLineHeight =
            c6.b_2.c(dimension, previousLineHeightBase, previousLineHeightBase and 0xff00000000L)
        composerImpl.c0(-186351438)
        val previousTextColor =
            if (OrderHistoryTabKt.`OrderHistoryTab$lambda$7`(previousClicked)) ColorKt.getWhite() else ColorKt.getPrimaryColor(
                composerImpl,
                0
            )
        composerImpl.p(false)
        CommonWidgetKt.CommonTextViewSize14_ttmItjg(
            null,
            "Past Orders",
            previousFontSize,
            V1.s_2(600),
            previousTextColor,
            previousLineHeight,
            0,
            TypeKt.getGilroySemiFont(),
            0,
            null,
            0,
            0L,
            composerImpl,
            12586032,
            0,
            3905
        )
        // The first true closes the past-orders box; the second closes the tab row.
        composerImpl.p(true)
        composerImpl.p(true)
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        val pagerModifier = D_2.f(1.0f, modifier, true)
        // The pager receives the same pagerState that both tab callbacks scroll, so a tab click
        // changes the page shown here. Its content is the OrderHistoryTab$3$6$1$2 object wrapped
        // by a1.e_2.d, holding the navigation controller, dimension, isLoading, reOrderItem and
        // selectedOrder.
        W4.a(
            0.0f,
            0,
            16380,
            composerImpl,
            a1.e_2.d(
                198378470,
                `OrderHistoryTabKt$OrderHistoryTab$3$6$1$2`(
                    navController,
                    dimension,
                    isLoading,
                    reOrderItem,
                    selectedOrder
                ),
                composerImpl
            ),
            null,
            pagerModifier,
            null,
            null,
            null,
            null,
            null,
            pagerState,
            null,
            false
        )
        // Leave room for the bottom navigation bar
        p0.c_2.h(
            composerImpl,
            C0_2.h(
                modifier,
                com.alvarix.compose_collapsing_app_bar.ExtensionsKt.toDp(
                    (context as MainActivity).getBottomNavigationHeight(),
                    composerImpl,
                    0
                )
            )
        )
        // Closes the content column; the loading overlay that follows is emitted into the root
        // box, after the column.
        composerImpl.p(true)
        composerImpl.c0(-1606000585)
        // The loading component is emitted only while the isLoading holder reads true, and it
        // receives the same forwarded dimension bits as the dialogs.
        if (OrderHistoryTabKt.`OrderHistoryTab$lambda$29`(isLoading)) {
            CommonWidgetKt.LoadingUiComponent(
                dimension,
                null,
                composerImpl,
                changedFlags and 0xe,
                2
            )
        }
        composerImpl.p(false)
        // Closes the root box opened before the animated background.
        composerImpl.p(true)
    }

    /**
     * The helpers are static so that the cached lambdas capture only the holders and objects
     * passed to them, not this instance; each one returns E_2.a to satisfy its callback's return
     * type.
     */
    companion object {
        private fun dismissRestaurantCloseDialog(showRestaurantCloseDialog: b0_2): E_2 {
            OrderHistoryTabKt.`OrderHistoryTab$lambda$21`(showRestaurantCloseDialog, false)
            return E_2.a
        }

        /**
         * The scroll runs in a coroutine launched on scope, so the click returns at once; a new
         * coroutine is launched on every debounced click.
         */
        private fun scrollToUpcomingTab(scope: y_2, pagerState: z_2): E_2 {
            A_2.w(scope, null, null, `OrderHistoryTabKt$OrderHistoryTab$3$6$1$1$1$1$1`(pagerState, null), 3)
            return E_2.a
        }

        /**
         * Same as scrollToUpcomingTab, but the launched block is the $3$1$1 object built with the
         * same pagerState.
         */
        private fun scrollToPreviousTab(scope: y_2, pagerState: z_2): E_2 {
            A_2.w(scope, null, null, `OrderHistoryTabKt$OrderHistoryTab$3$6$1$1$3$1$1`(pagerState, null), 3)
            return E_2.a
        }

        /**
         * Sets the text and title to empty strings before hiding the dialog.
         */
        private fun resetRestaurantDialog(
            dialogText: b0_2,
            dialogTitle: b0_2,
            showRestaurantCloseDialog: b0_2,
            confirmed: Boolean
        ): E_2 {
            // Clearing dialogText also empties the text that the clear-cart dialog would show on
            // its next appearance.
            OrderHistoryTabKt.`OrderHistoryTab$lambda$39`(dialogText, "")
            OrderHistoryTabKt.`OrderHistoryTab$lambda$36`(dialogTitle, "")
            OrderHistoryTabKt.`OrderHistoryTab$lambda$21`(showRestaurantCloseDialog, false)
            return E_2.a
        }

        /**
         * Only hides the clear-cart dialog; the text and title stay as they were.
         */
        private fun dismissClearCartDialog(showClearCartConfirmation: b0_2): E_2 {
            OrderHistoryTabKt.`OrderHistoryTab$lambda$24`(showClearCartConfirmation, false)
            return E_2.a
        }

        /**
         * Steps run in order: clear the dialog strings, delete the stored order restaurant, launch
         * a coroutine on the je.d_2.Z context, request the cart items for the selected order, then
         * set isReorderApiCall to true.
         */
        private fun onClearCartConfirmed(
            preferences: MyPreferences,
            scope: y_2,
            model: BaseViewModel,
            dialogText: b0_2,
            dialogTitle: b0_2,
            selectedOrder: b0_2,
            isReorderApiCall: b0_2,
            confirmed: Boolean
        ): E_2 {
            OrderHistoryTabKt.`OrderHistoryTab$lambda$39`(dialogText, "")
            OrderHistoryTabKt.`OrderHistoryTab$lambda$36`(dialogTitle, "")
            // The stored restaurant is deleted before the cart request is issued on the next
            // lines.
            preferences.deleteOrderRestaurant()
            K_2.a
            // The launch returns without waiting, so its block may still be running when
            // callOnlineGetCartItems is called.
            A_2.w(scope, je.d_2.Z, null, `OrderHistoryTabKt$OrderHistoryTab$3$4$1$1`(null), 2)
            // The request key is the id of the order held in selectedOrder, turned into a string.
            model.callOnlineGetCartItems(OrderHistoryTabKt.`OrderHistoryTab$lambda$14`(selectedOrder).id.toString())
            // The flag is set to true only after the request call has been made.
            OrderHistoryTabKt.`OrderHistoryTab$lambda$33`(isReorderApiCall, true)
            return E_2.a
        }

        /**
         * Casts the layer to Q_2 and passes false to g; any other C_2 implementation makes the
         * cast throw.
         */
        private fun disableClip(layer: C_2): E_2 {
            (layer as Q_2).g(false)
            return E_2.a
        }
    }
}
