/*
 * Renders the track-order screen body as a function object whose invoke takes a float padding
 * scale, a composer and change flags. It emits a root box holding an animated background and a
 * column. The column holds a "Track Order" header whose back action runs navigateBack, followed by
 * either a loading component or a pull-to-refresh box with a lazy list and its indicator. The list
 * items come from lazyColumnContent, which receives the state holders the class was built with,
 * while a touch filter on the list clears the map-touch flag that also decides whether the list
 * may scroll. Each c0 is closed by a p(false) and each g0 by a p(true) in nested order, so these
 * calls cannot be moved one at a time.
 */
package com.alvarix.ui.track_order

import A1.y_2
import Cd.E_2
import E1.e0_2
import M3.n_2
import Qd.e_2
import S0.a0_2
import S0.b0_2
import S0.f_2
import S0.r0_2
import X5.n0_2
import a1.d_2
import android.view.MotionEvent
import com.alvarix.pull_refresh.PullRefreshIndicatorKt
import com.alvarix.pull_refresh.PullRefreshKt
import com.alvarix.pull_refresh.PullRefreshState
import com.alvarix.ui.auth_selection.AnimatedAuthBackgroundKt
import com.alvarix.ui.common_widget.CommonWidgetKt
import f1.p_2
import h1.q_2
import h1.t_2
import i3.r_2
import o1.B_2
import o1.C_2
import o1.Q_2
import p0.C0_2
import p0.G_2
import p0.u_2
import p0.v_2
import r0.s_2

/**
 * Carries every input as a constructor field and implements e_2 so the screen runs as
 * invoke(Float, composer, Int); most state holders are not read here but forwarded untouched into
 * lazyColumnContent.
 */
