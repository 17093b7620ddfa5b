/*
 * Builds the body of one page of the explore pager from the values it was constructed with. Page 0
 * shows a cuisine search field over either a grid of cuisines or a "nothing found" block, and page
 * 1 shows a map card over a restaurant list. The untyped invoke unboxes its arguments and hands
 * them to the typed invoke, which picks the branch from the page index. Lambdas for clicks, search
 * changes and list or grid items are stored in composer slots and rebuilt only when the slot is
 * empty or one of their checked inputs changed. The companion functions are the bodies those
 * stored lambdas run: search-text updates, grid and list item setup, the camera start from the
 * saved postcode, and navigation to the restaurant list.
 */
package com.alvarix.ui.explore

import Cd.E_2
import E1.e0_2
import O0.t1_2
import Qd.f_2
import S0.b0_2
import S0.n_2
import S0.r0_2
import V1.i_2
import W5.A4_2
import W5.C4_2
import X5.m5_2
import X5.n0_2
import X5.v0_2
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.ExtensionsKt
import com.alvarix.utils.MyPreferences
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import f1.p_2
import h1.j_2
import h1.q_2
import h1.t_2
import i3.r_2
import app.compose.foundation.o_2
import o.D_2
import o1.B_2
import o1.P
import p0.C0_2
import p0.u_2
import p0.v_2
import r0.h_2
import r0.s_2
import x0.e_2
import y0.O_2

/**
 * Holds every value either page needs, so one instance serves both page indexes. Of the two
 * MyPreferences fields, preferences only seeds the camera position and myPreferences only goes to
 * the restaurant list. The search-text delegate is read through `ExplorePage$lambda$1` and written
 * through `ExplorePage$lambda$2`. The other b0_2 delegates are only passed on, to the search
 * handler or to the restaurant list items.
 */
