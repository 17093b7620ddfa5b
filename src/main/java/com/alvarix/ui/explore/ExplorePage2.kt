/*
 * Draws an explore screen as a function object: the three-argument invoke unboxes its arguments,
 * may return early when the flag bits and the composer allow skipping, and otherwise emits the UI
 * through composerImpl. When showLoginDialog reads true, a LoginFullScreen is emitted first, and
 * the page is still built after it. The page is a white column holding a header row with two
 * tappable labels, cuisines and near you, whose color, weight and font follow selectIndex, then a
 * pager driven by pagerState. A LoadingUiComponent is added last whenever isLoading reads true.
 */
package com.alvarix.ui.explore

import Cd.E_2
import O0.t1_2
import Qd.e_2
import S0.a0_2
import S0.b0_2
import S0.m
import S0.n_2
import S0.s_2
import W5.C4_2
import X5.W4
import ce.A_2
import ce.y_2
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonTextViewSize16_uDaE0_U
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.login.LoginFullScreen
import com.alvarix.ui.theme.getGilroyNormalFont
import com.alvarix.ui.theme.getGilroySemiFont
import com.alvarix.ui.theme.getGrey
import com.alvarix.ui.theme.getPrimaryColor
import com.alvarix.ui.theme.getWhite
import com.alvarix.utils.MyPreferences
import f1.p_2
import h1.t_2
import i3.r_2
import app.compose.foundation.o_2
import o1.B_2
import p0.C0_2
import p0.h_2
import p0.i0_2
import p0.u_2
import p0.x0_2
import u0.z_2

/**
 * Holds every input for one call, and the same fraction multiplier scales all paddings. The lists
 * and state holders are only read here or forwarded to the tab actions and pager content, except
 * showLoginDialog, which the dismiss action passes with false to `ExplorePage$lambda$22`.
 * myPreferences and preferences are both MyPreferences and are forwarded as two separate
 * arguments.
 */