internal class TrackOrderColumnContent(
    private val modifier: t_2,
    private val state: PullRefreshState,
    private val navController: r_2?,
    private val fetchOrderDetails: b0_2,
    private val firstTimeOpenScreen: b0_2,
    private val gifEnabledLoader: L3.g_2,
    private val painter: n_2,
    private val currency: String,
    private val isMapTouched: b0_2,
    private val currentStatus: a0_2,
    private val orderDetail: b0_2,
    private val showReviewScreen: b0_2,
    private val preparationTime: b0_2,
    private val isShowCartItem: b0_2,
    private val timeLineIndicatorList: p_2,
    private val isRefresh: b0_2
) : e_2<Float, S0.n_2, Int, E_2> {

    override fun invoke(paddingValues: Float, composer: S0.n_2, changed: Int): E_2 {
        var dirty = changed
        // If the caller left bits 2 and 4 unset, they are filled from c(paddingValues): 4 when it
        // returns true, 2 when it returns false.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as S0.s_2).c(paddingValues)) 4 else 2
        }
        // Skipping needs bits 16 and 2 set and bit 1 clear: changed 16 with c false gives dirty
        // 18, and 18 and 0x13 is 18, so it may skip; with c true dirty is 20, 20 and 0x13 is 16,
        // so the body runs.
        if ((dirty and 0x13) == 18) {
            val skippingComposer = composer as S0.s_2
            // Even on that path the body still runs unless F() returns true, in which case W() is
            // called and nothing below is emitted.
            if (skippingComposer.F()) {
                skippingComposer.W()
                return E_2.a
            }
        }
        val fillMaxSize: G_2 = C0_2.c
        val composerImpl = composer as S0.s_2
        composerImpl.c0(740013099)
        var rememberedLayerBlock: Any? = composerImpl.Q()
        val empty: f_2 = S0.m.a
        // The layer block is built only when Q() hands back the empty sentinel and is then passed
        // to n0; on later passes the earlier object is reused as is.
        if (rememberedLayerBlock === empty) {
            rememberedLayerBlock = { scope: C_2 -> applyGraphicsLayer(scope) }
            composerImpl.n0(rememberedLayerBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val layerBlock = rememberedLayerBlock as (C_2) -> E_2
        composerImpl.p(false)
        val rootModifier: t_2 = B_2.r(fillMaxSize, layerBlock)

        // Root box
        val topStart: h1.j_2 = h1.c_2.X
        val rootPolicy: e0_2 = p0.n_2.d(topStart, false)
        val rootKeyHash = composerImpl.T.hashCode()
        val rootLocals: r0_2 = composerImpl.l()
        val rootMaterialized: t_2 = h1.a_2.c(composerImpl, rootModifier)
        val nodeFactory = G1.g_2.b
        composerImpl.g0()
        // S selects between building a new node from nodeFactory and q0(); the setters below run
        // in either case, so both paths end with the same policy, locals, key hash and modifier.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setPolicy = G1.g_2.g
        S0.t_2.N(setPolicy, composerImpl, rootPolicy)
        val setLocals = G1.g_2.f
        S0.t_2.N(setLocals, composerImpl, rootLocals)
        val setKeyHash = G1.g_2.j
        S0.t_2.z(composerImpl, rootKeyHash, setKeyHash)
        val keyHashCheck = G1.g_2.k
        S0.t_2.J(composerImpl, keyHashCheck)
        val setModifier = G1.g_2.d
        S0.t_2.N(setModifier, composerImpl, rootMaterialized)
        // Emitted inside the root box before the column, so the background and the column are
        // siblings there.
        AnimatedAuthBackgroundKt.AnimatedScreenBackground(0.0f, false, composerImpl, 0, 3)

        // Column holding the header and the content
        val columnModifier: t_2 = modifier.then(fillMaxSize)
        val columnPolicy: v_2 = u_2.a(p0.h_2.c, h1.c_2.q0, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals: r0_2 = composerImpl.l()
        val columnMaterialized: t_2 = h1.a_2.c(composerImpl, columnModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setPolicy, composerImpl, columnPolicy)
        S0.t_2.N(setLocals, composerImpl, columnLocals)
        // Takes the same setKeyHash and keyHashCheck that the root box passed separately to z and
        // J.
        g0.c_2.o(columnKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
        S0.t_2.N(setModifier, composerImpl, columnMaterialized)

        // Header box
        val headerModifier: t_2 = p0.c_2.F(modifier, 24 * paddingValues, 0.0f, 2)
        val headerPolicy: e0_2 = p0.n_2.d(topStart, false)
        val headerKeyHash = composerImpl.T.hashCode()
        val headerLocals: r0_2 = composerImpl.l()
        val headerMaterialized: t_2 = h1.a_2.c(composerImpl, headerModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setPolicy, composerImpl, headerPolicy)
        S0.t_2.N(setLocals, composerImpl, headerLocals)
        g0.c_2.o(headerKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
        // Unlike the other boxes, the header's materialized modifier and setModifier go into this
        // call instead of a separate N call.
        val packedColor = c6.b_2.f(composerImpl, headerMaterialized, setModifier, 20)
        val backgroundColor = c6.b_2.c(paddingValues, packedColor, packedColor and 0xff00000000L)
        composerImpl.c0(-701998835)
        val navControllerChanged = composerImpl.h(navController)
        var rememberedOnBack: Any? = composerImpl.Q()
        // Rebuilt when h reports that navController changed, so the back lambda does not keep an
        // outdated controller; otherwise the stored one is reused.
        if (navControllerChanged || rememberedOnBack === empty) {
            rememberedOnBack = object : Qd.a_2<E_2> {
                override fun invoke(): E_2 = navigateBack(navController)
            }
            composerImpl.n0(rememberedOnBack)
        }
        @Suppress("UNCHECKED_CAST")
        val onBackClick = rememberedOnBack as Qd.a_2<E_2>
        composerImpl.p(false)
        // Keeps only bits 2, 4 and 8 of dirty, the flags for paddingValues: a dirty of 20 gives 4,
        // a dirty of 18 gives 2.
        val dirtyFloat = dirty and 0xe
        // The paddingValues flags are forwarded with 0x6000 added, so a dirtyFloat of 4 becomes
        // 0x6004.
        CommonWidgetKt.HeaderViewWithCenterTitleAndBack_QBHwzZE(
            paddingValues, null, 0, 0, "Track Order", 5, false, false, onBackClick, backgroundColor,
            0L, null, null, composerImpl, dirtyFloat or 0x6000, 0, 7374
        )
        // Pairs with the header box's g0, so the branch below is placed in the column beside the
        // header, not inside it.
        composerImpl.p(true)

        // Loading shows only while both lambda$1 on fetchOrderDetails and lambda$4 on
        // firstTimeOpenScreen are true; if either is false the refreshable list is shown.
        if (TrackOrderKt.`TrackOrderScreen$lambda$1`(fetchOrderDetails) &&
            TrackOrderKt.`TrackOrderScreen$lambda$4`(firstTimeOpenScreen)
        ) {
            composerImpl.c0(-667892032)
            CommonWidgetKt.LoadingUiComponent(paddingValues, null, composerImpl, dirtyFloat, 2)
            composerImpl.p(false)
        } else {
            composerImpl.c0(-665591801)
            // The same state instance goes to pullRefresh here and to PullRefreshIndicator below.
            val refreshModifier: t_2 = PullRefreshKt.`pullRefresh$default`(modifier, state, false, 2, null)
            val refreshPolicy: e0_2 = p0.n_2.d(topStart, false)
            val refreshKeyHash = composerImpl.T.hashCode()
            val refreshLocals: r0_2 = composerImpl.l()
            val refreshMaterialized: t_2 = h1.a_2.c(composerImpl, refreshModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(setPolicy, composerImpl, refreshPolicy)
            S0.t_2.N(setLocals, composerImpl, refreshLocals)
            g0.c_2.o(refreshKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCheck)
            S0.t_2.N(setModifier, composerImpl, refreshMaterialized)
            val listModifier: t_2 = modifier.then(fillMaxSize)
            composerImpl.c0(-701982104)
            var rememberedTouchFilter: Any? = composerImpl.Q()
            // Built only on the first pass with no change keys, so it keeps the isMapTouched
            // holder captured then, even if a different one is passed later.
            if (rememberedTouchFilter === empty) {
                rememberedTouchFilter = { event: MotionEvent -> onMapTouchEvent(isMapTouched, event) }
                composerImpl.n0(rememberedTouchFilter)
            }
            @Suppress("UNCHECKED_CAST")
            val touchFilter = rememberedTouchFilter as (MotionEvent) -> Boolean
            composerImpl.p(false)
            // The touch filter wraps listModifier before the padding is applied; with
            // paddingValues 1.0 the first padding argument is 4.0.
            val lazyColumnModifier: t_2 = p0.c_2.F(y_2.h(listModifier, touchFilter), 4 * paddingValues, 0.0f, 2)
            // The list only scrolls while the map is not being touched
            val userScrollEnabled = !TrackOrderKt.`TrackOrderScreen$lambda$29`(isMapTouched)
            composerImpl.c0(-701882481)
            // The list content is rebuilt when dirtyFloat is 4 or when f or h reports a change in
            // modifier, gifEnabledLoader, navController, painter or currency; a change in any
            // other captured holder alone does not rebuild it.
            val contentChanged = (dirtyFloat == 4) or composerImpl.f(modifier) or composerImpl.h(gifEnabledLoader) or
                composerImpl.h(navController) or composerImpl.f(painter) or composerImpl.f(currency)
            var rememberedContent: Any? = composerImpl.Q()
            if (contentChanged || rememberedContent === empty) {
                val content = { lazyListScope: s_2 ->
                    lazyColumnContent(
                        modifier, paddingValues, navController, currentStatus, gifEnabledLoader, orderDetail,
                        showReviewScreen, preparationTime, painter, currency, isShowCartItem, isMapTouched,
                        timeLineIndicatorList, lazyListScope
                    )
                }
                composerImpl.n0(content)
                rememberedContent = content
            }
            @Suppress("UNCHECKED_CAST")
            val listContent = rememberedContent as (s_2) -> E_2
            composerImpl.p(false)
            n0_2.a(lazyColumnModifier, null, null, null, null, null, userScrollEnabled, null, listContent, composerImpl, 0, 382)
            // Read through lambda$10 on every pass, and the indicator is aligned bottomCenter
            // within the refresh box.
            val refreshing = TrackOrderKt.`TrackOrderScreen$lambda$10`(isRefresh)
            val bottomCenter: h1.j_2 = h1.c_2.Y
            PullRefreshIndicatorKt.PullRefreshIndicator_3GLzNTs(
                refreshing, state, p0.r_2.a.a(q_2.a, bottomCenter), null, 0.0f, 0.0f,
                false, composerImpl, 0, 120
            )
            // Closes the refresh box node, and the following p(false) matches the c0 that opened
            // this branch.
            composerImpl.p(true)
            composerImpl.p(false)
        }
        // These two close the column and then the root box, the reverse of the order they were
        // opened.
        composerImpl.p(true)
        composerImpl.p(true)
        return E_2.a
    }

    private companion object {

        /**
         * Casts scope to Q_2, so a scope of any other type throws ClassCastException.
         */
        private fun applyGraphicsLayer(scope: C_2): E_2 {
            (scope as Q_2).g(false)
            return E_2.a
        }

        /**
         * With a null navController the back click does nothing.
         */
        private fun navigateBack(navController: r_2?): E_2 {
            navController?.r()
            return E_2.a
        }

        // Resets the map-touch flag on down, up, move and cancel; the event is never consumed
        private fun onMapTouchEvent(isMapTouched: b0_2, event: MotionEvent): Boolean {
            // Actions outside 0 to 3, such as a second pointer going down (5) or up (6), leave the
            // flag unchanged.
            when (event.actionMasked) {
                0 -> TrackOrderKt.`TrackOrderScreen$lambda$30`(isMapTouched, false)
                1 -> TrackOrderKt.`TrackOrderScreen$lambda$30`(isMapTouched, false)
                2 -> TrackOrderKt.`TrackOrderScreen$lambda$30`(isMapTouched, false)
                3 -> TrackOrderKt.`TrackOrderScreen$lambda$30`(isMapTouched, false)
            }
            return false
        }

        // Adds the header item and the order tracking item to the list
        private fun lazyColumnContent(
            modifier: t_2,
            paddingValues: Float,
            navController: r_2?,
            currentStatus: a0_2,
            gifEnabledLoader: L3.g_2,
            orderDetail: b0_2,
            showReviewScreen: b0_2,
            preparationTime: b0_2,
            painter: n_2,
            currency: String,
            isShowCartItem: b0_2,
            isMapTouched: b0_2,
            timeLineIndicatorList: p_2,
            lazyListScope: s_2
        ): E_2 {
            // The header item gets only modifier and paddingValues, while the tracking item below
            // receives every state holder.
            val headerItem = `TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$1`(modifier, paddingValues)
            s_2.b(lazyListScope, null, d_2(headerItem, true, 370946070), 3)
            val trackingItem = `TrackOrderKt$TrackOrderScreen$5$2$1$2$2$1$2`(
                paddingValues,
                modifier,
                navController,
                currentStatus,
                gifEnabledLoader,
                orderDetail,
                showReviewScreen,
                preparationTime,
                painter,
                currency,
                isShowCartItem,
                isMapTouched,
                timeLineIndicatorList
            )
            s_2.b(lazyListScope, null, d_2(trackingItem, true, -2016414195), 3)
            return E_2.a
        }
    }
}