internal class ExplorePagerContent(
    private val modifier: t_2,
    private val scale: Float,
    private val listOfCuisines: p_2,
    private val navController: r_2?,
    private val cuisineSearchDelegate: b0_2,
    private val isCuisineVisibleDelegate: b0_2,
    private val myPreferences: MyPreferences,
    private val baseViewModel: BaseViewModel,
    private val preferences: MyPreferences,
    private val mapStyleOptions: e6.c_2,
    private val filterRestaurantList: List<Restaurant>,
    private val listOfRestaurants: p_2,
    private val listOfFavRestaurants: p_2,
    private val isResFavouriteDelegate: b0_2,
    private val selectedRestaurantIdDelegate: b0_2,
    private val isCallFavouriteApiDelegate: b0_2,
    private val showLoginDialogDelegate: b0_2
) : f_2 {

    /**
     * p2 and p4 must be Number instances and are narrowed with toInt, while p1 and p3 are cast to
     * the pager scope and composer types. A wrong type throws ClassCastException before anything
     * is drawn. The result is always E_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as u0.r_2, (p2 as Number).toInt(), p3 as n_2, (p4 as Number).toInt())
        return E_2.a
    }

    /**
     * page 0 builds the cuisine search page at the bottom of this method and page 1 builds the map
     * and restaurant list. Any other index only calls c0 and p(false) and draws nothing. changed
     * is not read anywhere in this method.
     */
    fun invoke(pagerScope: u0.r_2, page: Int, composer: n_2, changed: Int) {
        val topStartAlignment: j_2 = h1.c_2.X
        val startAlignment: h1.h_2 = h1.c_2.q0
        val rectangleShape: P = B_2.b
        // Each value read with Q below is compared with this one. When they match, or a checked
        // input reports a change, a fresh lambda is built and stored with n0. Otherwise the stored
        // lambda is reused.
        val emptySlot: S0.f_2 = S0.m.a
        if (page != 0) {
            if (page != 1) {
                val composerImpl = composer as S0.s_2
                composerImpl.c0(370565335)
                composerImpl.p(false)
                return
            }
            // Page 1: map card followed by the restaurant list
            val composerImpl = composer as S0.s_2
            composerImpl.c0(362196389)
            // The column sits on an off-white rectangle, and its padding is derived from 16 ×
            // scale. For example, at scale 1.5 scaledPadding is 24, which is passed three times
            // with 0f in the fourth place.
            val backgroundModifier: t_2 = o_2.f(modifier, ColorKt.getOffWhite(), rectangleShape)
            val basePadding = 16f
            val scaledPadding = basePadding * scale
            val columnModifier: t_2 = p0.c_2.H(backgroundModifier, scaledPadding, scaledPadding, scaledPadding, 0.0f, 8)
            val columnMeasurePolicy: v_2 = u_2.a(p0.h_2.c, startAlignment, composerImpl, 0)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap: r0_2 = composerImpl.l()
            val materializedModifier: t_2 = h1.a_2.c(composerImpl, columnModifier)
            val nodeFactory: G1.f_2 = G1.g_2.b
            composerImpl.g0()
            // Every node in this file is built with this same sequence: g0, then k with the node
            // factory when S is true or q0 otherwise, then the measure-policy, local-map, key-hash
            // and modifier setters. The setters run in that order.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(G1.g_2.g, composerImpl, columnMeasurePolicy)
            S0.t_2.N(G1.g_2.f, composerImpl, localMap)
            S0.t_2.z(composerImpl, compositeKeyHash, G1.g_2.j)
            S0.t_2.J(composerImpl, G1.g_2.k)
            S0.t_2.N(G1.g_2.d, composerImpl, materializedModifier)
            // cameraInit closes over preferences and is wrapped by ExplorePagerCameraStateFactory.
            // The state that comes back is cast to i8.d_2, the type initCameraPosition writes to.
            val cameraInit = { state: i8.d_2 -> initCameraPosition(preferences, state) }
            composerImpl.d0(-1911106014)
            val cameraSaver: m5_2 = i8.d_2.g
            val cameraInputs = arrayOfNulls<Any>(0)
            val cameraFactory = ExplorePagerCameraStateFactory(cameraInit)
            // An empty input array is passed, so no value from this class is offered as a reason
            // for a new state. The saver is taken from i8.d_2.g.
            val cameraPositionState = e1.j_2.e(cameraInputs, cameraSaver, cameraFactory, composerImpl, 72, 0) as i8.d_2
            composerImpl.p(false)
            // smallPadding is 4 × scale, which is 6 at scale 1.5. It sets the card elevation and
            // the side padding of the restaurant list.
            val smallPadding = 4 * scale
            val cardElevation: O0.t_2 = t1_2.p(62, smallPadding)
            val cardModifier: t_2 = p0.c_2.F(C0_2.f(modifier, 1.0f), 6 * scale, 0.0f, 2)
            composerImpl.c0(-838754093)
            // The click lambda captures only navController. It is rebuilt when h reports
            // navController as changed or when the slot is still empty, so between those events
            // the card keeps the same handler.
            val navControllerChanged = composerImpl.h(navController)
            var navigateSlot = composerImpl.Q()
            if (navControllerChanged || navigateSlot == emptySlot) {
                val controller = navController
                navigateSlot = Qd.a_2 { navigateToRestaurantList(controller) }
                composerImpl.n0(navigateSlot)
            }
            val onMapClick = navigateSlot as Qd.a_2
            composerImpl.p(false)
            // The card's click goes through debounceClickable with 800L and onMapClick. onMapClick
            // runs navigateToRestaurantList.
            val clickableCardModifier: t_2 = ExtensionsKt.debounceClickable(cardModifier, 800L, false, onMapClick, composerImpl, 48, 2)
            val cardColors: O0.s_2 = t1_2.o(ColorKt.getWhite(), composerImpl, 6)
            // The corner radius is 12 × scale, which is 18 at scale 1.5.
            val cardShape: e_2 = x0.f_2.a(12 * scale)
            // The card body receives the camera state, the map style and both restaurant lists.
            // The click handler is not passed to it, because it sits on the card's own modifier.
            val cardContent = ExplorePagerContentInner2(scale, modifier, cameraPositionState, mapStyleOptions, filterRestaurantList, listOfRestaurants)
            t1_2.b(clickableCardModifier, cardShape, cardColors, cardElevation, a1.e_2.d(262602425, cardContent, composerImpl), composerImpl, 196608, 16)
            // The padding values are smallPadding, 16 × scale, smallPadding and 0. At scale 1.5
            // that gives 6, 24, 6 and 0.
            val listPaddingModifier: t_2 = p0.c_2.H(modifier, smallPadding, basePadding * scale, smallPadding, 0.0f, 8)
            val listModifier: t_2 = C0_2.f(listPaddingModifier, 1.0f)
            composerImpl.c0(-838592480)
            // Only these five checks, plus an empty slot, decide whether the list lambda is
            // rebuilt. The lists and delegates it captures are not among them.
            val listChanged = composerImpl.c(scale) or composerImpl.h(navController) or composerImpl.h(myPreferences) or
                composerImpl.h(baseViewModel) or composerImpl.f(modifier)
            var listSlot = composerImpl.Q()
            if (listChanged || listSlot == emptySlot) {
                listSlot = { lazyListScope: s_2 ->
                    restaurantListContent(
                        listOfRestaurants,
                        scale,
                        listOfFavRestaurants,
                        listOfCuisines,
                        navController,
                        myPreferences,
                        baseViewModel,
                        isResFavouriteDelegate,
                        selectedRestaurantIdDelegate,
                        isCallFavouriteApiDelegate,
                        showLoginDialogDelegate,
                        modifier,
                        lazyListScope
                    )
                }
                composerImpl.n0(listSlot)
            }
            val listContent = listSlot as Function1<*, *>
            composerImpl.p(false)
            // All of the list's entries come from listContent, that is, from
            // restaurantListContent.
            n0_2.a(listModifier, null, null, null, null, null, false, null, listContent, composerImpl, 0, 510)
            // p(true) pairs with the g0 that opened this column, and p(false) pairs with the c0 at
            // the top of this branch.
            composerImpl.p(true)
            composerImpl.p(false)
            return
        }
        // Page 0: cuisine search field with the matching cuisines grid
        val composerImpl = composer as S0.s_2
        composerImpl.c0(355861291)
        // Only the second padding value is set, to 8 × scale. At scale 1.5 that is 12.
        val columnModifier: t_2 = p0.c_2.H(modifier, 0.0f, 8 * scale, 0.0f, 0.0f, 13)
        val columnMeasurePolicy: v_2 = u_2.a(p0.h_2.c, startAlignment, composerImpl, 0)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap: r0_2 = composerImpl.l()
        val materializedModifier: t_2 = h1.a_2.c(composerImpl, columnModifier)
        val nodeFactory: G1.f_2 = G1.g_2.b
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy: G1.e_2 = G1.g_2.g
        S0.t_2.N(setMeasurePolicy, composerImpl, columnMeasurePolicy)
        val setLocalMap: G1.e_2 = G1.g_2.f
        S0.t_2.N(setLocalMap, composerImpl, localMap)
        val setCompositeKeyHash: G1.e_2 = G1.g_2.j
        S0.t_2.z(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val applyModifier: G1.d_2 = G1.g_2.k
        S0.t_2.J(composerImpl, applyModifier)
        val setModifier: G1.e_2 = G1.g_2.d
        S0.t_2.N(setModifier, composerImpl, materializedModifier)
        // horizontalPadding, which is 16 × scale (24 at 1.5), is reused for the search box and for
        // the grid's sides and bottom.
        val horizontalPadding = 16 * scale
        val searchBoxModifier: t_2 = p0.c_2.H(modifier, horizontalPadding, 0.0f, horizontalPadding, horizontalPadding, 2)
        // cuisines starts as the full list and is replaced by a filtered copy only when the search
        // text is non-empty. An empty search therefore shows every cuisine.
        var cuisines: List<*> = listOfCuisines
        val boxMeasurePolicy: e0_2 = p0.n_2.d(topStartAlignment, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocalMap: r0_2 = composerImpl.l()
        val boxModifier: t_2 = h1.a_2.c(composerImpl, searchBoxModifier)
        composerImpl.g0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.q0()
        }
        S0.t_2.N(setMeasurePolicy, composerImpl, boxMeasurePolicy)
        S0.t_2.N(setLocalMap, composerImpl, boxLocalMap)
        g0.c_2.o(boxKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyModifier)
        S0.t_2.N(setModifier, composerImpl, boxModifier)
        // searchCorner, 40 × scale (60 at 1.5), shapes both the field and the background in
        // fieldModifier, so the two outlines match.
        val searchCorner = 40 * scale
        val searchShape: e_2 = x0.f_2.a(searchCorner)
        val baseFontSize = W5.j_2.d(14)
        W5.j_2.a(baseFontSize)
        val fontSize = c6.b_2.c(scale, baseFontSize, baseFontSize and 0xff00000000L)
        val searchIcon = R.drawable.ic_search
        val placeholder: String = C4_2.c(composerImpl, R.string.search_for_cuisines)
        // The search text is read through `ExplorePage$lambda$1` here, again for hasSearchText and
        // the filter, and once more for each cuisine compared.
        val searchText: String = `ExplorePage$lambda$1`(cuisineSearchDelegate)
        val keyboardOptions = O_2(0, 0, 7, 119)
        val fieldWidthModifier: t_2 = C0_2.f(modifier, 1.0f)
        // fieldHeight is 50 × scale and is reused as the only padding value of the empty-state
        // title.
        val fieldHeight = 50 * scale
        val fieldModifier: t_2 = o_2.f(C0_2.h(fieldWidthModifier, fieldHeight), ColorKt.getOffWhite(), x0.f_2.a(searchCorner))
        // The text is compared with "" directly, so a value made only of spaces still counts as
        // search text.
        val hasSearchText = CommonWidgetKt.toNonNullString(`ExplorePage$lambda$1`(cuisineSearchDelegate)) != ""
        composerImpl.c0(1478403135)
        var clearSlot = composerImpl.Q()
        // No input check guards this slot, so the clear lambda is built on the first pass and
        // keeps the cuisineSearchDelegate captured then.
        if (clearSlot == emptySlot) {
            val cuisineSearch = cuisineSearchDelegate
            clearSlot = Qd.a_2 { clearCuisineSearch(cuisineSearch) }
            composerImpl.n0(clearSlot)
        }
        val onClear = clearSlot as Qd.a_2
        var searchChangeSlot = c6.b_2.q(1478419102, composerImpl, false)
        if (searchChangeSlot == emptySlot) {
            val cuisineSearch = cuisineSearchDelegate
            val isCuisineVisible = isCuisineVisibleDelegate
            // Like the clear lambda, this one is built only while the slot is empty. Each edit is
            // sent to onCuisineSearchChange, which writes the text and then the visibility flag.
            searchChangeSlot = { value: String -> onCuisineSearchChange(cuisineSearch, isCuisineVisible, value) }
            composerImpl.n0(searchChangeSlot)
        }
        val onSearchChange = searchChangeSlot as Function1<*, *>
        composerImpl.p(false)
        // Of the values passed here, onClear and onSearchChange are the only ones that write
        // cuisineSearchDelegate.
        CommonWidgetKt.CommonTextFieldImage_pt0XFko(
            scale, fieldModifier, placeholder, searchText, false, false, true, hasSearchText, 0L, fontSize, searchIcon, 0, null,
            keyboardOptions, searchShape, null, null, onClear, null, onSearchChange, composerImpl, 1572864, 817892352, 366896
        )
        // This closes the search box opened by the second g0, before the grid or the empty state
        // is added to the column.
        composerImpl.p(true)
        // A new ArrayList is built on every pass that has search text. listOfCuisines itself is
        // never changed, and element order is kept.
        if (`ExplorePage$lambda$1`(cuisineSearchDelegate).length != 0) {
            val filtered = ArrayList<Any?>()
            cuisines = filtered
            val iterator = listOfCuisines.listIterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                // Each element is cast to Cuisine, so an element of any other type throws
                // ClassCastException. cuisine_name goes through toNonNullString before the check
                // against the search text, with the flag true.
                if (Zd.o_2.s(
                        CommonWidgetKt.toNonNullString((element as Cuisine).cuisine_name),
                        `ExplorePage$lambda$1`(cuisineSearchDelegate), true
                    )
                ) {
                    filtered.add(element)
                }
            }
        }
        // cuisines is empty when listOfCuisines is empty or when no element passed the check. In
        // both cases the "Oops! nothing found" branch runs instead of the grid.
        if (!cuisines.isEmpty()) {
            composerImpl.c0(-236748524)
            val gridCells = s0.a_2(2)
            if (!(1.0f > 0.0)) {
                q0.a_2.a("invalid weight; must be greater than zero")
            }
            // The grid sits on an off-white rectangle and gets horizontalPadding on three sides,
            // with 12 × scale in the second place. At scale 1.5 those are 24 and 18.
            val gridModifier: t_2 = p0.c_2.G(
                o_2.f(D_2.f(1.0f, modifier, true), ColorKt.getOffWhite(), rectangleShape),
                horizontalPadding, 12 * scale, horizontalPadding, horizontalPadding
            )
            composerImpl.c0(-838899776)
            // The grid lambda captures exactly cuisines, scale and navController, and these three
            // checks are what trigger its rebuild.
            val gridChanged = composerImpl.h(cuisines) or composerImpl.c(scale) or composerImpl.h(navController)
            var gridSlot = composerImpl.Q()
            if (gridChanged || gridSlot == emptySlot) {
                val gridItems = cuisines
                val controller = navController
                gridSlot = { gridScope: s0.t_2 -> cuisineGridContent(gridItems, scale, controller, gridScope) }
                composerImpl.n0(gridSlot)
            }
            val gridContent = gridSlot as Function1<*, *>
            composerImpl.p(false)
            // Every grid cell comes from gridContent, that is, from cuisineGridContent.
            v0_2.a(gridCells, gridModifier, null, null, null, null, null, false, null, gridContent, composerImpl, 0)
            composerImpl.p(false)
        } else {
            // Nothing matches the search: show the empty state
            composerImpl.c0(-235548638)
            if (!(1.0f > 0.0)) {
                q0.a_2.a("invalid weight; must be greater than zero")
            }
            // Three nodes are opened in turn here: a box, a column and an inner box. Each uses the
            // same node sequence as the search box.
            val emptyBoxModifier: t_2 = D_2.f(1.0f, modifier, true)
            val emptyBoxMeasurePolicy: e0_2 = p0.n_2.d(topStartAlignment, false)
            val emptyBoxKeyHash = composerImpl.T.hashCode()
            val emptyBoxLocalMap: r0_2 = composerImpl.l()
            val emptyBoxMaterialized: t_2 = h1.a_2.c(composerImpl, emptyBoxModifier)
            val emptyNodeFactory: G1.f_2 = G1.g_2.b
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(emptyNodeFactory)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(setMeasurePolicy, composerImpl, emptyBoxMeasurePolicy)
            S0.t_2.N(setLocalMap, composerImpl, emptyBoxLocalMap)
            S0.t_2.z(composerImpl, emptyBoxKeyHash, setCompositeKeyHash)
            S0.t_2.J(composerImpl, applyModifier)
            S0.t_2.N(setModifier, composerImpl, emptyBoxMaterialized)
            val emptyColumnMeasurePolicy: v_2 = u_2.a(p0.h_2.c, startAlignment, composerImpl, 0)
            val emptyColumnKeyHash = composerImpl.T.hashCode()
            val emptyColumnLocalMap: r0_2 = composerImpl.l()
            val emptyColumnMaterialized: t_2 = h1.a_2.c(composerImpl, q_2.a)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(emptyNodeFactory)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(setMeasurePolicy, composerImpl, emptyColumnMeasurePolicy)
            S0.t_2.N(setLocalMap, composerImpl, emptyColumnLocalMap)
            g0.c_2.o(emptyColumnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyModifier)
            S0.t_2.N(setModifier, composerImpl, emptyColumnMaterialized)
            val imageBoxModifier: t_2 = D_2.g(h1.c_2.r0, modifier)
            val imageBoxMeasurePolicy: e0_2 = p0.n_2.d(topStartAlignment, false)
            val imageBoxKeyHash = composerImpl.T.hashCode()
            val imageBoxLocalMap: r0_2 = composerImpl.l()
            val imageBoxMaterialized: t_2 = h1.a_2.c(composerImpl, imageBoxModifier)
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(emptyNodeFactory)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(setMeasurePolicy, composerImpl, imageBoxMeasurePolicy)
            S0.t_2.N(setLocalMap, composerImpl, imageBoxLocalMap)
            g0.c_2.o(imageBoxKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyModifier)
            S0.t_2.N(setModifier, composerImpl, imageBoxMaterialized)
            // The ic_shape image is sized from 200 × scale (300 at 1.5). The ic_empty_restaurant
            // image follows it and is placed with centerAlignment.
            o_2.c(A4_2.b(R.drawable.ic_shape, composerImpl, 0), null, C0_2.p(modifier, 200 * scale), null, null, 0.0f, null, composerImpl, 56, 120)
            val emptyPainter: s1.c_2 = A4_2.b(R.drawable.ic_empty_restaurant, composerImpl, 0)
            val centerAlignment: j_2 = h1.c_2.l0
            o_2.c(emptyPainter, null, p0.r_2.a.a(modifier, centerAlignment), null, null, 0.0f, null, composerImpl, 56, 120)
            val titleBaseSize = c6.b_2.d(18, composerImpl, true)
            val titleSize = c6.b_2.c(scale, titleBaseSize, titleBaseSize and 0xff00000000L)
            val titleFont: i_2 = TypeKt.getGilroySemiFont()
            val titleWeight = V1.s_2(500)
            // The title's size comes from 18 and scale, with weight 500. fieldHeight is its only
            // padding value.
            CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
                p0.c_2.H(C0_2.f(modifier, 1.0f), 0.0f, fieldHeight, 0.0f, 0.0f, 13),
                "Oops! nothing found", titleSize, titleWeight, 0L, titleFont, 3, null, composerImpl, 199728, 144
            )
            val subtitleBaseSize = W5.j_2.d(18)
            W5.j_2.a(subtitleBaseSize)
            val subtitleSize = c6.b_2.c(scale, subtitleBaseSize, subtitleBaseSize and 0xff00000000L)
            val subtitleFont: i_2 = TypeKt.getGilroySemiFont()
            val subtitleWeight = V1.s_2(500)
            // The subtitle modifier gets 0.5f through l1.f_2.a and a padding of 10 × scale (15 at
            // 1.5).
            CommonWidgetKt.CommonTextViewSize16_uDaE0_U(
                p0.c_2.D(l1.f_2.a(modifier, 0.5f), 10 * scale),
                "Try another search or explore our featured options.", subtitleSize, subtitleWeight, 0L, subtitleFont, 3, null,
                composerImpl, 199728, 144
            )
            B0.c_2.x(composerImpl, true, true, false)
        }
        // Both page-0 paths, grid and empty state, reach these calls. They close the outer column
        // and the c0 opened at the start of this branch.
        composerImpl.p(true)
        composerImpl.p(false)
    }

    companion object {

        /**
         * Writes the empty string to the search text. Unlike onCuisineSearchChange, it writes no
         * other delegate.
         */
        private fun clearCuisineSearch(cuisineSearch: b0_2): E_2 {
            `ExplorePage$lambda$2`(cuisineSearch, "")
            return E_2.a
        }

        /**
         * The visibility flag is computed from a read that follows the write, so it reflects the
         * new text. Typing "it" sets the flag to false, and deleting back to an empty value sets
         * it to true.
         */
        private fun onCuisineSearchChange(cuisineSearch: b0_2, isCuisineVisible: b0_2, value: String): E_2 {
            `ExplorePage$lambda$2`(cuisineSearch, value)
            `ExplorePage$lambda$5`(isCuisineVisible, `ExplorePage$lambda$1`(cuisineSearch).length == 0)
            return E_2.a
        }

        /**
         * Registers cuisines.size cells. Each cell's content type comes from
         * CuisineGridContentType over the same list, and its body comes from
         * CuisineGridItemContent with scale and navController. invoke only calls this with a
         * non-empty list.
         */
        private fun cuisineGridContent(cuisines: List<*>, scale: Float, navController: r_2?, gridScope: s0.t_2): E_2 {
            val defaultContentType = CuisineGridDefaultContentType.INSTANCE
            val size = cuisines.size
            val contentType = CuisineGridContentType(defaultContentType, cuisines)
            val itemContent = CuisineGridItemContent(cuisines, scale, navController)
            val itemContentLambda = a1.d_2(itemContent, true, -1117249557)
            (gridScope as s0.g_2).t(size, contentType, itemContentLambda)
            return E_2.a
        }

        /**
         * A null currentPostcode or a null coordinate becomes 0.0. For example, latitude "51.5"
         * with a null longitude gives LatLng(51.5, 0.0). A non-numeric string makes parseDouble
         * throw NumberFormatException, which is not caught here.
         */
        private fun initCameraPosition(preferences: MyPreferences, cameraPositionState: i8.d_2): E_2 {
            val latitude = preferences.currentPostcode?.latitude
            val parsedLatitude = if (latitude != null) java.lang.Double.parseDouble(latitude) else 0.0
            val longitude = preferences.currentPostcode?.longitude
            val parsedLongitude = if (longitude != null) java.lang.Double.parseDouble(longitude) else 0.0
            // The CameraPosition arguments are target, zoom 10, tilt 0 and bearing 0.
            val defaultCameraPosition = CameraPosition(LatLng(parsedLatitude, parsedLongitude), 10.0f, 0.0f, 0.0f)
            cameraPositionState.c(defaultCameraPosition)
            return E_2.a
        }

        /**
         * Does nothing when navController is null. Any Exception thrown while navigating is
         * printed and swallowed, so the click handler returns normally.
         */
        private fun navigateToRestaurantList(navController: r_2?): E_2 {
            if (navController != null) {
                try {
                    r_2.q(navController, NavigationItem.RESTAURANTLIST.route, null, 6)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return E_2.a
        }

        /**
         * Registers one entry per restaurant, passing null where a key would go. Each entry's
         * content type comes from RestaurantListContentType, and its body from
         * RestaurantListItemContent, which also receives the favourites, cuisines, preferences,
         * view model and the four delegates. modifier is used only by the extra entry added
         * afterwards.
         */
        private fun restaurantListContent(
            listOfRestaurants: p_2,
            scale: Float,
            listOfFavRestaurants: p_2,
            listOfCuisines: p_2,
            navController: r_2?,
            preferences: MyPreferences,
            baseViewModel: BaseViewModel,
            isResFavourite: b0_2,
            selectedRestaurantId: b0_2,
            isCallFavouriteApi: b0_2,
            showLoginDialog: b0_2,
            modifier: t_2,
            lazyListScope: s_2
        ): E_2 {
            val defaultContentType = RestaurantListDefaultContentType.INSTANCE
            val size = listOfRestaurants.size
            val contentType = RestaurantListContentType(defaultContentType, listOfRestaurants)
            val itemContent = RestaurantListItemContent(
                listOfRestaurants,
                scale,
                listOfFavRestaurants,
                listOfCuisines,
                navController,
                preferences,
                baseViewModel,
                isResFavourite,
                selectedRestaurantId,
                isCallFavouriteApi,
                showLoginDialog
            )
            val itemContentLambda = a1.d_2(itemContent, true, 802480018)
            (lazyListScope as h_2).u(size, null, contentType, itemContentLambda)
            // This entry is added after the items call and does not depend on listOfRestaurants.
            // It is therefore added even when there are no restaurants.
            val footer = ExplorePagerStickyHeader2(modifier)
            s_2.b(lazyListScope, null, a1.d_2(footer, true, -1114758922), 3)
            return E_2.a
        }
    }
}
