package com.alvarix.ui.online_basket

import Cd.E_2
import G1.g_2
import O0.t1_2
import S0.b0_2
import S0.n_2
import S0.s_2
import W5.j_2
import alvarix.compose.helpers.b_2
import ce.A_2
import ce.y_2
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.CommonWidgetKt
import com.alvarix.ui.theme.ColorKt
import com.alvarix.ui.theme.TypeKt
import com.alvarix.utils.ExtensionsKt
import com.alvarix.utils.MyPreferences
import f1.p_2
import h1.a_2
import h1.c_2
import h1.q_2
import h1.t_2
import p0.A0_2
import p0.C0_2
import p0.t0_2
import p0.x0_2

/**
 * Content of one basket item. It always draws the delivery/collection button row, and draws the
 * time and minimum-order row only when an order type is set.
 */
internal class OnlineOrderBasketItemContent(
    private val scale: Float,
    private val modifier: t_2,
    private val viewModel: CartViewModel,
    private val scope: y_2,
    private val appDatabase: AppDatabase,
    private val listCartItem: p_2,
    private val removeItemDialogDelegate: b0_2,
    private val isChangeOrderTypeDelegate: b0_2,
    private val fetchCheckoutMessageDelegate: b0_2,
    private val fetchOfferCheckDelegate: b0_2,
    private val restaurantCloseMessageDelegate: b0_2,
    private val showRestaurantIsClosedDialogDelegate: b0_2,
    private val myPreferences: MyPreferences,
    private val showDateTimeDialogDelegate: b0_2
) : Qd.e_2<r0.b_2, n_2, Int, E_2> {
    /**
     * Draws the content, then returns the shared unit value the interface requires.
     */
    override fun invoke(item: r0.b_2, composer: n_2, flags: Int): E_2 {
        invokeContent(item, composer, flags)
        return E_2.a
    }

    fun invokeContent(item: r0.b_2, composer: n_2, flags: Int) {
        val columnAlignment = c_2.r0
        // Skip recomposition when nothing changed
        if ((flags and 0x11) == 16) {
            // The composer may skip only when bit 0x10 is set and bit 0x01 is clear. For example,
            // flags 16 can skip, but flags 17 or 0 always compose.
            val skippingComposer = composer as s_2
            if (skippingComposer.F()) {
                skippingComposer.W()
                return
            }
        }
        // With scale 1.5 the row gets 30 padding on the left, right and bottom, and 9 on top (6 *
        // scale).
        val outerPadding = 20 * scale
        val rowModifier = C0_2.f(p0.c_2.G(modifier, outerPadding, scale * 6, outerPadding, outerPadding), 1.0f)
        val rowArrangement = p0.h_2.e
        val rowPolicy = x0_2.a(rowArrangement, c_2.n0, composer, 6)
        val composerImpl = composer as s_2
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocals = composerImpl.l()
        val rowMaterialized = a_2.c(composer, rowModifier)
        val nodeConstructor = g_2.b
        // Delivery / collection button row node
        composerImpl.g0()
        // The first branch builds a new node from the constructor, and the other reuses the
        // existing one. The setters below must run in this order for both.
        if (composerImpl.S) {
            composerImpl.k(nodeConstructor)
        } else {
            composerImpl.q0()
        }
        val setMeasurePolicy = g_2.g
        S0.t_2.N(setMeasurePolicy, composer, rowPolicy)
        val setLocals = g_2.f
        S0.t_2.N(setLocals, composer, rowLocals)
        val setKeyHash = g_2.j
        S0.t_2.z(composer, rowKeyHash, setKeyHash)
        val setKeyHashCheck = g_2.k
        S0.t_2.J(composer, setKeyHashCheck)
        val setModifier = g_2.d
        S0.t_2.N(setModifier, composer, rowMaterialized)

        composerImpl.c0(-1279025726)
        // Background and content colours are opposites. Primary background with white content
        // needs both clicked and enabled; anything else gives white background with primary
        // content.
        val deliveryBackground =
            if ((viewModel.deliveryClicked.value as Boolean) && (viewModel.enableDelivery.value as Boolean)) ColorKt.getPrimaryColor(composer, 0) else ColorKt.getWhite()
        composerImpl.p(false)
        composerImpl.c0(-1279019546)
        val collectionBackground =
            if ((viewModel.collectionClicked.value as Boolean) && (viewModel.enableCollection.value as Boolean)) ColorKt.getPrimaryColor(composer, 0) else ColorKt.getWhite()
        composerImpl.p(false)
        composerImpl.c0(-1279013150)
        val deliveryContent =
            if ((viewModel.deliveryClicked.value as Boolean) && (viewModel.enableDelivery.value as Boolean)) ColorKt.getWhite() else ColorKt.getPrimaryColor(composer, 0)
        composerImpl.p(false)
        composerImpl.c0(-1279006842)
        val collectionContent =
            if ((viewModel.collectionClicked.value as Boolean) && (viewModel.enableCollection.value as Boolean)) ColorKt.getWhite() else ColorKt.getPrimaryColor(composer, 0)
        composerImpl.p(false)

        // This group is closed after the if at 150 whether or not the button is drawn, so the
        // start/end calls stay balanced.
        composerImpl.c0(-1278997509)
        val deliveryEnabled = viewModel.enableDelivery.value as Boolean
        val modifierBase = q_2.a
        val emptySlot = S0.m.a
        val rowScope = A0_2.a
        if (deliveryEnabled) {
            val enabled = viewModel.enableDelivery.value as Boolean
            val buttonShape = x0.f_2.a
            val buttonColors = O0.p_2.c(deliveryBackground, deliveryContent, composer)
            // When collection is also enabled, the button takes an equal weighted share of the
            // row. Otherwise it is fixed at half the width. The 10 * scale end padding plus
            // collection's start padding gives a 20 * scale gap.
            val buttonModifier = C0_2.h(
                p0.c_2.H(
                    modifier.then(
                        if (viewModel.enableCollection.value as Boolean) rowScope.b(0.5f, modifierBase, true) else C0_2.f(modifierBase, 0.5f)
                    ), 0.0f, 0.0f, 10 * scale, 0.0f, 11
                ), 45 * scale
            )
            val buttonStyle = O0.p_2.d(30, 5 * scale)
            composerImpl.c0(-1278992439)
            // The cached click lambda is rebuilt only when viewModel, scope or appDatabase
            // changed, or when the slot is still empty. A change to any other captured value keeps
            // the old lambda.
            val invalid = composerImpl.h(viewModel) or composerImpl.h(scope) or composerImpl.f(appDatabase)
            var onDeliveryClick = composerImpl.Q()
            if (invalid || onDeliveryClick === emptySlot) {
                onDeliveryClick = object : Qd.a_2<E_2> {
                    override fun invoke(): E_2 = deliveryClickHandler(
                        viewModel,
                        scope,
                        appDatabase,
                        listCartItem,
                        removeItemDialogDelegate,
                        isChangeOrderTypeDelegate,
                        fetchCheckoutMessageDelegate,
                        fetchOfferCheckDelegate,
                        restaurantCloseMessageDelegate,
                        showRestaurantIsClosedDialogDelegate
                    )
                }
                composerImpl.n0(onDeliveryClick)
            }
            composerImpl.p(false)
            t1_2.d(
                onDeliveryClick as Qd.a_2<E_2>, buttonModifier, enabled, buttonShape, buttonColors, buttonStyle, null,
                a1.e_2.d(-712964466, `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1$1$2`(modifier, scale), composer),
                composer, 805306368, 448
            )
        }
        composerImpl.p(false)
        composerImpl.c0(-1278832761)
        if (viewModel.enableCollection.value as Boolean) {
            val enabled = viewModel.enableCollection.value as Boolean
            val buttonShape = x0.f_2.a
            val buttonColors = O0.p_2.c(collectionBackground, collectionContent, composer)
            // Mirrors the delivery button. Padding is on the start side here, so the two buttons
            // meet with a 20 * scale gap.
            val buttonModifier = C0_2.h(
                p0.c_2.H(
                    modifier.then(
                        if (viewModel.enableDelivery.value as Boolean) rowScope.b(0.5f, modifierBase, true) else C0_2.f(modifierBase, 0.5f)
                    ), 10 * scale, 0.0f, 0.0f, 0.0f, 14
                ), 45 * scale
            )
            val buttonStyle = O0.p_2.d(30, 5 * scale)
            composerImpl.c0(-1278827570)
            val invalid = composerImpl.h(viewModel) or composerImpl.h(scope) or composerImpl.f(appDatabase)
            var onCollectionClick = composerImpl.Q()
            if (invalid || onCollectionClick === emptySlot) {
                onCollectionClick = object : Qd.a_2<E_2> {
                    override fun invoke(): E_2 = collectionClickHandler(
                        viewModel,
                        scope,
                        appDatabase,
                        listCartItem,
                        removeItemDialogDelegate,
                        isChangeOrderTypeDelegate,
                        fetchCheckoutMessageDelegate,
                        fetchOfferCheckDelegate,
                        restaurantCloseMessageDelegate,
                        showRestaurantIsClosedDialogDelegate
                    )
                }
                composerImpl.n0(onCollectionClick)
            }
            composerImpl.p(false)
            t1_2.d(
                onCollectionClick as Qd.a_2<E_2>, buttonModifier, enabled, buttonShape, buttonColors, buttonStyle, null,
                a1.e_2.d(-1776292745, `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1$1$4`(modifier, scale), composer),
                composer, 805306368, 448
            )
        }
        composerImpl.p(false)
        // Closes the button row node opened before the colour groups.
        composerImpl.p(true)

        // The second row and the date box below appear only when the order type is non-empty.
        if (CommonWidgetKt.toNonNullString(viewModel.orderType.value as String?) != "") {
            val sidePadding = 16 * scale
            val infoModifier = C0_2.f(p0.c_2.H(modifier, sidePadding, 0.0f, sidePadding, 0 * scale, 2), 1.0f)
            val infoRowPolicy = x0_2.a(rowArrangement, c_2.o0, composer, 54)
            val infoKeyHash = composerImpl.T.hashCode()
            val infoLocals = composerImpl.l()
            val infoMaterialized = a_2.c(composer, infoModifier)
            // Estimated time / minimum order row node
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.q0()
            }
            S0.t_2.N(setMeasurePolicy, composer, infoRowPolicy)
            S0.t_2.N(setLocals, composer, infoLocals)
            b_2.w(infoKeyHash, composer, setKeyHash, composer, setKeyHashCheck)
            S0.t_2.N(setModifier, composer, infoMaterialized)
            // Any order type other than "delivery" or "pickup" yields an empty string, which hides
            // the time column.
            val estimateTime = when (viewModel.orderType.value as String?) {
                "delivery" -> B0.c_2.n((b_2.r(viewModel) as Restaurant).estimate_time, " Min")

                "pickup" -> B0.c_2.n((b_2.r(viewModel) as Restaurant).pickup_estimate_time, " Min")

                else -> ""
            }
            // estimated time column
            composerImpl.c0(-1278623033)
            if (CommonWidgetKt.toNonNullString(estimateTime) != "") {
                // Half weight only when the minimum-order column is also drawn. This condition
                // must stay in step with the one at 271, or the row will not fill its width.
                val columnModifier = rowScope.b(
                    if (viewModel.orderType.value == "delivery" && (b_2.r(viewModel) as Restaurant).minimum_order > 0.0f) 0.5f else 1.0f,
                    modifier,
                    true
                )
                val columnPolicy = p0.u_2.a(p0.h_2.c, columnAlignment, composer, 48)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = a_2.c(composer, columnModifier)
                composerImpl.g0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.q0()
                }
                S0.t_2.N(setMeasurePolicy, composer, columnPolicy)
                S0.t_2.N(setLocals, composer, columnLocals)
                b_2.w(columnKeyHash, composer, setKeyHash, composer, setKeyHashCheck)
                val baseFontSize = b_2.e(composer, columnMaterialized, setModifier, 14)
                val valueFontSize = b_2.c(scale, baseFontSize, baseFontSize and 0xff00000000L)
                val baseValueLineHeight = j_2.d(21)
                j_2.a(baseValueLineHeight)
                val valueLineHeight = b_2.c(scale, baseValueLineHeight, baseValueLineHeight and 0xff00000000L)
                val valueText = CommonWidgetKt.toNonNullString(estimateTime)
                val valueFont = TypeKt.getGilroySemiFont()
                val valueColor = ColorKt.getBlack()
                CommonWidgetKt.CommonTextViewSize14_ttmItjg(
                    C0_2.f(modifier, 1.0f), valueText, valueFontSize, null, valueColor, valueLineHeight, 0,
                    valueFont, 0, null, 0, 0L, composer, 12607488, 0, 3912
                )
                // Every non-delivery type, including "pickup", is labelled "Collection Time".
                val labelText = if (viewModel.orderType.value == "delivery") "Delivery Time" else "Collection Time"
                val baseLabelFontSize = j_2.d(12)
                j_2.a(baseLabelFontSize)
                val labelFontSize = b_2.c(scale, baseLabelFontSize, baseLabelFontSize and 0xff00000000L)
                val baseLabelLineHeight = j_2.d(21)
                j_2.a(baseLabelLineHeight)
                val labelLineHeight = b_2.c(scale, baseLabelLineHeight, baseLabelLineHeight and 0xff00000000L)
                val labelFont = TypeKt.getGilroyMediumBoldFont()
                val labelColor = o1.t_2.c(0.7f, ColorKt.getGrey8f8f8a())
                CommonWidgetKt.CommonTextViewSize14_ttmItjg(
                    C0_2.f(modifier, 1.0f), labelText, labelFontSize, null, labelColor, labelLineHeight, 0,
                    labelFont, 0, null, 0, 0L, composer, 12607488, 0, 3912
                )
                composerImpl.p(true)
            }
            composerImpl.p(false)

            // minimum order column
            composerImpl.c0(-1278561227)
            // Shown only for delivery with a positive minimum order, so pickup and a zero minimum
            // both hide it.
            if (viewModel.orderType.value == "delivery" && (b_2.r(viewModel) as Restaurant).minimum_order > 0.0f) {
                // Half weight only when the time column is also drawn. This must stay in step with
                // the condition at 222.
                val columnModifier = rowScope.b(
                    if (CommonWidgetKt.toNonNullString(estimateTime) != "") 0.5f else 1.0f,
                    modifier,
                    true
                )
                val columnPolicy = p0.u_2.a(p0.h_2.c, columnAlignment, composer, 48)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = a_2.c(composer, columnModifier)
                composerImpl.g0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.q0()
                }
                S0.t_2.N(setMeasurePolicy, composer, columnPolicy)
                S0.t_2.N(setLocals, composer, columnLocals)
                b_2.w(columnKeyHash, composer, setKeyHash, composer, setKeyHashCheck)
                val baseFontSize = b_2.e(composer, columnMaterialized, setModifier, 14)
                val valueFontSize = b_2.c(scale, baseFontSize, baseFontSize and 0xff00000000L)
                val baseValueLineHeight = j_2.d(21)
                j_2.a(baseValueLineHeight)
                val valueLineHeight = b_2.c(scale, baseValueLineHeight, baseValueLineHeight and 0xff00000000L)
                // The float is appended with its default text form. A minimum of 10 shows as the
                // currency symbol followed by "10.0".
                val valueText = ExtensionsKt.currencySymbol(myPreferences) + (b_2.r(viewModel) as Restaurant).minimum_order
                val valueFont = TypeKt.getGilroySemiFont()
                val valueColor = ColorKt.getBlack()
                CommonWidgetKt.CommonTextViewSize14_ttmItjg(
                    C0_2.f(modifier, 1.0f), valueText, valueFontSize, null, valueColor, valueLineHeight, 0,
                    valueFont, 0, null, 0, 0L, composer, 12607488, 0, 3912
                )
                val baseLabelFontSize = j_2.d(12)
                j_2.a(baseLabelFontSize)
                val labelFontSize = b_2.c(scale, baseLabelFontSize, baseLabelFontSize and 0xff00000000L)
                val baseLabelLineHeight = j_2.d(21)
                j_2.a(baseLabelLineHeight)
                val labelLineHeight = b_2.c(scale, baseLabelLineHeight, baseLabelLineHeight and 0xff00000000L)
                val labelFont = TypeKt.getGilroyMediumBoldFont()
                val labelColor = o1.t_2.c(0.7f, ColorKt.getGrey8f8f8a())
                CommonWidgetKt.CommonTextViewSize14_ttmItjg(
                    C0_2.f(modifier, 1.0f), "Min. Order", labelFontSize, null, labelColor, labelLineHeight, 0,
                    labelFont, 0, null, 0, 0L, composer, 12607536, 0, 3912
                )
                composerImpl.p(true)
            }
            composerImpl.p(false)
            composerImpl.p(true)

            // The date box sits inside the order-type check, so it never shows while the order
            // type is empty. Outer padding is 24 * scale on three sides and 6 * scale at the
            // bottom, with corners at 10 * scale.
            if (viewModel.showDateUI.value as Boolean) {
                val boxOuterPadding = 24 * scale
                val padding = t0_2(boxOuterPadding, boxOuterPadding, boxOuterPadding, 6 * scale)
                val innerHorizontal = 15 * scale
                val innerVertical = 18 * scale
                val innerPaddingValues = t0_2(innerHorizontal, innerVertical, innerHorizontal, innerVertical)
                CommonWidgetKt.CommonBox_eHTjO5g(
                    0.0f, null, false, innerPaddingValues, padding, 5 * scale, x0.f_2.a(10 * scale),
                    a1.e_2.d(
                        -331873670,
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1$3`(modifier, scale, showDateTimeDialogDelegate, viewModel),
                        composer
                    ),
                    composer, 12583296, 3
                )
            }
        }
    }

    companion object {
        /**
         * Does nothing when collection is already selected, so tapping the active button again has
         * no effect.
         */
        private fun collectionClickHandler(
            model: CartViewModel,
            scope: y_2,
            database: AppDatabase,
            listCartItem: p_2,
            removeItemDialog: b0_2,
            isChangeOrderType: b0_2,
            fetchCheckoutMessage: b0_2,
            fetchOfferCheck: b0_2,
            restaurantCloseMessage: b0_2,
            showRestaurantIsClosed: b0_2,
        ): E_2 {
            if (!(model.collectionClicked.value as Boolean)) {
                // Set before the enabled check, so it is raised even when the closed-restaurant
                // message is shown instead.
                model.validateRestaurantOpening.value = true
                if (model.enableCollection.value as Boolean) {
                    // The order-type change runs as a coroutine on the given scope. The click
                    // returns before it finishes.
                    A_2.w(
                        scope, null, null,
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1$1$3$1$1`(
                            database, listCartItem, model, removeItemDialog,
                            isChangeOrderType, fetchCheckoutMessage, fetchOfferCheck, null
                        ), 3
                    )
                } else {
                    // Uses the restaurant name from the view model, and raises the dialog flag
                    // only after the message is set.
                    restaurantCloseMessage.value =
                        "Unfortunately, ${(b_2.r(model) as Restaurant).restaurant_name} is not providing collections at the moment"
                    showRestaurantIsClosed.value = true
                }
            }
            return E_2.a
        }

        /**
         * Same flow as the collection handler, keyed on the delivery flags and with delivery
         * wording in the message.
         */
        private fun deliveryClickHandler(
            model: CartViewModel,
            scope: y_2,
            database: AppDatabase,
            listCartItem: p_2,
            removeItemDialog: b0_2,
            isChangeOrderType: b0_2,
            fetchCheckoutMessage: b0_2,
            fetchOfferCheck: b0_2,
            restaurantCloseMessage: b0_2,
            showRestaurantIsClosed: b0_2,
        ): E_2 {
            if (!(model.deliveryClicked.value as Boolean)) {
                // Raised before the enabled check, as in the collection handler.
                model.validateRestaurantOpening.value = true
                if (model.enableDelivery.value as Boolean) {
                    A_2.w(
                        scope, null, null,
                        `OnlineOrderBasketKt$OnlineOrderBasket$20$11$1$3$1$1$1$1$1$1$1`(
                            database, listCartItem, model, removeItemDialog,
                            isChangeOrderType, fetchCheckoutMessage, fetchOfferCheck, null
                        ), 3
                    )
                } else {
                    restaurantCloseMessage.value =
                        "Unfortunately, ${(b_2.r(model) as Restaurant).restaurant_name} is not providing delivery at the moment"
                    showRestaurantIsClosed.value = true
                }
            }
            return E_2.a
        }

    }
}
