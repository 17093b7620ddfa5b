/*
 * Draws a painter as a clickable image inside a box node. Over it, an app logo is also drawn and
 * made clickable while the painter's state value is not an M3.i_2. Clicking either one navigates
 * to the restaurant menu route of the first cart entry's restaurant. The three-argument e_2 invoke
 * casts its arguments and forwards them to the typed invoke, which emits the box, then the image,
 * then the optional logo.
 */
package com.alvarix.ui.track_order

import Cd.E_2
import E1.p_2
import M3.n_2
import Qd.e_2
import S0.b0_2
import S0.s_2
import W5.A4_2
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.ColorKt
import com.alvarix.utils.ExtensionsKt
import h1.q_2
import h1.t_2
import i3.r_2
import app.compose.foundation.o_2
import o1.B_2
import p0.C0_2
import p0.w_2
import p0.x_2

internal class RestaurantMenuNavigation(
    private val modifier: t_2,
    private val navController: r_2?,
    private val painter: n_2,
    private val scale: Float,
    private val orderDetailDelegate: b0_2
) : e_2 {

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        // This throws if an argument has another type or o3 is null. o3 may be any Number and is
        // truncated by toInt, so 2.9 becomes 2.
        invoke(o1 as w_2, o2 as S0.n_2, (o3 as Number).toInt())
        return E_2.a
    }

    operator fun invoke(card: w_2, composer: S0.n_2, i: Int) {
        // If bit 2 or bit 4 of i is set, i is kept; otherwise 4 or 2 is added, chosen by
        // s.f(card). The masked value is 18 only when bits 16 and 2 are set and bit 1 is clear: i
        // = 16 with s.f false gives 18, while i = 20 gives 16 and draws.
        if (((if ((i and 6) == 0) i or (if ((composer as s_2).f(card)) 4 else 2) else i) and 0x13) == 18) {
            val s = composer as s_2
            // When s.F() is also true, s.W() runs and nothing is emitted.
            if (s.F()) {
                s.W()
                return
            }
        }

        val alignedModifier = (card as x_2).b(h1.c_2.r0, modifier)
        val boxPolicy = p0.n_2.d(h1.c_2.X, false)
        val s = composer as s_2

        // Emit the box layout node
        val boxHash = s.T.hashCode()
        val boxLocals = s.l()
        val boxModifier = h1.a_2.c(composer, alignedModifier)
        val nodeConstructor = G1.g_2.b
        s.g0()
        // s.S chooses between s.k(nodeConstructor) and s.q0(); in both cases the five calls below
        // still set the policy, locals, hash and modifier.
        if (s.S) {
            s.k(nodeConstructor)
        } else {
            s.q0()
        }
        S0.t_2.N(G1.g_2.g, composer, boxPolicy)
        S0.t_2.N(G1.g_2.f, composer, boxLocals)
        S0.t_2.z(composer, boxHash, G1.g_2.j)
        S0.t_2.J(composer, G1.g_2.k)
        S0.t_2.N(G1.g_2.d, composer, boxModifier)

        // Restaurant image, opens the restaurant menu on click
        val baseModifier = q_2.a
        val imageModifier = p0.c_2.l(1.0f, C0_2.f(baseModifier, 1.0f), false)
        s.c0(-425324625)
        val controllerChanged = s.h(navController)
        var imageClick = s.Q()
        val emptySlot = S0.m.a
        // The stored lambda from s.Q() is reused unless s.h(navController) returns true or the
        // slot holds S0.m.a; then a new lambda capturing navController and orderDetailDelegate is
        // built and stored with s.n0.
        if (controllerChanged || imageClick === emptySlot) {
            imageClick = { navigateToRestaurantMenu(navController, orderDetailDelegate) }
            s.n0(imageClick)
        }
        val onImageClick = imageClick as Qd.a_2
        s.p(false)
        o_2.c(
            painter, null, ExtensionsKt.debounceClickable(imageModifier, 800L, false, onImageClick, composer, 54, 2),
            null, p_2.c, 0.0f, null, composer, 24624, 104
        )

        // App logo overlay, shown depending on the painter's load state
        s.c0(-425298737)
        // The logo and its click lambda are emitted only while painter.v0.value is not an M3.i_2.
        if (painter.v0.value !is M3.i_2) {
            val logo = A4_2.b(R.drawable.app_logo1, composer, 0)
            // 5 * scale is a Float; scale 1.5 gives 7.5.
            val logoModifier = p0.c_2.D(
                o_2.f(baseModifier, o1.t_2.c(0.4f, ColorKt.getPrimaryColor(composer, 0)), B_2.b),
                5 * scale
            )
            s.c0(-425265425)
            val controllerChangedForLogo = s.h(navController)
            var logoClick = s.Q()
            if (controllerChangedForLogo || logoClick === emptySlot) {
                logoClick = { navigateToRestaurantMenuOnTap(navController, orderDetailDelegate) }
                s.n0(logoClick)
            }
            val onLogoClick = logoClick as Qd.a_2
            s.p(false)
            o_2.c(
                logo, "", ExtensionsKt.debounceClickable(logoModifier, 800L, false, onLogoClick, composer, 48, 2),
                null, null, 0.0f, null, composer, 56, 120
            )
        }
        // Closes the group opened by s.c0(-425298737) whether or not the logo ran, so every open
        // in this method has its own close.
        s.p(false)
        s.p(true)
    }

    companion object {
        /**
         * Does nothing when navController is null, or when cart_view has no first entry with a
         * restaurant.
         */
        private fun navigateToRestaurantMenu(navController: r_2?, orderDetail: b0_2): E_2 {
            if (navController != null) {
                val route = NavigationItem.RESTAURANT_MENU.route
                // Only restaurant.id is used; it goes with the RESTAURANT_MENU route and "/" into
                // c6.b_2.s, whose result goes to r_2.q.
                val restaurant = TrackOrderKt.`TrackOrderScreen$lambda$17`(orderDetail).cart_view?.getOrNull(0)?.restaurant
                if (restaurant != null) r_2.q(navController, c6.b_2.s(restaurant.id, route, "/"), null, 6)
            }
            return E_2.a
        }

        /**
         * Same body as navigateToRestaurantMenu, so the logo and the image lead to the same route.
         */
        private fun navigateToRestaurantMenuOnTap(navController: r_2?, orderDetail: b0_2): E_2 {
            if (navController != null) {
                val route = NavigationItem.RESTAURANT_MENU.route
                val restaurant = TrackOrderKt.`TrackOrderScreen$lambda$17`(orderDetail).cart_view?.getOrNull(0)?.restaurant
                if (restaurant != null) r_2.q(navController, c6.b_2.s(restaurant.id, route, "/"), null, 6)
            }
            return E_2.a
        }
    }
}