internal class ExplorePage2(
    private val modifier: t_2,
    private val showLoginDialog: b0_2,
    private val pagerState: z_2,
    private val scope: y_2,
    private val selectIndex: a0_2,
    private val listOfCuisines: p_2,
    private val navController: r_2,
    private val cuisineSearch: b0_2,
    private val isCuisineVisible: b0_2,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val preferences: MyPreferences,
    private val mapStyleOptions: e6.c_2,
    private val filterRestaurantList: List<Restaurant>,
    private val listOfRestaurants: p_2,
    private val listOfFavRestaurants: p_2,
    private val isResFavourite: b0_2,
    private val selectedRestaurantId: b0_2,
    private val isCallFavouriteApi: b0_2,
    private val isLoading: b0_2
) : e_2 {

    /**
     * Casts fraction and int from Number, so any numeric box works, and casts composer to n_2; an
     * argument of another type throws ClassCastException. After delegating it always returns
     * E_2.a.
     */
    override fun invoke(fraction: Any?, composer: Any?, int: Any?): Any? {
        invoke((fraction as Number).toFloat(), composer as n_2, (int as Number).toInt())
        return E_2.a
    }

    fun invoke(fraction: Float, composer: n_2, int: Int) {
        // Bits 2 and 4 are filled in below from c(fraction), but only when the caller left both
        // clear (int and 6 == 0); otherwise the caller's bits are kept as given.
        var dirty = int
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as s_2).c(fraction)) 4 else 2
        }
        // 0x13 masks bits 1, 2 and 16, and 18 means bits 2 and 16 are set with bit 1 clear.
        // Example: int = 16 and c(fraction) false gives dirty = 18, and 18 and 19 = 18, so F() is
        // consulted. If c returned true, dirty = 20, and 20 and 19 = 16, so the whole body runs.
        if ((dirty and 0x13) == 18) {
            val skipping = composer as s_2
            // W() is called and nothing else is emitted only when F() also returns true.
            if (skipping.F()) {
                skipping.W()
                return
            }
        }
        val composerImpl = composer as s_2
        composerImpl.c0(-981142409)
        // The login screen sits inside its own group and does not replace the page: the column
        // below is emitted whether or not loginDialogShown is true.
        val loginDialogShown = `ExplorePage$lambda$21`(showLoginDialog)
        // empty is the sentinel compared against each value returned by Q(). A match means no
        // action has been stored yet, so one is built and passed to n0.
        val empty = m.a
        if (loginDialogShown) {
            composerImpl.c0(-981139888)
            var onLogin = composerImpl.Q()
            if (onLogin === empty) {
                // This action captures nothing, so it is created only when Q() returns empty and
                // never on a later pass.
                onLogin = object : Qd.a_2 {
                    override fun invoke(): Any? = E_2.a
                }
                composerImpl.n0(onLogin)
            }
            val loginAction = onLogin as Qd.a_2
            composerImpl.p(false)
            composerImpl.c0(-981139320)
            val dialogState = showLoginDialog
            var onDismiss = composerImpl.Q()
            if (onDismiss === empty) {
                // The dismiss action captures showLoginDialog, which is a constructor val, so the
                // action stored on the first pass stays valid and is not rebuilt.
                onDismiss = object : Qd.a_2 {
                    override fun invoke(): Any? {
                        `ExplorePage$lambda$22`(dialogState, false)
                        return E_2.a
                    }
                }
                composerImpl.n0(onDismiss)
            }
            val dismissAction = onDismiss as Qd.a_2
            composerImpl.p(false)
            // Only bits 1 to 3 of dirty are forwarded, combined with 0x6c00.
            LoginFullScreen(
                fraction, null, null, loginAction, dismissAction, null, null,
                composerImpl, (dirty and 0xe) or 0x6c00, 102
            )
        }
        composerImpl.p(false)

        // Outer column with white background
        val background = o_2.f(modifier, getWhite(), B_2.b)
        val columnArrangement = h_2.c
        val columnPolicy = u_2.a(columnArrangement, h1.c_2.q0, composerImpl, 0)
        // The same emit sequence runs here and again for the header row and both tabs. It takes
        // the hash of T, then l(), then the modifier through h1.a_2.c and g0. Then
        // k(nodeConstructor) or q0() is chosen by S, followed by the measure policy, local map,
        // composite key and modifier setters in that order.
        val compositeKey = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = h1.a_2.c(composerImpl, background)
        val nodeConstructor = G1.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = G1.g_2.g
        S0.t_2.N(setMeasurePolicy, composerImpl, columnPolicy)
        val setLocalMap = G1.g_2.f
        S0.t_2.N(setLocalMap, composerImpl, localMap)
        val setCompositeKey = G1.g_2.j
        S0.t_2.z(composerImpl, compositeKey, setCompositeKey)
        val applyCompositeKey = G1.g_2.k
        S0.t_2.J(composerImpl, applyCompositeKey)
        val setModifier = G1.g_2.d
        S0.t_2.N(setModifier, composerImpl, materialized)

        // Tab header row: cuisines / near you
        val outerPadding = 20 * fraction
        // The first three padding arguments get 20 × fraction and the last gets 16 × fraction;
        // with fraction = 2 that is 40, 40, 40 and 32.
        val rowModifier = p0.c_2.G(modifier, outerPadding, outerPadding, outerPadding, 16 * fraction)
        val rowPolicy = x0_2.a(h_2.a, h1.c_2.n0, composerImpl, 0)
        val rowKey = composerImpl.T.hashCode()
        val rowLocalMap = composerImpl.l()
        val rowMaterialized = h1.a_2.c(composerImpl, rowModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, rowPolicy)
        S0.t_2.N(setLocalMap, composerImpl, rowLocalMap)
        g0.c_2.o(rowKey, composerImpl, setCompositeKey, composerImpl, applyCompositeKey)
        S0.t_2.N(setModifier, composerImpl, rowMaterialized)
        composerImpl.c0(-1512628617)
        // Both colors derive from selectIndex: 0 makes cuisines primary and near you grey, 1 does
        // the reverse, and any other value, say 2, leaves both grey.
        val cuisinesColor = if (`ExplorePage$lambda$26`(selectIndex) == 0) getPrimaryColor(composerImpl, 0) else getGrey()
        composerImpl.p(false)
        composerImpl.c0(-1512626153)
        val nearYouColor = if (`ExplorePage$lambda$26`(selectIndex) == 1) getPrimaryColor(composerImpl, 0) else getGrey()
        composerImpl.p(false)
        // 8 × fraction is the vertical gap reused by both tab columns and both indicator
        // modifiers.
        val verticalPadding = 8 * fraction
        val cuisinesPadded = p0.c_2.F(modifier, 0.0f, verticalPadding, 1)
        val cuisinesWeight = 1.0f
        val cuisinesFilled = C0_2.f(cuisinesPadded, 1.0f)
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        // Both tabs are built with the identical value 1.0f through C0_2.f and i0_2.
        val cuisinesWeighted = cuisinesFilled.then(
            i0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else cuisinesWeight, true)
        )
        composerImpl.c0(-1512616822)
        // The click action captures scope and pagerState, so it is rebuilt when h(scope) or
        // f(pagerState) returns true, not only when Q() returns empty. Otherwise the stored action
        // would keep the older pair.
        val cuisinesChanged = composerImpl.h(scope) or composerImpl.f(pagerState)
        var onCuisinesClick = composerImpl.Q()
        if (cuisinesChanged || onCuisinesClick === empty) {
            onCuisinesClick = object : Qd.a_2 {
                override fun invoke(): Any? {
                    // Hands scope and a `ExplorePageKt$ExplorePage$2$3$1$1$1$1` block built over
                    // pagerState to A_2.w; the near you tab does the same with its own block
                    // class.
                    A_2.w(scope, null, null, `ExplorePageKt$ExplorePage$2$3$1$1$1$1`(pagerState, null), 3)
                    return E_2.a
                }
            }
            composerImpl.n0(onCuisinesClick)
        }
        val cuisinesClickAction = onCuisinesClick as Qd.a_2
        composerImpl.p(false)
        val cuisinesClickable = o_2.o(cuisinesWeighted, false, null, cuisinesClickAction, 15)
        val centerAlignment = h1.c_2.r0
        val cuisinesPolicy = u_2.a(columnArrangement, centerAlignment, composerImpl, 48)
        val cuisinesKey = composerImpl.T.hashCode()
        val cuisinesLocalMap = composerImpl.l()
        val cuisinesMaterialized = h1.a_2.c(composerImpl, cuisinesClickable)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, cuisinesPolicy)
        S0.t_2.N(setLocalMap, composerImpl, cuisinesLocalMap)
        g0.c_2.o(cuisinesKey, composerImpl, setCompositeKey, composerImpl, applyCompositeKey)
        // The label size comes from c6.b_2.f with 16. c6.b_2.c then combines it with fraction,
        // passing along only bits 32 to 39 of the packed value (and 0xff00000000L).
        val cuisinesTextSize = c6.b_2.f(composerImpl, cuisinesMaterialized, setModifier, 16)
        val cuisinesScaledSize = c6.b_2.c(fraction, cuisinesTextSize, cuisinesTextSize and 0xff00000000L)
        // selectIndex == 0 picks weight 600 and the semi font, and anything else picks 500 and the
        // normal font; the color was fixed above from the same test.
        CommonTextViewSize16_uDaE0_U(
            null, C4_2.c(composerImpl, R.string.cuisines), cuisinesScaledSize,
            V1.s_2(if (`ExplorePage$lambda$26`(selectIndex) == 0) 600 else 500), cuisinesColor,
            if (`ExplorePage$lambda$26`(selectIndex) == 0) getGilroySemiFont()
            else getGilroyNormalFont(), 0, null, composerImpl, 0, 193
        )
        val indicatorThickness = 5 * fraction
        val cuisinesIndicator = p0.c_2.H(modifier, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
        val nearYouWeight = 1.0f
        // The bar under the label uses indicatorThickness, which is 5 × fraction, and
        // cuisinesColor, so it changes together with the text.
        t1_2.f(cuisinesIndicator, indicatorThickness, cuisinesColor, composerImpl, 0, 0)
        composerImpl.p(true)
        val nearYouFilled = C0_2.f(p0.c_2.F(modifier, 0.0f, verticalPadding, 1), 1.0f)
        if (!(1.0f > 0.0)) {
            q0.a_2.a("invalid weight; must be greater than zero")
        }
        val nearYouWeighted = nearYouFilled.then(
            i0_2(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else nearYouWeight, true)
        )
        composerImpl.c0(-1512580022)
        val nearYouChanged = composerImpl.h(scope) or composerImpl.f(pagerState)
        var onNearYouClick = composerImpl.Q()
        if (nearYouChanged || onNearYouClick === empty) {
            onNearYouClick = object : Qd.a_2 {
                override fun invoke(): Any? {
                    A_2.w(scope, null, null, `ExplorePageKt$ExplorePage$2$3$1$3$1$1`(pagerState, null), 3)
                    return E_2.a
                }
            }
            composerImpl.n0(onNearYouClick)
        }
        val nearYouClickAction = onNearYouClick as Qd.a_2
        composerImpl.p(false)
        val nearYouClickable = o_2.o(nearYouWeighted, false, null, nearYouClickAction, 15)
        val nearYouPolicy = u_2.a(columnArrangement, centerAlignment, composerImpl, 48)
        val nearYouKey = composerImpl.T.hashCode()
        val nearYouLocalMap = composerImpl.l()
        val nearYouMaterialized = h1.a_2.c(composerImpl, nearYouClickable)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, nearYouPolicy)
        S0.t_2.N(setLocalMap, composerImpl, nearYouLocalMap)
        g0.c_2.o(nearYouKey, composerImpl, setCompositeKey, composerImpl, applyCompositeKey)
        val nearYouTextSize = c6.b_2.f(composerImpl, nearYouMaterialized, setModifier, 16)
        val nearYouScaledSize = c6.b_2.c(fraction, nearYouTextSize, nearYouTextSize and 0xff00000000L)
        // Mirrors the cuisines label but tests selectIndex == 1 for weight, font and color.
        CommonTextViewSize16_uDaE0_U(
            null, C4_2.c(composerImpl, R.string.near_you), nearYouScaledSize,
            V1.s_2(if (`ExplorePage$lambda$26`(selectIndex) == 1) 600 else 500), nearYouColor,
            if (`ExplorePage$lambda$26`(selectIndex) == 1) getGilroySemiFont()
            else getGilroyNormalFont(), 0, null, composerImpl, 0, 193
        )
        t1_2.f(p0.c_2.H(modifier, 0.0f, verticalPadding, 0.0f, 0.0f, 13), indicatorThickness, nearYouColor, composerImpl, 0, 0)
        composerImpl.p(true)
        composerImpl.p(true)

        // Pager with the page content
        W4.a(
            0.0f, 0, 16382, composerImpl,
            a1.e_2.d(
                919893602,
                `ExplorePageKt$ExplorePage$2$3$2`(
                    modifier, fraction, listOfCuisines, navController, cuisineSearch, isCuisineVisible,
                    myPreferences, baseViewModel, preferences, mapStyleOptions,
                    filterRestaurantList, listOfRestaurants, listOfFavRestaurants, isResFavourite,
                    selectedRestaurantId, isCallFavouriteApi, showLoginDialog
                ), composerImpl
            ), null, null, null, null, null, null, null, pagerState, null, false
        )
        composerImpl.p(true)
        // This is emitted after the outer column has been closed, so the loading component comes
        // last in this call's output; it receives only bits 1 to 3 of dirty.
        if (`ExplorePage$lambda$18`(isLoading)) {
            LoadingUiComponent(fraction, null, composerImpl, dirty and 0xe, 2)
        }
    }
}
